/*
 * Gathers memory and CPU figures for a process, either to return them or to write them to the log.
 * The memory-use and summary-code getters, and getCmmMachInfo, first refresh the shared
 * CmmMachInfo instance from ActivityManager for the given pid and then read it back, so they all
 * read from and feed the same instance. getMemoryInfoTest runs the private logging probes in turn:
 * Runtime, Debug native heap and /proc/meminfo, then ActivityManager and Debug.MemoryInfo when a
 * context is available. CPU usage comes from a separate tracker that is refreshed for the pid
 * before it is read.
 */
package us.zoom.reflection.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.a;
import androidx.compose.material3.a3_2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Map;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ClipboardContextProvider;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ProcessCpuUsageTracker;
import us.zoom.reflection.model.CmmMachInfo;

public class MachInfoHelper {
    private static final String TAG = "MachInfoHelper";

    @NonNull
    private static String getCPUInfo(@NonNull String keyword) {
        // Returns the first whole line of /proc/cpuinfo that contains the keyword, label included,
        // or an empty string at end of file. Try-with-resources closes the reader on every path.
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    return "";
                }
                if (readLine.contains(keyword)) {
                    return readLine;
                }
            }
        } catch (Exception e) {
            Logger2.info(TAG, a.k("getCPUInfo: Exception ", e));
        }
        return "";
    }

    @NonNull
    public static CmmMachInfo getCmmMachInfo(int i, int pid) {
        // Refreshes the shared instance for pid before returning it. If the refresh cannot run,
        // the instance still carries the figures from an earlier sample.
        updateCmmMachInfo(pid);
        return CmmMachInfo.getInstance();
    }

    @Deprecated
    private static long getCpuFreqAvg() {
        return ZmDeviceUtils.getCpuFreqAvg();
    }

    private static void getMemoryInfoByActivityManager(@NonNull ActivityManager activityManager) {
        // Fills a new MemoryInfo with device-wide figures. Nothing is returned; the figures are
        // only logged.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long totalMem = memoryInfo.totalMem;
        long availMem = memoryInfo.availMem;
        // Used memory is derived as total minus available, for example 8,000,000,000 -
        // 3,000,000,000 = 5,000,000,000 bytes.
        long useMem = totalMem - availMem;
        boolean lowMemory = memoryInfo.lowMemory;
        long threshold = memoryInfo.threshold;
        StringBuilder builder = a3_2.q(totalMem, "totalMem=", ", availMem=");
        builder.append(availMem);
        androidx.core.content.a.w(useMem, ", useMem=", ", lowMemory=", builder);
        builder.append(lowMemory);
        builder.append(", threshold=");
        builder.append(threshold);
        Logger2.info(TAG, "getMemoryInfoByActivityManager: %s\n", new Object[]{builder.toString()});
    }

    private static void getMemoryInfoByDebug(@NonNull ActivityManager activityManager) {
        // Only the current process is queried, so exactly one non-null entry is expected. Anything
        // else skips all logging.
        Debug.MemoryInfo[] processMemoryInfo = activityManager.getProcessMemoryInfo(new int[]{Process.myPid()});
        if (processMemoryInfo != null && processMemoryInfo.length == 1) {
            Debug.MemoryInfo memoryInfo = processMemoryInfo[0];
            if (memoryInfo != null) {
                StringBuilder builder = new StringBuilder("=========== Debug.MemoryInfo start ===========\n");
                StringBuilder totalLine = a.u(memoryInfo.getTotalPss(), memoryInfo.getTotalSharedDirty(), "Mem: PSS=", ", SharedDirty=", ", PrivateDirty=");
                totalLine.append(memoryInfo.getTotalPrivateDirty());
                totalLine.append("\n");
                builder.append(totalLine.toString());
                StringBuilder dalvikLine = a.u(memoryInfo.dalvikPss, memoryInfo.dalvikSharedDirty, "Dalvik:[", ", ", ", ");
                dalvikLine.append(memoryInfo.dalvikPrivateDirty);
                dalvikLine.append("]\n");
                builder.append(dalvikLine.toString());
                StringBuilder nativeLine = a.u(memoryInfo.nativePss, memoryInfo.nativeSharedDirty, "Native:[", ", ", ", ");
                nativeLine.append(memoryInfo.nativePrivateDirty);
                nativeLine.append("]\n");
                builder.append(nativeLine.toString());
                StringBuilder otherLine = a.u(memoryInfo.otherPss, memoryInfo.otherSharedDirty, "Other:[", ", ", ", ");
                otherLine.append(memoryInfo.otherPrivateDirty);
                otherLine.append("]\n");
                builder.append(otherLine.toString());
                // The current process's figures are passed to build on the same shared instance
                // that updateCmmMachInfo feeds, and its string form is added to the log block.
                builder.append(CmmMachInfo.getInstance().build(memoryInfo).toString());
                builder.append("=========== Debug.MemoryInfo end ===========\n");
                Logger2.info(TAG, "getMemoryInfoByDebug: %s\n", new Object[]{builder.toString()});
                // Each named summary value is logged on its own line after the block above.
                Map<String, String> memoryStats = memoryInfo.getMemoryStats();
                for (String key : memoryStats.keySet()) {
                    Logger2.info(TAG, "getMemoryInfoByDebug: memoryStats key=%s, value=%s", key, memoryStats.get(key));
                }
            }
        }
    }

    private static void getMemoryInfoByDebugNative() {
        // Native heap figures and the process PSS come straight from Debug statics, so no context
        // is needed.
        long nativeHeapSize = Debug.getNativeHeapSize();
        long nativeHeapFreeSize = Debug.getNativeHeapFreeSize();
        long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize();
        long pss = Debug.getPss();
        StringBuilder builder = a3_2.q(nativeHeapSize, "nativeHeap=", ", nativeFree=");
        builder.append(nativeHeapFreeSize);
        androidx.core.content.a.w(nativeHeapAllocatedSize, ", nativeAlloc=", ", Pss=", builder);
        builder.append(pss);
        Logger2.info(TAG, "getMemoryInfoByDebugNative: %s\n", new Object[]{builder.toString()});
        Map<String, String> runtimeStats = Debug.getRuntimeStats();
        if (runtimeStats != null) {
            for (String key : runtimeStats.keySet()) {
                Logger2.info(TAG, "getMemoryInfoByDebugNative: getRuntimeStats key=%s, value=%s", key, runtimeStats.get(key));
            }
        }
    }

    private static void getMemoryInfoByProMeminfoFile() {
        // Logs /proc/meminfo verbatim, one log call per line, until readLine returns null. Both
        // readers are closed by the try-with-resources.
        try (FileReader fileReader = new FileReader("/proc/meminfo");
             BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    Logger2.info(TAG, "getMemoryInfoByProMeminfoFile: %s", readLine);
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            Logger2.info(TAG, a.k("getMemoryInfoByProMeminfoFile: Exception ", e));
        }
    }

    private static void getMemoryInfoByRuntime() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        long totalMemory = Runtime.getRuntime().totalMemory();
        long freeMemory = Runtime.getRuntime().freeMemory();
        // Allocated heap is total minus free; for example, totalMemory of 64 MB with 16 MB free
        // gives 48 MB. maxMemory is the ceiling that totalMemory may grow to.
        long allocatedMemory = totalMemory - freeMemory;
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        StringBuilder builder = a3_2.q(maxMemory, "maxMemory=", ", totalMemory=");
        builder.append(totalMemory);
        androidx.core.content.a.w(freeMemory, ", freeMemory=", ", allocatedMemory=", builder);
        builder.append(allocatedMemory);
        builder.append(", availableProcessors=");
        builder.append(availableProcessors);
        Logger2.info(TAG, "getMemoryInfoByRuntime: %s\n", new Object[]{builder.toString()});
    }

    public static void getMemoryInfoTest() {
        // The three context-free probes run first, so they are logged even when no context or
        // ActivityManager is available.
        getMemoryInfoByRuntime();
        getMemoryInfoByDebugNative();
        getMemoryInfoByProMeminfoFile();
        Context context = ClipboardContextProvider.getContext();
        if (context != null) {
            // "activity" is the value of Context.ACTIVITY_SERVICE. The result can still be null
            // and is checked before use.
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager != null) {
                getMemoryInfoByActivityManager(activityManager);
                getMemoryInfoByDebug(activityManager);
                // Reading the CPU usage here also refreshes the CPU tracker for this process.
                Logger2.info(TAG, "cpuFreq: %d, processCpuUsage=%.2f", Integer.valueOf(ZmDeviceUtils.getCPUKernelFrequency(0, 0)), Double.valueOf(getProcessCpuUsage(Process.myPid())));
            }
        }
    }

    public static double getProcessCpuUsage(int pid) {
        // the tracker has to sample the pid before it can report its usage
        ProcessCpuUsageTracker.getInstance().refresh(new int[]{pid});
        return ProcessCpuUsageTracker.getInstance().getCpuUsage(pid);
    }

    public static float getProcessMemPercent() {
        long totalMemory = getTotalMemory();
        // A total of zero or less would make the division meaningless, so 0 is returned instead.
        if (totalMemory <= 0) {
            return 0.0f;
        }
        // Gives the calling process's memory use as a percentage of the total; for example, 200000
        // / 4000000 * 100 = 5.0.
        return (((float) getProcessMemUsage(Process.myPid())) * 1.0f) / ((float) totalMemory) * 100.0f;
    }

    /**
     * Reads from the shared instance after refreshing it for that pid. If refreshing fails, the value
     * left from an earlier sample is returned, possibly for another pid.
     */
    public static long getProcessMemUsage(int pid) {
        updateCmmMachInfo(pid);
        return CmmMachInfo.getInstance().getTotalPss();
    }

    public static long getProcessSummaryCode(int pid) {
        // Like getProcessMemUsage, this reads the shared instance after the refresh, so it can
        // reflect a previous sample when the refresh does not run.
        updateCmmMachInfo(pid);
        return CmmMachInfo.getInstance().getSummaryCode();
    }

    public static long getTotalMemory() {
        return ZmDeviceUtils.getTotalMemorySizeInKB();
    }

    private static void updateCmmMachInfo(int pid) {
        // Leaves the shared instance untouched when there is no context, no ActivityManager, or
        // not exactly one non-null entry. It never clears figures left by earlier calls.
        Context context = ClipboardContextProvider.getContext();
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager != null) {
                Debug.MemoryInfo[] processMemoryInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
                if (processMemoryInfo != null && processMemoryInfo.length == 1 && processMemoryInfo[0] != null) {
                    CmmMachInfo.getInstance().build(processMemoryInfo[0]);
                }
            }
        }
    }
}
