package com.branoro.commonui.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a finance SDK page (live detection) handed to the web plugin that started it.
 */
public class FinanceEvent extends BaseEvent {

    /**
     * Turns the extras of the page's result Intent into a JSON string; callers read their keys
     * (isSuccess, errCode, imgUrl) from it. The same extras are returned for every request type.
     */
    public static String handleResult(Context context, Intent data, int requestType) {
        return toJson(data.getExtras()).toString();
    }

    private static JSONObject toJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle == null) {
            return json;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            try {
                json.put(key, value instanceof Bundle ? toJson((Bundle) value) : JSONObject.wrap(value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
