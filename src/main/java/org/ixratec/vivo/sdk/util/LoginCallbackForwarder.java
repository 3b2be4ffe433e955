/*
 * Wraps a LoginCallback and passes login failures on to it with the same message; the call is
 * skipped when the wrapped callback is null.
 */
package org.ixratec.vivo.sdk.util;

import android.support.v4.LoginCallback;

class LoginCallbackForwarder implements LoginCallback {
    final LoginCallback delegate;
    LoginCallbackForwarder(LoginCallback callback) {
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
