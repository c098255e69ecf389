/* Stand-in for the OMID measurement SDK's entry point (plain stand-in): activation only. */
package omidsdk;

import android.content.Context;

public class Omid {
    /**
     * This is a fixed value, unlike the OMID SDK, which reports its own version.
     */
    public static String getVersion() {
        return "1.3.0";
    }

    public static boolean activateWithOmidApiVersion(String version, Context context) {
        if (context == null) throw new IllegalArgumentException("Application Context cannot be null");
        return getVersion().equals(version);
    }
}
