/* Stand-in for the ad SDK's event reporter (plain stand-in): keeps the type of each report. */
package stats;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tracking.TrackingInfo;

public class EventReporter {
    private static final EventReporter instance = new EventReporter();
    public final List<Integer> reported = Collections.synchronizedList(new ArrayList<>());

    public static EventReporter getInstance(Context context) {
        return instance;
    }

    public void report(int type, TrackingInfo info) {
        reported.add(type);
    }
}
