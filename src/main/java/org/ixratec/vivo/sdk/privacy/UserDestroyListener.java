/*
 * Callback for the contact dialog's destroy entry. It runs after that dialog is dismissed.
 */
package org.ixratec.vivo.sdk.privacy;

public interface UserDestroyListener {
    void onClick();
}
