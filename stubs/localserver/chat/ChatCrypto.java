/*
 * Stand-in helper: the chat server's side of the SDK's payload encryption (the SDK's
 * flycommons.CryptLib / FlyUtils scheme: AES/CBC/PKCS5 with the first 32 hex characters of
 * SHA-256(key text) as the key and a 16-character IV, Base64 text). The REST stand-in uses it to
 * read the encrypted register request and to encrypt the register/config replies; the XMPP
 * stand-in's history uses it to read message bodies.
 */
package localserver.chat;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ChatCrypto {
    /** The fixed IV of the SDK's API payloads (FlyUtils.encryptAPIString). */
    public static final String API_IV = "ddc0f15cc2c90fca";

    private ChatCrypto() {
    }

    /** FlyUtils.keyText: the text repeated count times. */
    public static String keyText(String input, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(input);
        return sb.toString();
    }

    static String sha256Hex32(String input) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(input.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) sb.append(String.format("%02x", b));
        return sb.substring(0, 32);
    }

    private static Cipher cipher(int mode, String keyText, String iv) throws Exception {
        byte[] key = new byte[32];
        byte[] keyBytes = sha256Hex32(keyText).getBytes(StandardCharsets.UTF_8);
        System.arraycopy(keyBytes, 0, key, 0, Math.min(32, keyBytes.length));
        byte[] ivBytes = new byte[16];
        byte[] ivText = iv.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(ivText, 0, ivBytes, 0, Math.min(16, ivText.length));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(ivBytes));
        return c;
    }

    public static String encrypt(String text, String keyText, String iv) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, keyText, iv).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null when the text does not decrypt with this key. */
    public static String decrypt(String base64, String keyText, String iv) {
        try {
            byte[] data = Base64.getMimeDecoder().decode(base64);
            return new String(cipher(Cipher.DECRYPT_MODE, keyText, iv).doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** FlyUtils.getUtfDecodedText: URL-decoding, or the text itself when it is not URL-encoded. */
    public static String utfDecoded(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
