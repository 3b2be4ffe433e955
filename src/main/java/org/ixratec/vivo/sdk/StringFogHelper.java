package org.ixratec.vivo.sdk;

import com.github.megatronking.stringfog.xor.StringFogImpl;

/**
 * Holds one shared StringFog XOR implementation and forwards each decrypt call to it with the
 * given data and key.
 */
public final class StringFogHelper {

    private static final StringFogImpl decryptor = new StringFogImpl();

    public static String decrypt(byte[] data, byte[] key) {
        return decryptor.decrypt(data, key);
    }
}
