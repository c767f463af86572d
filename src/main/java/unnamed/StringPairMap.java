/*
 * Text from toJson can be passed to the String constructor to rebuild the same pairs in the same
 * order. In both directions any error goes to ErrorLogger instead of being thrown.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;

// Ordered string map stored as a JSON array of [key, value] pairs.
public final class StringPairMap {
    /**
     * Keeps insertion order; a repeated key keeps its first position but takes the later value.
     */
    public final LinkedHashMap<String, String> pairs = new LinkedHashMap<>();

    public String toJson() {
        try {
            JSONArray json = new JSONArray();
            for (Map.Entry<String, String> item : this.pairs.entrySet()) {
                JSONArray pair = new JSONArray();
                pair.put(item.getKey()).put(item.getValue());
                json.put(pair);
            }
            return json.toString();
        } catch (Throwable th) {
            // On any error the output is an empty array's text rather than a partial one.
            ErrorLogger.log(th);
            return new JSONArray().toString();
        }
    }

    public StringPairMap() {
    }

    public StringPairMap(String json) {
        try {
            JSONArray pairsArray = new JSONArray(json);
            for (int i = 0; i < pairsArray.length(); i++) {
                JSONArray pair = pairsArray.getJSONArray(i);
                // Only the first two entries of each inner array are read. A malformed entry stops
                // parsing, and the pairs read before it remain.
                this.pairs.put(pair.getString(0), pair.getString(1));
            }
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }
}
