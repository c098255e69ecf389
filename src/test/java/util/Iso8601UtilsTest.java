/*
 * Checks Iso8601Utils against the fixed instant T. Formatting gives fields without zero padding,
 * ending in Z or an h:mm offset. Parsing accepts padded UTC forms, with or without separators, and
 * a bare date, but no offset. Every rejected input fails at offset 0.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/** ISO 8601 format and parse, as far as their hidden strings let them. */
@RunWith(RobolectricTestRunner.class)
public class Iso8601UtilsTest {
    private static final long T = 1614834367890L; // 2021-03-04T05:06:07.890Z

    @Test
    public void formatAndParse() throws Exception {
        // the field widths are hidden (blank), so nothing is zero-padded; the blank UTC id finds GMT
        assertEquals("2021-3-4T5:6:7Z", Iso8601Utils.format(new Date(T)));
        // true adds the milliseconds, so the 890 of T appears as ".890".
        assertEquals("2021-3-4T5:6:7.890Z", Iso8601Utils.formatMillis(new Date(T), true));
        // GMT+05:30 moves 05:06 UTC to 10:36 local, and the offset is written +5:30; false leaves
        // the milliseconds out.
        assertEquals("2021-3-4T10:36:7+5:30",
                Iso8601Utils.formatWithZone(new Date(T), false, TimeZone.getTimeZone("GMT+05:30")));

        ParsePosition pos = new ParsePosition(0);
        assertEquals(new Date(T), Iso8601Utils.parse("2021-03-04T05:06:07.890Z", pos));
        // 24 is the input's full length, so parse consumed everything up to and including the Z.
        assertEquals(24, pos.getIndex());
        // The basic form carries no fraction, so it gives T less its 890 ms.
        assertEquals(new Date(T - 890), Iso8601Utils.parse("20210304T050607Z", new ParsePosition(0)));
    }

    @Test
    public void offsetFormsAndBadInputFail() throws Exception {
        // the offset's zone id prefix is hidden, so no offset resolves, not even +00:00
        for (String date : new String[]{"2021-03-04T05:06:07+05:30", "2021-03-04T05:06:07-0800",
                "2021-03-04T05:06:07+00:00", "2021-03-04T05:06:07+01",
                "2021-03-04T05:06:07", "2021-3-4T5:6:7Z", "2021-03-04T05:06:07Q", "x"}) {
            // The first argument is the failure message, so a passing parse names the input that
            // slipped through.
            ParseException e = assertThrows(date, ParseException.class,
                    () -> Iso8601Utils.parse(date, new ParsePosition(0)));
            // The reported offset is always the start of the input, not the place where reading
            // failed.
            assertEquals(0, e.getErrorOffset());
        }
        // a date alone is read as a local date, and a month out of range fails as with a time
        assertEquals(new GregorianCalendar(2021, 2, 4).getTime(),
                Iso8601Utils.parse("2021-03-04", new ParsePosition(0)));
        assertThrows(ParseException.class, () -> Iso8601Utils.parse("2021-13-04", new ParsePosition(0)));
    }
}
