/*
 * Static methods, kept for reflective callers, that create, stop and query hybrid conference
 * processes by pid, each delegating to the process manager singleton. getLastError keeps no error
 * state and always returns 0.
 */
package us.zoom.hybridsdk.utils;

import androidx.annotation.Keep;

import us.zoom.proguard.HybridConfProcessManager;
import us.zoom.proguard.Logger2;

/**
 * Static entry points kept from shrinking so they can be called by reflection.
 */
@Keep
public class HybridSDKReflection {

    private static final String TAG = "HybridSDKReflection";

    public static int getLastError() {
        return 0;
    }

    public static int createHybridConfProcess(String commandLine, int businessType) {
        Logger2.d(TAG, "[createHybridConfProcess] is called, commandLine=%s, businessType=%d", commandLine, businessType);
        // commandLine and businessType are passed through unchanged, and the manager's pid is
        // returned as is.
        int pid = HybridConfProcessManager.getInstance().createProcess(commandLine, businessType);
        Logger2.i(TAG, "[createHybridConfProcess] pid=%d", pid);
        return pid;
    }

    public static boolean terminateHybridConfProcess(int pid) {
        Logger2.d(TAG, "[terminateHybridConfProcess] is called %d", pid);
        return HybridConfProcessManager.getInstance().terminate(pid);
    }

    public static boolean isHybridConfProcessRunning(int pid) {
        return HybridConfProcessManager.getInstance().isRunning(pid);
    }
}
