package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * CPU use of processes, from /proc: each refresh samples the process times (utime + stime) and the
 * machine's total jiffies; the usage of a pid is its share of the machine's time between its last
 * two samples, in percent. Unreadable files give 0.
 */
public final class ProcessCpuUsageTracker {

    private static final ProcessCpuUsageTracker INSTANCE = new ProcessCpuUsageTracker();

    private static final class Sample {
        final long processTime;
        final long totalTime;

        Sample(long processTime, long totalTime) {
            this.processTime = processTime;
            this.totalTime = totalTime;
        }
    }

    private final Map<Integer, Sample> mLast = new HashMap<>();
    private final Map<Integer, Double> mUsage = new HashMap<>();

    private ProcessCpuUsageTracker() {
    }

    @NonNull
    public static ProcessCpuUsageTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void refresh(@NonNull int[] pids) {
        long total = readTotalTime();
        for (int pid : pids) {
            long process = readProcessTime(pid);
            Sample previous = mLast.get(pid);
            if (previous != null && total > previous.totalTime) {
                double usage = 100.0 * (process - previous.processTime) / (total - previous.totalTime);
                mUsage.put(pid, Math.max(0.0, usage));
            }
            mLast.put(pid, new Sample(process, total));
        }
    }

    public synchronized double getCpuUsage(int pid) {
        Double usage = mUsage.get(pid);
        return usage == null ? 0.0 : usage;
    }

    private static long readTotalTime() {
        String line = readFirstLine("/proc/stat");
        if (line == null || !line.startsWith("cpu")) {
            return 0;
        }
        String[] parts = line.trim().split("\\s+");
        long sum = 0;
        for (int i = 1; i < parts.length; i++) {
            sum += parseLong(parts[i]);
        }
        return sum;
    }

    private static long readProcessTime(int pid) {
        String line = readFirstLine("/proc/" + pid + "/stat");
        if (line == null) {
            return 0;
        }
        // the command name (field 2) may contain spaces; the fields after it are space separated
        int end = line.lastIndexOf(')');
        String[] parts = line.substring(end + 1).trim().split("\\s+");
        // after the name: state(3) ... utime(14) stime(15), i.e. indexes 11 and 12 here
        return parts.length > 12 ? parseLong(parts[11]) + parseLong(parts[12]) : 0;
    }

    @Nullable
    private static String readFirstLine(@NonNull String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }

    private static long parseLong(@NonNull String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
