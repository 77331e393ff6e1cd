/*
 * Stand-in for SecureSharedPreferences (com.github.rtoshiro.secure), which no registry here
 * serves: a SharedPreferences file whose keys and values are stored AES-encrypted, with the key
 * derived from the package name and ANDROID_ID. Keys are encrypted deterministically so lookups
 * work; values are stored as Base64 text of their encrypted string form.
 */
package com.github.rtoshiro.secure;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Offers only string, boolean and int reads and a small Editor, unlike the library class, which
 * implements the full SharedPreferences interface.
 */
public class SecureSharedPreferences {
    private final SharedPreferences prefs;
    private final SecretKeySpec secretKey;

    public SecureSharedPreferences(Context context) {
        prefs = context.getSharedPreferences("SecureSharedPreferences", Context.MODE_PRIVATE);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((context.getPackageName() + androidId).getBytes(StandardCharsets.UTF_8));
            secretKey = new SecretKeySpec(hash, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getString(String key, String defValue) {
        String value = get(key);
        return value == null ? defValue : value;
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = get(key);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public int getInt(String key, int defValue) {
        String value = get(key);
        return value == null ? defValue : Integer.parseInt(value);
    }

    public Editor edit() {
        return new Editor();
    }

    // Null when the key is absent or its value no longer decrypts (e.g. ANDROID_ID changed).
    private String get(String name) {
        String stored = prefs.getString(encryptKey(name), null);
        if (stored == null) {
            return null;
        }
        try {
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private String encryptKey(String name) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return Base64.encodeToString(cipher.doFinal(name.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String encryptValue(String value) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] data = Arrays.copyOf(iv, 16 + encrypted.length);
            System.arraycopy(encrypted, 0, data, 16, encrypted.length);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * This Editor has only put methods and commit, with no apply, remove or clear as a
     * SharedPreferences.Editor has.
     */
    public class Editor {
        private final SharedPreferences.Editor editor = prefs.edit();

        // Like SharedPreferences, a null value removes the key.
        public Editor putString(String key, String value) {
            if (value == null) {
                editor.remove(encryptKey(key));
            } else {
                editor.putString(encryptKey(key), encryptValue(value));
            }
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            return putString(key, String.valueOf(value));
        }

        public Editor putInt(String key, int value) {
            return putString(key, String.valueOf(value));
        }

        public boolean commit() {
            return editor.commit();
        }
    }
}
