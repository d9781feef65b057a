/*
 * Bridges AdapterView item clicks in a dialog list to ZMPrismDialogController.AlertParams. Kind 0
 * goes to onListItemClick, and any other kind goes to onMultiChoiceItemClick. Both handlers
 * receive the captured params, controller and ListView along with the full click arguments:
 * parent, row view, position and id.
 */
package us.zoom.prism.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class AlertItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final ZMPrismDialogController.AlertParams params;
    public final ZMPrismDialogController controller;
    public final ListView listView;
    /**
     * Kind is fixed at construction, so each listener instance serves only one of the two
     * handlers.
     */
    public final int kind;

    public AlertItemClickListener(ZMPrismDialogController.AlertParams params,
                                  ZMPrismDialogController controller,
                                  ListView listView,
                                  int kind) {
        this.params = params;
        this.controller = controller;
        this.listView = listView;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (kind == 0) {
            ZMPrismDialogController.AlertParams.onListItemClick(params, controller, listView, parent, view, position, id);
        } else {
            ZMPrismDialogController.AlertParams.onMultiChoiceItemClick(params, controller, listView, parent, view, position, id);
        }
    }
}
