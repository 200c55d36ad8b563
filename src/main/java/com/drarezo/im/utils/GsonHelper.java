/*
 * Reads typed values out of a Gson JsonObject without null checks at the caller: a null object, a
 * missing member and a JSON null all give null, 0 or false. Present values go through Gson's own
 * conversion.
 */
package com.drarezo.im.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Null-safe reads of JSON object members: a missing or null member gives null / 0 / false. */
public class GsonHelper {

    private static JsonElement member(JsonObject object, String name) {
        if (object == null) {
            return null;
        }
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element;
    }

    public static String getString(JsonObject object, String name) {
        JsonElement element = member(object, name);
        if (element == null) {
            return null;
        }
        // Objects and arrays come back as their JSON text, e.g. {"a":1}, rather than null.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static int getInt(JsonObject object, String name) {
        JsonElement element = member(object, name);
        return element == null ? 0 : element.getAsInt();
    }

    public static long getLong(JsonObject object, String name) {
        JsonElement element = member(object, name);
        return element == null ? 0 : element.getAsLong();
    }

    public static boolean getBoolean(JsonObject object, String name) {
        JsonElement element = member(object, name);
        // Gson reads a non-boolean primitive as text, so a member 1 or "1" gives false, and only
        // true or the string "true" in any case gives true.
        return element != null && element.getAsBoolean();
    }

    public static JsonArray getJsonArray(JsonObject object, String name) {
        JsonElement element = member(object, name);
        // A member of another kind, such as an object, gives null like a missing one.
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }
}
