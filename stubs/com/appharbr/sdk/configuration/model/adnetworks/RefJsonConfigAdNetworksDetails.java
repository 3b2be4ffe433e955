// Stand-in for the AppHarbr SDK's ad-network config model (not the real SDK): the type gson fills
// from a config's "data" object. No caller reads a member, so it declares none.
package com.appharbr.sdk.configuration.model.adnetworks;

public class RefJsonConfigAdNetworksDetails {
}
