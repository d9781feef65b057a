/*
 * Shows pending contact requests in a recycler view with an empty-state fallback; the static show
 * helpers open it inside a host activity. While its view exists it is registered on the app event
 * bus, handling accept or decline events (which are also counted), contact-detail requests and, on
 * tablets, navigation to a buddy. While resumed it listens to the external buddy group callback.
 * On resume it either starts a fetch and reloads when the matching answer succeeds, or reloads at
 * once, and it adds, replaces or removes single invitations as they change or are deleted.
 * Resuming also clears the request notification when requests are unread.
 */
package us.zoom.zimmsg.teamchat.external;

import org.greenrobot.eventbus.Subscribe;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.BuddyJidEvent;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.BuddyMetaInfoEvent;
import us.zoom.proguard.ContactRequestEvent;
import us.zoom.proguard.ContactRequestStats;
import us.zoom.proguard.FilterChangedEvent;
import us.zoom.proguard.FilterableTab;
import us.zoom.proguard.ListRefreshEvent;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NavigationHelper;
import us.zoom.proguard.NotificationData;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ZmEventBus;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.contacts.MMContactRequestRecyclerView;
import us.zoom.zimmsg.contacts.MMExternalRequestsFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.list.MMListEmptyView;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;

public class ContactRequestsFragment extends ZMDialogFragment
        implements FilterableTab<String> {
    public final static String TAG = "ContactRequestsFragment";
    @Nullable
    private MMListEmptyView emptyView;
    @Nullable
    private MMContactRequestRecyclerView recyclerView;
    /**
     * Id returned by fetchPendingContactRequests; On_FetchPendingContactRequests ignores answers
     * carrying any other id.
     */
    @Nullable
    private String requestSessionId;
    /**
     * Created on the first resume and then reused, so onPause removes the same instance that
     * onResume added.
     */
    @Nullable
    private ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback contactCallback;

    /**
     * Both helpers pass an empty argument bundle, the same fixed options and a non-transparent
     * host; they differ only in whether an activity or a fragment starts it.
     */
    public static void show(@NonNull ZMActivity activity, int requestCode) {
        Bundle args = new Bundle();
        boolean isTransparent = false;
        SimpleActivity.show(activity, ContactRequestsFragment.class.getName(), args, requestCode,
                3, isTransparent, 1);
    }

    public static void show(@NonNull ZMFragment fragment, int requestCode) {
        Bundle args = new Bundle();
        boolean isTransparent = false;
        SimpleActivity.show(fragment, ContactRequestsFragment.class.getName(), args, requestCode,
                3, isTransparent, 1);
    }

    @Subscribe
    public void handleUiState(@Nullable ContactRequestEvent uiState) {
        // A null event is ignored entirely; otherwise the list is updated first.
        if (uiState == null) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.addFromEvent(uiState);
        }
        // An event that is neither accepted nor declined only updates the list and records no
        // stats.
        if (uiState.isAccepted()) {
            ContactRequestStats.onAccepted(ZoomMessengerHolder.getInstance());
        } else if (uiState.isDeclined()) {
            ContactRequestStats.onDeclined(ZoomMessengerHolder.getInstance());
        }
    }

    @Subscribe
    public void showMessage(@NonNull BuddyMetaInfoEvent msgState) {
        // Opens details for the contact carried by the event, always with the same fixed flags and
        // no extra data.
        BuddyMetaHelper.showContactDetails(this, msgState.getRequest(), false, false, 0, null, null);
    }

    @Override
    public void dismiss() {
        // Since showsDialog is off, closing goes through finishFragment(true) rather than
        // dismissing a dialog window.
        finishFragment(true);
    }


    @Override
    public void notifyScrollToTheTop() {
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onFilterChanged(@Nullable FilterChangedEvent<String> filterChangedEvent) {

    }

    @Override
    public void onSortChanged(@Nullable ListRefreshEvent<String> bEv) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(AppResources.layout.zm_contact_requests_v2, container, false);
        this.recyclerView = v.findViewById(AppResources.ViewIds.systemNotificationListView);
        this.emptyView = v.findViewById(AppResources.ViewIds.emptyView);
        if (this.emptyView != null) {
            this.emptyView.showEmptyState(
                    AppResources.drawable.zm_ic_contact_request_empty,
                    AppResources.string.zm_mm_requests_empty_tips_title_966808,
                    AppResources.string.zm_mm_requests_empty_tips_description_966808,
                    0, null);
        }
        if (this.recyclerView != null) {
            this.recyclerView.setEmptyView(this.emptyView);
            this.recyclerView.setParentFragment(this);
            // The dismiss route comes from the fragment arguments under the key from
            // MMExternalRequestsFragment; with no arguments the list gets null.
            final Bundle args = getArguments();
            this.recyclerView.setDismissRoute(args != null
                    ? args.getString(MMExternalRequestsFragment.Companion.getDismissRouteKey())
                    : null);
        }
        // Registration is needed for the @Subscribe methods to receive events. It is undone in
        // onDestroyView, which unregisters before super so no event arrives while the view is torn
        // down.
        ZmEventBus.getInstance().register(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        ZmEventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onMessageEvent(@NonNull BuddyJidEvent event) {
        // Only tablets react; on other devices this event is ignored here. The screen closes
        // first, then navigation uses requireContext, which throws if the fragment is already
        // detached.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            dismiss();
            NavigationHelper.navigate(requireContext(), event.getTarget());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From pause until the next resume no buddy-group callbacks reach the list; the refresh in
        // onResume catches up on missed changes.
        ZoomMessengerHolder.getInstance().getExternalBuddyGroupUI().removeListener(this.contactCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.contactCallback == null) {
            this.contactCallback = new ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {
                @Override
                public void On_FetchPendingContactRequests(@Nullable String requestId, long result) {
                    Logger2.info("NewContactRequest ContactRequestsFragment",
                            "On_FetchPendingContactRequests");
                    // Stale or foreign fetch answers are dropped, as are answers arriving when no
                    // list view exists.
                    if (!StringUtils.isSameString(requestId, requestSessionId)) {
                        return;
                    }
                    if (recyclerView == null) {
                        return;
                    }
                    // Any nonzero result leaves the list as it was.
                    if (result == 0L) {
                        recyclerView.reload();
                    }
                }

                @Override
                public void On_ContactInvitationReceiveNewUnread() {
                    Logger2.info("NewContactRequest ContactRequestsFragment",
                            "On_ContactInvitationReceiveNewUnread");
                    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                    if (zoomMessenger == null) {
                        return;
                    }
                    ZoomMessengerExternalBuddyGroup externalBuddyGroup =
                            zoomMessenger.getZoomMessengerExternalBuddyGroup();
                    if (externalBuddyGroup == null) {
                        return;
                    }
                    // resetRecyclerView only asks the list to vibrate if resumed; it neither
                    // reloads nor clears entries.
                    if (externalBuddyGroup.isContactRequestUnread()) {
                        resetRecyclerView();
                    }
                }

                @Override
                public void On_ContactInvitaionDeleted(@Nullable IMProtos.ContactInvitation invitation,
                        int result) {
                    if (invitation == null) {
                        return;
                    }
                    // The toast appears only for result 1, but the invitation is removed from the
                    // list whatever the result.
                    if (result == 1) {
                        ToastUtils.show(
                                AppResources.string.zm_contact_request_cancel_successfully_858508,
                                1);
                    }
                    // The field is read once into a local before the null check and use.
                    MMContactRequestRecyclerView recyclerView = ContactRequestsFragment.this.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.removeInvitation(invitation);
                    }
                }

                @Override
                public void On_PendingContactInvitationStatusChanged(@Nullable IMProtos.ContactInvitation oldInvitation,
                        @Nullable IMProtos.ContactInvitation newInvitation) {
                    Logger2.info("NewContactRequest ContactRequestsFragment",
                            "On_PendingContactInvitationStatusChanged");
                    // If both invitations are null there is nothing to add or remove.
                    if (oldInvitation == null && newInvitation == null) {
                        return;
                    }
                    if (recyclerView == null) {
                        return;
                    }
                    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                    if (zoomMessenger == null) {
                        return;
                    }
                    ZoomMessengerExternalBuddyGroup externalBuddyGroup =
                            zoomMessenger.getZoomMessengerExternalBuddyGroup();
                    // Unread requests are marked read only while the fragment is resumed, since
                    // the user is then looking at the list.
                    if (externalBuddyGroup != null
                            && externalBuddyGroup.isContactRequestUnread()
                            && isResumed()) {
                        externalBuddyGroup.setAllContactRequestReaded();
                    }
                    // The cases are: no old invitation, add the new one with false; no new one,
                    // remove the old; both present, add the new one with true.
                    if (oldInvitation == null) {
                        recyclerView.addInvitation(newInvitation, false);
                    } else if (newInvitation == null) {
                        recyclerView.removeInvitation(oldInvitation);
                    } else {
                        recyclerView.addInvitation(newInvitation, true);
                    }
                }
            };
        }
        // Added on every resume and removed in onPause, so at most one registration is active at a
        // time.
        ZoomMessengerHolder.getInstance().getExternalBuddyGroupUI().addListener(this.contactCallback);
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomMessengerExternalBuddyGroup externalBuddyGroup =
                zoomMessenger.getZoomMessengerExternalBuddyGroup();
        if (externalBuddyGroup == null) {
            return;
        }
        // The list refreshes even when nothing is unread; only the notification clearing below
        // depends on the unread flag.
        refreshPendingRequests(externalBuddyGroup);
        if (externalBuddyGroup.isContactRequestUnread()) {
            // The notification is cleared for the contact-requests session id, and only when
            // requests are unread.
            NotificationData.clear(1000_000, zoomMessenger.getContactRequestsSessionID());
        }
    }

    /**
     * When a fetch is needed, the list reloads later, once On_FetchPendingContactRequests reports
     * result 0 for the stored id. Otherwise it reloads immediately. If there is no list view,
     * neither happens.
     */
    private void refreshPendingRequests(@NonNull ZoomMessengerExternalBuddyGroup externalBuddyGroup) {
        if (externalBuddyGroup.isNeedFetchPendingContactRequests()) {
            this.requestSessionId = externalBuddyGroup.fetchPendingContactRequests();
        } else if (this.recyclerView != null) {
            this.recyclerView.reload();
        }
    }

    private void resetRecyclerView() {
        // Nothing happens before onCreateView has found the list.
        if (this.recyclerView == null) {
            return;
        }
        this.recyclerView.playVibrateIfResumed();
    }
}
