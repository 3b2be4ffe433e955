package p.haeg.ads;

/**
 * Names the ad-quality config a BaseAdConfig was built for.
 */
public enum ConfigId {
    GAM_NATIVE_CID
}
