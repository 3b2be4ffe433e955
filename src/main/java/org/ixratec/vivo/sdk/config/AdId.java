/*
 * Wraps one ad unit id string in a public, mutable value field.
 */
package org.ixratec.vivo.sdk.config;

public class AdId {
    public String value;

    public AdId(String value) {
     this.value = value;
    }
}
