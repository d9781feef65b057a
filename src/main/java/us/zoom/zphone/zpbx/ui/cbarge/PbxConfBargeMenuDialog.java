/*
 * Shows a bottom sheet that lists the parties of a monitored call: one group for the primary and
 * secondary parties and one counted group of monitors. newInstance stores the call id in the
 * arguments. onViewCreated builds the adapter, then loadMenuItems reads the call's monitor
 * endpoints from the SIP call manager and pushes TitleItem groups into MenuAdapter. A monitor
 * listener added after the first load rebuilds the list on each endpoint event and is removed in
 * onDestroyView. The sheet closes when data is missing, on pause, on a tap on the background or
 * cancel, and when dragged hidden.
 */
package us.zoom.zphone.zpbx.ui.cbarge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.CallAicSummaryItem;
import us.zoom.proguard.CallMonitorEndpoints;
import us.zoom.proguard.CallerIdentityHelper;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ListItem;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.BottomSheetDialog;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrEventSinkUI;

public class PbxConfBargeMenuDialog extends BottomSheetDialogFragment
        implements View.OnClickListener {

    /**
     * Serves both as the fragment tag used for lookup and as the log tag.
     */
    private static final String TAG = "PbxConferenceBargeMenuDialog";

    private static final String ARG_CALL_ID = "call_id";

    @Nullable
    private String callId;

    private View dialogView;
    private View cancelView;
    private ZMRecyclerView recyclerView;
    private MenuAdapter adapter;

    /**
     * Rebuilds the whole list on every endpoint callback, whatever its call id or op, by reloading
     * from the call id stored in the arguments.
     */
    @NonNull
    private final ISIPMonitorMgrEventSinkUI.MonitorListener monitorListener =
            new ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {

                @Override
                public void onCallMonitorEndpoints(
                        String callId,
                        int op,
                        @NonNull List<CallAicSummaryItem> items,
                        @Nullable CallMonitorEndpoints callSummary) {
                    super.onCallMonitorEndpoints(callId, op, items, callSummary);
                    refreshMenuItems(PbxConfBargeMenuDialog.this);
                }
            };

    @NonNull
    public static PbxConfBargeMenuDialog newInstance(@NonNull String callId) {
        PbxConfBargeMenuDialog res = new PbxConfBargeMenuDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CALL_ID, callId);
        res.setArguments(bundle);
        return res;
    }

    /**
     * Does nothing without a manager or after state is saved, because committing a transaction
     * then throws. An existing sheet with the same tag is removed in the same transaction so only
     * one is shown, and the back stack entry lets Back pop it. Exceptions from show are swallowed,
     * so a failed show is silent.
     */
    public void showDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        try {
            show(ft, TAG);
        } catch (Exception ignored) {
        }
    }

    /**
     * Rebuilds the list from scratch on each call. A missing call id, call or endpoint summary, or
     * a result with no groups, dismisses the sheet rather than leaving stale rows; absent
     * arguments just return without dismissing.
     */
    private void loadMenuItems() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        callId = arguments.getString(ARG_CALL_ID);
        if (StringUtils.isEmpty(callId)) {
            dismiss();
            return;
        }

        SipCallInfo callInfo = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (callInfo == null) {
            dismiss();
            return;
        }

        CallMonitorEndpoints callSummary = callInfo.getMonitorEndpoints();
        if (callSummary == null) {
            dismiss();
            return;
        }

        ArrayList<ListItem> listItems = new ArrayList<>();
        ArrayList<ListItem> titleChildren = new ArrayList<>();

        // Only the primary party gets a computed verified flag, derived from its number, the
        // summary's display number and the call's spam type; the secondary party is created
        // unverified.
        CallAicSummaryItem primaryItem = callSummary.getPrimaryItem();
        if (primaryItem != null) {
            MenuItemBinder.MenuItem2 item =
                    new MenuItemBinder.MenuItem2(
                            primaryItem,
                            CallerIdentityHelper.isVerified(
                                    primaryItem.getNumber(),
                                    callSummary.getDisplayNumber(),
                                    callInfo.getSpamCallType()));
            titleChildren.add(item);
        }
        CallAicSummaryItem secondaryItem = callSummary.getSecondaryItem();
        if (secondaryItem != null) {
            titleChildren.add(new MenuItemBinder.MenuItem2(secondaryItem, false));
        }
        // The last entry of the first group is marked POSITION_LAST so its divider is hidden; when
        // both parties are present, that entry is the secondary one. The empty title hides this
        // group's header.
        if (titleChildren.size() > 0) {
            ((MenuItemBinder.MenuItem2) titleChildren.get(titleChildren.size() - 1))
                    .setPosition(MenuItemBinder.MenuItem2.POSITION_LAST);
            listItems.add(new TitleItemBinder.TitleItem(titleChildren, ""));
        }

        // Monitors form a second group whose title shows their count.
        List<CallAicSummaryItem> monitors = callSummary.getMonitors();
        if (!CollectionUtils.isEmpty(monitors)) {
            ArrayList<ListItem> monitorItems = new ArrayList<>();
            for (int i = 0; i < monitors.size(); i++) {
                CallAicSummaryItem item = monitors.get(i);
                if (item != null) {
                    MenuItemBinder.MenuItem2 item2 =
                            new MenuItemBinder.MenuItem2(item, false);
                    if (i == (monitors.size() - 1)) {
                        item2.setPosition(MenuItemBinder.MenuItem2.POSITION_LAST);
                    }
                    monitorItems.add(item2);
                }
            }
            // Null monitors are skipped and the title uses monitorItems.size(), so only non-null
            // monitors are counted; for example, three monitors with one null show 2.
            listItems.add(
                    new TitleItemBinder.TitleItem(
                            monitorItems,
                            String.format(
                                    getString(R.string.zm_conf_barge_dialog_monitors_title_285616),
                                    monitorItems.size())));
        }
        if (listItems.isEmpty()) {
            dismiss();
            return;
        }
        // setNewData replaces the rows from any previous load.
        adapter.setNewData(listItems);
    }

    public static void refreshMenuItems(PbxConfBargeMenuDialog fragment) {
        fragment.loadMenuItems();
    }

    /**
     * True only when the fragment is visible and its dialog is currently showing.
     */
    public boolean isDialogShowing() {
        return isVisible() && getDialog() != null && getDialog().isShowing();
    }

    /**
     * Skipped when the fragment is not added or its state is saved; otherwise it dismisses
     * allowing state loss and logs any exception instead of throwing it.
     */
    @Override
    public void dismiss() {
        if (!isAdded() || isStateSaved()) {
            return;
        }

        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            Logger2.logException(TAG, e, "dismissAllowingStateLoss exception");
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the outer dialog view or the cancel button close the sheet; other views are
        // ignored.
        if (v.getId() == R.id.dialog_view || v.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without a context it falls back to the default dialog, which gets none of the show-time
        // setup below.
        Context context = getContext();
        if (context == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        Dialog dialog =
                new BottomSheetDialog(context, R.style.ZMDialog_Material_Transparent);
        // On show, the sheet opens fully expanded and stays hideable. Once it is dragged to
        // STATE_HIDDEN the dialog is dismissed, and slide offsets go to onSlide. Any failure, such
        // as a dialog of another type, is only logged.
        dialog.setOnShowListener(
                new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface dialog) {
                        try {
                            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                            ZMBaseBottomSheetBehavior<FrameLayout> behavior =
                                    bottomSheetDialog.getBehavior();
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            behavior.setHideable(true);
                            behavior.setSkipCollapsed(false);
                            behavior.addBottomSheetCallback(
                                    new ZMBaseBottomSheetBehavior.BottomSheetCallback() {

                                        @Override
                                        public void onStateChanged(
                                                @NonNull View bottomSheet, int newState) {
                                            if (newState
                                                    == BottomSheetBehavior.STATE_HIDDEN) {
                                                bottomSheetDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onSlide(
                                                @NonNull View bottomSheet, float slideOffset) {
                                            PbxConfBargeMenuDialog.this.onSlide(
                                                    bottomSheet, slideOffset);
                                        }
                                    });
                        } catch (Exception e) {
                            Logger2.logError(TAG, "onShow exception : %s", e.toString());
                        }
                    }
                });

        return dialog;
    }

    /**
     * Hook for slide offsets from the sheet callback; it does nothing here.
     */
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {}

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.zm_dialog_conference_barge_menu, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener stops endpoint events from reloading a fragment whose views are
        // gone.
        ISIPMonitorMgrEventSinkUI.getInstance().removeListener(monitorListener);
    }

    @Override
    public void onPause() {
        // The sheet closes whenever the fragment pauses, so it does not outlive leaving the
        // screen.
        dismiss();
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialogView = view.findViewById(R.id.dialog_view);
        dialogView.setOnClickListener(this);
        cancelView = view.findViewById(R.id.btnCancel);
        cancelView.setOnClickListener(this);
        adapter = new MenuAdapter();
        recyclerView = view.findViewById(R.id.menu_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        ConstraintLayout contentLayout = view.findViewById(R.id.content_layout);
        Context context = getContext();
        // On tablets the content is capped at half the display width; for example, a 1600 px wide
        // display limits it to 800 px.
        if (context != null && DisplayUtils.isTablet(context)) {
            contentLayout.setMaxWidth(DisplayUtils.getDisplayWidth(context) / 2);
        }
        // Loading before the listener is added ensures the adapter exists before any refresh
        // arrives.
        loadMenuItems();
        ISIPMonitorMgrEventSinkUI.getInstance().addListener(monitorListener);
    }
}
