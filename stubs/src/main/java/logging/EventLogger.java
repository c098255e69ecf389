/* Stand-in for the ad SDK's event log (plain stand-in): keeps each "event status" it is given. */
package logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tracking.TrackingInfo;

public class EventLogger {
    public static final List<String> logged = Collections.synchronizedList(new ArrayList<>());

    public static void log(TrackingInfo info, String event, String status, String extra) {
        logged.add(event + " " + status);
        Log.d("EventLogger", event + " " + status + " " + (info == null ? null : info.placementId) + " " + extra);
    }
}
