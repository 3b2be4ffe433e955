/*
 * Callback pair for an exit flow: exit succeeded, or the prompt was dismissed.
 */
package android.support.v4;

public interface ExitCallback {
    void exitSuccess();

    void onDismiss();
}
