// Stand-in for the vivo ad SDK's native template ad listener (not the real SDK).
package com.vivo.mobilead.unified.nativeexpress;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoNativeExpressAdListener {

    void onAdReady(VivoNativeExpressView v);

    void onAdFailed(VivoAdError e);

    void onAdClick(VivoNativeExpressView v);

    void onAdShow(VivoNativeExpressView v);

    void onAdClose(VivoNativeExpressView v);
}
