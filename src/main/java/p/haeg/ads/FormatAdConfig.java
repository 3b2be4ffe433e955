package p.haeg.ads;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The config of one ad format: the section under the format's key is picked into formatJson and
 * parse() reads it. Subclasses call super.parse() before reading.
 */
public class FormatAdConfig {

    public JSONObject formatJson;
    public final Gson gson = new Gson();

    public FormatAdConfig(JSONObject json, String key) {
        formatJson = json != null ? json.optJSONObject(key) : null;
        parse();
    }

    /**
     * A missing (or non-object) section reads as an empty one, so every key reads as missing.
     */
    public void parse() {
        if (formatJson == null) {
            formatJson = new JSONObject();
        }
    }
}
