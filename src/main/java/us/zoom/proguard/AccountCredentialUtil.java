/*
 * Encrypts account names and password bytes into storable text. Both public entry points go
 * through encrypt. encrypt takes its key from key() and returns the Base64 IV and the Base64
 * sealed bytes, joined by a colon. A null input, an empty input or any failure gives null, and a
 * failure is logged.
 */
package us.zoom.proguard;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the account and password that are kept for fingerprint sign-in (CredentialStore):
 * AES-GCM with a key bound to the package and the device, Base64 text "iv:cipher".
 */
public final class AccountCredentialUtil {
    private static final String TAG = "AccountCredentialUtil";

    private AccountCredentialUtil() {
    }

    @Nullable
    public static String encodeAccount(@NonNull Context context, @Nullable String account, @Nullable String salt) {
        // The account is encrypted as its UTF-8 bytes, so an empty string reaches encrypt as zero
        // bytes and gives null.
        return account == null ? null : encrypt(context, account.getBytes(StandardCharsets.UTF_8), salt);
    }

    @Nullable
    public static String encodePassword(@NonNull Context context, @Nullable byte[] password, @Nullable String salt) {
        return password == null ? null : encrypt(context, password, salt);
    }

    @Nullable
    private static String encrypt(@NonNull Context context, @NonNull byte[] plain, @Nullable String salt) {
        // Empty input gives null rather than a ciphertext that holds only the tag.
        if (plain.length == 0) {
            return null;
        }
        try {
            // A fresh random 12-byte IV on each call means the same input encrypts to different
            // text each time. The IV must travel with the result to allow decryption.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(context, salt), new GCMParameterSpec(128, iv));
            // In GCM, doFinal returns the ciphertext with the 128-bit tag appended, so sealed is
            // 16 bytes longer than plain.
            byte[] sealed = cipher.doFinal(plain);
            return Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger2.error(TAG, "encrypt failed: " + e);
            return null;
        }
    }

    @NonNull
    private static SecretKeySpec key(@NonNull Context context, @Nullable String salt) throws Exception {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(StringUtils.safeString(salt).getBytes(StandardCharsets.UTF_8));
        digest.update(StringUtils.safeString(deviceId).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest.digest(), "AES");
    }
}
