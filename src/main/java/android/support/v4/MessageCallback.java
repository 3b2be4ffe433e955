/*
 * Result callback whose default onError forwards the message to onResult, so implementers may
 * override only onResult.
 */
package android.support.v4;

public interface MessageCallback {
    void onResult(String result);

    /**
     * 出错时仍把已有的值交给调用方
     */
    default void onError(String message) {
        onResult(message);
    }
}
