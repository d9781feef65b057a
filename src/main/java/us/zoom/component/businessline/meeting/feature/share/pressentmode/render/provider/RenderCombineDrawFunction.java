/*
 * Captures a render view, an id, a width and height and three Pair2 values, so a later caller only
 * has to supply the RenderProvider. invoke then forwards every captured value plus that provider
 * to RenderCombineProvider.applyDraw and returns its result.
 */
package us.zoom.component.businessline.meeting.feature.share.pressentmode.render.provider;

import kotlin.jvm.functions.Function1;

import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.proguard.RenderProvider;

import result.Pair2;

public final class RenderCombineDrawFunction implements Function1 {
    public final int id;
    public final ZmAbsRenderView view;
    public final int width;
    public final int height;
    public final Pair2 firstPair;
    public final Pair2 secondPair;
    public final Pair2 thirdPair;

    public RenderCombineDrawFunction(ZmAbsRenderView zmAbsRenderView, int id, int width, int height, Pair2 firstPair, Pair2 secondPair, Pair2 thirdPair) {
        this.id = id;
        this.view = zmAbsRenderView;
        this.width = width;
        this.height = height;
        this.firstPair = firstPair;
        this.secondPair = secondPair;
        this.thirdPair = thirdPair;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to RenderProvider, so an object of any other type throws
        // ClassCastException before applyDraw runs.
        return RenderCombineProvider.applyDraw(this.id, this.view, this.width, this.height, this.firstPair, this.secondPair, this.thirdPair, (RenderProvider) obj);
    }
}
