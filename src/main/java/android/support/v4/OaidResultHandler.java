/*
 * Receives the OAID lookup result through the oaid library's IGetter callbacks and hands it to the
 * OaidManager's deviceIdHelper. The raw result is persisted and the DeviceUtils.encode form
 * becomes the OAID. After success or error, the optional MessageCallback is given whatever OAID
 * deviceIdHelper then holds.
 */
package android.support.v4;

import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.IGetter;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.privacy.PreferenceHelper;
import org.ixratec.vivo.sdk.util.ApplicationUtils;
import org.ixratec.vivo.sdk.util.DeviceUtils;

class OaidResultHandler implements IGetter {

    final OaidManager holder;

    final MessageCallback callback;

    OaidResultHandler(OaidManager holder, MessageCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onOAIDGetComplete(String result) {
        // An empty result leaves the OAID unchanged, and the callback below still fires with the
        // previous value.
        if (!TextUtils.isEmpty(result)) {
            String encoded = DeviceUtils.encode(result);
            // the raw value is stored, the encoded one is kept as the OAID
            PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), result);
            holder.deviceIdHelper.setOaid(encoded);
        }
        if (callback != null) {
            callback.onResult(holder.deviceIdHelper.getOaid());
        }
    }

    @Override
    public void onOAIDGetError(Exception e) {
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        String msg = StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + e.getMessage();

        // On error the callback gets the OAID that deviceIdHelper already held, so callers always
        // receive a reply.
        if (callback != null) {
            callback.onResult(holder.deviceIdHelper.getOaid());
        }
    }
}
