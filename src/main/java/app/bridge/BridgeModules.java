/*
 * Names of the JS-native bridge modules that exist by default, plus the platform identifier
 * string.
 */
package app.bridge;

/**
 * 默认存在的JS与原生交互的模块标识。
 */
public class BridgeModules {
    public static final String REPORT = "Report";

    public static final String LOCAL_STORAGE = "LocalStorage";

    public static final String BRIDGE_EVENTS = "BridgeEvents";

    public static final String PLATFORM = "Android";
}
