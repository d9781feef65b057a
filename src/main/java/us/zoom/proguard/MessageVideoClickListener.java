package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zmsg.model.MMZoomFile;

/** Told when the video of a message is tapped or long pressed (only while its file is available). */
public interface MessageVideoClickListener {
    void onVideoClick(@NonNull MMZoomFile file);

    void onVideoLongClick(@NonNull MMZoomFile file);
}
