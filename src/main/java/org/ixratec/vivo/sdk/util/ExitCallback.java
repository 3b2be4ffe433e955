/*
 * Callback contract for reporting whether an exit flow ended in success or in failure.
 */
package org.ixratec.vivo.sdk.util;

public interface ExitCallback {
    void exitSuccess();
    void exitFailure();
}
