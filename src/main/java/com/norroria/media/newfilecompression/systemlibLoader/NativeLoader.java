/*
 * Loads the native library mirror.46 into the process, trying three sources in turn.
 * initNativeLibs first asks the system loader; if that throws, it tries a copy under the app's
 * files directory at lib/libmirror.46loc.so, and if that copy is missing or fails it calls
 * extractLibFromApk. That method empties the lib folder, copies the .so for the ABI chosen by
 * getAbiFolder out of the installed APK, and loads it by absolute path. A last System.loadLibrary
 * attempt runs when extraction returns false or something throws. The volatile nativeLibLoaded
 * flag makes later calls return at once, and log gathers failure text across attempts.
 */
package com.norroria.media.newfilecompression.systemlibLoader;

import android.content.Context;
import android.os.Build;

import com.norroria.media.newfilecompression.FileLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLoader {

    /**
     * Gathers failure messages from initNativeLibs and is only appended to within this class.
     * StringBuilder is not synchronized, so appends depend on initNativeLibs holding the class
     * lock.
     */
    public static StringBuilder log = new StringBuilder();

    /**
     * Set true by any successful load. It is volatile so loaded() sees a write from another thread
     * without taking the class lock.
     */
    public static volatile boolean nativeLibLoaded = false;

    /**
     * Returns true once the library file has been written from the APK, even when the System.load
     * that follows fails. It returns false when the context is null, the zip entry is missing, or
     * any I/O step throws. appLibFolder is the folder that holds libPathNew, and arch selects the
     * lib/<arch>/ directory inside the APK.
     */
    public static boolean extractLibFromApk(Context applicationContext, File appLibFolder, File libPathNew,
                                            String arch) {
        // Deletes every file in the target folder first so no stale library is left. If listFiles
        // returns null, the loop throws and that exception is only logged.
        try {
            File[] files = appLibFolder.listFiles();
            for (File file : files) {
                try {
                    file.delete();
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        ZipFile zipFile = null;
        InputStream stream = null;
        FileOutputStream out = null;
        try {
                if(applicationContext != null) {
                    // sourceDir is the path of the installed APK, which is read here as a zip
                    // archive.
                    zipFile = new ZipFile(applicationContext.getApplicationInfo().sourceDir);
                    ZipEntry entry = zipFile.getEntry("lib/" + arch + "/libmirror.46.so");
                    if (entry == null) {
                        throw new FileNotFoundExceptionInApk("Unable to find file in apk:" + "lib/" + arch + "/mirror.46");
                    }
                    stream = zipFile.getInputStream(entry);
                    out = new FileOutputStream(libPathNew);
                    // Copies in 4096-byte chunks until read returns 0 or -1. Thread.yield gives
                    // other threads a turn during a long copy.
                    byte[] bytesArray = new byte[4096];
                    int len;
                    while ((len = stream.read(bytesArray)) > 0) {
                        Thread.yield();
                        out.write(bytesArray, 0, len);
                    }
                    // Opens read and execute to all users (ownerOnly is false) and write to the
                    // owner before the file is loaded.
                    libPathNew.setReadable(true, false);
                    libPathNew.setExecutable(true, false);
                    libPathNew.setWritable(true);
                    // A load Error is logged but not rethrown, so the method still returns true
                    // while nativeLibLoaded stays false.
                    try {
                        System.load(libPathNew.getAbsolutePath());
                        nativeLibLoaded = true;
                    } catch (Error e) {
                        FileLog.e(e);
                    }
                    return true;
                }else {
                    throw new FileNotFoundExceptionInApk("Unable to find file");
                }
        } catch (Exception e) {
            FileLog.e(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        }
        return false;
    }

    /**
     * Maps Build.CPU_ABI to the APK lib folder name, falling back to armeabi for unknown values.
     * For example, "ARM64-V8A" matches case-insensitively and gives arm64-v8a.
     */
    public static String getAbiFolder() {
        String abi;
        String arch = "armeabi";
        try {
            String abi2 = Build.CPU_ABI;
            if (abi2.equalsIgnoreCase("x86_64")) {
                arch = abi = "x86_64";
            } else if (abi2.equalsIgnoreCase("arm64-v8a")) {
                arch = abi = "arm64-v8a";
            } else if (abi2.equalsIgnoreCase("armeabi-v7a")) {
                arch = abi = "armeabi-v7a";
            } else if (abi2.equalsIgnoreCase("armeabi")) {
                arch = abi = "armeabi";
            } else if (abi2.equalsIgnoreCase("x86")) {
                arch = abi = "x86";
            } else if (abi2.equalsIgnoreCase("mips")) {
                arch = abi = "mips";
            } else {
                FileLog.e("Unsupported arch: " + abi2);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        // An os.arch containing 686, such as i686, overrides the choice with x86 even when CPU_ABI
        // named another architecture.
        String osArch = System.getProperty("os.arch");
        if (osArch != null && osArch.contains("686")) {
            arch = "x86";
        }
        return arch;
    }

    /**
     * Because the method is synchronized, a caller that waits for the lock finds nativeLibLoaded
     * set and returns early. If every step fails, the flag stays false and the next call retries
     * from the start.
     */
    public synchronized static void initNativeLibs(Context context) {
        if (nativeLibLoaded) {
            return;
        }
        try {

            // Becomes true only when the plain system load failed and a fallback is needed.
            Boolean loadFromData = false;
            try {
                System.loadLibrary("mirror.46");
                nativeLibLoaded = true;
                FileLog.d("loaded normal lib");
            } catch (Error e) {
                FileLog.e(e);
                loadFromData = true;
                log.append("128: ").append(e).append("\n");
            }
            if (!loadFromData) {
                return;
            }
            String folder = getAbiFolder();

            File destFile = new File(context.getFilesDir(), "lib");
            // Creates files/lib if it is absent. The local copy is kept there under a name
            // distinct from the APK's libmirror.46.so.
            destFile.mkdirs();
            File destLocalFile = new File(destFile, "libmirror.46loc.so");
            // A copy left by an earlier extraction is tried first. If it fails to load, it is
            // deleted and extraction runs again.
            if (destLocalFile.exists()) {
                try {
                    loadFromData = false;
                    FileLog.d("Load local lib");
                    System.load(destLocalFile.getAbsolutePath());
                    nativeLibLoaded = true;
                } catch (Error e) {
                    log.append(e).append("\n");
                    FileLog.e(e);
                    loadFromData = true;
                }
                if (!loadFromData) {
                    return;
                } else {
                    try {
                        destLocalFile.delete();
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }
            }
            FileLog.e("Library not found, arch = " + folder);
            log.append("Library not found, arch = " + folder).append("\n");
            // Returns on success. On false, control falls through to the final loadLibrary attempt
            // after the try block.
            if (extractLibFromApk(context, destFile, destLocalFile, folder)) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            log.append("176: ").append(e).append("\n");
        }
        try {
            System.loadLibrary("mirror.46");
            nativeLibLoaded = true;
        } catch (Error error) {
            FileLog.e(error);
            log.append("184: ").append(error).append("\n");
        }
    }

    /**
     * Reads the volatile flag without locking, so it can be called while initNativeLibs runs on
     * another thread.
     */
    public static boolean loaded() {
        return nativeLibLoaded;
    }

    /**
     * Thrown inside extractLibFromApk and caught by that method's own Exception handler, so
     * callers never receive it from there.
     */
    public static class FileNotFoundExceptionInApk extends Exception {
        public FileNotFoundExceptionInApk(String detailMessage) {
            super(detailMessage);
        }
    }
}
