/*
 * Load listener for one floating icon: success resets the shared failure count and registers the
 * ad with FloatIconRegistry under its name, and failure posts a FloatIconRetryTask to the main
 * handler.
 */
package android.support.v4;

import android.app.Activity;

import org.ixratec.vivo.sdk.util.HandlerHelper;

class FloatIconLoadCallback implements AdLoadListener {
    final Activity activity;
    final String name;
    final FloatIconAd ad;

    FloatIconLoadCallback(Activity activity, String name, FloatIconAd ad) {
        this.activity = activity;
        this.name = name;
        this.ad = ad;
    }

    @Override
    public void onLoadAdSuccess() {
        FloatIconAd.loadFailCount = 0;
        FloatIconRegistry.InstanceHolder.instance.register(ad, name);
    }

    @Override
    public void onLoadAdFail(String errorMsg) {
        // 5秒后重新加载
        HandlerHelper.MAIN.postDelayed(new FloatIconRetryTask(this), 5000);
    }
}
