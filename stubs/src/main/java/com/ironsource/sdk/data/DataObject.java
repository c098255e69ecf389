/* Stand-in for ironSource's data object (plain stand-in): keeps what is put in, in order. */
package com.ironsource.sdk.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataObject {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
