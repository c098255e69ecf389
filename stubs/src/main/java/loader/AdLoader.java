/*
 * Stand-in for the ad SDK's loader base (plain stand-in; it serves banners only): startLoad creates
 * the request's callback, hands it a loaded network banner adapter and reports success; a request
 * without a placement id fails with an AdError.
 */
package loader;

import ad.AdError;

import android.content.Context;

import common.SdkManager;
import mediation.NetworkBannerAdapter;
import tracking.TrackingInfo;

public abstract class AdLoader {
    protected Context appContext;
    protected final String placementId;

    public AdLoader(Context context, String placementId) {
        this.placementId = placementId;
        updateContext(context);
    }

    public void updateContext(Context context) {
        appContext = context.getApplicationContext();
        SdkManager.getInstance().setContext(appContext);
    }

    protected void startLoad(Context context, String format, String placementId, LoadRequest request) {
        if (placementId == null) {
            onRequestFailed(request, new AdError("no placement id"));
            return;
        }
        LoadCallback callback = createCallback(request);
        callback.onAdapterLoaded(new NetworkBannerAdapter(new TrackingInfo(placementId), request.closeOnFinish));
        callback.onSucceeded();
        callback.release();
    }

    public abstract LoadCallback createCallback(LoadRequest request);

    public abstract void onRequestFailed(LoadRequest request, AdError error);

    public abstract void onRequestSucceeded(LoadRequest request);
}
