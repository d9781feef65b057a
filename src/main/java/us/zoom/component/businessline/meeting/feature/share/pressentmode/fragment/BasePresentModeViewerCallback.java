/*
 * Adapts one BasePresentModeViewerFragment to Kotlin's no-argument function type. The index fixed
 * at construction picks which of two static fragment handlers each invoke call reaches.
 */
package us.zoom.component.businessline.meeting.feature.share.pressentmode.fragment;

import kotlin.jvm.functions.Function0;

public final class BasePresentModeViewerCallback implements Function0 {
    public final int index;
    public final BasePresentModeViewerFragment fragment;

    public BasePresentModeViewerCallback(BasePresentModeViewerFragment basePresentModeViewerFragment, int i) {
        this.index = i;
        this.fragment = basePresentModeViewerFragment;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Only index 0 reaches the viewer-ready handler; every other value, including negatives,
        // goes to the viewer-closed handler.
        switch (this.index) {
            case 0:
                result = BasePresentModeViewerFragment.onViewerReady(this.fragment);
                return result;
            default:
                result = BasePresentModeViewerFragment.onViewerClosed(this.fragment);
                return result;
        }
    }
}
