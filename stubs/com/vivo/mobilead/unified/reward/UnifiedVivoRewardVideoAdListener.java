// Stand-in for the vivo ad SDK's reward video ad listener (not the real SDK).
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener {

    void onAdReady();

    void onAdFailed(VivoAdError e);

    void onAdClick();

    void onAdShow();

    void onAdClose();

    void onRewardVerify();
}
