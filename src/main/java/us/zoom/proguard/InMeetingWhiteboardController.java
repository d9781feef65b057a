package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.sdk.SDKWhiteboardStatus;

/** The SDK's whiteboard in a meeting: its UI events, and the statuses it takes while an SDK page shows it. */
public interface InMeetingWhiteboardController {
    interface WhiteboardStatusListener {
        void onWhiteboardStatusChanged(SDKWhiteboardStatus whiteboardStatus);
    }

    void addEventListener(@NonNull ZmMeetingEventListener listener);

    void removeEventListener(@NonNull ZmMeetingEventListener listener, boolean removeAll);

    void setWhiteboardStatusListener(@Nullable WhiteboardStatusListener listener);

    /** Puts the whiteboard back into a status it took while the page was shown. */
    void restoreWhiteboardStatus(@NonNull SDKWhiteboardStatus whiteboardStatus);
}
