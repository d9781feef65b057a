package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Loads the documents of a long polling list from the core while the list is shown and not being searched:
 * enabling it asks the core for the documents it has not sent yet (onPollingDocReceived follows).
 */
public class PollingDocLoader {
    private boolean enabled = false;

    public PollingDocLoader(@NonNull Context context) {
    }

    public void setEnabled(boolean enabled) {
        if (enabled && !this.enabled) {
            Logger2.info("PollingDocLoader", "load polling docs", new Object[0]);
            PollingManager.getInstance().loadPollingDocs();
        }
        this.enabled = enabled;
    }
}
