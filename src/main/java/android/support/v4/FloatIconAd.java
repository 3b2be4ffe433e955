package android.support.v4;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.event.AdReportUtils;

public class FloatIconAd extends AdHolder {
    private UnifiedVivoFloatIconAd iconAd;

    public static int loadFailCount = 0;

    static {
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    }

    public static void show(final Activity activity, final String name) {
        if (activity == null) {
            return;
        }

        if (TextUtils.isEmpty(name)) {
            return;
        }

        // 加载失败达到2次后不再加载
        if (loadFailCount >= 2) {
            return;
        }
        FloatIconAd ad = new FloatIconAd();
        ad.setName(name);
        ad.setAdListener(new FloatIconLoadCallback(activity, name, ad));
        ad.setActivity(activity);
        ad.setEnabled(false);
        ad.loadIcon();
    }

    private void loadIcon() {
        if (TextUtils.isEmpty(getName())) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        AdParams adParams = new AdParams.Builder(getName()).build();
        iconAd = new UnifiedVivoFloatIconAd(getActivity(), adParams, new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdReady() {
                if (getAdListener() != null) {
                    getAdListener().onLoadAdSuccess();
                }
                if (isEnabled()) {
                    showIfReady(getActivity());
                }

                AdReportUtils.requestSuccessIconAd(getName());
            }

            @Override
            public void onAdShow() {
                if (getCallback() != null) {
                    getCallback().onAdShow();
                }

                AdReportUtils.adExposedIconAd(getName());
            }

            @Override
            public void onAdClick() {
                if (getCallback() != null) {
                    getCallback().onClick();
                }
                AdReportUtils.adClickIconAd(getName());
                destroyAd();
            }

            @Override
            public void onAdClose() {
                if (getCallback() != null) {
                    getCallback().onClose();
                }
                //关闭后充重新新建
                FloatIconAd.show(getActivity(), getName());
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                if (getAdListener() != null) {
                    getAdListener().onLoadAdFail(vivoAdError.getMsg());
                }

                AdReportUtils.requestFailIconAd(getName(), vivoAdError.getMsg());
            }
        });
        AdReportUtils.requestStartIconAd(getName());
        iconAd.loadAd();
    }

    @Override
    public void requestAd() {
        loadIcon();
    }

    public void  attachAndLoad(Activity activity){
        setActivity(activity);
        setEnabled(true);
        loadIcon();
    }

    public boolean showIfReady(Activity activity) {
        if (activity == null) {
            return false;
        }
        setActivity(activity);
        if (iconAd == null) {
            setEnabled(true);
            loadIcon();
            return false;
        }
        iconAd.showAd(activity);
        return true;
    }

    @Override
    public void destroyAd() {
        try {
            if (iconAd != null) {
                iconAd.destroy();
                iconAd = null;
            }
        } catch (Exception ignored) {
        }
    }
}
