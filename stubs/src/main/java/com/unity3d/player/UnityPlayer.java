/* Stand-in for the Unity engine's player (plain stand-in): keeps and logs each message sent to the game. */
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
    /** Each message as {object, method, message}. */
    public static final List<String[]> sent = Collections.synchronizedList(new ArrayList<>());

    /**
     * Nothing reaches the game here, unlike Unity, which delivers it to the named object.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        sent.add(new String[]{object, method, message});
        Log.d("UnityPlayer", object + "." + method + "(" + message + ")");
    }
}
