/* Stand-in for the OMID SDK's ad events (plain stand-in): counts impressions on its session. */
package adsession;

public class AdEvents {
    private final AdSession session;

    private AdEvents(AdSession session) {
        this.session = session;
    }

    public static AdEvents createAdEvents(AdSession session) {
        if (session == null) throw new IllegalArgumentException("AdSession is null");
        return new AdEvents(session);
    }

    public void impressionOccurred() {
        if (!session.started) throw new IllegalStateException("AdSession is not started");
        if (session.finished) throw new IllegalStateException("AdSession is finished");
        session.impressions++;
    }
}
