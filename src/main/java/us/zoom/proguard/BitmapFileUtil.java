package us.zoom.proguard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/** Image files of chat and phone messages: type checks, saving, and compressing to a size limit. */
public final class BitmapFileUtil {
    private static final String TAG = "BitmapFileUtil";
    /** Longest side a picture is decoded at before it is compressed. */
    private static final int MAX_DECODE_SIDE = 2048;
    private static final int MIN_SIDE = 16;

    private BitmapFileUtil() {
    }

    /** Where a picture saved to the gallery goes before Android 10 (the shared Pictures folder); null when it cannot be made. */
    @Nullable
    public static File getSaveDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return dir != null && (dir.isDirectory() || dir.mkdirs()) ? dir : null;
    }

    public static boolean fileExists(@Nullable String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** The image type ("image/jpeg", "image/gif" ...) read from the file's content; null when it is no image. */
    @Nullable
    public static String getMimeType(@Nullable String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path.startsWith("content:") || path.startsWith("file:")) {
            Context context = AppContextHolder.getContext();
            if (context == null) {
                return null;
            }
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException | RuntimeException e) {
                return null;
            }
        } else {
            BitmapFactory.decodeFile(path, options);
        }
        return options.outMimeType;
    }

    public static boolean isImageFile(@Nullable String path) {
        String mime = getMimeType(path);
        return mime != null && mime.startsWith("image/");
    }

    /** Writes bitmap to path as PNG, WEBP or (any other name) JPEG at quality; false when it cannot be written. */
    public static boolean saveBitmap(@Nullable Bitmap bitmap, @Nullable String path, int quality) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(formatOf(path), quality, out);
        } catch (IOException e) {
            Logger2.error(TAG, e, "saveBitmap failed");
            return false;
        }
    }

    /** The rotation (0, 90, 180, 270 degrees) the file's EXIF data asks for. */
    public static int getExifOrientation(@NonNull String path) throws IOException {
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The picture as JPEG bytes of at most maxBytes (smaller and lower quality as needed); null if it is no picture. */
    @Nullable
    public static byte[] compressImage(@Nullable String srcPath, int maxBytes) {
        if (TextUtils.isEmpty(srcPath)) {
            return null;
        }
        return compress(decode(srcPath), maxBytes);
    }

    /** Writes the picture at srcPath to dstPath as JPEG of at most maxBytes; false when that cannot be done. */
    public static boolean compressImage(@Nullable String srcPath, @Nullable String dstPath, int maxBytes) {
        return write(compressImage(srcPath, maxBytes), dstPath);
    }

    /** compressImage for a picture behind a content or file uri. */
    public static boolean compressImageFromUri(@NonNull Context context, @Nullable Uri uri, @Nullable String dstPath,
            int maxBytes) {
        if (uri == null) {
            return false;
        }
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            if (in != null) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize(options);
            try (InputStream full = context.getContentResolver().openInputStream(uri)) {
                bitmap = full == null ? null : BitmapFactory.decodeStream(full, null, options);
            }
        } catch (IOException | RuntimeException e) {
            Logger2.error(TAG, e, "compressImageFromUri: cannot read %s", uri);
            return false;
        }
        return write(compress(bitmap, maxBytes), dstPath);
    }

    @Nullable
    private static Bitmap decode(@NonNull String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds);
        return BitmapFactory.decodeFile(path, options);
    }

    /** The power of two that brings the longer side of the decoded bounds under twice MAX_DECODE_SIDE. */
    private static int sampleSize(@NonNull BitmapFactory.Options bounds) {
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_DECODE_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    @Nullable
    private static byte[] compress(@Nullable Bitmap bitmap, int maxBytes) {
        if (bitmap == null) {
            return null;
        }
        Bitmap current = bitmap;
        while (true) {
            for (int quality = 90; quality >= 10; quality -= 20) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                current.compress(Bitmap.CompressFormat.JPEG, quality, out);
                if (out.size() <= maxBytes) {
                    return out.toByteArray();
                }
            }
            int width = current.getWidth() / 2;
            int height = current.getHeight() / 2;
            if (width < MIN_SIDE || height < MIN_SIDE) {
                return null;
            }
            current = Bitmap.createScaledBitmap(current, width, height, true);
        }
    }

    private static boolean write(@Nullable byte[] data, @Nullable String dstPath) {
        if (data == null || TextUtils.isEmpty(dstPath)) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(dstPath)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            Logger2.error(TAG, e, "cannot write %s", dstPath);
            return false;
        }
    }

    @NonNull
    private static Bitmap.CompressFormat formatOf(@NonNull String path) {
        String name = path.toLowerCase(Locale.ROOT);
        if (name.endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        }
        if (name.endsWith(".webp")) {
            return Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }
}
