/*
 * Captures a render view, id, size, an enabled flag, three Pair2 values, a timestamp, a text and a
 * Function1 callback. A later caller then supplies only the RenderProvider, and invoke forwards
 * everything to RenderCombineProvider.applyText.
 */
package us.zoom.component.businessline.meeting.feature.share.pressentmode.render.provider;

import kotlin.jvm.functions.Function1;

import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.proguard.RenderProvider;

import result.Pair2;

public final class RenderCombineTextFunction implements Function1 {
    public final int id;
    public final ZmAbsRenderView view;
    public final int width;
    public final int height;
    public final boolean enabled;
    public final Pair2 firstPair;
    public final Pair2 secondPair;
    public final Pair2 thirdPair;
    public final long timestamp;
    public final String text;
    public final Function1 callback;

    /**
     * The constructor takes timestamp and text right after the id, but invoke passes them after
     * the three pairs. Callers must follow this signature, not applyText's order.
     */
    public RenderCombineTextFunction(ZmAbsRenderView zmAbsRenderView, int id, long timestamp, String text, int width, int height, boolean enabled, Pair2 firstPair, Pair2 secondPair, Pair2 thirdPair, Function1 callback) {
        this.id = id;
        this.view = zmAbsRenderView;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.firstPair = firstPair;
        this.secondPair = secondPair;
        this.thirdPair = thirdPair;
        this.timestamp = timestamp;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a RenderProvider or null, otherwise the cast throws before
        // applyText runs.
        return RenderCombineProvider.applyText(this.id, this.view, this.width, this.height, this.enabled, this.firstPair, this.secondPair, this.thirdPair, this.timestamp, this.text, this.callback, (RenderProvider) obj);
    }
}
