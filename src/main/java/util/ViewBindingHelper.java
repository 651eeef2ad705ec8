/*
 * Static helpers for the hand-written bindings and for the notes key. findChildViewById searches
 * the subtree of each direct child of a root. setKey derives an AES key and stores it in one
 * shared static field, which later readers take as it stands.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

/**
 * Finds the views of the hand-written bindings, and holds the AES key of the notes.
 */
public class ViewBindingHelper {

    /**
     * The notes key, set by setKey.
     */
    public static SecretKeySpec secretKey;

    /**
     * Searches below each direct child of the root; the root itself is never matched.
     * Returns null when no child holds the id.
     */
    public static View findChildViewById(View rootView, int id) {
        // A plain View has no children to search.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById on a child also matches the child itself. Children are tried in index
            // order, and the first hit wins.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * The AES key is the first 16 bytes of the SHA-1 digest of the passphrase's UTF-8 bytes.
     */
    public static void setKey(String passphrase) {
        try {
            // SHA-1 gives 20 bytes; copyOf keeps the first 16, the length of an AES-128 key. A
            // null passphrase throws NullPointerException at getBytes.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(passphrase.getBytes(StandardCharsets.UTF_8));
            // Each call replaces the shared key, so every reader sees the passphrase that was set
            // last.
            secretKey = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }
}
