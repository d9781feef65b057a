/*
 * Shows the list of pending contact requests inside SimpleActivity and keeps that list in step
 * with the messenger. On resume it registers one reusable messenger callback. It then either
 * starts a fetch of pending requests, remembering the fetch's request id, or reloads the list at
 * once; the fetch-result callback reloads only when the id matches and the error code is zero.
 * Invitation additions, removals and replacements reported by the callback go to
 * MMContactRequestRecyclerView, while event-bus events add items, record accept or decline stats,
 * open contact details or navigate. The callback is active from onResume to onPause, and the
 * event-bus subscription from onCreateView to onDestroyView.
 */
package us.zoom.zimmsg.contacts;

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
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.BuddyJidEvent;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.BuddyMetaInfoEvent;
import us.zoom.proguard.ContactRequestEvent;
import us.zoom.proguard.ContactRequestStats;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NavigationHelper;
import us.zoom.proguard.NotificationHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ZmEventBus;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;
import org.greenrobot.eventbus.Subscribe;

/**
 * Pending contact requests
 */
public class ContactRequestsFragment extends ZMDialogFragment {
    public final static String TAG = "ContactRequestsFragment";

    /**
     * Argument key for whether the top bar is shown; onViewCreated reads it, and a missing value
     * means hidden.
     */
    private static final String SHOW_TITLE_KEY = "showTitle";

    /**
     * Opens this fragment inside SimpleActivity with the title flag in its arguments; the overload
     * below does the same but starts from a fragment instead of an activity.
     */
    public static void show(@NonNull ZMActivity zmActivity, boolean showTitle, int requestCode) {
        Bundle args = new Bundle();
        args.putBoolean(SHOW_TITLE_KEY, showTitle);
        SimpleActivity.show(zmActivity, ContactRequestsFragment.class.getName(), args,
                requestCode,
                3,
                false, 1);
    }

    public static void show(@NonNull ZMFragment zmActivity, boolean showTitle, int requestCode) {
        Bundle args = new Bundle();
        args.putBoolean(SHOW_TITLE_KEY, showTitle);
        SimpleActivity.show(zmActivity, ContactRequestsFragment.class.getName(), args,
                requestCode,
                3,
                false, 1);
    }

    @Nullable
    private MMContactRequestRecyclerView recyclerView;
    @Nullable
    private ZMPrismDefaultTopBar topBar;

    /**
     * Created once on the first onResume and then kept, so the instance handed to addListener is
     * the same one removeListener gets in onPause.
     */
    @Nullable
    private ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback messengerCallback;
    /**
     * Request id returned by the last fetchPendingContactRequests call; fetch results carrying any
     * other id are ignored.
     */
    @Nullable
    private String pendingFetchId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the fragment display as plain embedded content rather than in a dialog window.
        setShowsDialog(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_contact_requests, container, false);
        recyclerView = view.findViewById(R.id.systemNotificationListView);
        topBar = view.findViewById(R.id.panelTitleBar);

        if (recyclerView != null) {
            View emptyView = view.findViewById(R.id.panelNoItemMsg);
            recyclerView.setEmptyView(emptyView);
            recyclerView.setParentFragment(this);
            // The dismiss route is read from the arguments under the key defined by
            // MMExternalRequestsFragment; item views receive it at the next reload.
            recyclerView.setDismissRoute(getArguments() != null ? getArguments().getString(MMExternalRequestsFragment.Companion.getDismissRouteKey()) : null);
        }
        // Paired with the unregister in onDestroyView, so the @Subscribe handlers below run only
        // while this view exists.
        ZmEventBus.getInstance().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        ZmEventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops messenger callbacks while paused; onResume adds the same listener back.
        ZoomMessengerHolder.getInstance().getExternalBuddyGroupUI().removeListener(messengerCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (messengerCallback == null) {
            messengerCallback = new ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {
                @Override
                public void On_ContactInvitaionDeleted(@Nullable IMProtos.ContactInvitation invitation, int actionType) {
                    if (invitation == null) {
                        return;
                    }
                    if (actionType == 1) {
                        ToastUtils.show(R.string.zm_contact_request_cancel_successfully_858508, 1);
                    }
                    MMContactRequestRecyclerView recyclerView = ContactRequestsFragment.this.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.removeInvitation(invitation);
                    }
                }

                @Override
                public void On_ContactInvitationReceiveNewUnread() {
                    Logger2.info("NewContactRequest ContactRequestsFragment", "On_ContactInvitationReceiveNewUnread");
                    // Vibration happens only when the buddy group still reports unread requests
                    // and the list's parent fragment is resumed.
                    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                    if (zoomMessenger == null) {
                        return;
                    }
                    ZoomMessengerExternalBuddyGroup buddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
                    if (buddyGroup == null) {
                        return;
                    }
                    // vibrate if there are unread contact requests and current fragment is resumed
                    if (buddyGroup.isContactRequestUnread()) {
                        ContactRequestsFragment.this.vibrateIfResumed();
                    }
                }

                @Override
                public void On_FetchPendingContactRequests(@Nullable String requestId, long errorCode) {
                    Logger2.info("NewContactRequest ContactRequestsFragment", "On_FetchPendingContactRequests");
                    // Reloads only for the fetch this fragment started, and only on errorCode 0; a
                    // failed fetch leaves the list as it was.
                    if (StringUtils.isSameString(requestId, pendingFetchId)) {
                        if (errorCode == 0) {
                            if (recyclerView != null) {
                                recyclerView.reload();
                            }
                        }
                    }
                }

                @Override
                public void On_PendingContactInvitationStatusChanged(@Nullable IMProtos.ContactInvitation leftContactInvitation,
                                                                     @Nullable IMProtos.ContactInvitation newContactInvitation) {
                    Logger2.info("NewContactRequest ContactRequestsFragment", "On_PendingContactInvitationStatusChanged");
                    if (leftContactInvitation == null && newContactInvitation == null) {
                        return;
                    }
                    if (recyclerView == null) {
                        return;
                    }
                    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                    if (zoomMessenger == null) {
                        return;
                    }
                    ZoomMessengerExternalBuddyGroup buddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();

                    // While the screen is resumed, a status change counts as seen, so all contact
                    // requests are marked read.
                    if (buddyGroup != null && (buddyGroup.isContactRequestUnread()) && isResumed()) {
                        buddyGroup.setAllContactRequestReaded();
                    }

                    // Exactly one null side means a pure add or a pure remove. When both are
                    // present it is treated as a replacement: the new one is added with
                    // isOrderByTime true, so an older copy of the same request is swapped out.
                    if (leftContactInvitation == null) {
                        // Add invitation
                        recyclerView.addInvitation(newContactInvitation, false);
                    } else if (newContactInvitation == null) {
                        // Remove invitation
                        recyclerView.removeInvitation(leftContactInvitation);
                    } else {
                        // Add and remove invitation, consider the two request to be the same.
                        recyclerView.addInvitation(newContactInvitation, true);
                    }
                }
            };
        }
        ZoomMessengerHolder.getInstance().getExternalBuddyGroupUI().addListener(messengerCallback);

        // Without a messenger or buddy group, the listener stays registered but nothing is loaded,
        // so the list keeps what it showed before.
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomMessengerExternalBuddyGroup buddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
        if (buddyGroup == null) {
            return;
        }

        // fetching all contact requests, when enter the view
        loadPendingRequests(buddyGroup);

        // The system notification for contact requests is cleared only while unread requests
        // exist.
        if (buddyGroup.isContactRequestUnread()) {
            NotificationHelper.cancel(1000000, zoomMessenger.getContactRequestsSessionID());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // If there are no arguments at all, the top bar keeps its layout visibility and gets
            // no title or back handler.
            boolean showTitle = args.getBoolean(SHOW_TITLE_KEY, false);
            if (topBar != null) {
                topBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
                topBar.setTitle(getString(R.string.zm_lbl_contact_requests_14291));
                topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                    @Override
                    public void onBack() {
                        dismiss();
                    }
                });
            }
        }
    }

    /**
     * Either starts an asynchronous fetch, whose result reaches On_FetchPendingContactRequests and
     * reloads there, or reloads at once from the invitations the buddy group already holds.
     */
    private void loadPendingRequests(@NonNull ZoomMessengerExternalBuddyGroup buddyGroup) {
        if (buddyGroup.isNeedFetchPendingContactRequests()) {
            pendingFetchId = buddyGroup.fetchPendingContactRequests();
        } else {
            if (recyclerView != null) {
                recyclerView.reload();
            }
        }
    }

    private void vibrateIfResumed() {
        if (recyclerView != null) {
            recyclerView.playVibrateIfResumed();
        }
    }

    @Override
    public void dismiss() {
        // Every close, including the top bar back action and tablet navigation, goes through
        // finishFragment(true).
        finishFragment(true);
    }

    @Subscribe
    public void onDisplayRequest(@NonNull BuddyMetaInfoEvent event) {
        BuddyMetaHelper.showContactDetails(this, event.getRequest(), false, false, 0, null, null);
    }

    @Subscribe
    public void onContactRequestEvent(@Nullable ContactRequestEvent event) {
        if (event == null) {
            return;
        }

        // The item is added to the list before stats are recorded; an event that is neither
        // accepted nor declined only updates the list.
        if (recyclerView != null) {
            recyclerView.addFromEvent(event);
        }

        if (event.isAccepted()) {
            ContactRequestStats.onAccepted(ZoomMessengerHolder.getInstance());
        } else if (event.isDeclined()) {
            ContactRequestStats.onDeclined(ZoomMessengerHolder.getInstance());
        }
    }

    @Subscribe
    public void onMessageEvent(@NonNull BuddyJidEvent event) {
        // Only on tablets: this screen closes first and then the event's target is opened. On
        // other devices the event is ignored here.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            dismiss();
            NavigationHelper.navigate(requireContext(), event.getTarget());
        }
    }
}
