package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A widget's settings: one JSON object of keys and values.
 */
public class ThemeConfig {
    private final JSONObject json;

    public ThemeConfig() {
        json = new JSONObject();
    }

    /** Parses the JSON; null or text that is not a JSON object gives empty settings. */
    public ThemeConfig(String jsonText) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(jsonText == null ? "{}" : jsonText);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        json = parsed;
    }

    /**
     * The value under key as type, or def when it is missing or of another type. Numbers convert
     * between Integer, Long, Float and Double; int[] reads a JSON array of numbers; boolean.class and
     * int.class read as Boolean and Integer.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> type, T def) {
        if (type == boolean.class || type == int.class) {
            type = (Class<T>) (type == int.class ? Integer.class : Boolean.class);
        }
        Object value = json.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return def;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Integer.class) {
                return (T) Integer.valueOf(number.intValue());
            } else if (type == Long.class) {
                return (T) Long.valueOf(number.longValue());
            } else if (type == Float.class) {
                return (T) Float.valueOf(number.floatValue());
            } else if (type == Double.class) {
                return (T) Double.valueOf(number.doubleValue());
            }
        }
        if (type == int[].class && value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            int[] ints = new int[array.length()];
            for (int i = 0; i < ints.length; i++) {
                ints[i] = array.optInt(i);
            }
            return (T) ints;
        }
        if (type == String.class && !(value instanceof String)) {
            return (T) value.toString();
        }
        return type.isInstance(value) ? (T) value : def;
    }

    /** Sets key to value; null removes it. */
    public void put(String key, Object value) {
        try {
            if (value instanceof int[]) {
                JSONArray array = new JSONArray();
                for (int i : (int[]) value) {
                    array.put(i);
                }
                value = array;
            }
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The settings as JSON. */
    @Override
    public String toString() {
        return json.toString();
    }
}
