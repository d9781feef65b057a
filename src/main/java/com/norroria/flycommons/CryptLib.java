/*
 * CryptLib encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and offers
 * static helpers that turn random bytes and MD5 or SHA-256 digests into lowercase hex. Both
 * encrypt and decrypt go through encryptDecrypt, which copies the caller's key and IV strings into
 * the instance's key and iv buffers and reuses one Cipher. Each call overwrites that shared state,
 * so calls on one instance must not overlap.
 */
package com.norroria.flycommons;

import android.util.Base64;

import androidx.annotation.Keep;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class consist of cryptography methods
 */
@Keep
public class CryptLib {

    /**
     * The constructor declares these exceptions because the cipher field initializer calls
     * Cipher.getInstance, which runs during construction and can throw them.
     */
    public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException {
    }

    /**
     * The key and IV bytes are copied into fixed-size buffers (32 and 16 bytes), truncated if longer.
     */
    private String encryptDecrypt(String string, String key, CryptMode mode, String initVector) throws InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        String out = "";

        int keySize = key.getBytes(StandardCharsets.UTF_8).length;
        int ivSize = initVector.getBytes(StandardCharsets.UTF_8).length;

        // Lengths are counted in UTF-8 bytes, so a multi-byte character uses more than one slot.
        keySize = key.getBytes(StandardCharsets.UTF_8).length > this.key.length ? this.key.length : keySize;
        ivSize = initVector.getBytes(StandardCharsets.UTF_8).length > iv.length ? iv.length : ivSize;

        // Zeroing first stops bytes from a longer earlier key or IV from staying in the buffer; a
        // 10-byte key fills bytes 0 to 9 and leaves 10 to 31 zero.
        Arrays.fill(this.key, (byte) 0);
        Arrays.fill(this.iv, (byte) 0);
        System.arraycopy(key.getBytes(StandardCharsets.UTF_8), 0, this.key, 0, keySize);
        System.arraycopy(initVector.getBytes(StandardCharsets.UTF_8), 0, this.iv, 0, ivSize);

        // The buffer is always 32 bytes, so the cipher always receives a 256-bit AES key, whatever
        // the input length.
        SecretKeySpec keyspec = new SecretKeySpec(this.key, "AES");
        IvParameterSpec ivspec = new IvParameterSpec(iv);


        if (mode.equals(CryptMode.ENCRYPT)) {
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            byte[] results = cipher.doFinal(string.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP returns the Base64 text as a single line with no line breaks.
            out = Base64.encodeToString(results, Base64.NO_WRAP);
        }

        if (mode.equals(CryptMode.DECRYPT)) {
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            byte[] orgByte = Base64.decode(string.getBytes(), Base64.DEFAULT);
            // doFinal throws BadPaddingException when the key, the IV or the ciphertext does not
            // match, and that exception reaches the caller.
            byte[] decrypted = cipher.doFinal(orgByte);
            // The plaintext is decoded with the platform default charset.
            out = new String(decrypted);
        }
        return out;
    }

    /**
     * Sixteen random bytes give 32 hex characters; key_length 16 returns the first 16, and any
     * key_length of 32 or more returns all 32.
     */
    public static String generateRandomIV(int key_length) {
        SecureRandom ranGen = new SecureRandom();
        byte[] aesKey = new byte[16];
        ranGen.nextBytes(aesKey);
        StringBuilder result = new StringBuilder();
        for (byte b : aesKey) {
            result.append(String.format("%02x", b));
        }
        StringBuilder out = new StringBuilder(result.toString());
        if (key_length > out.length()) {
            return out.toString();
        }
        return out.substring(0, key_length);
    }


    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (byte aByte : bytes) {
                // Each byte becomes two hex digits: 0x0A gives "a", and the loop pads it to "0a"
                // in one pass.
                StringBuilder s = new StringBuilder(Integer.toHexString(aByte & 0xFF));
                StringBuilder sb2 = new StringBuilder("0");
                while (s.length() < 2) {
                    sb2.append(s);
                    s = sb2;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException exception) {
            LogMessage.e(exception);
        }
        // An empty string is returned only when MD5 is unavailable and the exception has been
        // logged.
        return "";
    }


    /**
     * The 64 hex characters are cut to key_length the same way; sha256(x, 32) keeps the first 32
     * characters, which are the first 16 digest bytes.
     */
    public static String sha256(String input, int key_length) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(input.getBytes(StandardCharsets.UTF_8));
        byte[] hash = digest.digest();
        StringBuilder result = new StringBuilder();
        for (byte b : hash) {
            result.append(String.format("%02x", b));
        }
        StringBuilder out = new StringBuilder(result.toString());
        if (key_length > out.length()) {
            return out.toString();
        }
        return out.substring(0, key_length);
    }

    public String decrypt(String string, String key, String iv) throws InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return encryptDecrypt(string, key, CryptMode.DECRYPT, iv);
    }

    public String encrypt(String string, String key, String iv) throws InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return encryptDecrypt(string, key, CryptMode.ENCRYPT, iv);
    }

    public enum CryptMode {
        ENCRYPT,
        DECRYPT
    }

    /**
     * One Cipher is created per instance and is reinitialized by every encrypt or decrypt call.
     */
    private final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

    /**
     * The key and iv buffers are reused and overwritten on every call instead of being allocated
     * each time.
     */
    private final byte[] key = new byte[32];
    private final byte[] iv = new byte[16];

}
