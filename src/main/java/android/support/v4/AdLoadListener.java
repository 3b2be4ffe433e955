/*
 * Callback pair reporting whether an ad load succeeded, or failed with an error message.
 */
package android.support.v4;

public interface AdLoadListener {
    void onLoadAdSuccess();

    void onLoadAdFail(String error);
}
