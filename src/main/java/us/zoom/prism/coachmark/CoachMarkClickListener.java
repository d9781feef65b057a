/*
 * Turns a view click into a call on one of two static ZMPrismCoachMark handlers, forwarding the
 * stored action, the coach mark and the clicked view.
 */
package us.zoom.prism.coachmark;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CoachMarkClickListener implements View.OnClickListener {
    public final ZMPrismCoachMark mark;
    public final Function0 action;
    public final int kind;

    public CoachMarkClickListener(Function0 action, ZMPrismCoachMark mark, int kind) {
        this.action = action;
        this.mark = mark;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 0 picks handlePrimaryClick, and every other value goes to
        // handleSecondaryClick.
        if (kind == 0) {
            ZMPrismCoachMark.handlePrimaryClick(action, mark, v);
        } else {
            ZMPrismCoachMark.handleSecondaryClick(action, mark, v);
        }
    }
}
