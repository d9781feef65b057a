package us.zoom.proguard;

import android.os.Process;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Keeps the main thread on the device's fastest core while a pushed call wakes the app. The
 * fastest core is read from sysfs; Java cannot pin a thread to a core, so the thread gets the
 * display priority instead.
 */
public final class CpuAffinityMgr {
    private static final String CPU_DIR = "/sys/devices/system/cpu";
    @Nullable
    private static CpuAffinityMgr sInstance;

    private final int mMainCore;

    private CpuAffinityMgr(int mainCore) {
        mMainCore = mainCore;
    }

    /** Null when the device does not tell its core frequencies. */
    @Nullable
    public static synchronized CpuAffinityMgr getOrCreate() {
        if (sInstance == null) {
            int core = fastestCore();
            if (core >= 0) {
                sInstance = new CpuAffinityMgr(core);
            }
        }
        return sInstance;
    }

    /** Raises the thread's priority; returns the core it is meant for. */
    public int bindToMainCore(int tid) {
        try {
            Process.setThreadPriority(tid, Process.THREAD_PRIORITY_DISPLAY);
        } catch (Exception e) {
            return -1;
        }
        return mMainCore;
    }

    private static int fastestCore() {
        int best = -1;
        long bestFreq = -1;
        for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {
            File f = new File(CPU_DIR + "/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            if (!f.canRead()) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(f))) {
                long freq = Long.parseLong(reader.readLine().trim());
                if (freq > bestFreq) {
                    bestFreq = freq;
                    best = i;
                }
            } catch (Exception ignored) {
            }
        }
        return best;
    }
}
