package org.ixratec.vivo.sdk.util;

import android.support.v4.oO0ooOOOo0;

class LoginCallbackForwarder implements oO0ooOOOo0 {
    final oO0ooOOOo0 delegate;
    LoginCallbackForwarder(oO0ooOOOo0 callback) {
        delegate = callback;
    }

    @Override
    public void loginFail(String message) {
        if (delegate != null){
            delegate.loginFail(message);
        }
    }

    @Override
    public void loginSuccess(String id, String username, String token) {

    }
}
