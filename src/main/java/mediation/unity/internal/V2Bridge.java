package mediation.unity.internal;

import android.util.Log;

import com.appharbr.unity.mediation.AHUnityMediators;
import com.applovin.mediation.unity.MaxUnityAdManager;
import com.applovin.mediation.unity.MaxUnityPlugin;
import com.applovin.sdk.AppLovinSdk;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * The bridge for plugins that carry a VERSION: the same lookups as V1Bridge, under the newer
 * field names.
 */
public final class V2Bridge extends BaseBridge {

    public V2Bridge() {
        super("adManager",
                "sdk",
                "adViews",
                "adViewPositions",
                "adViewOffsets",
                "interstitials",
                "rewardedAds"
        );
    }

    @Override
    public final void bind() {
        MaxUnityAdManager adManager = (MaxUnityAdManager) readPluginField(adManagerFieldName, MaxUnityAdManager.class);
        if (adManager == null) {
            return;
        }
        adManagerRef = new WeakReference<>(adManager);
        AppLovinSdk sdk = (AppLovinSdk) readPluginField(sdkFieldName, AppLovinSdk.class);
        if (sdk == null) {
            return;
        }
        sdkRef = new WeakReference<>(sdk);
        if (AHUnityMediators.isPublisherRunOnDebug) {
            Log.i("AppHarbrUnityPackage", "AppHarbr is using V2 Setup");
        }
    }

    /**
     * The plugin's static field of that name when it holds a value of that type, else null.
     */
    private static Object readPluginField(String name, Class<?> type) {
        try {
            Field field = MaxUnityPlugin.class.getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(null);
            return type.isInstance(value) ? value : null;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }
}
