package com.branoro.map.sdk.bean;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the app hands to the next module page it opens (the opening identifier, extras, scan
 * result), read back by the page's plugins; and the shake sensor used by the shake action.
 */
public class PluginBean {
    /**
     * Acceleration (m/s², gravity included) above which a movement counts as a shake.
     */
    private static final float SHAKE_THRESHOLD = 19f;
    private static PluginBean instance;

    private final Context context;
    private String openIdentifier;
    private JSONObject extras;
    private String scanExtras;
    private SensorEventListener shakeListener;

    public interface OnShakeListener {
        void onShake();
    }

    private PluginBean(Context context) {
        this.context = context;
    }

    public static synchronized PluginBean getInstance(Context context) {
        if (instance == null) {
            instance = new PluginBean(context.getApplicationContext());
        }
        return instance;
    }

    public String getOpenIdentifier() {
        return openIdentifier;
    }

    public void setOpenIdentifier(String openIdentifier) {
        this.openIdentifier = openIdentifier;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public void setExtra(JSONObject extra) {
        setExtras(extra);
    }

    /**
     * Extras given as JSON text; text that is not a JSON object clears them.
     */
    public void setExtrasStr(String extrasStr) {
        try {
            this.extras = extrasStr == null ? null : new JSONObject(extrasStr);
        } catch (JSONException e) {
            this.extras = null;
        }
    }

    public String getExtrasStr() {
        return extras == null ? null : extras.toString();
    }

    public void createExtra(Map<String, Object> values) {
        this.extras = new JSONObject(values);
    }

    public String getScanExtras() {
        return scanExtras;
    }

    public void setScanExtras(String scanExtras) {
        this.scanExtras = scanExtras;
    }

    /**
     * The asked extras by name, from the stored extras.
     */
    public JSONObject getExtra(Context context, JSONArray names) throws JSONException {
        return getExtra(context, names, null);
    }

    /**
     * The asked extras by name, from the stored extras, else from the given values.
     */
    public JSONObject getExtra(Context context, JSONArray names, Map values) throws JSONException {
        JSONObject result = new JSONObject();
        for (int i = 0; i < names.length(); i++) {
            String name = names.getString(i);
            Object value = extras == null ? null : extras.opt(name);
            if (value == null && values != null) {
                value = values.get(name);
            }
            if (value != null) {
                result.put(name, value);
            }
        }
        return result;
    }

    /**
     * The query parameters of a URL as a JSON object, e.g. "a:?x=1&y=%20" gives {"x":"1","y":" "}.
     */
    public JSONObject getUrlExtras(String url) {
        JSONObject result = new JSONObject();
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return result;
        }
        String query = url.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = Uri.decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
            try {
                result.put(key, value);
            } catch (JSONException e) {
                // key is never null here, so put cannot fail
                throw new IllegalStateException(e);
            }
        }
        return result;
    }

    /**
     * Listens to the accelerometer until the device is shaken once, then calls back and stops.
     */
    public synchronized void shakeStart(OnShakeListener listener) {
        shakeStop();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            return;
        }
        shakeListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD) {
                    shakeStop();
                    listener.onShake();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        manager.registerListener(shakeListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public synchronized void shakeStop() {
        if (shakeListener != null) {
            SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (manager != null) {
                manager.unregisterListener(shakeListener);
            }
            shakeListener = null;
        }
    }
}
