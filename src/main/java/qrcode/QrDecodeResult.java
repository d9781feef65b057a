package qrcode;

import androidx.annotation.Nullable;

/** What a QR code read from a picture says: its text. */
public class QrDecodeResult {
    @Nullable
    public final String text;

    public QrDecodeResult(@Nullable String text) {
        this.text = text;
    }
}
