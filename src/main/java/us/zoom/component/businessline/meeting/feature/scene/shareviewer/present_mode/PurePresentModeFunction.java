/*
 * Turns a PurePresentModeInstance into a no-argument Kotlin function that calls one of seven
 * static factory methods with that instance and returns what it builds. The selector fixed in the
 * constructor decides which factory runs. Nothing is kept between calls, so every invoke calls the
 * factory again.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.present_mode;

import kotlin.jvm.functions.Function0;

/* Creates one of the present-mode parts for the held instance, chosen by selector. */
public final class PurePresentModeFunction implements Function0 {


     public final PurePresentModeInstance target;

     public final int selector;

     public PurePresentModeFunction( PurePresentModeInstance instance, int selector) {
        this.selector = selector;
        this.target = instance;
    }


    @Override
    public final Object invoke() {

        // Java matches case labels by value, not by position, so the order here does not matter: 0
        // gives the render handler, 1 the share listener, 2 the subscription, 3 the size provider,
        // 4 the command listener and 5 the view provider. The default branch, written first,
        // catches any other value such as 6 or -1 and creates the scroll listener.
        switch(this.selector) {

            default:
               return PurePresentModeInstance.createScrollListenerInstance(this.target);
            case 1:
               return PurePresentModeInstance.createShareListenerInstance(this.target);
            case 2:
               return PurePresentModeInstance.createSubscriptionInstance(this.target);
            case 3:
               return PurePresentModeInstance.createSizeProviderForInstance(this.target);
            case 4:
               return PurePresentModeInstance.createCommandListenerInstance(this.target);
            case 5:
               return PurePresentModeInstance.createViewProviderInstance(this.target);
            case 0:
               return PurePresentModeInstance.createRenderHandlerInstance(this.target);
        }
    }
}
