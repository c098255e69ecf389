/*
 * Stand-in for the OMID SDK's ad session (plain stand-in): keeps its state (started, finished, the
 * registered view, impressions) where a run can read it; the last session made is kept in `last`.
 */
package adsession;

import android.view.View;

public class AdSession {
    public static AdSession last;

    public final AdSessionConfiguration configuration;
    public final AdSessionContext context;
    public View adView;
    public boolean started;
    public boolean finished;
    public int impressions;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    /**
     * Creates a session at any time, unlike OMID, which throws IllegalStateException if the SDK
     * has not been activated.
     */
    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        last = new AdSession(configuration, context);
        return last;
    }

    public void registerAdView(View view) {
        if (!finished) adView = view;
    }

    public void start() {
        if (!finished) started = true;
    }

    public void finish() {
        finished = true;
        adView = null;
    }
}
