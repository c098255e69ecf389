/*
 * Loads banner ads for one placement through the shared AdLoader machinery. getInstance hands out
 * the cached loader for a placement. load packs the view, listener, context and close flag into a
 * BannerRequest. The base class later passes that request back to createCallback, which builds a
 * BannerAdapter, and to the success and failure hooks, which report to the listener.
 */
package banner;

import ad.AdError;

import loader.AdLoader;
import loader.LoadCallback;
import loader.LoadRequest;
import loader.LoaderCache;

import android.content.Context;

import view.BannerView;

public class BannerAd extends AdLoader {
    public static final String TAG = ("Banner" + BannerAd.class.getSimpleName());

    private BannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Keeps one loader per placement id in LoaderCache. An entry of another AdLoader subtype under
     * the same id is replaced by a new BannerAd, and the context is refreshed on every call, cache
     * hits included.
     */
    public static BannerAd getInstance(Context context, String placementId) {
        AdLoader loader = LoaderCache.getInstance().get(placementId);
        if (loader == null || !(loader instanceof BannerAd)) {
            loader = new BannerAd(context, placementId);
            LoaderCache.getInstance().put(placementId, loader);
        }
        loader.updateContext(context);
        return (BannerAd) loader;
    }

    /**
     * startLoad receives the loader's appContext, while the caller's context travels inside the
     * request and is the one the BannerAdapter gets.
     */
    public final void load(Context context, BannerView bannerView, boolean closeOnFinish, BannerListener bannerListener) {
        BannerRequest bannerRequest = new BannerRequest();
        bannerRequest.bannerView = bannerView;
        bannerRequest.listener = bannerListener;
        bannerRequest.context = context;
        bannerRequest.closeOnFinish = closeOnFinish;
        super.startLoad(appContext, "2", placementId, bannerRequest);
    }

    @Override
    public final LoadCallback createCallback(LoadRequest request) {
        // Assumes the request was built by load; any other LoadRequest subtype makes this cast
        // throw ClassCastException.
        BannerRequest bannerRequest = (BannerRequest) request;
        BannerAdapter bannerAdapter = new BannerAdapter(bannerRequest.context);
        bannerAdapter.listener = bannerRequest.listener;
        bannerAdapter.setCloseOnFinish(bannerRequest.closeOnFinish);
        bannerAdapter.setBannerView(bannerRequest.bannerView);
        return bannerAdapter;
    }

    @Override
    public final void onRequestFailed(LoadRequest request, AdError error) {
        // A null listener makes failure silent; the close flag is echoed back from the request
        // unchanged.
        BannerRequest bannerRequest = (BannerRequest) request;
        if (bannerRequest.listener != null) {
            bannerRequest.listener.onError(bannerRequest.closeOnFinish, error);
        }
    }

    @Override
    public final void onRequestSucceeded(LoadRequest request) {
        // A successful request reaches the listener as onClose, not onLoaded; onLoaded comes from
        // BannerEventHandler when the banner is shown.
        BannerRequest bannerRequest = (BannerRequest) request;
        if (bannerRequest.listener != null) {
            bannerRequest.listener.onClose(bannerRequest.closeOnFinish);
        }
    }

    private static LoadCallback newCallback(BannerRequest bannerRequest) {
        BannerAdapter bannerAdapter = new BannerAdapter(bannerRequest.context);
        bannerAdapter.listener = bannerRequest.listener;
        bannerAdapter.setCloseOnFinish(bannerRequest.closeOnFinish);
        bannerAdapter.setBannerView(bannerRequest.bannerView);
        return bannerAdapter;
    }

    private static void notifySucceeded(BannerRequest bannerRequest) {
        if (bannerRequest.listener != null) {
            bannerRequest.listener.onClose(bannerRequest.closeOnFinish);
        }
    }

    private static void notifyFailed(BannerRequest bannerRequest, AdError error) {
        if (bannerRequest.listener != null) {
            bannerRequest.listener.onError(bannerRequest.closeOnFinish, error);
        }
    }
}
