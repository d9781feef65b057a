package com.belrozo.videobox;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.module.api.whiteboard.IWhiteboardService;
import us.zoom.proguard.NavActivityTarget;
import us.zoom.proguard.SimpleActivityLauncher;

/** The whiteboard module's routed service (route /videbox/IWhiteboardService): previews a whiteboard link. */
public class ZmWhiteboardServiceImpl extends ZmBaseModuleService implements IWhiteboardService {
    private static final String ROUTE_WHITEBOARD = "/videobox/fragment/whiteboard";
    /** The whiteboard page's root URL argument (ZMPtWbFragment.ARG_ROOT_URL). */
    private static final String ARG_ROOT_URL = "ARG_ROOT_URL";

    public ZmWhiteboardServiceImpl() {
        super("MODULE_WHITEBOARD");
    }

    /** Opens the whiteboard page on url in the simple activity; nothing without a context or a url. */
    @Override
    public void previewWhiteboard(@Nullable Context context, @Nullable String url) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_ROOT_URL, url);
        SimpleActivityLauncher.launch(new NavActivityTarget(context, "", ROUTE_WHITEBOARD, args, 0, -1, null, null, false));
    }
}
