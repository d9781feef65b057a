/*
 * Runnable that relayouts a render view: action 0 requests layout directly, and any other action
 * posts a new action-0 runnable to the view, so layout is requested one message later.
 */
package us.zoom.feature.annotate.core.view;

public final class RenderViewRunnable implements Runnable {
    public final int action;
    public final AnnoAbsRenderView view;

    public RenderViewRunnable(AnnoAbsRenderView annoAbsRenderView, int i) {
        this.action = i;
        this.view = annoAbsRenderView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AnnoAbsRenderView.relayoutView(this.view);
                return;
            default:
                AnnoAbsRenderView.postRelayoutOf(this.view);
                return;
        }
    }
}
