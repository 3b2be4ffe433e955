// Stand-in for the vivo ad SDK's banner ad listener (not the real SDK).
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoBannerAdListener {

    void onAdShow();

    void onAdReady(View view);

    void onAdFailed(VivoAdError e);

    void onAdClick();

    void onAdClose();
}
