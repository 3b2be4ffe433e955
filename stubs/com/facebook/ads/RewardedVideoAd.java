// Stand-in for the Meta Audience Network SDK's RewardedVideoAd (not the real SDK): an ad for the
// placement it was made with.
package com.facebook.ads;

public class RewardedVideoAd implements Ad {
    private final String placementId;

    public RewardedVideoAd(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
