package us.zoom.proguard;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;

/** Tells the share view that annotation on the shared content was switched (it shows or drops its annotation tools). */
public final class AnnotationManager {
    private AnnotationManager() {
    }

    public static void notifyAnnotationStateChanged() {
        ConfSingleLiveDataRegistry.post(ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATIONENABLE,
                AnnotationStateHelper.isAnnotationEnabled());
    }
}
