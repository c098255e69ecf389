/*
 * Forwards user input actions to the JS layer as events of type "UserInput".
 */
package app.input;

import com.elephantmobi.gameshell.jsb.JsBridge;

/**
 * 响应用户输入事件。
 */
public class InputHandler {
    /**
     * 输入事件类型。
     */
    private static final String INPUT_TYPE = "UserInput";

    public static boolean dispatch(InputAction action) {
        // The constant's name, e.g. "GoBack", is the payload; Unknown returns false without
        // sending anything.
        if (action == InputAction.Unknown) {
            return false;
        }
        // 分发输入事件到JS层
        JsBridge.sendEvent(INPUT_TYPE, action.name());
        return true;
    }
}
