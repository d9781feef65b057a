package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

/** Told the answer of a room system detection (IMainService.addZRDetectListener); true when it handled it. */
public interface ZRDetectListener {

    boolean onZoomRoomDetected(@Nullable String callId, int error,
            @Nullable PTAppProtos.DetectZoomRoomResponse response);
}
