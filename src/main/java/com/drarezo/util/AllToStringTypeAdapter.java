/*
 * Gson adapter that lets a String field hold any JSON value. On read, whatever value appears is
 * consumed through readJsonElement, which recurses into arrays and objects, and is turned into
 * text. On write, text that parses as a JSON array or object is emitted as real nested JSON rather
 * than a quoted string, using writeJsonArray, writeJsonObject and writeJsonPrimitive. Empty arrays
 * and empty objects become null when read, and empty arrays and empty strings are written as null.
 */
package com.drarezo.util;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;

public class AllToStringTypeAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        // Null and empty strings both become JSON null.
        if (!TextUtils.isEmpty(value)) {
            try {
                // Only arrays and objects are written back as structure; anything else, including
                // text that fails to parse, is written unchanged as a quoted string, so "42" stays
                // the string "42".
                JsonElement element = Streams.parse(new JsonReader(new StringReader(value)));
                if (element.isJsonArray()) {
                    // An empty array such as "[]" is written as null, matching how read turns an
                    // empty array into null.
                    if (element.getAsJsonArray().size() == 0)
                        out.nullValue();
                    else
                        writeJsonArray(out, element.getAsJsonArray());
                } else if (element.isJsonObject()) {
                    writeJsonObject(out, element.getAsJsonObject());
                } else
                    out.value(value);
            } catch (Throwable e) {
                // Because Throwable is caught, any parse failure falls back to writing the raw
                // text.
                out.value(value);
            }
        } else {
            out.nullValue();
        }
    }

    /**
     * Recurses through nested containers, so an empty inner array also becomes null: [1,[],2] is
     * written as [1,null,2].
     */
    private void writeJsonArray(JsonWriter out, JsonArray array) throws IOException {
        if (array.size() == 0) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (JsonElement e : array) {
            if (e.isJsonNull()) {
                out.nullValue();
            } else if (e.isJsonPrimitive()) {
                writeJsonPrimitive(out, e.getAsJsonPrimitive());
            } else if (e.isJsonObject()) {
                writeJsonObject(out, e.getAsJsonObject());
            } else if (e.isJsonArray()) {
                writeJsonArray(out, e.getAsJsonArray());
            }
        }
        out.endArray();
    }

    /**
     * Keys are written in the object's own order; nested empty arrays become null, but empty
     * objects are written as {}.
     */
    private void writeJsonObject(JsonWriter writer, JsonObject object) throws IOException {
        writer.beginObject();
        for (String key : object.keySet()) {
            writer.name(key);
            JsonElement json = object.get(key);
            if (json.isJsonArray()) {
                writeJsonArray(writer, json.getAsJsonArray());
            } else if (json.isJsonObject()) {
                writeJsonObject(writer, json.getAsJsonObject());
            } else if (json.isJsonPrimitive()) {
                writeJsonPrimitive(writer, json.getAsJsonPrimitive());
            } else if (json.isJsonNull()) {
                writer.nullValue();
            }
        }
        writer.endObject();
    }

    /**
     * Each primitive keeps its JSON type, so numbers and booleans are written unquoted.
     */
    private void writeJsonPrimitive(JsonWriter writer, JsonPrimitive primitive) throws IOException {
        if (primitive.isBoolean()) {
            writer.value(primitive.getAsBoolean());
        } else if (primitive.isNumber()) {
            writer.value(primitive.getAsNumber());
        } else if (primitive.isString()) {
            writer.value(primitive.getAsString());
        }
    }

    @SuppressWarnings ("IfCanBeSwitch")
    @Override
    public String read(JsonReader in) throws IOException {
        // Primitives return their text form (true gives "true", 3 gives "3"), arrays and objects
        // return compact JSON from toString, and null or empty containers return null.
        JsonElement json = readJsonElement(in);
        if (json.isJsonNull())
            return null;
        else if (json.isJsonPrimitive()) {
            return json.getAsString();
        } else {
            return json.toString();
        }
    }

    private JsonElement readJsonElement(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case NULL:
                reader.nextNull();
                return JsonNull.INSTANCE;
            case BOOLEAN:
                return new JsonPrimitive(reader.nextBoolean());
            case STRING:
                return new JsonPrimitive(reader.nextString());
            case NUMBER:
                String number = reader.nextString();
                // Prefer an integral value, fall back to a double
                try {
                    return new JsonPrimitive(Long.parseLong(number));
                } catch (Exception e) {
                }
                // Reached when Long.parseLong fails, for example with 1.5 or 1e3; 1e3 becomes
                // 1000.0, so read returns "1000.0".
                return new JsonPrimitive(Double.parseDouble(number));
            case BEGIN_ARRAY:
                JsonArray array = new JsonArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.add(readJsonElement(reader));
                }
                reader.endArray();
                // Empty containers collapse to JsonNull, so a field holding [] or {} reads as
                // null, and nested empties become null inside their parent.
                if (array.size() == 0) {
                    return JsonNull.INSTANCE;
                }
                return array;
            case BEGIN_OBJECT:
                JsonObject object = new JsonObject();
                reader.beginObject();
                while (reader.hasNext()) {
                    object.add(reader.nextName(), readJsonElement(reader));
                }
                reader.endObject();
                if (object.size() == 0) {
                    return JsonNull.INSTANCE;
                }
                return object;
            default:
                // END_ARRAY, END_OBJECT, NAME and END_DOCUMENT cannot begin a value at this point,
                // so they are rejected.
                throw new IllegalStateException();
        }
    }
}
