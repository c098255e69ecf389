/* Stand-in for the ad SDK's tracking info of a loaded ad (plain stand-in). */
package tracking;

public class TrackingInfo {
    public final String placementId;

    public TrackingInfo(String placementId) {
        this.placementId = placementId;
    }
}
