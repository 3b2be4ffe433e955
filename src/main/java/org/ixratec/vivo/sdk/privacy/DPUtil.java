/*
 * Converts dp values to pixels, and reads the default display's size in pixels through the window
 * manager service.
 */
package org.ixratec.vivo.sdk.privacy;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.ixratec.vivo.sdk.StringFogHelper;

public class DPUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
        // example, density 2.75 and 10 dp give 27.5 + 0.5 = 28.
        return (int) (density * dp + 0.5f);
    }

    public static int getScresHeight(Context context) {
        // The service is looked up by a decrypted name and cast to WindowManager. The width method
        // below does the same lookup and reads widthPixels instead.
        WindowManager wm = (WindowManager)
                context.getSystemService(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScressWidth(Context context) {
        WindowManager wm = (WindowManager)
                context.getSystemService(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
