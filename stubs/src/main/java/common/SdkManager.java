/* Stand-in for the ad SDK's manager (plain stand-in): holds the app context the loaders give it. */
package common;

import android.content.Context;

public class SdkManager {
    private static final SdkManager instance = new SdkManager();
    private volatile Context context;

    public static SdkManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
