package mediation.unity.internal;

import com.applovin.mediation.unity.MaxUnityAdManager;
import com.applovin.sdk.AppLovinSdk;

import java.lang.ref.WeakReference;

/**
 * Reaches into the AppLovin MAX Unity plugin. Each plugin generation keeps its ad manager, its
 * SDK and the ad manager's ad tables under its own field names; a subclass names them and bind()
 * looks them up. The bridge binds once when built; bind() may be called again later.
 */
public abstract class BaseBridge {

    public final String adManagerFieldName;
    public final String sdkFieldName;
    public final String adViewsFieldName;
    public final String adViewPositionsFieldName;
    public final String adViewOffsetsFieldName;
    public final String interstitialsFieldName;
    public final String rewardedAdsFieldName;

    public WeakReference<MaxUnityAdManager> adManagerRef = new WeakReference<>(null);
    public WeakReference<AppLovinSdk> sdkRef = new WeakReference<>(null);

    public BaseBridge(String adManagerFieldName, String sdkFieldName, String adViewsFieldName,
                      String adViewPositionsFieldName, String adViewOffsetsFieldName,
                      String interstitialsFieldName, String rewardedAdsFieldName) {
        this.adManagerFieldName = adManagerFieldName;
        this.sdkFieldName = sdkFieldName;
        this.adViewsFieldName = adViewsFieldName;
        this.adViewPositionsFieldName = adViewPositionsFieldName;
        this.adViewOffsetsFieldName = adViewOffsetsFieldName;
        this.interstitialsFieldName = interstitialsFieldName;
        this.rewardedAdsFieldName = rewardedAdsFieldName;
        bind();
    }

    /**
     * Keeps the plugin's ad manager in adManagerRef and its SDK in sdkRef; what is not found is
     * left as it was.
     */
    public abstract void bind();
}
