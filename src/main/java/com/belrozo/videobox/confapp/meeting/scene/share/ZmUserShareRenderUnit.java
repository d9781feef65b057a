package com.belrozo.videobox.confapp.meeting.scene.share;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.RenderUnit;
import us.zoom.proguard.RenderUnitExtensionBase;

/**
 * The render unit of a shared screen in the old meeting UI: one share stream of a conference instance.
 */
public class ZmUserShareRenderUnit extends RenderUnit {
    private int mConfInstType = ConfContext2.DEFAULT_CONF_INST_TYPE;
    private long mStreamId = 0;

    public int getConfInstType() {
        return mConfInstType;
    }

    public long getStreamId() {
        return mStreamId;
    }

    /** Subscribes the unit to another share stream; the extensions show the new share. */
    public void setShareSource(int confInstType, long streamId) {
        mConfInstType = confInstType;
        mStreamId = streamId;
        for (RenderUnitExtensionBase extension : getExtensions()) {
            extension.refresh();
        }
    }
}
