/*
 * Wraps one PresentModeViewerFragment as a Kotlin no-argument function whose index, fixed at
 * construction, picks one of six static handlers. Two are render events on the fragment class and
 * four are share events in its callbacks class. Each invoke passes the same fragment and returns
 * that handler's result unchanged.
 */
package us.zoom.component.businessline.meeting.feature.share.pressentmode.fragment;

import kotlin.jvm.functions.Function0;

public final class PresentModeViewerFragmentCallback implements Function0 {
    public final int index;
    public final PresentModeViewerFragment fragment;

    public PresentModeViewerFragmentCallback(PresentModeViewerFragment presentModeViewerFragment, int i) {
        this.index = i;
        this.fragment = presentModeViewerFragment;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Indexes 0 to 4 map one-to-one to handlers; any other value, such as 5, 7 or -1, ends in
        // the share-resumed handler.
        switch (this.index) {
            case 0:
                result = PresentModeViewerFragment.onRenderReady(this.fragment);
                return result;
            case 1:
                result = PresentModeViewerFragment.onRenderClosed(this.fragment);
                return result;
            case 2:
                result = PresentModeViewerFragment$Callbacks.onShareStarted(this.fragment);
                return result;
            case 3:
                result = PresentModeViewerFragment$Callbacks.onShareStopped(this.fragment);
                return result;
            case 4:
                result = PresentModeViewerFragment$Callbacks.onSharePaused(this.fragment);
                return result;
            default:
                result = PresentModeViewerFragment$Callbacks.onShareResumed(this.fragment);
                return result;
        }
    }
}
