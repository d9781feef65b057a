package us.zoom.module.api.whiteboard;

import android.content.Context;

import androidx.annotation.Nullable;

import us.zoom.bridge.template.IZmService;

/** The whiteboard module: previews a whiteboard link. */
public interface IWhiteboardService extends IZmService {

    void previewWhiteboard(@Nullable Context context, @Nullable String url);
}
