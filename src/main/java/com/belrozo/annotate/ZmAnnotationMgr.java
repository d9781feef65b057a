package com.belrozo.annotate;

import androidx.annotation.Nullable;

import us.zoom.proguard.CompatAnnoInst;
import us.zoom.proguard.CompatAnnoManager;

/**
 * The annotation instances of the meeting's conference instances, as the share views release them: the instance lives in
 * {@link CompatAnnoManager}, which holds the one its business registered last.
 */
public class ZmAnnotationMgr {

    /** Releases the annotation instance of conference instance {@code confInstType}; one of another instance stays. */
    public static void clearInstance(int confInstType) {
        CompatAnnoManager manager = CompatAnnoManager.getInstance();
        @Nullable CompatAnnoInst inst = manager.getCompatAnnoInst();
        if (inst != null && inst.getConfig().getConfInstType() == confInstType) {
            manager.unregister(inst.getConfig().getBizType());
        }
    }
}
