/*
 * Single no-argument callback for a finished step.
 */
package android.support.v4;

public interface CompleteCallback {
    void onComplete();
}
