package app.cocos;

import android.util.Log;

import strings.StringDecoder;

import com.appsflyer.plugin.d_2;
import com.appsflyer.plugin.e_2;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Forwards plugin callbacks to the Cocos2d-x JavaScript side.
 */
public class CocosBridge extends e_2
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
    void b
    (
        String funcName,
        String messageInStrFormat
    )
    {
        if
        (!
            d_2
                .mW().akm
        )
        {
            Log.e
            (
                StringDecoder.decode(new byte[]{},""),
                StringDecoder.decode(new byte[]{},"")
            );
            return;
        }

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

        if
        (
            d_2
                .mW().hF
                    instanceof
            Cocos2dxActivity
        )
            ((Cocos2dxActivity) (d_2.mW().hF))
            .runOnGLThread
            (
                new
                Runnable()
                {
                    @Override
                    public void run()
                    {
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
