/*
 * Turns a package path into a folder (unpacking a zip under a root folder when configured) and
 * records it in appFolder only once homePath/indexFile exists there. getEntryUrl gives the https
 * URL of that entry on the local domain, and the ResourceLoader, attached to a ZmSafeWebView, maps
 * requests on that domain to files under appFolder. Until load succeeds, appFolder stays null and
 * the loader answers nothing.
 */
package us.zoom.proguard;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

/**
 * An offline web app: a local folder (or a zip unpacked into one) whose files a web view gets as pages of
 * https://{local domain}/ (the resource loader answers those requests from the folder).
 */
public class OfflineApp {
    private static final String TAG = "OfflineApp";

    @NonNull
    private final OfflineAppBuilder config;
    @Nullable
    private File appFolder;
    @NonNull
    private final ResourceLoader resourceLoader = new ResourceLoader();

    OfflineApp(@NonNull OfflineAppBuilder config) {
        this.config = config;
    }

    /** Prepares the app from path (unpacking a zip); this app, or null when it has no entry file. */
    @Nullable
    public OfflineApp load(@NonNull Context context, @NonNull String path) {
        File source = new File(path);
        if (!source.exists()) {
            Logger2.error(TAG, "load: no package at " + path);
            return null;
        }
        File folder = source;
        // A folder package (zip false) is used in place; only a zip package gets a derived folder
        // under the root.
        if (config.zip) {
            File root = config.rootFolder != null ? config.rootFolder : new File(context.getFilesDir(), "offline_apps");
            String name = source.getName();
            int dot = name.lastIndexOf('.');
            // The folder is named after the zip minus its last extension: app.v2.zip gives app.v2,
            // while .bundle (dot at index 0) keeps its whole name.
            folder = new File(root, dot > 0 ? name.substring(0, dot) : name);
            // A non-empty replaceOld forces a fresh unpack, clearing the named old folder and this
            // package's folder first.
            boolean replace = !config.replaceOld.isEmpty();
            if (replace) {
                deleteInside(root, new File(root, config.replaceOld));
                deleteInside(root, folder);
            }
            // Without replace, an existing folder is reused as it is and the zip is not unpacked
            // again.
            if (replace || !folder.exists()) {
                try {
                    unzip(source, folder);
                } catch (IOException e) {
                    Logger2.error(TAG, "load: unzip failed " + e);
                    // A partly written folder is removed so that a later load unpacks it again
                    // rather than reusing it.
                    deleteInside(root, folder);
                    return null;
                }
            }
        }
        if (!new File(new File(folder, config.homePath), config.indexFile).isFile()) {
            Logger2.error(TAG, "load: no entry file " + config.indexFile);
            return null;
        }
        // Set only after every check passes; the loader reads it to decide whether to serve
        // anything.
        appFolder = folder;
        return this;
    }

    /** The URL of the app's entry page. */
    @NonNull
    public String getEntryUrl() {
        String home = config.homePath.isEmpty() ? "" : trimSlashes(config.homePath) + "/";
        return "https://" + config.localDomain + "/" + home + config.indexFile;
    }

    @NonNull
    public ResourceLoader getResourceLoader() {
        return resourceLoader;
    }

    @NonNull
    public String getLocalDomain() {
        return config.localDomain;
    }

    @NonNull
    private static String trimSlashes(@NonNull String path) {
        // Strips only leading and trailing slashes, so "//a/b//" becomes "a/b".
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') {
            start++;
        }
        while (end > start && path.charAt(end - 1) == '/') {
            end--;
        }
        return path.substring(start, end);
    }

    /** Deletes file (a folder with its content) when it lies inside root. */
    private static void deleteInside(@NonNull File root, @NonNull File file) {
        try {
            // Comparing canonical paths against root plus a separator keeps root itself, and
            // anything reached outside it through .. or links, from being deleted.
            if (!file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                return;
            }
        } catch (IOException e) {
            return;
        }
        // Children are deleted first because File.delete removes only empty folders; listFiles is
        // null for plain files.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteInside(root, child);
            }
        }
        file.delete();
    }

    private static void unzip(@NonNull File zip, @NonNull File target) throws IOException {
        if (!target.exists() && !target.mkdirs()) {
            throw new IOException("cannot create " + target);
        }
        String root = target.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(target, entry.getName());
                // An entry must stay inside the target folder ("../" names are refused).
                if (!file.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parents are made for each file because a zip need not list a folder entry before
                // its files.
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    int n;
                    // read returns -1 at the end of the current entry, so each entry is copied on
                    // its own while the zip stream stays open.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /** Answers a web view's requests to the app's local domain with the app's files. */
    public class ResourceLoader {
        /** Serves the app in the web view (replace: over a loader it had). */
        public void attach(@NonNull String localPath, @NonNull ZmSafeWebView webView, boolean replace) {
            // Without replace, a loader the web view already has is kept and this app is not
            // served there.
            if (replace || webView.getBuilderParams().getResourceLoader() == null) {
                webView.getBuilderParams().setResourceLoader(this);
            }
        }

        /** The file for a request to the local domain; null for other requests (the web view loads them). */
        @Nullable
        public WebResourceResponse shouldInterceptRequest(@NonNull WebResourceRequest request) {
            Uri uri = request.getUrl();
            File folder = appFolder;
            // Other hosts, and every request made before a successful load, get null so the web
            // view fetches them itself.
            if (folder == null || !config.localDomain.equalsIgnoreCase(uri.getHost())) {
                return null;
            }
            String path = uri.getPath();
            try {
                File file = new File(folder, path == null ? "" : path);
                // The path is resolved under appFolder; escapes via .., the folder itself (path
                // "/") and missing files all get a 404 instead of going to the network.
                if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator) || !file.isFile()) {
                    return new WebResourceResponse("text/plain", "UTF-8", 404, "Not Found", null, null);
                }
                // The mime type comes from the extension; unknown types are sent as
                // application/octet-stream.
                String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                InputStream in = new FileInputStream(file);
                return new WebResourceResponse(mime != null ? mime : "application/octet-stream", null, in);
            } catch (IOException e) {
                Logger2.warn(TAG, "shouldInterceptRequest: " + e);
                // On an I/O failure the request is left to the web view's own loading.
                return null;
            }
        }
    }
}
