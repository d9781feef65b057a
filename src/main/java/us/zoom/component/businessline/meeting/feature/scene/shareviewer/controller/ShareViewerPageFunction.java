/*
 * Binds a ZmShareViewerPageController to a no-argument Kotlin function. Its invoke forwards the
 * controller to one of two static controller methods and returns their result.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.controller;

import kotlin.jvm.functions.Function0;

/* Runs one of two controller actions, chosen by selector. */
public final class ShareViewerPageFunction implements Function0 {


     public final ZmShareViewerPageController target;

     public final int selector;

     public ShareViewerPageFunction( ZmShareViewerPageController controller, int selector) {
        this.selector = selector;
        this.target = controller;
    }


    @Override
    public final Object invoke() {

        // Selector 0 calls toggleExpandedFromController and every other value calls
        // resetStateFromController, so an unexpected selector resets instead of failing.
        switch(this.selector) {

            case 0:
               return ZmShareViewerPageController.toggleExpandedFromController(this.target);

            default:
               return ZmShareViewerPageController.resetStateFromController(this.target);
        }
    }
}
