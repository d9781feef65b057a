package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.Arrays;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The behaviors the app can take toward a meeting room it detects nearby (policy 103, chosen on
 * ZMCConnectionBehaviorFragment): ask before connecting (the choice while the policy is unset), connect automatically,
 * never connect.
 */
public final class ConnectionBehaviorUtils {
    public static final int BEHAVIOR_ASK = 0;
    public static final int BEHAVIOR_AUTO_CONNECT = 1;
    public static final int BEHAVIOR_NEVER = 2;

    private ConnectionBehaviorUtils() {
    }

    /** The behaviors the page lists, in order. */
    @NonNull
    public static List<Integer> getZMCConnectionBehaviorItems() {
        return Arrays.asList(BEHAVIOR_ASK, BEHAVIOR_AUTO_CONNECT, BEHAVIOR_NEVER);
    }

    @StringRes
    public static int getBehaviorTitleRes(int behavior) {
        switch (behavior) {
            case BEHAVIOR_AUTO_CONNECT:
                return R.string.zm_zmc_connection_behavior_auto_1057710;
            case BEHAVIOR_NEVER:
                return R.string.zm_zmc_connection_behavior_never_1057710;
            default:
                return R.string.zm_zmc_connection_behavior_ask_1057710;
        }
    }
}
