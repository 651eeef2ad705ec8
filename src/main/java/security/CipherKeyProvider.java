/*
 * Builds a DES key from a fixed eight-byte array; each call returns a new key object with the same
 * bytes.
 */
package security;

import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

/**
 * The DES key that seals the MCQ and glossary assets.
 */
public class CipherKeyProvider {

    private static final byte[] KEY_BYTES = {0x55, 0x26, 0x1d, 0x26, 0x20, 0x73, 0x0C, 0x3B};

    public static Key getKey() {
        return new SecretKeySpec(KEY_BYTES, "DES");
    }
}
