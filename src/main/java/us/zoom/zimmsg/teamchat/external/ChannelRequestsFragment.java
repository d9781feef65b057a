/*
 * Shows the channel invitations the user has sent in a recycler view, with an empty-state view as
 * fallback. On each resume it either starts a fetch through the messenger and stores the returned
 * request id, or, when no fetch is needed, puts the pending list the messenger already holds
 * straight into the list. A messenger UI listener is registered while the view exists. It fills
 * the list when the fetch answer with the stored id arrives, removes entries after pending
 * contacts are removed, and updates entries whose status changed.
 */
package us.zoom.zimmsg.teamchat.external;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.proguard.FilterChangedEvent;
import us.zoom.proguard.FilterableTab;
import us.zoom.proguard.ListRefreshEvent;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.contacts.MMChannelRequestsRecyclerView;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.list.MMListEmptyView;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ChannelRequestsFragment extends ZMDialogFragment
        implements FilterableTab<String> {
    private static final String TAG = "ChannelRequestFragment";
    @Nullable
    private MMListEmptyView emptyView;
    @Nullable
    private MMChannelRequestsRecyclerView recyclerView;
    /**
     * Id returned by the latest fetch started in onResume. Fetch callbacks carrying any other id
     * are dropped, so answers to older or foreign requests cannot overwrite the list.
     */
    @Nullable
    private String fetchRequestId;

    @Override
    public void notifyScrollToTheTop() {
        // recyclerView is only set in onCreateView, so before that this does nothing.
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Filter and sort events are accepted and ignored; this tab never filters or re-sorts its
     * list.
     */
    @Override
    public void onFilterChanged(@Nullable FilterChangedEvent<String> filterChangedEvent) {

    }

    @Override
    public void onSortChanged(@Nullable ListRefreshEvent<String> bEv) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With showsDialog off, this DialogFragment puts its view in the host layout like a plain
        // fragment instead of opening a dialog window.
        setShowsDialog(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(AppResources.layout.zm_channel_requests_v2, container, false);
        emptyView = v.findViewById(AppResources.ViewIds.emptyView);
        if (emptyView != null) {
            emptyView.showEmptyState(
                    AppResources.drawable.zm_ic_contact_request_empty,
                    AppResources.string.zm_mm_invites_empty_tips_title_966808,
                    AppResources.string.zm_mm_invites_empty_tips_description_966808,
                    0, null);
        }
        recyclerView = v.findViewById(AppResources.ViewIds.channelRequestsRecyclerView);
        if (recyclerView != null) {
            // emptyView is passed as found, so if the layout lacked it the recycler view gets
            // null.
            recyclerView.setEmptyView(emptyView);
        }
        // Paired with removeListener in onDestroyView, so each created view adds exactly one
        // registration of the same listener instance.
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            // Fetch needed: the list stays as it is until OnFetchSentInvitationListForXMS answers
            // with fetchRequestId. Otherwise the list is filled at once. With no messenger,
            // nothing is refreshed.
            if (zoomMessenger.isNeedFetchSentInvitationList("")) {
                fetchRequestId = zoomMessenger.fetchSentInvitationListForXMS("");
            } else if (recyclerView != null) {
                List<IMProtos.SentInvitation> invitationList = zoomMessenger.getChannelPendingList("");
                recyclerView.setSentInvitations(invitationList);
            }
        }

    }

    /**
     * This does nothing unless the host is a ZMActivity holding a ZMDialogFragment under this tag.
     * dismissAllowingStateLoss lets a callback close the dialog even after the activity saved its
     * state, where a plain dismiss would throw.
     */
    private void dismissWaitingDialog() {
        if (getActivity() instanceof ZMActivity) {
            Fragment waitingDlg = ((ZMActivity) getActivity()).getSupportFragmentManager().findFragmentByTag("ChannelRequestsFragmentWaitingDialog");
            if (waitingDlg instanceof ZMDialogFragment) {
                ((ZMDialogFragment) waitingDlg).dismissAllowingStateLoss();
            }
        }
    }

    @NonNull
    private final IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void OnFetchSentInvitationListForXMS(@Nullable IMProtos.SentInvitationList sentInvitationList,
                @Nullable String requestId, int result) {
            if (!StringUtils.isSameString(requestId, fetchRequestId)) {
                return;
            }
            // Only result 0 replaces the list; any other result leaves the current entries and
            // shows nothing.
            if (recyclerView != null && result == 0) {
                Logger2.debug(TAG, "OnFetchSentInvitationListForXMS: " + sentInvitationList);
                recyclerView.setSentInvitations(sentInvitationList);
            }
        }

        @Override
        public void On_RemovedPendingContact(int result, IMProtos.GroupPendingContactCallBackInfo info, String requestId) {
            // Each invitation named in the callback info is removed by its jid-or-email key, so
            // several contacts can drop out in one callback.
            if (result == 0 && recyclerView != null && info != null) {
                List<IMProtos.SentInvitation> invitationList = info.getInvitationListList();
                if (invitationList != null) {
                    for (IMProtos.SentInvitation invitation : invitationList) {
                        recyclerView.removeByJidOrEmail(invitation.getUserJidOrEmail());
                    }
                }
            }
            // Called whatever the result, so a waiting dialog opened for the removal also closes
            // on failure or when info is null.
            dismissWaitingDialog();
        }


        @Override
        public void On_UpdatedPendingContactStatus(int result, @Nullable IMProtos.GroupPendingContactCallBackInfo info) {
            // Each returned invitation is updated in place; results other than 0 change nothing.
            if (result == 0 && info != null) {
                List<IMProtos.SentInvitation> invitationList = info.getInvitationListList();
                if (invitationList != null) {
                    for (IMProtos.SentInvitation invitation : invitationList) {
                        recyclerView.updateSentInvitation(invitation);
                    }
                }
            }

        }

    };
}
