/*
 * Shows a dialog that lists breakout rooms from BOSessionManager, leaving out the room the user is
 * currently in, and lets the user pick one to join. onCreateView builds the RecyclerView, restores
 * a saved room bid and calls refreshRoomList, which rebuilds boList and decides selectedBO. Item
 * clicks change that selection, and the join button passes it to tryJoinBO. onResume attaches
 * observers on an activity-scoped BOViewModel: room-list events rebuild the list, and the other
 * events close the dialog once shouldDismiss is true. selectedBOId is the only state kept when the
 * fragment is recreated, through the saved-state bundle.
 */
package us.zoom.feature.bo.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.bo.BOObject;
import us.zoom.feature.bo.BOViewModel;
import us.zoom.proguard.BORoomItem;
import us.zoom.proguard.BORoomListAdapter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.BOSessionManager;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ErrorReporter;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmBORoomSelectFragment extends ZMDialogFragment implements View.OnClickListener, BORoomListAdapter.BORoomListAdapterItemClickListener {

    private static final String TAG = "ZmBORoomSelectFragment";
    /**
     * Room the join button acts on; refreshRoomList recomputes it and item clicks set it, and
     * while it is null the join button stays disabled.
     */
    @Nullable
    private BOObject selectedBO;
    @Nullable
    private AppCompatImageView backButton;
    @Nullable
    private RecyclerView roomList;
    @Nullable
    private Button joinButton;
    /**
     * Backing list given to the adapter; refreshRoomList clears it and refills it in place.
     */
    @Nullable
    private List<BORoomItem> boList;
    @Nullable
    private BORoomListAdapter adapter;
    /**
     * Bid of the user's choice; unlike selectedBO it survives refreshes and recreation, so a
     * rebuilt list can reselect the same room.
     */
    @Nullable
    private String selectedBOId;
    @Nullable
    private BOViewModel viewModel;

    public static void showIfNeeded(FragmentManager fragmentManager) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, "ZmBORoomSelectFragment", null)) {
            return;
        }
        // showNow commits synchronously, so the fragment is attached before this method returns;
        // the same tag is used for the shouldShow check.
        new ZmBORoomSelectFragment().showNow(fragmentManager, "ZmBORoomSelectFragment");
    }

    // Excludes the room the user is currently in from the selectable list.
    private boolean isDifferentFromCurrent(@NonNull BOObject bOObject) {
        // Outside a BO meeting every room is listed. Inside one, the current room is looked up
        // with role 2 for hosts and 3 otherwise; if that lookup finds nothing or an empty bid, the
        // room is kept rather than hidden.
        if (BOConfigHelper.isInBOMeeting()) {
            BOObject currentBO = BOSessionManager.getBOObjectByRole(BOConfigHelper.isHostRole() ? 2 : 3);
            return currentBO == null || StringUtils.isEmpty(currentBO.getBid()) || !currentBO.getBid().equals(bOObject.getBid());
        }
        return true;
    }

    /**
     * The view model is scoped to the activity, so it is shared with that activity's other
     * fragments and outlives this dialog. If either the activity or the lifecycle owner is null,
     * nothing is observed.
     */
    private void observeViewModel() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.viewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(BOViewModel.class);
            LifecycleOwner lifecycleOwner = DisplayUtils.getLifecycleOwner(this);
            if (lifecycleOwner != null) {
                // This runs on every onResume, so the old observers for this owner are removed
                // first; otherwise each resume would add another observer and one event would be
                // handled several times.
                this.viewModel.getBORoomSelected().removeObservers(lifecycleOwner);
                this.viewModel.getAssignCoHost().removeObservers(lifecycleOwner);
                this.viewModel.getModeratorChanged().removeObservers(lifecycleOwner);
                this.viewModel.getBORoomUpdated().removeObservers(lifecycleOwner);
                this.viewModel.getBoRoomChange().removeObservers(lifecycleOwner);
                this.viewModel.getmOnConfigDataChanged().removeObservers(lifecycleOwner);
                // This payload is ignored; like the co-host, moderator and config observers, it
                // only rechecks shouldDismiss and closes the dialog when that returns true.
                this.viewModel.getBORoomSelected().observe(lifecycleOwner, new Observer<Boolean>() {
                    @Override // androidx.lifecycle.Observer
                    public void onChanged(Boolean bool) {
                        Logger2.info(ZmBORoomSelectFragment.TAG, "getBORoomSelected onChanged: ");
                        if (ZmBORoomSelectFragment.this.shouldDismiss()) {
                            ZmBORoomSelectFragment.this.dismiss();
                        }
                    }
                });
                this.viewModel.getAssignCoHost().observe(lifecycleOwner, new Observer<Boolean>() {
                    @Override // androidx.lifecycle.Observer
                    public void onChanged(Boolean bool) {
                        Logger2.info(ZmBORoomSelectFragment.TAG, "getAssignCoHost onChanged: ");
                        if (ZmBORoomSelectFragment.this.shouldDismiss()) {
                            ZmBORoomSelectFragment.this.dismiss();
                        }
                    }
                });
                this.viewModel.getModeratorChanged().observe(lifecycleOwner, new Observer<Boolean>() {
                    @Override // androidx.lifecycle.Observer
                    public void onChanged(Boolean bool) {
                        Logger2.info(ZmBORoomSelectFragment.TAG, "getModeratorChanged onChanged: ");
                        if (ZmBORoomSelectFragment.this.shouldDismiss()) {
                            ZmBORoomSelectFragment.this.dismiss();
                        }
                    }
                });
                this.viewModel.getBORoomUpdated().observe(lifecycleOwner, new Observer<List<String>>() {
                    @Override // androidx.lifecycle.Observer
                    public void onChanged(@Nullable List<String> list) {
                        Logger2.info(ZmBORoomSelectFragment.TAG, "getBORoomUpdated onChanged: ");
                        // A null list is reported instead of refreshing, so the dialog keeps
                        // showing its previous rooms.
                        if (list == null) {
                            ErrorReporter.report("BO_ROOM_TITLE_UPDATE");
                        } else {
                            ZmBORoomSelectFragment.this.refreshRoomList();
                        }
                    }
                });
                this.viewModel.getBoRoomChange().observe(lifecycleOwner, new Observer<List<String>>() {
                    @Override // androidx.lifecycle.Observer
                    public void onChanged(@Nullable List<String> list) {
                        Logger2.info(ZmBORoomSelectFragment.TAG, "getBoRoomChange onChanged: ");
                        if (list == null) {
                            ErrorReporter.report("BO_ROOM_TITLE_UPDATE");
                        } else {
                            ZmBORoomSelectFragment.this.refreshRoomList();
                        }
                    }
                });
                this.viewModel.getmOnConfigDataChanged().observe(lifecycleOwner, new Observer<Boolean>() {
                    @Override // androidx.lifecycle.Observer
                    public void onChanged(Boolean bool) {
                        Logger2.info(ZmBORoomSelectFragment.TAG, "getmOnConfigDataChanged onChanged: ");
                        if (ZmBORoomSelectFragment.this.shouldDismiss()) {
                            ZmBORoomSelectFragment.this.dismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing without a selection. With the join-with flag on it calls requestJoinBO with 0,
     * otherwise joinBO. In both paths the dialog closes only on a true result, so a failed join
     * leaves the list open for another try.
     */
    private void tryJoinBO() {
        if (this.selectedBO != null) {
            if (BOConfigHelper.isJoinWithFlagEnabled()) {
                if (BOSessionManager.requestJoinBO(this.selectedBO.getBid(), 0)) {
                    dismiss();
                    return;
                }
                return;
            }
            if (BOSessionManager.joinBO(this.selectedBO.getBid())) {
                dismiss();
            }
        }
    }

    public boolean shouldDismiss() {
        // True unless the BO status equals 2 and BO is started; failing either condition closes
        // the dialog from onResume and from the observers.
        return BOSessionManager.getBOStatus() != 2 || !BOSessionManager.isBOStarted();
    }

    public void refreshRoomList() {
        if (this.boList == null) {
            this.boList = new ArrayList<>();
        }
        this.boList.clear();
        // Cleared before the rebuild so a room that disappeared cannot stay selected; the pending
        // flag then tracks whether the saved bid has matched a room yet.
        this.selectedBO = null;
        int boCount = BOSessionManager.getBOCount();
        boolean hasPendingSelection = !StringUtils.isEmpty(this.selectedBOId);
        if (boCount > 0) {
            // The role-1 room becomes the default selection when the user has no saved choice.
            BOObject assignedBO = BOSessionManager.getBOObjectByRole(1);
            BOObject fallbackBO = null;
            for (int index = 0; index < boCount; index++) {
                BOObject boObject = BOSessionManager.getBOObjectAt(index);
                if (boObject != null && isDifferentFromCurrent(boObject)) {
                    BORoomItem bORoomItem = new BORoomItem();
                    bORoomItem.setBOObject(boObject);
                    bORoomItem.setSelected(false);
                    // A saved bid takes priority. Its room is selected and the flag is cleared, so
                    // the after-loop fallback is skipped.
                    if (hasPendingSelection && this.selectedBOId.equals(boObject.getBid())) {
                        this.selectedBO = boObject;
                        bORoomItem.setSelected(true);
                        hasPendingSelection = false;
                    }
                    // With a saved bid present, the role-1 room is only remembered as a fallback.
                    // Example: saved bid B, role-1 room A, listed rooms A and C. A becomes the
                    // fallback, B never matches, so after the loop selectedBO is A and
                    // selectedBOId becomes A's bid.
                    if (assignedBO != null && assignedBO.getBid().equals(boObject.getBid())) {
                        if (StringUtils.isEmpty(this.selectedBOId)) {
                            this.selectedBO = boObject;
                            bORoomItem.setSelected(true);
                        } else {
                            fallbackBO = boObject;
                        }
                    }
                    this.boList.add(bORoomItem);
                }
            }
            // The saved selection no longer exists; fall back to the assigned room.
            if (hasPendingSelection) {
                if (fallbackBO != null) {
                    this.selectedBO = fallbackBO;
                    this.selectedBOId = fallbackBO.getBid();
                } else {
                    // With no fallback the saved choice is dropped, so the next refresh selects
                    // the role-1 room by default. Rooms hidden by isDifferentFromCurrent never
                    // take part in matching.
                    this.selectedBO = null;
                    this.selectedBOId = null;
                }
            }
            BORoomListAdapter bORoomListAdapter = this.adapter;
            if (bORoomListAdapter != null) {
                bORoomListAdapter.setData(this.boList);
            }
            Button button = this.joinButton;
            if (button != null) {
                // Join is enabled exactly when a room is selected, which can be false even with
                // rooms listed, for example when every room was filtered out.
                button.setEnabled(this.selectedBO != null);
                return;
            }
            return;
        }
        // Reached only when getBOCount returns 0 or less; the dialog closes instead of showing an
        // empty list.
        dismiss();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppResources.id.btnBack) {
            dismiss();
        } else if (id == AppResources.id.btnJoinBO) {
            tryJoinBO();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, combined with the no-title dialog theme.
        setStyle(0, AppResources.style.ZMDialog_NoTitle);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Back presses and outside touches do not close the dialog; only the back button, a
        // successful join or a dismiss condition do.
        setCancelable(false);
        View inflate = layoutInflater.inflate(AppResources.layout.zm_join_bo, null);
        this.backButton = (AppCompatImageView) inflate.findViewById(AppResources.id.btnBack);
        this.joinButton = (Button) inflate.findViewById(AppResources.id.btnJoinBO);
        this.roomList = (RecyclerView) inflate.findViewById(AppResources.id.zmJoinBOlist);
        this.roomList.setLayoutManager(new LinearLayoutManager(getContext()));
        boolean accessibilityEnabled = AccessibilityUtils.isTouchExplorationEnabled(getContext());
        BORoomListAdapter bORoomListAdapter = new BORoomListAdapter(accessibilityEnabled);
        this.adapter = bORoomListAdapter;
        // With touch exploration active, item animation is turned off and stable ids are turned
        // on. Both must happen before setAdapter, because setHasStableIds throws once the adapter
        // has observers.
        if (accessibilityEnabled) {
            this.roomList.setItemAnimator(null);
            this.adapter.setHasStableIds(true);
        }
        this.roomList.setAdapter(this.adapter);
        this.adapter.setmOnItemClickListener(this);
        AppCompatImageView appCompatImageView = this.backButton;
        if (appCompatImageView != null) {
            appCompatImageView.setOnClickListener(this);
        }
        Button button = this.joinButton;
        if (button != null) {
            button.setOnClickListener(this);
        }
        if (bundle != null) {
            // Restored before the first refresh so refreshRoomList can reselect the room chosen
            // before recreation; the key matches the one written in onSaveInstanceState.
            this.selectedBOId = bundle.getString("mSelectBOObjectBID");
        }
        // May dismiss right away if no rooms exist.
        refreshRoomList();
        return inflate;
    }

    @Override // us.zoom.proguard.BORoomListAdapter.BORoomListAdapterItemClickListener
    public void onItemClick(@Nullable View view, int position) {
        String str;
        List<BORoomItem> list = this.boList;
        if (list == null || list.size() == 0) {
            return;
        }
        for (int index = 0; index < this.boList.size(); index++) {
            if (index != position) {
                this.boList.get(index).setSelected(false);
            } else {
                this.boList.get(index).setSelected(true);
                this.selectedBO = this.boList.get(index).getBOObject();
                BOObject bOObject = this.selectedBO;
                if (bOObject != null) {
                    this.selectedBOId = bOObject.getBid();
                }
            }
        }
        BORoomListAdapter bORoomListAdapter = this.adapter;
        if (bORoomListAdapter != null) {
            bORoomListAdapter.setData(this.boList);
        }
        Button button = this.joinButton;
        // Clicks only ever enable the button; it is disabled only by refreshRoomList.
        if (button != null && this.selectedBO != null && !button.isEnabled()) {
            this.joinButton.setEnabled(true);
        }
        // The announcement is made only for a real view while touch exploration is on. It reads
        // the room name, passed through safeString, followed by the localized selected phrase.
        if (view == null || !AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            return;
        }
        if (this.selectedBO != null) {
            str = StringUtils.safeString(this.selectedBO.getName()) + " " + getString(AppResources.string.zm_accessibility_icon_item_selected_19247);
        } else {
            str = getString(AppResources.string.zm_accessibility_icon_item_selected_19247);
        }
        AccessibilityUtils.announceForAccessibility(view, str);
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        Logger2.info(TAG, "onPause: ");
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume: ");
        // Observers are reattached on every resume, and the explicit check afterwards catches
        // state that changed while the dialog was not resumed.
        observeViewModel();
        if (shouldDismiss()) {
            dismiss();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only the bid is saved; selectedBO and the list are rebuilt from BOSessionManager when
        // the fragment is recreated.
        bundle.putString("mSelectBOObjectBID", this.selectedBOId);
    }
}
