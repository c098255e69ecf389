/* Stand-in for the ad SDK's callback of one load (plain stand-in). */
package loader;

import ad.AdError;
import ad.BaseAdAdapter;

import android.content.Context;

public abstract class LoadCallback {
    protected final Context context;
    protected boolean closeOnFinish;

    public LoadCallback(Context context) {
        this.context = context;
    }

    public void setCloseOnFinish(boolean closeOnFinish) {
        this.closeOnFinish = closeOnFinish;
    }

    public abstract void onAdapterLoaded(BaseAdAdapter adapter);

    public abstract void onFailed(AdError error);

    public abstract void onSucceeded();

    public abstract void release();
}
