/*
 * Lets the user search public channels by name and join one. Text typed in the search bar goes to
 * search(), which cancels any running search on the messenger's shared search data and starts a
 * new one. Results arrive through searchListener, which reloads the whole list. A tapped row
 * either opens a channel the user is already in, or asks the core to join and shows a waiting
 * dialog. The join or forbid callback then dismisses that dialog and either opens the channel and
 * closes this screen, or reports the error. The view binding and the listener registration both
 * last only from onCreateView to onDestroyView.
 */
package us.zoom.zimmsg.view.mm;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.component.features.chat.UI.thread.dialog.InformationBarriesDialog;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmMmJoinPublicGroupBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Join a public channel: search the public channels by name, tap one to join it (one the user is in already just
 * opens). A joined channel opens and this screen closes.
 */
public class MMJoinPublicGroupFragment extends ZMDialogFragment implements MMJoinPublicGroupListView.OnRoomClickListener {

    /** Channels asked for per search page. */
    private static final int SEARCH_PAGE_SIZE = 40;

    /**
     * Set in onCreateView and cleared in onDestroyView. Every method that touches views checks it
     * first, so a search or join callback that arrives after the view is gone does nothing.
     */
    @Nullable
    private ZmMmJoinPublicGroupBinding binding;

    /**
     * Registered with the shared ZoomPublicRoomSearchUI only while the view exists.
     * onSearchResponse ignores its command type, result and page number and just rebuilds the list
     * from whatever the search data holds now.
     */
    @NonNull
    private final ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener searchListener =
            new ZoomPublicRoomSearchUI.SimpleZoomPublicRoomSearchUIListener() {
                @Override
                public void onSearchResponse(int cmdType, int ret, int pageNum) {
                    showRooms();
                }

                @Override
                public void onJoinRoom(@Nullable String groupId, int errorCode) {
                    MMJoinPublicGroupFragment.this.onJoinRoom(groupId, errorCode);
                }

                @Override
                public void onForbidJoinRoom(@Nullable String groupId, int errorCode) {
                    MMJoinPublicGroupFragment.this.onForbidJoinRoom(errorCode);
                }
            };

    /**
     * Opens this page in its own activity with an empty argument bundle; a null caller does
     * nothing.
     */
    public static void show(@Nullable Fragment fragment, int requestCode) {
        if (fragment == null) {
            return;
        }
        SimpleActivity.show(fragment, MMJoinPublicGroupFragment.class.getName(), new Bundle(), requestCode, true, 1);
    }

    /**
     * Null when the messenger is not available. Every caller returns early in that case, so no
     * search, clear or join happens.
     */
    @Nullable
    private static ZoomPublicRoomSearchData getSearchData() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        return messenger == null ? null : messenger.getPublicRoomSearchData();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        ZmMmJoinPublicGroupBinding binding = ZmMmJoinPublicGroupBinding.inflate(inflater, container, false);
        this.binding = binding;
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnClose.setOnClickListener(v -> dismiss());
        binding.groupListView.setOnRoomClickListener(this);
        binding.panelSearchBar.setOnSearchBarListener(new ZMSearchBar.OnSearchBarListener() {
            @Override
            public void afterTextChanged(@NonNull Editable s) {
                search(s.toString().trim());
            }

            @Override
            public void onClearSearch() {
                search("");
            }
        });
        // Paired with the removeListener in onDestroyView, so the singleton holds no reference to
        // this fragment once its view is destroyed.
        ZoomPublicRoomSearchUI.getInstance().addListener(searchListener);
        // The list starts with no rows, so the no-item panel shows until the first results arrive.
        updateNoItemPanel();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ZoomPublicRoomSearchUI.getInstance().removeListener(searchListener);
        // Stops a running search so no further pages are fetched for a screen that is closing.
        ZoomPublicRoomSearchData searchData = getSearchData();
        if (searchData != null) {
            searchData.cancelSearch();
        }
        binding = null;
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    /** Starts a search for keyword; an empty keyword clears the list. */
    private void search(@NonNull String keyword) {
        ZoomPublicRoomSearchData searchData = getSearchData();
        if (searchData == null) {
            return;
        }
        // Cancelling first means a slower answer for an older keyword cannot replace the newer
        // one; every text change restarts the search.
        searchData.cancelSearch();
        // For example, clearing the bar gives "": loadRooms(null) empties the list and the no-item
        // panel returns without asking the core.
        if (keyword.isEmpty()) {
            if (binding != null) {
                binding.groupListView.loadRooms(null);
            }
            updateNoItemPanel();
            return;
        }
        searchData.search(keyword, SEARCH_PAGE_SIZE);
    }

    private void showRooms() {
        if (binding == null) {
            return;
        }
        binding.groupListView.loadRooms(getSearchData());
        updateNoItemPanel();
    }

    private void updateNoItemPanel() {
        if (binding == null) {
            return;
        }
        boolean empty = binding.groupListView.getRoomCount() == 0;
        binding.panelNoItemMsg.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.groupListView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRoomClick(@NonNull MMZoomXMPPRoom room) {
        // A channel the user is already in opens at once, with no join request and no waiting
        // dialog.
        if (MMJoinPublicGroupListView.isJoined(room)) {
            openChannel(room.getJid());
            return;
        }
        ZoomPublicRoomSearchData searchData = getSearchData();
        if (searchData == null) {
            return;
        }
        // joinRoom returns whether the request went out. On true, the waiting dialog under tag
        // "WaitingDialog" stays until onJoinRoom or onForbidJoinRoom removes it. On false, the
        // failure toast shows code 1.
        if (searchData.joinRoom(room.getJid())) {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                AppHelper.showWaitingDialog(fm, AppResources.string.zm_msg_waiting, "WaitingDialog", true);
            }
        } else {
            showJoinFailed(1);
        }
    }

    private void onJoinRoom(@Nullable String groupId, int errorCode) {
        dismissWaitingDialog();
        // Error code 0 is success and opens the channel; any other code goes into the failure
        // toast text.
        if (errorCode != 0) {
            showJoinFailed(errorCode);
            return;
        }
        openChannel(groupId);
    }

    private void onForbidJoinRoom(int errorType) {
        dismissWaitingDialog();
        // Error type 1: an information barrier keeps the user out of the channel.
        if (errorType == 1) {
            InformationBarriesDialog.show(getActivity(), AppResources.string.zm_mm_information_barries_dialog_join_channel_115072, false);
        }
    }

    private void showJoinFailed(int errorCode) {
        if (getContext() != null) {
            ToastUtils.showToast(getString(AppResources.string.zm_mm_msg_join_group_failed_59554, errorCode), 1);
        }
    }

    private void openChannel(@Nullable String groupId) {
        ChatNavigator.openChat(this, groupId, null, false);
        finishFragment(false);
    }

    private void dismissWaitingDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        // Uses the same tag as the dialog shown in onRoomClick. dismissAllowingStateLoss lets it
        // close even when the callback lands after the activity has saved its state.
        Fragment waiting = fm.findFragmentByTag("WaitingDialog");
        if (waiting instanceof ZMDialogFragment) {
            ((ZMDialogFragment) waiting).dismissAllowingStateLoss();
        }
    }
}
