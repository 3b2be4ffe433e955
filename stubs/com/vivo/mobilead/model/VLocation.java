// Stand-in for the vivo ad SDK's location value (not the real SDK); carries nothing.
package com.vivo.mobilead.model;

public class VLocation {
}
