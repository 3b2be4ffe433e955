/*
 * Adapts the android.support.v4.ExitCallback interface to this package's ExitCallback: a dismissal
 * is reported as exitFailure and exitSuccess is passed straight through. When the wrapped callback
 * is null, both calls do nothing.
 */
package org.ixratec.vivo.sdk.util;

class ExitCallbackForwarder implements android.support.v4.ExitCallback {
    final ExitCallback exitCallback;
    ExitCallbackForwarder(ExitCallback callback) {
        exitCallback = callback;
    }

    @Override
    public void onDismiss() {
        if (exitCallback != null){
            exitCallback.exitFailure();
        }
    }

    @Override
    public void exitSuccess() {
        if (exitCallback != null){
            exitCallback.exitSuccess();
        }
    }
}
