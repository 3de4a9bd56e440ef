package braneto.com.sighome.sigsteward.utils;

import com.google.gson.Gson;

/**
 * JSON conversion with Gson.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String objectToJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * Null or empty json gives null.
     */
    public static <T> T JSONToObj(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
