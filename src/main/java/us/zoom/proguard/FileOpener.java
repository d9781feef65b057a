package us.zoom.proguard;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import us.zoom.videomeetings.R;

/**
 * Files as the chat and phone screens show and hand them to the system: the icon of a file's type, saving an
 * image to the gallery, picking an image.
 */
public final class FileOpener {
    private static final String TAG = "FileOpener";

    private FileOpener() {
    }

    /** The icon of the file's type, from its name's extension. */
    @DrawableRes
    public static int getFileIconRes(@Nullable String fileName) {
        return getFileTypeIconRes(FileUtils.getFileExtension(fileName));
    }

    /** The icon of a file type given by its extension (without the dot); a general file icon for other types. */
    @DrawableRes
    public static int getFileTypeIconRes(@Nullable String extension) {
        if (extension == null || extension.isEmpty()) {
            return R.drawable.zm_fax_create_attachment_other;
        }
        String ext = extension.toLowerCase(Locale.US);
        switch (ext) {
            case "pdf":
                return R.drawable.zm_ic_filetype_pdf;
            case "doc":
                return R.drawable.zm_fax_create_attachment_doc;
            case "docx":
                return R.drawable.zm_fax_create_attachment_docx;
            case "txt":
                return R.drawable.zm_fax_create_attachment_txt;
            default:
                break;
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mimeType == null) {
            return R.drawable.zm_fax_create_attachment_other;
        }
        if (mimeType.startsWith("image/")) {
            return R.drawable.zm_ic_file_card_image;
        }
        if (mimeType.startsWith("video/")) {
            return R.drawable.zm_ic_file_card_film;
        }
        if (mimeType.startsWith("audio/")) {
            return R.drawable.zm_ic_file_card_audio;
        }
        return R.drawable.zm_fax_create_attachment_other;
    }

    /** Saves a copy of the image file in the gallery (Pictures); whether it got there. */
    public static boolean addToAlbum(@NonNull Fragment fragment, @NonNull File file) {
        Context context = fragment.getContext();
        return context != null && addToAlbum(context, file);
    }

    /** Saves a copy of the image file in the gallery (Pictures); whether it got there. */
    public static boolean addToAlbum(@Nullable Context context, @NonNull File file) {
        if (context == null || !file.isFile()) {
            return false;
        }
        String mimeType = FileUtils.getMimeType(file.getName());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Before scoped storage the gallery indexes the file where it is.
            MediaScannerConnection.scanFile(context, new String[] {file.getAbsolutePath()},
                    new String[] {mimeType}, null);
            return true;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType != null ? mimeType : "image/*");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                resolver.delete(uri, null, null);
                return false;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Logger2.error(TAG, e, "addToAlbum failed");
            resolver.delete(uri, null, null);
            return false;
        }
        values.clear();
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
        return true;
    }

    /**
     * Opens the system's image picker titled titleRes; the picked image's Uri comes back to the fragment's
     * onActivityResult under requestCode (Intent.getData()).
     */
    public static void openImagePicker(@NonNull Fragment fragment, @StringRes int titleRes, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            fragment.startActivityForResult(Intent.createChooser(intent, fragment.getString(titleRes)), requestCode);
        } catch (ActivityNotFoundException e) {
            Logger2.error(TAG, e, "no image picker");
        }
    }
}
