/*
 * Thin static wrapper over one shared Gson instance, which Gson allows several threads to use at
 * once.
 */
package util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public abstract class JsonUtils {
    private static final Gson gson = new Gson();

    /**
     * The Class form suits non-generic types; generic types such as lists need the Type overload.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * For generic types such as List<GameLevelEntity>, built with a TypeToken.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
