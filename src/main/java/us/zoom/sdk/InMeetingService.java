package us.zoom.sdk;

import androidx.annotation.Nullable;

/** The meeting SDK's in-meeting features, as an app embedding the SDK reaches them. */
public interface InMeetingService {
    /** The whiteboard controller (its callers cast it to the controller type they use). */
    @Nullable
    Object getInMeetingWhiteboardController();
}
