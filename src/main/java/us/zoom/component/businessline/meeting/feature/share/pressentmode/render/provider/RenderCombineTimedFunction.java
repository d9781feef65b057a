/*
 * Holds a render view, id, size, an enabled flag, three Pair2 values and a timestamp until a
 * RenderProvider arrives. invoke then passes all of them with the provider to
 * RenderCombineProvider.applyTimed and returns its result.
 */
package us.zoom.component.businessline.meeting.feature.share.pressentmode.render.provider;

import kotlin.jvm.functions.Function1;

import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.proguard.RenderProvider;

import result.Pair2;

public final class RenderCombineTimedFunction implements Function1 {
    public final int id;
    public final ZmAbsRenderView view;
    public final int width;
    public final int height;
    public final boolean enabled;
    public final Pair2 firstPair;
    public final Pair2 secondPair;
    public final Pair2 thirdPair;
    public final long timestamp;

    /**
     * Here timestamp comes third, right after the id, while invoke hands it to applyTimed last.
     * Swapping it with width or height would not compile, because it is a long.
     */
    public RenderCombineTimedFunction(ZmAbsRenderView zmAbsRenderView, int id, long timestamp, int width, int height, boolean enabled, Pair2 firstPair, Pair2 secondPair, Pair2 thirdPair) {
        this.id = id;
        this.view = zmAbsRenderView;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.firstPair = firstPair;
        this.secondPair = secondPair;
        this.thirdPair = thirdPair;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-RenderProvider argument throws ClassCastException at this cast.
        return RenderCombineProvider.applyTimed(this.id, this.view, this.width, this.height, this.enabled, this.firstPair, this.secondPair, this.thirdPair, this.timestamp, (RenderProvider) obj);
    }
}
