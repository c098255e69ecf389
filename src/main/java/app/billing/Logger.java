/*
 * Sends billing log lines to Android's debug log under the given tag.
 */
package app.billing;

import android.util.Log;

class Logger {
    static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
