/*
 * Parses ad config JSON into NativeAdConfig and RewardedConfigAdapter. Values under the native and
 * rewarded sections are read when present. A missing section, a non-object value or null input
 * leaves the defaults of mediation mode 2 and ad type 1, and the network config is never null.
 */
package p.haeg.ads;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;

public class AdConfigTest {

    @Test
    public void sectionsParsed() throws Exception {
        // org.json accepts unquoted keys, so this compact form parses.
        JSONObject json = new JSONObject("{native:{nt_obj:{md:5},type:3,data:{a:1}},rewarded:{data:{b:2}}}");
        NativeAdConfig nat = new NativeAdConfig(json);
        assertEquals(5, nat.getMediationMode());
        assertEquals(3, nat.getAdType());
        assertNotNull(nat.getAdNetworkConfig());
        assertNotNull(new RewardedConfigAdapter(json).adNetworkConfig);
    }

    @Test
    public void missingKeys_keepDefaults() throws Exception {
        // {native:7} has a number where an object is expected, and the constructors must still not
        // throw.
        for (String s : new String[]{"{}", "{native:7}", "{native:{nt_obj:{}}}"}) {
            NativeAdConfig c = new NativeAdConfig(new JSONObject(s));
            assertEquals(s, 2, c.getMediationMode());
            assertEquals(s, 1, c.getAdType());
            assertNotNull(s, c.getAdNetworkConfig());
            assertNotNull(s, new RewardedConfigAdapter(new JSONObject(s)).adNetworkConfig);
        }
        // Null JSON is accepted and yields the same defaults.
        assertEquals(2, new NativeAdConfig(null).getMediationMode());
        assertNotNull(new RewardedConfigAdapter(null).adNetworkConfig);
    }
}
