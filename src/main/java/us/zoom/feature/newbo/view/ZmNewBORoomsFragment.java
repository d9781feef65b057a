/*
 * Shows a non-cancelable dialog that lists BO rooms, lets the user pick one, and joins it through
 * BOController. loadRooms rebuilds the list from ZmNewBOMgr's BOList: it skips the assigned room,
 * marks the current room and carries the earlier selection over by id. onItemClick changes the
 * selection and joinBO acts on it. From onResume the fragment observes four NewBOViewModel
 * LiveData streams, whose callbacks reach loadRooms, updateRoom, the warning toggle and the status
 * check through the static dispatch helpers. Only the selected room's id is saved across
 * recreation, and onCreateView resolves it again before the first load.
 */
package us.zoom.feature.newbo.view;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.newbo.NewBOViewModel;
import us.zoom.feature.newbo.ZmNewBOMgr;
import us.zoom.feature.newbo.view.adapter.ZmNewBORoomListAdapter;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.BOController;
import us.zoom.proguard.BOIntheRoomUtil;
import us.zoom.proguard.BOList;
import us.zoom.proguard.BORoom;
import us.zoom.proguard.BORoomItem2;
import us.zoom.proguard.BOUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmNewBORoomsFragment extends ZMDialogFragment implements
        View.OnClickListener,
        ZmNewBORoomListAdapter.OnItemClickListener {

    /**
     * Serves as the fragment tag for shouldShow and showNow, as the log tag, and as the tag passed
     * to BOUtils.showDialog.
     */
    private static final String TAG = "ZmNewBORoomsFragment";
    /**
     * Bundle key for the selected room id; onSaveInstanceState writes it only when a room is
     * selected, and onCreateView reads it.
     */
    private final static String SELECTED_ROOM_ID_KEY = "mSelectBORoomId";

    private AppCompatImageView backButton;
    private Button joinButton;
    private View warningView;
    private RecyclerView roomList;
    /**
     * The same list instance is cleared and refilled by loadRooms, and updateRoom replaces single
     * entries, so the adapter always receives this one list.
     */
    private ArrayList<BORoomItem2> rooms;
    private ZmNewBORoomListAdapter adapter;
    // 跟随此界面保存的，不是临时状态
    private BORoomItem2 selectedRoom;
    /**
     * Fetched again on every onResume from the activity scope.
     */
    private NewBOViewModel viewModel;

    /**
     * Returns without creating anything when shouldShow rejects the TAG; showNow commits the
     * fragment immediately rather than scheduling the transaction.
     */
    public static void show(FragmentManager fragmentManager) {
        if (!ZMDialogFragment.shouldShow(fragmentManager,
                TAG, null)) {
            return;
        }

        ZmNewBORoomsFragment newBORoomsFragment = new ZmNewBORoomsFragment();
        newBORoomsFragment.showNow(fragmentManager, TAG);
    }

    /**
     * The four static helpers forward observer callbacks to the private instance methods.
     */
    public static void onRoomsUpdated(ZmNewBORoomsFragment fragment) {
        fragment.loadRooms();
    }

    public static void onParticipantLimitChanged(ZmNewBORoomsFragment fragment, Boolean isReached) {
        fragment.updateParticipantLimits(isReached);
    }

    public static void onBOStatusDispatch(ZmNewBORoomsFragment fragment, Integer status) {
        fragment.onBOStatusChanged(status);
    }

    public static void onRoomAttrDispatch(ZmNewBORoomsFragment fragment, BORoom data) {
        fragment.updateRoom(data);
    }

    /**
     * @return BO状态既不是1也不是2时为true
     */
    public boolean isNotInBO() {
        int boStatus = BOController.getInstance().getBOStatus();
        return boStatus != 2
                && boStatus != 1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A click is routed by view id: Back only dismisses, and Join tries to join the selected
        // room.
        if (id == AppResources.ViewIds.btnBack) {
            dismiss();
        } else if (id == AppResources.ViewIds.btnJoinBO) {
            joinBO();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, AppResources.style.ZMDialog_NoTitle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back presses and outside touches do not close the dialog, so it closes only through
        // btnBack, a successful join, a status change or an empty room list.
        setCancelable(false);
        View view = inflater.inflate(AppResources.layout.zm_join_newbo, null);
        backButton = view.findViewById(AppResources.ViewIds.btnBack);
        joinButton = view.findViewById(AppResources.ViewIds.btnJoinBO);
        warningView = view.findViewById(AppResources.ViewIds.viewWarning);
        roomList = view.findViewById(AppResources.ViewIds.zmJoinBOlist);
        roomList.setLayoutManager(new LinearLayoutManager(getContext()));
        boolean accessibilityEnabled = AccessibilityUtils.isTouchExplorationEnabled(getContext());
        adapter = new ZmNewBORoomListAdapter(accessibilityEnabled, getContext());
        // With touch exploration on, item change animations are removed and the adapter is asked
        // for stable ids, so rebinds after setData or updateItem do not animate.
        if (accessibilityEnabled) {
            roomList.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        roomList.setAdapter(adapter);
        adapter.setmOnItemClickListener(this);

        // The restored item is provisional: loadRooms below swaps it for the matching list entry,
        // or clears it if no listed room has that id.
        if (savedInstanceState != null) {
            long id = savedInstanceState.getLong(SELECTED_ROOM_ID_KEY);
            BORoom room = BOUtils.getRoomById(id);
            if (room != null) {
                selectedRoom = new BORoomItem2(room);
            }
        }

        loadRooms();
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (joinButton != null) {
            joinButton.setOnClickListener(this);
        }

        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        Logger2.i(TAG, androidx.appcompat.widget.a.f(position, "onItemClick:position == "));
        // Clicks are ignored until the list holds rooms and the Join button exists.
        if (rooms == null || rooms.size() == 0 || joinButton == null) {
            return;
        }

        // Exactly one item ends up selected. For example, a click at position 2 of 4 rooms clears
        // items 0, 1 and 3 and makes item 2 the selectedRoom.
        for (int i = 0; i < rooms.size(); i++) {
            if (i != position) {
                rooms.get(i).setSelected(false);
            } else {
                rooms.get(i).setSelected(true);
                selectedRoom = rooms.get(i);
            }
        }
        if (adapter != null) {
            adapter.setData(rooms);
        }
        // When BOUtils.needShowDialog asks for it, a dialog is shown for the room and the method
        // returns before Join is enabled or the selection is announced.
        if (selectedRoom != null && BOUtils.needShowDialog(selectedRoom)) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager == null) {
                return;
            }
            if(selectedRoom != null) {
                BOUtils.showDialog(18, selectedRoom.getId(), fragmentManager, TAG);
                return;
            }
            return;
        }
        // Enables Join once a room is selected. loadRooms disables it when the selection is gone.
        if (selectedRoom != null && !joinButton.isEnabled()) {
            joinButton.setEnabled(true);
        }

        updateAccessibilityDesc(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.i(TAG, "onPause: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.i(TAG, "onResume: ");
        // Subscriptions are renewed on every resume; observeViewModel removes the earlier
        // observers first, so they do not pile up.
        observeViewModel();
        // Re-checks the controller's current status on each resume, so the list closes even when
        // no status event arrives.
        if (isNotInBO()) {
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedRoom != null) {
            outState.putLong(SELECTED_ROOM_ID_KEY, selectedRoom.getId());
        }
    }

    /**
     * A null value hides the warning, because Boolean.TRUE.equals(null) is false.
     */
    private void updateParticipantLimits(@Nullable Boolean isReached) {
        Logger2.i(TAG, " updateReachParticipantLimits == " + isReached);
        if (warningView != null) {
            warningView.setVisibility(Boolean.TRUE.equals(isReached) ? View.VISIBLE : View.GONE);
        }
    }

    private void onBOStatusChanged(Integer boStatus) {
        // 状态为3或0时关闭选择界面
        if (boStatus == 3 || boStatus == 0) {
            Logger2.i(TAG, "OnBOStatusChanged cloase select");
            dismiss();
        }
    }

    /**
     * Replaces only the first entry whose id matches, recomputes its current flag against the
     * controller, keeps its selection, and refreshes that one adapter position. It does nothing
     * when no id matches or the list is not loaded.
     */
    private void updateRoom(@NonNull BORoom data) {
        if (rooms == null || rooms.size() == 0 || adapter == null) {
            return;
        }
        Logger2.i(TAG, "updateRoomsList data==" + data);
        for (int i = 0; i < rooms.size(); i++) {
            BORoomItem2 roomItem = rooms.get(i);
            if (roomItem.getId() == data.getId()) {
                BORoomItem2 newRoomItem = new BORoomItem2(data);
                newRoomItem.setCurrent(BOController.getInstance().getCurrentRoomId() == data.getId());
                if (selectedRoom != null && selectedRoom.getId() == data.getId()) {
                    newRoomItem.setSelected(true);
                    // selectedRoom is pointed at the new item, so a later join or announcement
                    // uses the updated data.
                    selectedRoom = newRoomItem;
                }
                rooms.set(i, newRoomItem);
                adapter.updateItem(i, newRoomItem);
                break;
            }
        }
    }

    private void observeViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Scoped to the activity, so every caller that asks for NewBOViewModel from the same
        // activity gets this one instance; NewInstanceFactory builds it the first time.
        viewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(NewBOViewModel.class);
        // Without a host activity the view model is kept but no observers are attached.
        if (DisplayUtils.getHostActivity(this) == null) {
            return;
        }

        // removeObservers(this) drops only the observers tied to this fragment's lifecycle, so
        // each resume leaves exactly one observer per stream.
        viewModel.getmOnBORoomUpdate().removeObservers(this);
        viewModel.getmOnBORoomAttrUpdate().removeObservers(this);
        viewModel.getmOnBOStatusChanged().removeObservers(this);
        viewModel.getmOnReachParticipantLimits().removeObservers(this);

        viewModel.getmOnBORoomUpdate().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSuccess) {
                Logger2.i(TAG, "getmOnBORoomUpdate onChanged: ");
                // The Boolean's value is otherwise unused: any non-null value, false included,
                // causes a full reload.
                if (isSuccess == null) {
                    ErrorReporter.report("getmOnBORoomUpdate");
                    return;
                }
                ZmNewBORoomsFragment.onRoomsUpdated(ZmNewBORoomsFragment.this);
            }
        });

        viewModel.getmOnBORoomAttrUpdate().observe(this, new Observer<BORoom>() {
            @Override
            public void onChanged(@Nullable BORoom data) {
                Logger2.i(TAG, "getmOnBORoomAttrUpdate onChanged: ");
                if (data == null) {
                    ErrorReporter.report("getmOnBORoomAttrUpdate");
                    return;
                }
                ZmNewBORoomsFragment.onRoomAttrDispatch(ZmNewBORoomsFragment.this, data);
            }
        });

        viewModel.getmOnBOStatusChanged().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer newBOStatus) {
                Logger2.i(TAG, androidx.appcompat.widget.a.h(newBOStatus, "getmOnBOStatusChanged onChanged:newBOStatus== "));
                ZmNewBORoomsFragment.onBOStatusDispatch(ZmNewBORoomsFragment.this, newBOStatus);
            }
        });

        viewModel.getmOnReachParticipantLimits().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isReached) {
                ZmNewBORoomsFragment.onParticipantLimitChanged(ZmNewBORoomsFragment.this, isReached);
            }
        });
    }

    /**
     * 加入会议室
     */
    private void joinBO() {
        // Nothing happens without a selection; Join is normally disabled in that state.
        if (selectedRoom == null) {
            Logger2.i(TAG, "onClickJoinBO:mSelectBORoom null ");
            return;
        }
        BOController zmBO = BOController.getInstance();
        // The dialog closes only when joinBO returns true; after a failure the dialog and its
        // selection stay, so the user can press Join again.
        boolean result = zmBO.joinBO(selectedRoom.getId());
        if (result) {
            dismiss();
            Logger2.i(TAG, "onClickJoinBO:joinBO success ");
        } else {
            Logger2.i(TAG, "onClickJoinBO:joinBO failed ");
        }
    }

    private void loadRooms() {
        BOList zmBOList = ZmNewBOMgr.getInstance().getBOList();
        // When there is no BOList, the previous rooms, selection and Join state are left
        // untouched.
        if (zmBOList == null) {
            Logger2.i(TAG, "getRoomsInfo:zmBOList null ");
            return;
        }
        boolean isReached = zmBOList.isReachParticipantLimits();
        Logger2.i(TAG, androidx.appcompat.widget.a.z("getRoomsInfo:isReachParticipantLimits == ", " zmBOList==", isReached).append(zmBOList.toString()).toString());
        if (warningView != null) {
            warningView.setVisibility(isReached ? View.VISIBLE : View.GONE);
        }
        if (rooms == null) {
            rooms = new ArrayList<>();
        }
        rooms.clear();
        List<BORoom> roomsList = zmBOList.getRooms();
        // An empty room list closes the dialog and leaves rooms cleared.
        if (roomsList.isEmpty()) {
            Logger2.i(TAG, "getRoomsInfo:rooms null ");
            dismiss();
            return;
        }
        // 不显示指派的房间
        long assignRoomId = BOIntheRoomUtil.hasAssignedRoom() ? ZmNewBOMgr.getInstance().getAssignedRoomId() : -1L;
        long currentRoomId = BOController.getInstance().getCurrentRoomId();
        // The selection is carried over by id. If room 7 was selected and the new list still has
        // room 7, its new item is flagged and becomes selectedRoom; if room 7 is gone or is the
        // assigned room, selectedRoom becomes null and Join is disabled.
        BORoomItem2 reselected = null;
        for (BORoom room : roomsList) {
            long roomId = room.getId();
            if (assignRoomId == roomId) {
                continue;
            }
            BORoomItem2 roomItem = new BORoomItem2(room);
            roomItem.setCurrent(currentRoomId == roomId);
            if (selectedRoom != null && selectedRoom.getId() == roomId) {
                roomItem.setSelected(true);
                reselected = roomItem;
            }
            rooms.add(roomItem);
        }
        selectedRoom = reselected;
        // Join is disabled only here and enabled only in onItemClick.
        if (selectedRoom == null && joinButton != null) {
            joinButton.setEnabled(false);
        }
        if (adapter != null) {
            adapter.setData(rooms);
        }
    }

    /**
     * 更新选中房间的无障碍朗读
     */
    private void updateAccessibilityDesc(@Nullable View view) {
        // The announcement is made only when there is a view, a selection and touch exploration.
        if (view == null) {
            return;
        }
        if (selectedRoom == null) {
            return;
        }
        if (!AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            return;
        }
        String postfix = getString(AppResources.string.zm_accessibility_icon_item_selected_19247);
        String plcaces;
        // In a view-only main meeting a blank stands in for the participant count.
        if (ZmConfMultiInstHelper.getInstance().getDefaultSetting().isMainConfViewOnlyMeeting()) {
            plcaces = " ";
        } else {
            // The plural form is chosen by the user count cast to int, and the same count is
            // formatted into the text; a count of 3 selects the plural form for 3.
            plcaces = getResources().getQuantityString(AppResources.plurals.zm_lbl_participant_184616, (int)selectedRoom.getUserCount(), (int)selectedRoom.getUserCount());
        }
        // The text is the room name, then the count text, then the selected suffix, joined by
        // single spaces.
        String desc = selectedRoom.getName() + " " + plcaces + " " + postfix;
        AccessibilityUtils.announceForAccessibility(view, selectedRoom == null || StringUtils.isEmpty(desc)  ? postfix : StringUtils.safeString(desc));
    }
}
