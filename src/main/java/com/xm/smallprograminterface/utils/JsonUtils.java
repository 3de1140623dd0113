/*
 * Turns a JSON string into an object of a given class with one shared Gson instance, and reports
 * both absent input and malformed JSON as null.
 */
package com.xm.smallprograminterface.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * json 转对象；json 为 null 或无法解析时返回 null
     */
    public static <T> T deserialize(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
