package us.zoom.proguard;

import android.view.View;

import androidx.annotation.NonNull;

/** Told when a row of the polling list is tapped: the row itself (open the poll) or its radio button (pick it). */
public interface PollingItemListener {
    void onPollingItemClick(@NonNull View view, @NonNull PollingItem poll);
}
