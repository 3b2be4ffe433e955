package android.support.v4;

import android.content.Context;
import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceID;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.privacy.PreferenceHelper;
import org.ixratec.vivo.sdk.util.ApplicationUtils;

public class OaidManager {
    DeviceInfoCollector deviceIdHelper;

    private OaidManager() {

    }

    private static final class InstanceHolder {
        static final OaidManager instance = new OaidManager();
    }

    /**
     * 获取单例对象
     *
     * @return 单例
     */
    public synchronized static OaidManager getInstance() {
        return InstanceHolder.instance;

    }

    /**
     * 另一个设备信息采集类
     */
    private DeviceInfoCollector otherIdHelper;

    /**
     * 获取OAID值
     *
     * @param context 上下文
     */
    public void fetchOaid(Context context, MessageCallback messageCallback) {
        if (context == null)
            context = ApplicationUtils.getInstance().getContext();
        deviceIdHelper = new DeviceInfoCollector();
        deviceIdHelper.collectInfo(context);
        otherIdHelper = new DeviceInfoCollector();
        otherIdHelper.collectInfo(context);
        String oaid = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext())
                .getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(oaid)) {
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            if (messageCallback != null) {
                messageCallback.onResult(oaid);
            }
            return;
        }
        try {
            DeviceID.getOAID(context, new OaidResultHandler(this, messageCallback));
        } catch (Exception e) {
            e.printStackTrace();
            StringFogHelper.decrypt(new byte[]{},
                    new byte[]{});
            String message = StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + e.getMessage();
            if (messageCallback != null) {
                messageCallback.onError(deviceIdHelper.getOaid());
            }
        }
    }
}
