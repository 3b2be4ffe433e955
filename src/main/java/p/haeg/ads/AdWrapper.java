package p.haeg.ads;

import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;

/**
 * Identifies one loaded ad: which SDK served it, the ad object, its format and its ad unit.
 */
public class AdWrapper {

    public final AdSdk adSdk;
    public final Object ad;
    public final AdFormat adFormat;
    public final String adUnitId;

    public AdWrapper(AdSdk adSdk, Object ad, AdFormat adFormat, String adUnitId) {
        this.adSdk = adSdk;
        this.ad = ad;
        this.adFormat = adFormat;
        this.adUnitId = adUnitId;
    }
}
