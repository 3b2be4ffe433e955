/*
 * Login outcome callback: id, username and token on success, a message on failure.
 */
package android.support.v4;

public interface LoginCallback {
    void loginSuccess(String id, String username, String token);

    void loginFail(String message);
}
