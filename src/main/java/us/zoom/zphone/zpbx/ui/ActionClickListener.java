/*
 * Lets one listener class stand in for ten click handlers. Each instance pairs a fixed action code
 * with a call view holder and, on click, forwards the holder and the clicked view to one static
 * dispatch method on that holder.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.View;

// Routes a click to the view holder handler selected by actionId.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so the handler a view triggers never changes after the listener is
     * attached.
     */
    public final int actionId;
    public final SharedLineCallItem.CallViewHolder target;

    public ActionClickListener(SharedLineCallItem.CallViewHolder callViewHolder, int actionId) {
        this.actionId = actionId;
        this.target = callViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        SharedLineCallItem.CallViewHolder callViewHolder = this.target;
        // Codes 0 to 8 each pick their own handler. Any other value, negative or above 8, falls to
        // dispatchActionFourB rather than being ignored. The mapping does not follow the handler
        // names, e.g. code 5 calls dispatchActionOne and code 2 calls dispatchActionOneB.
        switch (actionId) {
            case 0:
                SharedLineCallItem.CallViewHolder.dispatchActionTwoC(callViewHolder, view);
                return;
            case 1:
                SharedLineCallItem.CallViewHolder.dispatchActionThree(callViewHolder, view);
                return;
            case 2:
                SharedLineCallItem.CallViewHolder.dispatchActionOneB(callViewHolder, view);
                return;
            case 3:
                SharedLineCallItem.CallViewHolder.dispatchActionThreeB(callViewHolder, view);
                return;
            case 4:
                SharedLineCallItem.CallViewHolder.dispatchActionFourC(callViewHolder, view);
                return;
            case 5:
                SharedLineCallItem.CallViewHolder.dispatchActionOne(callViewHolder, view);
                return;
            case 6:
                SharedLineCallItem.CallViewHolder.dispatchActionFour(callViewHolder, view);
                return;
            case 7:
                SharedLineCallItem.CallViewHolder.dispatchActionTwoB(callViewHolder, view);
                return;
            case 8:
                SharedLineCallItem.CallViewHolder.dispatchActionTwo(callViewHolder, view);
                return;
            default:
                SharedLineCallItem.CallViewHolder.dispatchActionFourB(callViewHolder, view);
                return;
        }
    }
}
