/* Stand-in for the OMID SDK's session configuration (plain stand-in): the event owners. */
package adsession;

public class AdSessionConfiguration {
    public final Owner impressionOwner;
    public final Owner videoEventsOwner;
    public final boolean isolateVerificationScripts;

    private AdSessionConfiguration(Owner impressionOwner, Owner videoEventsOwner, boolean isolate) {
        this.impressionOwner = impressionOwner;
        this.videoEventsOwner = videoEventsOwner;
        this.isolateVerificationScripts = isolate;
    }

    public static AdSessionConfiguration createAdSessionConfiguration(Owner impressionOwner,
            Owner videoEventsOwner, boolean isolateVerificationScripts) {
        if (impressionOwner == null || impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        return new AdSessionConfiguration(impressionOwner, videoEventsOwner, isolateVerificationScripts);
    }
}
