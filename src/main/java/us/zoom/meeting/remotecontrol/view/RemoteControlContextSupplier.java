/*
 * Defers producing a value from the stored Context until invoke runs, with the int id choosing
 * which of three static factories receives that Context.
 */
package us.zoom.meeting.remotecontrol.view;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import us.zoom.uicommon.widget.view.AbsFloatingWindow;

public final class RemoteControlContextSupplier implements Function0 {

    public final int id;

    public final Context context;

    public RemoteControlContextSupplier(Context context, int id) {
        this.id = id;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        Context context = this.context;
        // Id 0 goes to the container view, 1 to obtainWindowManager, and any other id to
        // obtainWindowParams; the result type therefore depends on the id, and callers must cast
        // accordingly.
        switch (id) {
            case 0:
                return RemoteControlFloaterContainerView.provideContextValue(context);
            case 1:
                return AbsFloatingWindow.obtainWindowManager(context);
            default:
                return AbsFloatingWindow.obtainWindowParams(context);
        }
    }
}
