/* Stand-in for the ad SDK's click tracker (plain stand-in): keeps each tracked click. */
package stats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tracking.TrackingInfo;

public class ClickTracker {
    public static final List<TrackingInfo> tracked = Collections.synchronizedList(new ArrayList<>());

    public static void track(TrackingInfo info, boolean fromNetwork) {
        tracked.add(info);
    }
}
