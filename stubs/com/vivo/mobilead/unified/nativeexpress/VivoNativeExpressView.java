// Stand-in for the vivo ad SDK's native template ad view (not the real SDK): a FrameLayout the
// ad fills with its content; destroy() takes it off screen and stops its callbacks.
package com.vivo.mobilead.unified.nativeexpress;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.StandInAd;

public class VivoNativeExpressView extends FrameLayout {

    private boolean destroyed;

    VivoNativeExpressView(Context context) {
        super(context);
    }

    public void destroy() {
        destroyed = true;
        StandInAd.detach(this);
    }

    boolean isDestroyed() {
        return destroyed;
    }
}
