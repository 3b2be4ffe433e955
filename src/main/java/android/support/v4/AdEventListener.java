/*
 * Callbacks an ad holder fires for show, click, close and reward events.
 */
package android.support.v4;

public interface AdEventListener {
    void onAdShow();

    void onClick();

    void onClose();

    void onReward();
}
