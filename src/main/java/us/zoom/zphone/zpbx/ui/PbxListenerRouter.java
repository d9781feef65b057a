/*
 * Lets one object implement several callback interfaces and forward each callback to a static
 * method on the target it was built with. The target is held as Object and cast only when a
 * callback fires. The caller must therefore pair each target with a kind value and callbacks that
 * fit its type, or the cast throws ClassCastException at that moment. Callbacks with a single
 * possible destination ignore kind; the call-control and option-selected callbacks switch on it.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import us.zoom.proguard.PbxFragmentHost;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.PbxCallStatus;
import us.zoom.uicommon.widget.bar.ZmCircleProgressbar;

public final class PbxListenerRouter implements FragmentTransactionRunner.FragmentTransactionCallback,
    RecordingOptionBottomSheet.OptionSelectedListener,
    OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    PbxFragmentHost.PbxFragmentListener,
    ZmCircleProgressbar.ProgressListener {
        // Selects which target method each callback forwards to.
    public final int kind;
    public final Object target;

        public PbxListenerRouter(final Object target, final int kind) {
            this.kind = kind;
            this.target = target;
        }

        @Override
        public void onRefresh() {
            // Only valid when target is a PhonePBXVoiceMailListView; kind is not consulted.
            PhonePBXVoiceMailListView.stopRefreshIfIdle((PhonePBXVoiceMailListView) target);
        }

        @Override
        public void onStatusChanged(final PbxCallStatus status) {
            // Like onRefresh, this ignores kind and requires target to be a
            // SipCallIndicatorStatusView.
            SipCallIndicatorStatusView.dispatchMenuAction((SipCallIndicatorStatusView) target, status);
        }

        @Override
        public void onCallControlEvent(final FragmentTransactionHelper helper) {
            // Kinds 0, 1 and 7 each expect a different fragment type as target.
            switch (kind) {
                case 0: CmmPbxCallControlDetailsDialogFragment.attachFragmentForTransaction((CmmPbxCallControlDetailsDialogFragment)target, helper); break;
                case 1: CmmPbxCallControlDialogFragment.attachFragment((CmmPbxCallControlDialogFragment)target, helper); break;
                case 7: SipIncomeEmergencyFragment.attachTo((SipIncomeEmergencyFragment)target, helper); break;
                // Any kind other than 0, 1 or 7 lands here, so target must then be a
                // PBXIncomeFragment.
                default: SipIncomeEmergencyFragment.attachPbxTo((PBXIncomeFragment)target, helper); break;
            }
        }

        @Override
        public void onMenuItemClick(final View v, final int menuItem) {
            // Needs a ParkContextMenuDialog target whatever kind holds.
            ParkContextMenuDialog.onMenuItemClick((ParkContextMenuDialog)target, v, menuItem);
        }

        @Override
        public void onOptionSelected(final int id_str_res) {
            switch (kind) {
                case 2: PBXInCallActivity.handleOptionSelected((PBXInCallActivity)target, id_str_res); break;
                // Every kind except 2 falls through to the emergency automation fragment,
                // including kinds the call-control switch uses for other targets.
                default: SipEmergencyAutomationFragment.onGrantResult((SipEmergencyAutomationFragment)target, id_str_res); break;
            }
        }
    }
