/*
 * Carries the state captured when a call-forward row is bound until that row is clicked. This
 * state is the fragment, caller bean, row position, a string value and the row's views. On click
 * it hands all of them, plus the clicked view, to MitelCallForwardFragment.bindRow$lambda$4 and
 * computes nothing itself.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import android.view.View;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardCallerBean;

public final class MitelCallForwardRowClickListener implements View.OnClickListener {
    public final MitelCallForwardFragment fragment;
    public final MitelCallForwardCallerBean callerBean;
    public final int position;
    public final String value;
    public final ZMPrismImageView iconView;
    public final ZMPrismSwitch firstSwitch;
    public final View firstView;
    public final View secondView;
    public final ZMPrismEditText editText;
    public final ZMPrismTextView fifthTextView;
    public final ZMPrismSwitch secondSwitch;
    public final ZMPrismTextView firstTextView;
    public final ZMPrismTextView secondTextView;
    public final ZMPrismTextView thirdTextView;
    public final ZMPrismTextView fourthTextView;
    public final View rowView;

    /**
     * The parameter order differs from the argument order used in onClick. Here position comes
     * before the caller bean, and the string value comes before the row view and the first text
     * view. Callers must match this signature, not the order of the handler's arguments.
     */
    public MitelCallForwardRowClickListener(MitelCallForwardFragment mitelCallForwardFragment, int i, MitelCallForwardCallerBean mitelCallForwardCallerBean, String str, View view, ZMPrismTextView zMPrismTextView, ZMPrismTextView zMPrismTextView2, ZMPrismTextView zMPrismTextView3, ZMPrismTextView zMPrismTextView4, ZMPrismImageView zMPrismImageView, ZMPrismSwitch zMPrismSwitch, View view2, View view3, ZMPrismEditText zMPrismEditText, ZMPrismTextView zMPrismTextView5, ZMPrismSwitch zMPrismSwitch2) {
        this.fragment = mitelCallForwardFragment;
        this.callerBean = mitelCallForwardCallerBean;
        this.position = i;
        this.firstTextView = zMPrismTextView;
        this.value = str;
        this.rowView = view;
        this.secondTextView = zMPrismTextView2;
        this.thirdTextView = zMPrismTextView3;
        this.fourthTextView = zMPrismTextView4;
        this.iconView = zMPrismImageView;
        this.firstSwitch = zMPrismSwitch;
        this.firstView = view2;
        this.secondView = view3;
        this.editText = zMPrismEditText;
        this.fifthTextView = zMPrismTextView5;
        this.secondSwitch = zMPrismSwitch2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ZMPrismTextView zMPrismTextView = this.fifthTextView;
        ZMPrismSwitch zMPrismSwitch = this.secondSwitch;
        // Every field is final, so each click passes exactly the objects captured at construction,
        // with the clicked view appended last. Binding the row to new data therefore needs a new
        // listener instance.
        MitelCallForwardFragment.bindRow$lambda$4(this.fragment, this.callerBean, this.position, this.firstTextView, this.value, this.rowView, this.secondTextView, this.thirdTextView, this.fourthTextView, this.iconView, this.firstSwitch, this.firstView, this.secondView, this.editText, zMPrismTextView, zMPrismSwitch, view);
    }
}
