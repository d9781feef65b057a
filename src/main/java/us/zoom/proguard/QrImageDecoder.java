/*
 * Turns a picture into the text of a QR code in it: load resolves the path to a Bitmap, and decode
 * copies its pixels into a luminance source that ZXing's QR reader scans. A picture that cannot be
 * loaded and one with no readable code both end in null, while an IOException from a content URI's
 * stream reaches the caller.
 */
package us.zoom.proguard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import qrcode.QrDecodeResult;

/** Reads a QR code from a picture (a file path or a content URI, as a picker hands it). */
public class QrImageDecoder {

    /** The code's text; null when the picture cannot be read or holds no QR code. */
    @Nullable
    public QrDecodeResult decode(@NonNull Context context, @Nullable String path) throws IOException {
        Bitmap bitmap = load(context, path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Pixels are copied row by row with stride width, so a 100x50 bitmap fills 5000 ints, one
        // ARGB colour each.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes ZXing search more thoroughly at the cost of speed.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            Result result = new QRCodeReader().decode(binary, hints);
            return new QrDecodeResult(result.getText());
        } catch (NotFoundException | com.google.zxing.ChecksumException | com.google.zxing.FormatException e) {
            // No code found, a failed checksum and an unparsable format all read as no code.
            return null;
        }
    }

    @Nullable
    private static Bitmap load(@NonNull Context context, @Nullable String path) throws IOException {
        if (path == null || path.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(path);
        // A bare path such as /sdcard/a.png parses with no scheme, so it and file URIs are read
        // from disk; the raw path is used when the URI yields no path.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath() != null ? uri.getPath() : path);
        }
        // Other schemes, such as content, are opened through the ContentResolver, and
        // try-with-resources closes the stream.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        }
    }
}
