/*
 * A single View.OnClickListener that sends each click to one of seven static handlers. The handler
 * is chosen by mode, and it is given the target, cast to the type it expects, together with the
 * clicked view. Mode and target must be set as a matching pair when the listener is constructed.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.View;

import us.zoom.prism.prismswitch.ZMPrismSwitch;

public final class TargetClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public TargetClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                PBXInCallActivity.MediaDiagnosticListener.onAlertClick((PBXInCallActivity.MediaDiagnosticListener) obj, view);
                return;
            case 1:
                CallerIdListAdapter.CallerIdViewHolder.onBindClick((CallerIdListAdapter.CallerIdViewHolder) obj, view);
                return;
            case 2:
                MergeSelectCallListItemView.onUpdateClick((MergeSelectCallListItemView) obj, view);
                return;
            case 3:
                RecordingOptionBottomSheet.onViewCreatedClick((RecordingOptionBottomSheet) obj, view);
                return;
            case 4:
                // For mode 4 the target is the switch itself, not a fragment; the static handler
                // in SipDialKeyboardFragment receives it.
                SipDialKeyboardFragment.onSwitchClick((ZMPrismSwitch) obj, view);
                return;
            case 5:
                SipIndiaKYCConnectZMAlertView.onViewClick((SipIndiaKYCConnectZMAlertView) obj, view);
                return;
            // Any mode outside 0 to 6, including negative ones, also ends up here and needs a
            // SipIndicatorAdapter target, or the cast throws.
            default:
                SipIndicatorAdapter.onIndicatorClick((SipIndicatorAdapter) obj, view);
                return;
        }
    }
}
