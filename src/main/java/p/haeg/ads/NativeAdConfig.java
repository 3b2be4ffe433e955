/*
 * Reads the native ad settings from the "native" object of a config JSON: a network-details model,
 * a mediation mode and an ad type. All three are parsed once, through load(), at the end of the
 * constructor. When a key is absent the defaults are mode 2 and type 1.
 */
package p.haeg.ads;

import com.appharbr.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;

import org.json.JSONObject;

public class NativeAdConfig extends BaseAdConfig {

    public RefJsonConfigAdNetworksDetails adNetworkConfig;

    public int mediationMode = 2;
    public int adType = 1;

    public NativeAdConfig(JSONObject json) {
        super(ConfigId.GAM_NATIVE_CID, null, null);
        // configJson is replaced only when the key exists; otherwise it keeps whatever the
        // superclass set.
        if (json != null && json.has("native")) {
            this.configJson = json.optJSONObject("native");
        }
        // The field initialisers have already run by this point, so 2 and 1 act as fallbacks
        // during load().
        load();
    }

    @Override
    public void load() {
        super.load();
        parseConfig();
        parseMediationMode();
        parseAdType();
    }

    public final void parseMediationMode() {
        JSONObject data = configJson.optJSONObject("nt_obj");
        if (data != null) {
            // Worked values: {"nt_obj":{}} keeps 2, and {"nt_obj":{"md":0}} gives 0.
            mediationMode = data.optInt("md", 2);
        }
    }

    public RefJsonConfigAdNetworksDetails getAdNetworkConfig() {
        return adNetworkConfig;
    }

    public int getMediationMode() {
        return mediationMode;
    }

    public int getAdType() {
        return adType;
    }

    public final void parseConfig() {
        JSONObject data = configJson.optJSONObject("data");
        if (data == null) {
            // A missing "data" object yields an empty model rather than null, so callers of
            // getAdNetworkConfig() get an object either way.
            adNetworkConfig = new RefJsonConfigAdNetworksDetails();
            return;
        }
        adNetworkConfig = gson.fromJson(data.toString(), RefJsonConfigAdNetworksDetails.class);
    }

    public final void parseAdType() {
        if (configJson != null) {
            adType = configJson.optInt("type", 1);
        }
    }

}
