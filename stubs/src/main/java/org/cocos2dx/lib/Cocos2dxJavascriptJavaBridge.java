/* Stand-in for the Cocos2d-x engine's JavaScript bridge (plain stand-in): keeps and logs each script. */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> evaluated = Collections.synchronizedList(new ArrayList<>());

    /**
     * Nothing runs the script here, unlike Cocos2d-x, which evaluates it.
     */
    public static void evalString(String script) {
        evaluated.add(script);
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
