/*
 * Forwards plugin messages to the Cocos2d-x JavaScript engine. It builds a script string from the
 * callback name and payload and evaluates it on the GL thread. send only logs while PluginState
 * reports not ready, and it drops the message when the current activity is not a Cocos2dxActivity.
 */
package app.cocos;

import android.util.Log;

import strings.StringDecoder;

import com.appsflyer.plugin.EngineBridge;
import com.appsflyer.plugin.PluginState;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Forwards plugin callbacks to the Cocos2d-x JavaScript side.
 */
public class CocosBridge extends EngineBridge
{
    private
    final String
    targetName = StringDecoder.decode
    (new byte[]
        {
    },
            ""

    );

    /**
     * Builds a script call from the function name and message and runs it on the GL thread.
     *
     * @param funcName name of the callback
     * @param messageInStrFormat payload of the callback
     */
    @Override
    protected
    void send
    (
        String funcName,
        String messageInStrFormat
    )
    {
        // Messages sent before the plugin is ready are logged and discarded, not queued.
        if
        (!
            PluginState
                .getInstance().ready
        )
        {
            Log.e
            (
                StringDecoder.decode(new byte[]{},""),
                StringDecoder.decode(new byte[]{},"")
            );
            return;
        }

        // The script is a decoded prefix, funcName, a decoded separator, the payload and a decoded
        // suffix, joined in that order; the payload is concatenated as is, without any escaping.
        String message =
            StringDecoder.decode(new
                    byte[]
                    {
                    },
                    "") +

            funcName +

            StringDecoder.decode(new
                    byte[]
                    {
                    },
                    "") +

            messageInStrFormat +

            StringDecoder.decode(new
                    byte[]
                    {
                    },
                    "");

        // Any other activity type, including null, skips the call without logging anything.
        if
        (
            PluginState
                .getInstance().activity
                    instanceof
            Cocos2dxActivity
        )
            ((Cocos2dxActivity) (PluginState.getInstance().activity))
            .runOnGLThread
            (
                new
                Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Evaluation happens later on the GL thread, so send returns before the
                        // script runs.
                        Cocos2dxJavascriptJavaBridge
                        .evalString
                        (
                            message
                        );
                    }
                }
            );
    }
}
