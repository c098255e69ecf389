/*
 * Stand-in for the JSON library under other names (not served): it hands the work on to Gson.
 * Field names come from mapping.Field, or from the field itself where that value is empty.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import mapping.Field;

public class JsonMapper {
    private static volatile Gson gson = builder(null, false).create();

    public static void setup(String dateFormat, boolean serializeNulls) {
        gson = builder(dateFormat, serializeNulls).create();
    }

    private static GsonBuilder builder(String dateFormat, boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(f -> {
            Field field = f.getAnnotation(Field.class);
            return field == null || field.value().isEmpty() ? f.getName() : field.value();
        });
        if (dateFormat != null && !dateFormat.isEmpty()) builder.setDateFormat(dateFormat);
        if (serializeNulls) builder.serializeNulls();
        return builder;
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
