package mediation.unity.internal;

import android.util.Log;

import com.appharbr.unity.mediation.AHUnityMediators;
import com.applovin.mediation.unity.MaxUnityAdManager;
import com.applovin.mediation.unity.MaxUnityPlugin;
import com.applovin.sdk.AppLovinSdk;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Binds to the AppLovin MAX Unity plugin by reading its static ad manager and SDK fields through
 * reflection, using the field names passed to BaseBridge. bind stores weak references to both
 * objects in the inherited adManagerRef and sdkRef fields. It returns early, leaving the later
 * reference unset, when either value is missing or of the wrong type. The remaining names, for ad
 * views, positions, offsets, interstitials and rewarded ads, are passed to BaseBridge but are not
 * read in bind.
 */
public final class V1Bridge extends BaseBridge {

    public V1Bridge() {
        super("sAdManager",
                "sSdk",
                "mAdViews",
                "mAdViewPositions",
                "mAdViewOffsets",
                "mInterstitials",
                "mRewardedAds"
        );
    }

    @Override
    public final void bind() {
        try {
            Object sdkValue = null;
            Object managerValue;
            // read the static ad manager field of the plugin, typed check included
            try {
                Field field = MaxUnityPlugin.class.getDeclaredField(adManagerFieldName);
                field.setAccessible(true);
                managerValue = field.get(null);
                // isInstance also rejects null, so a missing value or one of another type leaves
                // managerValue null, and bind returns before sdkRef is touched.
                if (!MaxUnityAdManager.class.isInstance(managerValue)) {
                    managerValue = null;
                }
            } catch (NoSuchFieldException | IllegalAccessException | ClassCastException e) {
                managerValue = null;
            }
            MaxUnityAdManager adManager = (MaxUnityAdManager) managerValue;
            if (adManager == null) {
                return;
            }
            // Weak references let the plugin's objects be collected; the manager is stored even if
            // reading the SDK below fails.
            adManagerRef = new WeakReference<>(adManager);
            try {
                Field field = MaxUnityPlugin.class.getDeclaredField(sdkFieldName);
                field.setAccessible(true);
                Object value = field.get(null);
                // Only an AppLovinSdk instance is kept; otherwise sdkValue stays null and bind
                // ends without setting sdkRef or logging.
                if (AppLovinSdk.class.isInstance(value)) {
                    sdkValue = value;
                }
            } catch (NoSuchFieldException | IllegalAccessException | ClassCastException e) {
            }
            AppLovinSdk sdk = (AppLovinSdk) sdkValue;
            if (sdk == null) {
                return;
            }
            sdkRef = new WeakReference<>(sdk);
            if (AHUnityMediators.isPublisherRunOnDebug) {
                Log.i("AppHarbrUnityPackage", "AppHarbr is using V1 Setup");
            }
        } catch (Exception ignored){}
    }

}
