// Stand-in for the Meta Audience Network SDK's server-to-server rewarded video listener (not the
// real SDK): the events a rewarded video reports.
package com.facebook.ads;

public interface S2SRewardedVideoAdListener {
    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onLoggingImpression(Ad ad);

    void onRewardServerFailed();

    void onRewardServerSuccess();

    void onRewardedVideoClosed();

    void onRewardedVideoCompleted();
}
