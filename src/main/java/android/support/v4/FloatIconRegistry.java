package android.support.v4;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class FloatIconRegistry {
    private FloatIconRegistry() {

    }

    static class InstanceHolder {
        static FloatIconRegistry instance = new FloatIconRegistry();
    }

    private final Map<String, FloatIconAd> adMap = new HashMap<>();

    // 已有非空的同名广告时不覆盖
    public void register(FloatIconAd iconAd, String name) {
        if (iconAd == null) {
            return;
        }
        if (!TextUtils.isEmpty(name) && adMap.containsKey(name)) {
            FloatIconAd ad = adMap.get(name);
            if (ad == null) {
                adMap.put(name, iconAd);
            }
        } else {
            adMap.put(name, iconAd);
        }
    }
}
