/*
 * Callbacks for an ad request's load result and display events; only loadFail must be implemented.
 */
package org.ixratec.vivo.sdk.common.callback;

public interface ShowBack {
    default void onValid() {}
    void loadFail(String code);
    default void loadSuccess() {}
    default void onAdShow() {
    }
    default void onClick() {
    }
    default void onClose() {
    }
    default void onReward() {
    }
}
