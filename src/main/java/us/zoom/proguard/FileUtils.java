/*
 * Static helpers over java.io.File, the content resolver and the platform MIME map. Folder getters
 * build a File from the Context and pass it through the private folder helper, which can create
 * the folder and append a separator. A null Context or a missing folder gives an empty string.
 * Copy, unzip and digest code share one buffered read loop. Failures are logged and returned as
 * false or null; of the public methods only the two digest ones declare IOException.
 */
package us.zoom.proguard;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** File and folder helpers: the app's folders, copying, names, types, hashing and unzipping. */
public final class FileUtils {

    private static final String TAG = "FileUtils";
    /**
     * Buffer size in bytes for stream copies and digest reads.
     */
    private static final int BUFFER = 8192;

    private FileUtils() {
    }

    // ---------------------------------------------------------------- app folders

    @NonNull
    private static String folder(@Nullable File dir, boolean create, boolean endWithSeparator) {
        // A null dir, as when external storage is unavailable, becomes an empty string, which
        // callers read as no folder.
        if (dir == null) {
            return "";
        }
        // A failed mkdirs is only logged and the path is still returned, so a caller may get a
        // folder that does not exist.
        if (create && !dir.exists() && !dir.mkdirs()) {
            Logger2.warn(TAG, "cannot create %s", dir.getAbsolutePath());
        }
        String path = dir.getAbsolutePath();
        // The separator is appended only when asked for and not already present: /data/files
        // becomes /data/files/.
        return endWithSeparator && !path.endsWith(File.separator) ? path + File.separator : path;
    }

    /** The app's files/data folder. */
    @NonNull
    public static String getDataPath(@Nullable Context context, boolean create, boolean endWithSeparator) {
        return context == null ? "" : folder(new File(context.getFilesDir(), "data"), create, endWithSeparator);
    }

    /** The app's cache folder. */
    @NonNull
    public static String getCachePath(@Nullable Context context, boolean create, boolean endWithSeparator) {
        return context == null ? "" : folder(context.getCacheDir(), create, endWithSeparator);
    }

    /** The app's files folder. */
    @NonNull
    public static String getFileDir(@Nullable Context context, boolean create, boolean endWithSeparator) {
        return context == null ? "" : folder(context.getFilesDir(), create, endWithSeparator);
    }

    /** Where downloads the user keeps are stored: the app's external files folder, else its files folder. */
    @NonNull
    public static String getAppStoragePath(@Nullable Context context, boolean create, boolean endWithSeparator) {
        if (context == null) {
            return "";
        }
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files/download folder stands in.
        File external = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return folder(external != null ? external : new File(context.getFilesDir(), "download"), create, endWithSeparator);
    }

    @NonNull
    public static String getDiskCacheDir(@Nullable Context context) {
        if (context == null) {
            return "";
        }
        File external = context.getExternalCacheDir();
        // This folder is always created, and no trailing separator is added.
        return folder(external != null ? external : context.getCacheDir(), true, false);
    }

    @NonNull
    public static File getImageDir(@NonNull Context context) {
        // Creation is best effort: the File is returned even if mkdirs failed.
        File dir = new File(context.getCacheDir(), "images");
        folder(dir, true, false);
        return dir;
    }

    @NonNull
    public static File getPictureDir(@NonNull Context context) {
        File external = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File dir = external != null ? external : new File(context.getFilesDir(), "pictures");
        folder(dir, true, false);
        return dir;
    }

    /** A new, not yet existing file in the cache folder that keeps name's extension. */
    @NonNull
    public static File getTempFile(@NonNull Context context, @Nullable String name) {
        String ext = getFileExtension(name);
        File dir = new File(context.getCacheDir(), "tmp");
        folder(dir, true, false);
        // The name is a random UUID and the file is not created here; photo.JPG gives
        // tmp/<uuid>.jpg, because the extension comes back in lower case.
        return new File(dir, UUID.randomUUID() + (StringUtils.isEmpty(ext) ? "" : "." + ext));
    }

    /** Creates an empty prefix_*.ext file in dir (the cache folder when dir is null); its path, or null. */
    @Nullable
    public static String createTempFile(@Nullable Context context, @NonNull String prefix, @Nullable String dir,
            @NonNull String ext) {
        // An explicit dir wins over the context; with neither, or with an empty cache path, there
        // is no folder to create the file in.
        String folder = dir != null ? dir : context == null ? null : getCachePath(context, true, false);
        if (folder == null || folder.isEmpty()) {
            return null;
        }
        try {
            File parent = new File(folder);
            folder(parent, true, false);
            // File.createTempFile inserts generated characters between the two parts, so prefix
            // log and ext txt give log_<generated>.txt.
            return File.createTempFile(prefix + "_", "." + ext, parent).getAbsolutePath();
        } catch (IOException e) {
            Logger2.error(TAG, e, "createTempFile failed");
            return null;
        }
    }

    // ---------------------------------------------------------------- create, copy, delete

    public static boolean exists(@Nullable String path) {
        return path != null && new File(path).exists();
    }

    /** Creates the file (and its folders); with replace an existing file is emptied first. */
    public static boolean createFile(@Nullable String path, boolean replace) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        try {
            // Without replace, an existing file counts as success and is left unchanged.
            if (file.exists()) {
                if (!replace) {
                    return true;
                }
                if (!file.delete()) {
                    return false;
                }
            }
            // createNewFile throws when the parent folder is missing, so the parent is made first.
            ensureParentDir(path);
            return file.createNewFile();
        } catch (IOException e) {
            Logger2.error(TAG, e, "createFile failed");
            return false;
        }
    }

    public static void ensureParentDir(@Nullable String path) {
        if (path == null) {
            return;
        }
        File parent = new File(path).getParentFile();
        // A failure is only logged; the write that follows reports the actual error.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Logger2.warn(TAG, "cannot create %s", parent.getAbsolutePath());
        }
    }

    public static boolean deleteFile(@Nullable String path) {
        // False for null, for a missing file and for a folder that is not empty.
        return path != null && new File(path).delete();
    }

    /** Deletes dir and everything in it. */
    public static boolean deleteDir(@Nullable String path) {
        return path != null && deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(@NonNull File file) {
        // listFiles returns null for a plain file or an unreadable folder, so those are deleted
        // directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // A file that is already gone counts as deleted; a child that could not be removed shows
        // up as its parent's delete failing.
        return file.delete() || !file.exists();
    }

    private static void copy(@NonNull InputStream in, @NonNull OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER];
        int n;
        // read(byte[]) returns 0 only for an empty buffer, so the loop ends just at end of stream
        // (-1).
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    public static boolean copyFile(@Nullable String from, @Nullable String to) {
        if (from == null || to == null) {
            return false;
        }
        // The target's folders are made first; FileOutputStream truncates an existing target.
        ensureParentDir(to);
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            Logger2.error(TAG, e, "copyFile failed");
            return false;
        }
    }

    public static boolean copyFileToUri(@NonNull Context context, @NonNull File file, @NonNull Uri uri) {
        try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // openOutputStream may return null when the provider gives no stream.
            if (out == null) {
                return false;
            }
            copy(in, out);
            return true;
        } catch (IOException | SecurityException e) {
            Logger2.error(TAG, e, "copyFileToUri failed");
            return false;
        }
    }

    /** Copies the content at uri into the file at path; false when it could not be read or written. */
    public static boolean copyUriToFile(@Nullable Context context, @Nullable Uri uri, @Nullable String path) {
        if (context == null || uri == null || path == null) {
            return false;
        }
        ensureParentDir(path);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(path)) {
            // A null stream from the resolver means there is no content to copy.
            if (in == null) {
                return false;
            }
            copy(in, out);
            return true;
        } catch (IOException | SecurityException e) {
            Logger2.error(TAG, e, "copyUriToFile failed");
            return false;
        }
    }

    /** Copies the content at uri into dir under its display name; the new file's path, or null. */
    @Nullable
    public static String copyUriToDir(@NonNull Context context, @NonNull Uri uri, @NonNull String dir) {
        String name = getFileName(context, uri);
        // A missing name, or one that fails isValidFileName (for example one with a slash or
        // ".."), is replaced by a random UUID, so the target stays directly in dir.
        if (name == null || !isValidFileName(name)) {
            name = UUID.randomUUID().toString();
        }
        File target = new File(dir, name);
        ensureParentDir(target.getAbsolutePath());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            copy(in, out);
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Logger2.error(TAG, e, "copyUriToDir failed");
            return null;
        }
    }

    /** Extracts the zip into dir; entries that would land outside dir are skipped. */
    public static boolean unzipFile(@Nullable String zipPath, @Nullable String dir) {
        if (zipPath == null || dir == null) {
            return false;
        }
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            // The canonical root gets a trailing separator so that a sibling such as /out2 does
            // not pass the prefix test for /out.
            String root = new File(dir).getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // An entry such as ../../x resolves outside root and is skipped.
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    folder(out, true, false);
                } else {
                    ensureParentDir(out.getAbsolutePath());
                    try (OutputStream os = new FileOutputStream(out)) {
                        // Reading a ZipInputStream stops at the end of the current entry, so copy
                        // writes just this entry.
                        copy(zip, os);
                    }
                }
            }
            // True even when some entries were skipped.
            return true;
        } catch (IOException e) {
            Logger2.error(TAG, e, "unzipFile failed");
            return false;
        }
    }

    // ---------------------------------------------------------------- names and paths

    @NonNull
    public static String joinPath(@NonNull String first, @NonNull String... more) {
        // Each part is resolved against the previous result: ("a", "b", "c.txt") gives a/b/c.txt
        // with the platform separator.
        File file = new File(first);
        for (String part : more) {
            file = new File(file, part);
        }
        return file.getPath();
    }

    @Nullable
    public static String getParentPath(@Nullable String path) {
        // getParent is null for a bare name with no folder part.
        return path == null ? null : new File(path).getParent();
    }

    @Nullable
    public static String getFileName(@Nullable String path) {
        return path == null ? null : new File(path).getName();
    }

    /** The display name of the content at uri. */
    @Nullable
    public static String getFileName(@NonNull Context context, @NonNull Uri uri) {
        // Only content: Uris have a display-name column. A failing query, an empty cursor or any
        // other scheme falls back to the Uri's last path segment.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                Logger2.warn(TAG, "getFileName: %s", e.getMessage());
            }
        }
        return uri.getLastPathSegment();
    }

    /** The extension of name without the dot, lower case; null when there is none. */
    @Nullable
    public static String getFileExtension(@Nullable String name) {
        if (name == null) {
            return null;
        }
        // Only the last name part counts, so a dot in a folder name is ignored: /a.b/file gives
        // null, Photo.JPG gives jpg, and a trailing dot as in name. gives null.
        String file = new File(name).getName();
        int dot = file.lastIndexOf('.');
        return dot < 0 || dot == file.length() - 1 ? null : file.substring(dot + 1).toLowerCase(Locale.US);
    }

    @NonNull
    public static String getFileSuffix(@Nullable String name) {
        // The same as getFileExtension, but with an empty string instead of null.
        String ext = getFileExtension(name);
        return ext == null ? "" : ext;
    }

    /** No path separators, control characters or reserved characters, and not "." or "..". */
    public static boolean isValidFileName(@Nullable String name) {
        // Names longer than 255 characters are also rejected.
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..") || name.length() > 255) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Characters below 0x20 and any of / \ : * ? " < > | make the name invalid.
            if (c < 0x20 || "/\\:*?\"<>|".indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }

    /** name cut to maxLength characters, keeping its extension: "a-very-long…txt". */
    @Nullable
    public static String shortenFileName(@Nullable String name, int maxLength) {
        if (name == null || name.length() <= maxLength) {
            return name;
        }
        String ext = getFileExtension(name);
        String suffix = ext == null ? "" : "." + ext;
        // keep leaves room for the suffix and the one-character ellipsis, with at least 1
        // character kept. report-final.pdf with maxLength 10 keeps 10-4-1=5 characters, giving
        // repor….pdf.
        int keep = Math.max(1, maxLength - suffix.length() - 1);
        return name.substring(0, keep) + "\u2026" + suffix;
    }

    // ---------------------------------------------------------------- properties

    public static long getFileSize(@Nullable String path) {
        // File.length also returns 0 for a missing file.
        return path == null ? 0 : new File(path).length();
    }

    public static long getLastModified(@Nullable String path) {
        // File.lastModified also returns 0 for a missing file.
        return path == null ? 0 : new File(path).lastModified();
    }

    @Nullable
    public static String getMimeType(@Nullable String path) {
        String ext = getFileExtension(path);
        // The type is guessed from the extension alone; MimeTypeMap returns null for an extension
        // it does not know.
        return ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }

    @Nullable
    public static String getMimeTypeFromUri(@Nullable Context context, @Nullable Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String type = context.getContentResolver().getType(uri);
        // The provider's reported type comes first, else a guess from the extension of the Uri's
        // path.
        return type != null ? type : getMimeType(uri.getPath());
    }

    /** The file path behind a file: Uri (other schemes have none). */
    @Nullable
    public static String getPathFromUri(@Nullable Context context, @Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is taken as a plain path.
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null ? uri.getPath() : null;
    }

    public static boolean isVideoMimeType(@Nullable String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isVideo(@Nullable String extension) {
        if (extension == null) {
            return false;
        }
        // The extension is lower-cased because MimeTypeMap's table is keyed by lower-case
        // extensions.
        return isVideoMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US)));
    }

    /** Seconds as m:ss (h:mm:ss from one hour); a negative duration shows as 0:00. */
    @NonNull
    public static String formatDuration(long seconds) {
        // 3725 gives h=1, m=2, sec=5 and shows as 1:02:05; 65 shows as 1:05.
        long s = Math.max(0, seconds);
        long h = s / 3600;
        long m = (s % 3600) / 60;
        long sec = s % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, sec) : String.format(Locale.US, "%d:%02d", m, sec);
    }

    /** The MD5 of the file as lower-case hex. */
    @NonNull
    public static String computeMd5(@NonNull File file) throws IOException {
        return computeDigest(file, "MD5");
    }

    /** The SHA-256 of the file as lower-case hex. */
    @NonNull
    public static String computeSha256(@NonNull File file) throws IOException {
        return computeDigest(file, "SHA-256");
    }

    @NonNull
    private static String computeDigest(@NonNull File file, @NonNull String algorithm) throws IOException {
        MessageDigest md;
        try {
            // A missing algorithm is wrapped as IOException, so callers catch a single exception
            // type; Java platforms are required to provide MD5 and SHA-256.
            md = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[BUFFER];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : md.digest()) {
            // %02x prints a byte as its unsigned value, so -1 becomes ff; MD5 gives 32 hex
            // characters and SHA-256 gives 64.
            sb.append(String.format(Locale.US, "%02x", b));
        }
        return sb.toString();
    }
}
