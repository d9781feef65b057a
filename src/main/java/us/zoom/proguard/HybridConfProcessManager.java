package us.zoom.proguard;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.hybridsdk.utils.HybridSDKBusinessConfig;

/**
 * Starts and ends the hybrid conference processes the native core asks for (through
 * HybridSDKReflection). A business type names, in assets/hybridsdk_business_config.json, the
 * conference service to start and the process it runs in; the service gets the command line with
 * the conference-start command, and the process's pid is the answer.
 */
public final class HybridConfProcessManager {
    private static final String TAG = "HybridConfProcessManager";
    private static final HybridConfProcessManager INSTANCE = new HybridConfProcessManager();
    /** How long createProcess waits, off the main thread, for the started process to show up. */
    private static final long PROCESS_START_WAIT_MS = 5000;
    private static final long PROCESS_START_POLL_MS = 50;

    private HybridConfProcessManager() {
    }

    @NonNull
    public static HybridConfProcessManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the business type's conference service with the command line; returns the pid of its
     * process, or 0 when the type has no service or the process is not running.
     */
    public int createProcess(@Nullable String commandLine, int businessType) {
        String serviceName = HybridSDKBusinessConfig.getServiceName(businessType);
        String processName = HybridSDKBusinessConfig.getProcessName(businessType);
        if (StringUtils.isEmpty(serviceName) || StringUtils.isEmpty(processName)) {
            Logger2.e(TAG, "createProcess: no service for businessType=%d", businessType);
            return 0;
        }
        Context context = AppContextHolder.getContext();
        Intent intent = new Intent();
        intent.setClassName(context, serviceName);
        intent.putExtra("command_type", 1);
        intent.putExtra("command_line", commandLine);
        intent.putExtra("service_name", serviceName);
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            Logger2.e(TAG, e, "createProcess: start %s failed", serviceName);
            return 0;
        }
        int pid = AppUtils2.getProcessPid(context, processName);
        if (!AppUtils2.isMainThread()) {
            long deadline = SystemClock.uptimeMillis() + PROCESS_START_WAIT_MS;
            while (pid == 0 && SystemClock.uptimeMillis() < deadline) {
                SystemClock.sleep(PROCESS_START_POLL_MS);
                pid = AppUtils2.getProcessPid(context, processName);
            }
        }
        return pid;
    }

    /** Ends the process; false when no process of this app runs under the pid. */
    public boolean terminate(int pid) {
        if (!isRunning(pid)) {
            return false;
        }
        Process.killProcess(pid);
        return true;
    }

    public boolean isRunning(int pid) {
        ActivityManager am = (ActivityManager) AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return true;
                }
            }
        }
        return false;
    }
}
