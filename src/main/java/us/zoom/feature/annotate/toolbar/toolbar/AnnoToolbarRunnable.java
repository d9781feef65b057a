/*
 * Wraps one of two container tasks as a Runnable so it can be posted or scheduled. Type 0 runs the
 * deferred task and any other value runs the posted task; nothing is returned.
 */
package us.zoom.feature.annotate.toolbar.toolbar;

// Runs the container task selected by type.
public final class AnnoToolbarRunnable implements Runnable {
    public final int type;
    public final AnnoToolbarContainer container;

    public AnnoToolbarRunnable(AnnoToolbarContainer annoToolbarContainer ,int i) {
        this.type = i;
        this.container =annoToolbarContainer ;
    }

    @Override // java.lang.Runnable
    public final void run() {
         switch (this.type){
             case   0:
                 AnnoToolbarContainer.runDeferredTask(this.container);
                 break;
             default:
                 AnnoToolbarContainer.runPostedTask(this.container);
         }
    }
}
