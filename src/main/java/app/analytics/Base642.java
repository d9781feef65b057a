package app.analytics;

import java.util.Arrays;

/**
 * Base64 alphabet and its reverse lookup table.
 */
public abstract class Base642 {
    /**
     * Indices 0–25 hold 'A'–'Z', 26–51 'a'–'z', 52–61 '0'–'9', then 62 is '+' and 63 is '/'.
     */
    public static final char[] ALPHABET = new char[64];

    // base64 character -> 6-bit value, -1 for any other character.
    public static final byte[] DECODE_TABLE = new byte[128];

    static {
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++) ALPHABET[i++] = c;
        for (char c = 'a'; c <= 'z'; c++) ALPHABET[i++] = c;
        for (char c = '0'; c <= '9'; c++) ALPHABET[i++] = c;
        ALPHABET[i++] = '+';
        ALPHABET[i] = '/';

        // The fill must come first, so that characters outside the alphabet keep -1 once the loop
        // has set the 64 alphabet entries.
        Arrays.fill(DECODE_TABLE, (byte) -1);
        for (i = 0; i < ALPHABET.length; i++) {
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
        }
    }
}
