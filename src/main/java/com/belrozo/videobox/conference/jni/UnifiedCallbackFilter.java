/*
 * Static predicates that decide whether conference commands, user commands, user events and user
 * statuses pass, each returning true to let one through. Some checks use fixed whitelists of
 * codes. Others depend on BOConfigHelper.isInBOMeeting() or on the current conference switching
 * state, which isSwitching reads from ConfContext2. Each public method just delegates to a private
 * counterpart.
 */
package com.belrozo.videobox.conference.jni;

import androidx.appcompat.widget.a;

import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.Logger2;

public class UnifiedCallbackFilter {
    private static final String TAG = "UnifiedCallback";

    public static boolean checkConfCmd(int cmd) {
        return checkConfCmdInternal(cmd);
    }

    /**
     * Command 1 is always rejected. Every other command passes while no switch is in progress.
     * During a switch the listed codes are also rejected, so 55 returns true normally but false
     * while switching.
     */
    private static boolean checkConfCmd4PBO(int cmd) {
        Logger2.debug(TAG, a.f(cmd, "checkConfCmd4PBO cmd=="));
        if (cmd == 1) {
            return false;
        }
        boolean isSwitching = isSwitching();
        if (!isSwitching) {
            return true;
        }
        return (cmd == 0 || cmd == 55 || cmd == 53 || cmd == 57 || cmd == 85 || cmd == 98 || cmd == 99) ? false : true;
    }

    public static boolean checkConfCmdForBO(int cmd) {
        return checkConfCmdForBOInternal(cmd);
    }

    /**
     * Outside a meeting where isInBOMeeting() is true, every command passes. Inside one, only 26
     * and 234 are rejected; for example, cmd 26 gives false and cmd 27 gives true.
     */
    private static boolean checkConfCmdForBOInternal(int cmd) {
        if (BOConfigHelper.isInBOMeeting()) {
            Logger2.debug(TAG, a.f(cmd, "checkConfCmdForBOInternal: "));
            return (cmd == 26 || cmd == 234) ? false : true;
        }
        return true;
    }

    public static boolean checkConfCmdForPBO(int cmd) {
        return checkConfCmd4PBO(cmd);
    }

    /**
     * A pure whitelist: only the twelve listed codes return true, and any other value, including
     * negatives, returns false.
     */
    private static boolean checkConfCmdInternal(int cmd) {
        return cmd == 40 || cmd == 41 || cmd == 30 || cmd == 31 || cmd == 235 || cmd == 251 || cmd == 7 || cmd == 156 || cmd == 288 || cmd == 188 || cmd == 189 || cmd == 190;
    }

    public static boolean checkUserCmdForBO(int cmd) {
        return checkUserCmdForBOInternal(cmd);
    }

    private static boolean checkUserCmdForBOInternal(int cmd) {
        return cmd == 116;
    }

    public static boolean checkUserEvent(int event) {
        return checkUserEventInternal(event);
    }

    private static boolean checkUserEventInternal(int event) {
        return event == 0 || event == 1 || event == 2;
    }

    public static boolean checkUserStatus(int status, int returnValue) {
        return checkUserStatusInternal(status, returnValue);
    }

    // Only the status decides; the second argument is not used.
    private static boolean checkUserStatusInternal(int status, int returnValue) {
        // Statuses 0 and 1 are the only ones whose answer changes at runtime: they pass only while
        // no switch is in progress.
        if (status == 0 || status == 1) {
            return !isSwitching();
        }
        return status == 28 || status == 29 || status == 67 || status == 68 || status == 77 || status == 78
                || status == 84 || status == 85 || status == 94 || status == 95 || status == 97 || status == 98
                || status == 5 || status == 11 || status == 13 || status == 15 || status == 26
                || status == 56 || status == 57 || status == 58 || status == 59 || status == 60
                || status == 61 || status == 62 || status == 63 || status == 74 || status == 104
                || status == 17 || status == 18 || status == 19 || status == 20
                || status == 70 || status == 71 || status == 72;
    }

    /**
     * Any exception while reading the switching status counts as not switching, so the checks fall
     * back to their non-switching results.
     */
    private static boolean isSwitching() {
        try {
            return ConfContext2.getInstance().getSwitchingStatus().isSwitching();
        } catch (Exception e) {
            return false;
        }
    }
}
