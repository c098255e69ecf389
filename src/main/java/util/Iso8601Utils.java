package util;

import strings.StringDecoder;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utilities for handling ISO 8601 dates.
 */

public class Iso8601Utils {
    /**
     * ID of the UTC time zone
     */
    private static final String utcId = StringDecoder.decode(new byte[]{}, "");

    /**
     * The zero-offset timezone, prefetched to avoid more lookups.
     */
    private static final TimeZone utcZone = TimeZone.getTimeZone(StringDecoder.decode(new byte[]{}, ""));

    /**
     * Formats a date in ISO-8601 notation with timezone 'Z', millisecond precision is ignored.
     */
    public static String format(Date date) {
        // Same as a call to formatMillis with millis == false
        return formatWithZone(date, false, utcZone);
    }

    /**
     * Formats a date in ISO-8601 notation.
     *
     * @param date   the date to format.
     * @param millis true to include milliseconds precision otherwise false.
     */
    public static String formatMillis(Date date, boolean millis) {
        return formatWithZone(date, millis, utcZone);
    }

    public static String formatWithZone(Date date, boolean millis, TimeZone tz) {
        Calendar calendar = new GregorianCalendar(tz, Locale.US);
        calendar.setTime(date);

        // estimate capacity of buffer as close as we can
        int capacity = StringDecoder.decode(new byte[]{}, "").length();
        capacity += (millis ? StringDecoder.decode(new byte[]{}, "").length() : 0);
        capacity += (tz.getRawOffset() == 0 ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "")).length();
        StringBuilder formatted = new StringBuilder(capacity);

        padInt(formatted, calendar.get(Calendar.YEAR), StringDecoder.decode(new byte[]{}, "").length());
        formatted.append('-');
        padInt(formatted, calendar.get(Calendar.MONTH) + 1, StringDecoder.decode(new byte[]{}, "").length());
        formatted.append('-');
        padInt(formatted, calendar.get(Calendar.DAY_OF_MONTH), StringDecoder.decode(new byte[]{}, "").length());
        formatted.append('T');
        padInt(formatted, calendar.get(Calendar.HOUR_OF_DAY), StringDecoder.decode(new byte[]{}, "").length());
        formatted.append(':');
        padInt(formatted, calendar.get(Calendar.MINUTE), StringDecoder.decode(new byte[]{}, "").length());
        formatted.append(':');
        padInt(formatted, calendar.get(Calendar.SECOND), StringDecoder.decode(new byte[]{}, "").length());
        if (millis) {
            formatted.append('.');
            padInt(formatted, calendar.get(Calendar.MILLISECOND), StringDecoder.decode(new byte[]{}, "").length());
        }

        int offset = tz.getOffset(calendar.getTimeInMillis());
        if (offset != 0) {
            int hours = Math.abs((offset / 60000) / 60);
            int minutes = Math.abs((offset / 60000) % 60);
            formatted.append((offset >= 0) ? '+' : '-');
            padInt(formatted, hours, StringDecoder.decode(new byte[]{}, "").length());
            formatted.append(':');
            padInt(formatted, minutes, StringDecoder.decode(new byte[]{}, "").length());
        } else {
            formatted.append('Z');
        }
        return formatted.toString();
    }

    /**
     * Parse a date from ISO-8601 formatted string. It expects a format [yyyy-MM-dd|yyyyMM
     * dd]T[HH:mm:ss[.ddd]][Z|[+-]HH:mm]
     */
    public static Date parse(String date, ParsePosition pos) throws ParseException {
        Exception fail = null;
        try {
            int offset = pos.getIndex();

            // extract year
            int year = parseDigits(date, offset, offset += 4);
            if (matchChar(date, offset, '-')) {
                offset += 1;
            }

            // extract month
            int month = parseDigits(date, offset, offset += 2);
            if (matchChar(date, offset, '-')) {
                offset += 1;
            }

            // extract day
            int day = parseDigits(date, offset, offset += 2);

            // default time value
            int hour = 0;
            int minutes = 0;
            int seconds = 0;
            int milliseconds = 0; // always use 0 otherwise returned date will include millis of current time
            // extract time
            boolean hasT = matchChar(date, offset, 'T');
            if (!hasT && (date.length() <= offset)) {
                Calendar calendar = new GregorianCalendar(year, month - 1, day);
                calendar.setLenient(false);
                pos.setIndex(offset);
                return calendar.getTime();
            }
            if (hasT) {
                // extract hours, minutes, seconds and milliseconds
                hour = parseDigits(date, offset += 1, offset += 2);
                if (matchChar(date, offset, ':')) {
                    offset += 1;
                }

                minutes = parseDigits(date, offset, offset += 2);
                if (matchChar(date, offset, ':')) {
                    offset += 1;
                }

                // extract seconds and milliseconds
                if (date.length() > offset) {
                    char c = date.charAt(offset);
                    if (c != 'Z' && c != '+' && c != '-') {
                        seconds = parseDigits(date, offset, offset += 2);
                        // leap seconds are clamped to 59
                        if (seconds > 59 && seconds < 63) {
                            seconds = 59;
                        }
                        if (matchChar(date, offset, '.')) {
                            offset += 1;
                            int endOffset = indexOfNonDigit(date, offset + 1); // assume at least one digit
                            int parseEndOffset = Math.min(endOffset, offset + 3); // parse up to 3 digits
                            int fraction = parseDigits(date, offset, parseEndOffset);
                            // compensate for "missing" digits
                            switch (parseEndOffset - offset) { // number of digits parsed
                                case 2:
                                    milliseconds = fraction * 10;
                                    break;
                                case 1:
                                    milliseconds = fraction * 100;
                                    break;
                                default:
                                    milliseconds = fraction;
                            }
                            offset = endOffset;
                        }
                    }
                }
            }

            // extract timezone
            if (date.length() <= offset) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, ""));
            }
            char timezoneIndicator = date.charAt(offset);
            TimeZone timezone = null;

            if (timezoneIndicator == 'Z') {
                timezone = utcZone;
                offset += 1;
            } else if (timezoneIndicator == '+' || timezoneIndicator == '-') {
                String timezoneOffset = date.substring(offset);
                // pad a timezone that has no minutes
                if (timezoneOffset.length() < 5) {
                    timezoneOffset += StringDecoder.decode(new byte[]{}, "");
                }
                offset += timezoneOffset.length();
                if (StringDecoder.decode(new byte[]{}, "").equals(timezoneOffset) || StringDecoder.decode(new byte[]{}, "").equals(timezoneOffset)) {
                    timezone = utcZone;
                } else {
                    String timezoneId = StringDecoder.decode(new byte[]{}, "") + timezoneOffset;
                    timezone = TimeZone.getTimeZone(timezoneId);
                    String act = timezone.getID();
                    if (!act.equals(timezoneId)) {
                        // also accept the resolved id in its loose form
                        String cleaned = act.replace(StringDecoder.decode(new byte[]{}, ""), "");
                        if (!cleaned.equals(timezoneId)) {
                            throw new IndexOutOfBoundsException(StringDecoder.decode(new byte[]{}, "") +
                                    timezoneId + StringDecoder.decode(new byte[]{}, "") +
                                    timezone.getID());
                        }
                    }
                }
            } else {
                throw new IndexOutOfBoundsException(StringDecoder.decode(new byte[]{}, "") + timezoneIndicator + StringDecoder.decode(new byte[]{}, ""));
            }

            Calendar calendar = new GregorianCalendar(timezone);
            calendar.setLenient(false);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, seconds);
            calendar.set(Calendar.MILLISECOND, milliseconds);

            pos.setIndex(offset);
            return calendar.getTime();
            // Other exception types are converted to a ParseException below.
        } catch (IndexOutOfBoundsException e) {
            fail = e;
        } catch (NumberFormatException e) {
            fail = e;
        } catch (IllegalArgumentException e) {
            fail = e;
        }
        String input = (date == null) ? null : ("" + date + "");
        String msg = fail.getMessage();
        if (msg == null || msg.isEmpty()) {
            msg = StringDecoder.decode(new byte[]{}, "") + fail.getClass().getName() + StringDecoder.decode(new byte[]{}, "");
        }
        ParseException ex = new ParseException(StringDecoder.decode(new byte[]{}, "") + input + StringDecoder.decode(new byte[]{}, "") + msg, pos.getIndex());
        ex.initCause(fail);
        throw ex;
    }

    /**
     * Check if the expected character exist at the given offset in the value.
     *
     * @param value  the string to check at the specified offset
     * @param offset the offset to look for the expected character
     * @param expected the expected character
     * @return true if the expected character exist at the given offset
     */
    private static boolean matchChar(String value, int offset, char expected) {
        return offset < value.length() && value.charAt(offset) == expected;
    }

    /**
     * Parse an integer located between 2 given offsets in a string
     *
     * @param value   the string to parse
     * @param beginIndex the start index for the integer in the string
     * @param endIndex   the end index for the integer in the string
     * @return the int
     * @throws NumberFormatException if the value is not a number
     */
    private static int parseDigits(String value, int beginIndex, int endIndex) throws NumberFormatException {
        if (beginIndex < 0 || endIndex > value.length() || beginIndex > endIndex) {
            throw new NumberFormatException(value);
        }
        // use negative number to accumulate values so that we don't overflow if we have 2 ^ 31 - 1
        int i = beginIndex;
        int result = 0;
        int digit = 0;
        if (i < endIndex) {
            digit = Character.digit(value.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException(StringDecoder.decode(new byte[]{}, "") + value.substring(beginIndex, endIndex));
            }
            result = -digit;
        }
        while (i < endIndex) {
            digit = Character.digit(value.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException(StringDecoder.decode(new byte[]{}, "") + value.substring(beginIndex, endIndex));
            }
            result *= 10;
            result -= digit;
        }
        return -result;
    }

    /**
     * Zero pad a number to a specified length
     *
     * @param buffer buffer to use for padding
     * @param value  the integer value to pad if necessary.
     * @param length the length of the string we should zero pad
     */
    private static void padInt(StringBuilder buffer, int value, int length) {
        String strValue = Integer.toString(value);
        for (int i = length - strValue.length(); i > 0; i--) {
            buffer.append('0');
        }
        buffer.append(strValue);
    }

    /**
     * Returns the index of the first character in the string that is not a digit, starting at offset.
     */
    private static int indexOfNonDigit(String string, int offset) {
        for (int i = offset; i < string.length(); i++) {
            char c = string.charAt(i);
            if (c < '0' || c > '9') {
                return i;
            }
        }
        return string.length();
    }
}
