/*
 * Callbacks for the consent dialog's two buttons. onAgreed runs after consent is saved;
 * onDisAgreed runs with the dialog still open.
 */
package org.ixratec.vivo.sdk.privacy;

public interface PrivacyListener {
    void onAgreed();

    void onDisAgreed();
}
