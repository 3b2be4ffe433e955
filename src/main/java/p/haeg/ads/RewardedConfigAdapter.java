/*
 * Parses the network details of the "rewarded" section of a config. It reuses its parent's parsing
 * and adds the data model as the last step.
 */
package p.haeg.ads;

import com.appharbr.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;

import org.json.JSONObject;

public class RewardedConfigAdapter extends FormatAdConfig {

    public RefJsonConfigAdNetworksDetails adNetworkConfig;

    public RewardedConfigAdapter(JSONObject json) {
        super(json, "rewarded");
    }

    public final void parseConfig() {
        // An absent "data" object gives an empty model instead of null.
        JSONObject data = formatJson.optJSONObject("data");
        if (data == null) {
            adNetworkConfig = new RefJsonConfigAdNetworksDetails();
            return;
        }
        adNetworkConfig = gson.fromJson(data.toString(), RefJsonConfigAdNetworksDetails.class);
    }

    @Override
    public void parse() {
        // The parent parsing runs first, and parseConfig then reads formatJson.
        super.parse();
        parseConfig();
    }
}
