/*
 * Holds the shared integer constant ZERO; it is assigned in a static initializer, so it is not a
 * compile-time constant and callers read the field at run time.
 */
package org.ixratec.vivo.sdk.util;

public class DefaultValues {
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
