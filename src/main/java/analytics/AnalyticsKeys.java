/*
 * Defines the constant keys and values used to build and send analytics events: JSON field names
 * for event data and device details, the target table name, the logs endpoint, HTTP header names
 * and values for a UTF-8 JSON body, and a default for the enabled flag. All members are public
 * static final, so callers read them directly and the class holds no state. Two plain Object
 * constants hold marker text for instance state, and one message is a fixed log text for a missing
 * tracker.
 */
package analytics;

public class AnalyticsKeys {
    public static final String TABLE = "table";
    public static final String AD_UNIT_EVENTS_TABLE = "supersonic.adunitanalytics.ad_unit_events";
    public static final String DATA = "data";
    /**
     * The URL that the logs are sent to, used together with the header constants below.
     */
    public static final String LOGS_ENDPOINT_URL = "https://logs.example/logs";
    public static final String CHARSET = "charset";
    /**
     * The header name paired with the JSON content type, with CHARSET naming the utf-8 parameter.
     */
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String UTF8_CHARSET = "utf-8";
    public static final String JSON_CONTENT_TYPE = "application/json";
    public static final String EVENTS = "events";
    /**
     * Used as the enabled value when none is given; events are on by default.
     */
    public static final boolean DEFAULT_ENABLED = true;
    public static final String ENABLED = "enabled";
    public static final String EVENT_ID = "eventid";
    public static final String SESSION_ID = "sessionid";
    public static final String PRODUCT_TYPE = "producttype";
    public static final String DEVICE_OS = "deviceos";
    public static final String ORIGIN = "origin";
    public static final String GENERAL_MESSAGE = "generalmessage";
    public static final String CALL_FAIL_REASON = "callfailreason";
    public static final String IN_APP_BIDDING = "inAppBidding";
    public static final String REWARDED = "rewarded";
    public static final String DEMAND_SOURCE_NAME = "demandsourcename";
    public static final String SDK_VERSION = "sdkversion";
    /**
     * A char, not a String, separating a key from its value in key=value text.
     */
    public static final char KEY_VALUE_SEPARATOR = '=';
    public static final String BUNDLE_ID = "bundleid";
    public static final String APPLICATION_KEY = "applicationkey";
    public static final String APPLICATION_USER_ID = "applicationuserid";
    public static final String CONNECTION_TYPE = "connectiontype";
    public static final String DEVICE_API_LEVEL = "deviceapilevel";
    public static final String DEVICE_OEM = "deviceoem";
    public static final String DEVICE_OS_VERSION = "deviceosversion";
    public static final String IS_BIDDING_INSTANCE = "isbiddinginstance";
    public static final String DEVICE_MODEL = "devicemodel";
    public static final String PROD = "prod";
    public static final String ENDPOINT = "endpoint";
    public static final String ENV = "env";
    public static final String N = "n";
    /**
     * Built from N at class load, giving "n_".
     */
    public static final String N_PREFIX = N + "_";

    public static final String LOG_EVENT_TRACKER_MISSING_MESSAGE = "logEvent failed eventsTracker doesn't exist";

    /**
     * Typed as Object even though each holds a String.
     */
    public static final Object UNINITIALIZED_INSTANCE_MARKER = "uninitialized instance";
    public static final Object INITIALIZED_INSTANCE_MARKER = "initialized instance";
    public static final String TAG = "sdk5Events";
}
