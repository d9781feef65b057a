package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zphone.zpbx.server.ISIPCallControlSinkUI;

/**
 * The commands that an app controlling the user's calls sends (ISIPCallControlSinkUI): a screen hears them through
 * its listener and has them run here; a command stays pending while it runs.
 */
public class CallControlManager {
    private static final String TAG = "CallControlManager";
    private static final CallControlManager INSTANCE = new CallControlManager();

    /** Told when a command ran: the screen acts on it. */
    public interface CallControlCallback {
        void onResult(@Nullable CallControlCommand executedCommand);
    }

    @NonNull
    private final List<CallControlCommand> pendingCommands = new ArrayList<>();

    @NonNull
    public static CallControlManager getInstance() {
        return INSTANCE;
    }

    public void addCallControlListener(@Nullable ISIPCallControlSinkUI.CallControlListener listener) {
        ISIPCallControlSinkUI.getInstance().addListener(listener);
    }

    public void removeCallControlListener(@Nullable ISIPCallControlSinkUI.CallControlListener listener) {
        ISIPCallControlSinkUI.getInstance().removeListener(listener);
    }

    /** Runs the command: the callback acts on it while it is pending. */
    public void execute(@NonNull CallControlCommand command, @NonNull CallControlCallback callback) {
        pendingCommands.add(command);
        try {
            callback.onResult(command);
        } finally {
            pendingCommands.remove(command);
        }
    }

    /** A command of this type is running (an end command, 4, is the controller's own hangup). */
    public boolean hasPendingCommand(int commandType) {
        for (CallControlCommand command : pendingCommands) {
            if (command.getCommandType() == commandType) {
                return true;
            }
        }
        return false;
    }

    public int getCacheSize() {
        return pendingCommands.size();
    }

    // Stand-ins: the apps' call-control requests that wait for the user, and the apps the user trusts, are kept by
    // the core, which the tree has no call for; the confirm dialog's answers are only logged here.
    public void removePendingRequest(@Nullable String requestKey) {
        Logger2.info(TAG, "removePendingRequest: %s", requestKey);
    }

    public void finishItem(@Nullable CallControlItem item) {
        Logger2.info(TAG, "finishItem: %s", item == null ? null : item.getRequestKey());
    }

    public void addTrustedItem(@Nullable CallControlItem item) {
        Logger2.info(TAG, "addTrustedItem: %s", item == null ? null : item.getAppId());
    }
}
