package android.support.v4;

import android.app.Activity;

import org.ixratec.vivo.sdk.util.HandlerHelper;

class RetryLoadCallback implements AdLoadListener {
    final Activity activity;
    final String name;
    final FloatIconAd ad;

    RetryLoadCallback(Activity activity, String name, FloatIconAd ad) {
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
        HandlerHelper.MAIN.postDelayed(new RetryRunnable(this), 5000);
    }
}
