/*
 * Gathers app and device identity values into fields, persisting each one through PreferenceHelper
 * under keys produced by StringFogHelper.decrypt. collectInfo must run before the fields hold
 * anything. It reads package data fresh on every call and saves it, falling back to the stored
 * copy when the live read comes back empty. Device values such as the UUID, brand, model, device
 * ID, OS version, encoded hardware address, hardware ID and first-collection timestamp are read
 * from storage first, and are computed and saved only when absent, so they stay fixed across
 * calls. The OAID is written by setOaid and reloaded from storage at the end of collectInfo.
 */
package android.support.v4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Date;
import java.util.UUID;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.privacy.PreferenceHelper;
import org.ixratec.vivo.sdk.util.ApplicationUtils;
import org.ixratec.vivo.sdk.util.DeviceUtils;

public class DeviceInfoCollector {

    private String deviceId;

    public String getOaid() {
        return oaid;
    }

    /**
     * Updates the in-memory OAID and also persists it, so the next collectInfo call reloads this
     * value rather than dropping it.
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
        PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), oaid);
    }

    private String oaid;
    private String packageName;
    private String versionName;
    private String versionCode;
    private String appLabel;
    private String firstInstallTime;
    private String macAddress;
    private String brand;
    private String hardwareId;
    private String timestamp;
    private String model;
    private String osVersion;

    private String uuid;

    /**
     * Expects ApplicationUtils to be initialised, since it supplies the fallback context here and
     * the context for every PreferenceHelper call below.
     */
    public void collectInfo(Context ctx) {
        // A null context is replaced by the application, so callers may pass null.
        if (ctx == null) {
            ctx = ApplicationUtils.getInstance().getApplication();
        }
        // Package details are read from the package manager and stored; the other values
        // come from storage and are generated only when missing.
        String pkgName = ctx.getPackageName();
        // An empty package name means the stored copy is used, while a non-empty one overwrites
        // it, so storage keeps the latest non-empty name.
        if (TextUtils.isEmpty(pkgName)) {
            pkgName = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        } else {
            PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), pkgName);
        }
        this.packageName = pkgName;
        String applicationName = "";
        // Any failure leaves the label empty so that the stored label is used. This includes a
        // label that is not a String, which fails the cast.
        try {
            applicationName = (String) ctx.getPackageManager().getApplicationLabel(ctx.getApplicationInfo());
        } catch (Exception e) {

        }
        this.appLabel = applicationName;
        if (TextUtils.isEmpty(applicationName)) {
            this.appLabel = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        } else {
            PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), applicationName);
        }

        try {
            this.versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // On lookup failure versionName is set from StringFogHelper, and the result still goes
            // through the same empty check and store-or-restore step below.
            this.versionName = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        }
        if (TextUtils.isEmpty(this.versionName)) {
            this.versionName = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        } else {
            PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), this.versionName);
        }
        int versionCode = 0;
        try {
            versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        // String.valueOf on an int is never empty, so this always takes the store branch. For
        // example, versionCode 42 is saved as "42", and a failed lookup saves "0".
        this.versionCode = String.valueOf(versionCode);
        if (TextUtils.isEmpty(this.versionCode)) {
            this.versionCode = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        } else {
            PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), this.versionCode);
        }
        long firstInstallTime = 0;
        // Only NameNotFoundException is caught here. As with versionCode, a failed lookup leaves
        // 0, and "0" is stored because the string is never empty.
        try {
            firstInstallTime = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {

        }
        this.firstInstallTime = String.valueOf(firstInstallTime);
        if (TextUtils.isEmpty(this.firstInstallTime)) {
            this.firstInstallTime = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        } else {
            PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), this.firstInstallTime);
        }

        // The UUID is generated once and then reused, giving an identifier that lasts as long as
        // the stored preference.
        this.uuid = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(this.uuid)) {
            this.uuid = UUID.randomUUID().toString();
            PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), this.uuid);
        }

        // Brand, model and OS version come from Build only when nothing is stored yet. Later calls
        // return the stored values even if Build reports something else.
        this.brand = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(this.brand)) {
            String brand = "";
            try {
                brand = Build.BRAND;
            } catch (Exception e) {

            }
            this.brand = brand;
            PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), this.brand);
        }

        this.model = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(this.model)) {
            String model = "";
            try {
                model = Build.MODEL;
            } catch (Exception e) {

            }
            this.model = model;
            PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), this.model);
        }
        this.deviceId = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(this.deviceId)) {
            // The device ID is saved exactly as DeviceUtils returns it, and an empty result makes
            // the lookup run again on the next call.
            this.deviceId = DeviceUtils.getDeviceId(ctx);
            PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), this.deviceId);
        }

        this.osVersion = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(this.osVersion)) {
            String version = "";
            try {
                version = Build.VERSION.RELEASE;
            } catch (Exception e) {

            }
            this.osVersion = version;
            PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), this.osVersion);
        }

        this.macAddress = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(this.macAddress)) {
            try {
                String macAddress = DeviceUtils.getHardwareId(ctx);
                if (!TextUtils.isEmpty(macAddress)) {
                    // The hardware address is kept only in DeviceUtils.encode form, while
                    // hardwareId below stores the same getHardwareId result unencoded.
                    this.macAddress = DeviceUtils.encode(macAddress);
                } else {
                    // A single space is stored when no address is found. TextUtils.isEmpty treats
                    // " " as non-empty, so later calls keep it instead of retrying.
                    this.macAddress = " ";
                }
            } catch (Exception e) {
                this.macAddress = " ";
            }
            PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), this.macAddress);
        }
        this.hardwareId = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(this.hardwareId)) {
            this.hardwareId = DeviceUtils.getHardwareId(ctx);
            PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), this.hardwareId);
        }
        this.timestamp = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(this.timestamp)) {
            // Saved once as a millisecond epoch string, so it records the first collection time,
            // not the current one.
            this.timestamp = new Date(System.currentTimeMillis()).getTime() + "";
            PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), this.timestamp);
        }
        PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        // The OAID is read back from storage and replaces any value held in memory, while setOaid
        // keeps memory and storage in step.
        this.oaid = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
    }
}
