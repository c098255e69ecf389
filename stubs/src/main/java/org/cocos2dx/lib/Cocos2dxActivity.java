/* Stand-in for the Cocos2d-x engine's host Activity (plain stand-in): its GL thread is the UI thread. */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    /**
     * This runs on the UI thread, unlike Cocos2d-x, which uses the GL thread.
     */
    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
