package android.support.v4;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.util.ApplicationUtils;

public class VivoAdInitializer {

    static {
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    }

    private VivoAdInitializer() {

    }

    private static class InstanceHolder {
        static VivoAdInitializer instance = new VivoAdInitializer();
    }

    /**
     * 获取单例对象
     *
     * @return 单例
     */
    public static VivoAdInitializer getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 初始化vivo广告
     *
     * @param mediaId          mediaId
     * @param adLoadListener 初始化回调
     */
    public void init(String mediaId, final AdLoadListener adLoadListener) {
        //初始化 mediaId
        VAdConfig vAdConfig = new VAdConfig.Builder()
                .setMediaId(mediaId)
                .setDebug(false)
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return super.isCanUseLocation();
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseMac() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseIp() {
                        return true;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }
                })
                .build();
        VivoAdManager.getInstance().init(ApplicationUtils.getInstance().getApplication(), vAdConfig, new VInitCallback() {
            @Override
            public void suceess() {
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                StringFogHelper.decrypt(new byte[]{},
                        new byte[]{});
                if (adLoadListener != null) {
                    adLoadListener.onLoadAdSuccess();
                }
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                String message = StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + vivoAdError.getMsg();
                if (adLoadListener != null) {
                    adLoadListener.onLoadAdFail(vivoAdError.getMsg() + "");
                }
            }
        });
    }

}
