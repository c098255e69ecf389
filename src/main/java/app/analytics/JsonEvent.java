/*
 * Common base that lets each analytics event render itself as a JSONObject.
 */
package app.analytics;

import org.json.JSONObject;

/**
 * 可转换为json数据的事件基类
 */
public abstract class JsonEvent {
    public abstract JSONObject toJson();
}
