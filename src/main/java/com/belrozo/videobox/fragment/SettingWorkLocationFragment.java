/*
 * Shows a screen where the user picks a work location (office, remote, or turned off) and sends
 * the choice to the messenger service. The options are rebuilt from the messenger's current value
 * each time the list is bound. A tap sends a request, remembers its id and shows a waiting dialog.
 * The result arrives later through the messenger UI listener, which is registered in onStart and
 * removed in onStop. A success closes the screen, and a failure rebinds the list and shows an
 * error dialog.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.SmsSelectableItem;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

public class SettingWorkLocationFragment extends ZMDialogFragment {
    /**
     * Tag for the waiting dialog, so that the result callback can find it and dismiss it.
     */
    private static final String WAITING_DIALOG_TAG = "Setting_Work_Location_Waiting";
    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private String pendingRequestId;

    @NonNull
    private final SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_WorkLocationSet(@NonNull String requestId, int result) {
            // The isAdded check keeps the callback from using the fragment manager or resources
            // once the fragment is detached.
            if (isAdded() && StringUtils.isSameString(pendingRequestId, requestId)) {
                DialogUtils.dismissDialog(getFragmentManager(), WAITING_DIALOG_TAG);
                // The list is rebound before the outcome is handled, so on failure the checkmark
                // returns to the value the messenger still reports.
                bindWorkLocationOptions();
                if (result != 0) {
                    showWorkLocationError(result);
                } else {
                    finishFragment(true);
                }
            }
        }
    };

    /**
     * Opens this fragment inside SimpleActivity with an empty argument bundle. No result is
     * expected by the caller.
     */
    public static void show(Fragment fragment) {
        Bundle args = new Bundle();
        SimpleActivity.show(fragment, SettingWorkLocationFragment.class.getName(),
                args, 0, 3, false, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_setting_work_location, null);
        recyclerView = view.findViewById(R.id.recyclerView);

        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) view.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                topBar.setNavigationAction(2);
            }
            // Back and cancel both close the screen without saving anything.
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    exitFragment();
                }

                @Override
                public void onCancel() {
                    exitFragment();
                }
            });
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is attached only while the fragment is started, so a result that arrives
        // while it is stopped is not handled here. The rebind that follows shows whatever value
        // the messenger holds now.
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
        bindWorkLocationOptions();
    }

    @Override
    public void onStop() {
        super.onStop();
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    /**
     * Sets a vertical layout manager and then binds the options. onStart binds again, so the
     * adapter is rebuilt both times.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        bindWorkLocationOptions();
    }

    /**
     * Builds the three rows in a fixed order: office (1), remote (2), then off (0). The row whose
     * type equals getWorkLocation() starts selected. If the messenger reports another value, no
     * row is checked. For example, a value of 2 marks only the remote row. With no messenger
     * available, the screen closes.
     */
    private void bindWorkLocationOptions() {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            finishFragment(true);
            return;
        }

        List<WorkLocationItem> items = new ArrayList<>();
        int workLocation = zoomMessenger.getWorkLocation();
        items.add(new WorkLocationItem(
                getString(R.string.zm_lbl_profile_work_location_office_367445),
                1,
                1 == workLocation
        ));
        items.add(new WorkLocationItem(
                getString(R.string.zm_lbl_profile_work_location_remote_367445),
                2,
                2 == workLocation
        ));
        items.add(new WorkLocationItem(
                getString(R.string.zm_lbl_profile_work_location_turn_off_367445),
                0,
                0 == workLocation
        ));

        RecyclerView.Adapter adapter = new WorkLocationAdapter(
                requireContext(),
                items,
                new WorkLocationAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull WorkLocationItem item) {
                        // The messenger is looked up again at click time because it may have gone
                        // away since the list was bound.
                        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                        if (zoomMessenger == null) {
                            finishFragment(true);
                            return;
                        }
                        pendingRequestId = zoomMessenger.setWorkLocation(item.type);
                        // A non-empty request id means the change was sent, so the screen waits
                        // for Indicate_WorkLocationSet. An empty id means nothing was sent, and
                        // the generic error is shown at once.
                        if (!TextUtils.isEmpty(pendingRequestId)) {
                            DialogUtils.showWaitingDialog(getFragmentManager(), R.string.zm_msg_waiting, WAITING_DIALOG_TAG);
                        } else {
                            showGenericError();
                        }
                    }
                }
        );
        // Stable ids are used only when touch exploration is on. getItemId then returns each row's
        // type (1, 2 or 0), so the three rows always have distinct ids.
        adapter.setHasStableIds(AccessibilityUtils.isTouchExplorationEnabled(getContext()));
        if (recyclerView != null) {
            // Removing the item animator makes a rebind replace the rows with no change animation.
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(adapter);
        }
    }

    private void exitFragment() {
        finishFragment(true);
    }

    private void showGenericError() {
        // Code 5000 goes to the cannot-connect message.
        showWorkLocationError(5000);
    }

    // Maps an error code to a message and shows it in an error dialog.
    private void showWorkLocationError(int errorCode) {
        String msg;
        // Codes 5000 and 5003 share the cannot-connect message; any unlisted code falls through to
        // the unknown-failure message with the numeric code inserted. This class passes 5000 and
        // the result of a failed save.
        if (errorCode == 3002) {
            msg = getString(R.string.zm_lbl_personal_meeting_id_change_fail_meeting_started);
        } else if (errorCode == 3411) {
            msg = getString(R.string.zm_lbl_personal_meeting_change_fail_137135,
                    new Object[]{getString(R.string.zm_lbl_personal_meeting_id)});
        } else if (errorCode == 4106) {
            msg = getString(R.string.zm_alert_pmi_disabled_153610);
        } else if (errorCode == 5000 || errorCode == 5003) {
            msg = getString(R.string.zm_lbl_profile_change_fail_cannot_connect_service);
        } else if (errorCode == 3015 || errorCode == 3016) {
            msg = getString(R.string.zm_lbl_personal_meeting_id_change_fail_invalid);
        } else {
            // Example: a result of 42 matches no branch, so the unknown-failure text is formatted
            // with 42.
            msg = getString(R.string.zm_lbl_personal_meeting_id_change_fail_unknown, new Object[]{errorCode});
        }
        String title = getString(R.string.zm_lbl_personal_info_unable_save_137135);
        // The error dialog takes a list, so the single message is wrapped in one.
        ArrayList<String> msgList = new ArrayList<>(java.util.Collections.singletonList(msg));
        ZMErrorMessageDialog.show(getFragmentManager(), title, msgList, "WorkLocationFragment error dialog");
    }

    /**
     * Adapter over a fixed list of work location rows. Taps are forwarded to the listener, except
     * a tap on the row that is already selected.
     */
    public static class WorkLocationAdapter extends RecyclerView.Adapter<WorkLocationViewHolder> {

        public interface OnItemClickListener {
            void onItemClick(@NonNull WorkLocationItem item);
        }

        private List<WorkLocationItem> items;

        private LayoutInflater inflater;

        private OnItemClickListener listener;

        public WorkLocationAdapter(
                Context context,
                List<WorkLocationItem> items,
                OnItemClickListener listener
        ) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
            this.listener = listener;
        }

        /**
         * Returns null when the list is null or the position is at or past its end.
         */
        @Nullable
        public WorkLocationItem getItem(int position) {
            if (items != null && items.size() > position) {
                return items.get(position);
            }
            return null;
        }

        /**
         * Marks only the given position as selected and clears the others. Only rows whose flag
         * actually changed are notified. Example: moving from row 2 to row 0 refreshes just rows 0
         * and 2.
         */
        public void selectItem(int position) {
            for (int i = 0; i < getItemCount(); i++) {
                WorkLocationItem item = getItem(i);
                if (item != null) {
                    boolean selected = i == position;
                    boolean changed = item.isSelected() != selected;
                    item.selected = selected;
                    if (changed) {
                        notifyItemChanged(i);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            if (hasStableIds()) {
                WorkLocationItem item = getItem(position);
                if (item != null) {
                    return item.hashCode();
                }
            }
            return super.getItemId(position);
        }

        @NonNull
        @Override
        public WorkLocationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The row is inflated without attaching it, because RecyclerView attaches the row
            // itself.
            View itemView = inflater.inflate(R.layout.zm_ringtone_list_item, viewGroup, false);
            WorkLocationViewHolder workLocationViewHolder = new WorkLocationViewHolder(itemView);
            return workLocationViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull WorkLocationViewHolder workLocationViewHolder, int i) {
            WorkLocationItem item = items.get(i);
            workLocationViewHolder.labelView.setText(item.getLabel());
            workLocationViewHolder.selectIcon.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            // The last row hides its divider as INVISIBLE rather than GONE, so the row keeps the
            // same height as the others.
            workLocationViewHolder.divider.setVisibility(i == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            workLocationViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the already selected item does nothing.
                    for (int i = 0; i < getItemCount(); i++) {
                        WorkLocationItem curItem = getItem(i);
                        if (curItem != null && curItem.isSelected() && curItem == item) {
                            return;
                        }
                    }
                    listener.onItemClick(item);
                }
            });
        }
    }

    /**
     * Holds the row's views so binding does not look them up again.
     */
    public static class WorkLocationViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        private TextView labelView;

        private ImageView selectIcon;

        private View divider;

        public WorkLocationViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            labelView = itemView.findViewById(R.id.txtLabel);
            selectIcon = itemView.findViewById(R.id.ivSelect);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * One selectable row. The type is the value sent to setWorkLocation, and the selected flag
     * drives the checkmark.
     */
    public static class WorkLocationItem implements SmsSelectableItem {

        private int type;

        private String label;

        /**
         * Mutable: set at construction and changed by selectItem.
         */
        private boolean selected;

        public WorkLocationItem(String label, int type, boolean selected) {
            this.label = label;
            this.type = type;
            this.selected = selected;
        }

        @Override
        public void init(@NonNull Context context) {

        }

        @Nullable
        @Override
        public String getSubLabel() {
            return null;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        @Override
        public int hashCode() {
            return type;
        }
    }
}
