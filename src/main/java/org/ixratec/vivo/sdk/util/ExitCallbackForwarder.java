package org.ixratec.vivo.sdk.util;

import android.support.v4.O00oOO000OoO0O;

class ExitCallbackForwarder implements O00oOO000OoO0O {
    final ExitCallback exitCallback;
    ExitCallbackForwarder(ExitCallback callback) {
        exitCallback = callback;
    }

    @Override
    public void O0oO000o00o0O0o0() {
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
