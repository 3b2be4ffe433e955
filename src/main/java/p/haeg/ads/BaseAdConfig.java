package p.haeg.ads;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * An ad-quality config section. Subclasses pick their section into configJson and read it in
 * load(), after calling super.load().
 */
public class BaseAdConfig {

    public final ConfigId configId;
    public JSONObject configJson;
    public final Gson gson;

    public BaseAdConfig(ConfigId configId, JSONObject configJson, Gson gson) {
        this.configId = configId;
        this.configJson = configJson;
        this.gson = gson != null ? gson : new Gson();
    }

    /**
     * With no section to read, an empty one stands in, so every key reads as missing and the
     * subclass keeps its defaults.
     */
    public void load() {
        if (configJson == null) {
            configJson = new JSONObject();
        }
    }
}
