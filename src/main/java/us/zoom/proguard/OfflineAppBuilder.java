package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/** Describes an offline (local) web app to load: its package, entry file, local domain and where it is unpacked. */
public class OfflineAppBuilder {
    @NonNull
    final String filePath;
    @NonNull
    final String indexFile;
    @NonNull
    String replaceOld = "";
    boolean zip;
    @NonNull
    String localDomain = "";
    @NonNull
    String homePath = "";
    @Nullable
    File rootFolder;

    public OfflineAppBuilder(@NonNull String filePath, @NonNull String indexFile) {
        this.filePath = filePath;
        this.indexFile = indexFile;
    }

    /** The earlier package (its unpacked folder name) this one replaces; empty: an earlier copy is kept. */
    @NonNull
    public OfflineAppBuilder setReplaceOld(@NonNull String replaceOld) {
        this.replaceOld = replaceOld;
        return this;
    }

    /** The package is a zip file (else a folder). */
    @NonNull
    public OfflineAppBuilder setZip(boolean zip) {
        this.zip = zip;
        return this;
    }

    /** The host name the app's pages are served under. */
    @NonNull
    public OfflineAppBuilder setLocalDomain(@NonNull String localDomain) {
        this.localDomain = localDomain;
        return this;
    }

    /** The folder of the entry file inside the package. */
    @NonNull
    public OfflineAppBuilder setHomePath(@NonNull String homePath) {
        this.homePath = homePath;
        return this;
    }

    /** Zip packages are unpacked under the app's files folder, in the named root folder. */
    @NonNull
    public OfflineAppBuilder setRootFolder(@NonNull Context context, @NonNull String name) {
        this.rootFolder = new File(context.getFilesDir(), name);
        return this;
    }

    @NonNull
    public OfflineApp build() {
        return new OfflineApp(this);
    }
}
