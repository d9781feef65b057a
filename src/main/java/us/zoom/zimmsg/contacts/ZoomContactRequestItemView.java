/*
 * Shows one contact request as a list row and handles taps and long presses on it.
 * setContactRequestItem binds a request to the row: it sets the badges, the status label, the
 * note, the avatar and the name and email. It also decides whether the next arrow is visible, and
 * onClick reads that arrow to decide whether a tap does anything. A tap either posts the contact's
 * meta info on the event bus or opens the request detail fragment through the stored fragment
 * manager and dismiss route. A long press on a request that isn't pending offers a delete menu,
 * which deletes the request through the external buddy group once the connection and data network
 * are both up. The host should call setFragmentMgr and setDismissRoute before users can interact,
 * because both values are only passed along at click time.
 */
package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.BuddyActivityLauncher;
import us.zoom.proguard.BuddyJidEvent;
import us.zoom.proguard.BuddyMetaInfoEvent;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.MessageEvent2;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

public class ZoomContactRequestItemView extends LinearLayout
        implements View.OnClickListener, View.OnLongClickListener {
    private static final String TAG = "ZoomContactRequestItemView";

    @Nullable
    private FragmentManager fragmentManager;
    /**
     * Read once from the messenger holder during construction and not refreshed afterwards.
     */
    private boolean imDisabled;

    @Nullable
    protected ZMPrismAvatarView avatarView;
    @Nullable
    protected TextView screenNameView;
    @Nullable
    protected TextView statusView;
    @Nullable
    protected TextView externalUserView;
    @Nullable
    protected TextView emailView;

    /**
     * Passed to the detail fragment under the external-requests dismiss-route key when a tap opens
     * it.
     */
    @Nullable
    private String dismissRoute;

    /**
     * The request last bound by setContactRequestItem; both click handlers read it when the user
     * acts.
     */
    @Nullable
    protected ZoomContactRequestItem contactRequestItem;

    @Nullable
    protected View systemNotificationBar;

    @Nullable
    protected TextView requestMessageView;

    /**
     * Its visibility is set by the binding steps and is the gate that onClick checks before doing
     * anything.
     */
    @Nullable
    protected ImageView nextButton;

    @Nullable
    protected TextView acceptView;

    @Nullable
    protected TextView declinedView;

    @Nullable
    protected View pendingView;

    public ZoomContactRequestItemView(Context context) {
        super(context);
        initViews();
    }

    public ZoomContactRequestItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ZoomContactRequestItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ZoomContactRequestItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Looks up the buddy for the request's JID and returns quietly if the item, the messenger or
     * the buddy is missing. On a tablet it posts a MessageEvent2 followed by a BuddyJidEvent for
     * the buddy. Otherwise it launches the buddy activity, but only when the view's context is a
     * ZMActivity.
     */
    private void openContactRequest(@Nullable ZoomContactRequestItem zoomContactRequestItem) {
        if (zoomContactRequestItem == null) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(zoomContactRequestItem.getJid());
        if (buddy == null) {
            return;
        }

        Context context = getContext();
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            ZmEventBus.getInstance().post(new MessageEvent2());
            ZmEventBus.getInstance().post(new BuddyJidEvent(buddy.getJid()));
        } else if (context instanceof ZMActivity) {
            BuddyActivityLauncher.launch((ZMActivity) context, buddy, null, true);
        }
    }

    /**
     * initViews calls this first during construction, so every later findViewById depends on the
     * ids in whatever layout this inflates into the row.
     */
    public void inflateLayout() {
        inflate(getContext(), AppResources.layout.zm_contact_request_item, this);
    }

    /**
     * Every constructor ends here, so each instance looks up its child views once and registers
     * itself as its own click and long-click listener.
     */
    private void initViews() {
        inflateLayout();
        avatarView = findViewById(AppResources.ViewIds.avatarView);
        screenNameView = findViewById(AppResources.ViewIds.txtScreenName);
        statusView = findViewById(AppResources.ViewIds.txtStatus);
        externalUserView = findViewById(AppResources.ViewIds.txtExternalUser);
        emailView = findViewById(AppResources.ViewIds.txtEmail);
        declinedView = findViewById(AppResources.ViewIds.txtDeclined);
        pendingView = findViewById(AppResources.ViewIds.txtpending);
        acceptView = findViewById(AppResources.ViewIds.txtAccept);
        nextButton = findViewById(AppResources.ViewIds.txtNext);
        requestMessageView = findViewById(AppResources.ViewIds.txtRequestMessage);
        systemNotificationBar = findViewById(AppResources.ViewIds.systemNotificationBottomBar);
        imDisabled = ZoomMessengerHolder.getInstance().isIMDisabled();

        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        // The switch has only a default branch, so every click delivered here takes the same path
        // whatever the view id.
        switch (view.getId()) {
            default:
                // A tap does nothing unless the next arrow is visible. setContactRequestItem shows
                // the arrow only for pending requests, or for accepted requests where chat is
                // possible.
                if (nextButton != null && nextButton.getVisibility() == View.VISIBLE) {
                    // An accepted request where chat is possible posts the contact's meta info on
                    // the event bus instead of opening the detail screen.
                    if (contactRequestItem != null && contactRequestItem.isCanChat() && contactRequestItem.isAcceptedRequest()) {
                        ZmEventBus.getInstance().post(new BuddyMetaInfoEvent(contactRequestItem.getIMAddrBookItem()));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The whole request travels to the detail fragment as a Serializable, keyed by
                    // the ZoomContactRequestItem class name.
                    bundle.putSerializable(ZoomContactRequestItem.class.getName(), contactRequestItem);
                    bundle.putString(MMExternalRequestsFragment.Companion.getDismissRouteKey(), dismissRoute);
                    ContactRequestDetailFragment.open(fragmentManager, bundle);
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {

        // Returning false when there is no item or the request is pending leaves the long press
        // unconsumed and shows no menu.
        if (contactRequestItem == null ||
                (contactRequestItem.isPendingRequest()
                )) return false;

        Context ctx = getContext();
        if (ctx == null) return false;

        // The adapter's item text comes from AvatarUtils.getMenuText rather than from the label
        // stored on the item.
        BaseListAdapter2<BaseMenuItem> adapter = new BaseListAdapter2<BaseMenuItem>(ctx) {

            @Override
            public String getItemText(@Nullable Object item) {
                return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), item);
            }
        };

        // The menu holds a single Delete entry, which is why onItemClick ignores the position.
        BaseMenuItem item = new BaseMenuItem();
        item.setLabel(ctx.getString(AppResources.string.zm_lbl_delete));
        adapter.add(item);

        SimpleContextMenuDialog dialog = SimpleContextMenuDialog.builder(ctx).setAdapter(adapter, new OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {

                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }

                ZoomMessengerExternalBuddyGroup buddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
                if (buddyGroup == null) {
                    return;
                }
                // Deletion is refused with a disconnected toast unless the messenger reports a
                // good connection and the device has a data network.
                if (!zoomMessenger.isConnectionGood() || !NetworkUtil.hasDataNetwork(ZoomContactRequestItemView.this.getContext())) {
                    ToastUtils.show(AppResources.string.zm_msg_disconnected_try_again, 1);
                    return;
                }

                // Reads the row's current field when the entry is chosen, so if the row is rebound
                // while the dialog is open, the newly bound request is the one deleted.
                buddyGroup.deleteContactRequest(contactRequestItem.asProto());

            }
        }).build();
        dialog.showDialog(fragmentManager);
        // Returning true consumes the long press so the normal click doesn't also fire.
        return true;

    }

    /**
     * Stores the item first. A null item clears the stored request but leaves every view showing
     * its previous content.
     */
    public void setContactRequestItem(@Nullable ZoomContactRequestItem contactRequestItem) {
        this.contactRequestItem = contactRequestItem;

        if (contactRequestItem == null) {
            return;
        }

        // The blocks below run in order and may each set the next arrow, so the last one that
        // matches wins. A declined request hides the arrow, an accepted one shows it only if chat
        // is possible, and a pending one shows it.
        if (declinedView != null) {
            declinedView.setVisibility(contactRequestItem.isDeclinedRequest() ? VISIBLE : GONE);

            if (nextButton != null && declinedView.getVisibility() == VISIBLE) {
                nextButton.setVisibility(GONE);
                // Status 9 and status 10 each pick their own admin-specific declined text; any
                // other status uses the generic declined text.
                if (contactRequestItem.getStatus() == 9) {
                    declinedView.setText(AppResources.string.zm_description_contact_request_declined_by_your_account_admin_867545);
                } else if (contactRequestItem.getStatus() == 10) {
                    declinedView.setText(AppResources.string.zm_description_contact_request_declined_by_their_account_admin_867545);
                } else {
                    declinedView.setText(AppResources.string.zm_description_contact_request_decline);
                }
            }

        }

        if (acceptView != null) {
            acceptView.setVisibility(contactRequestItem.isAcceptedRequest() ? VISIBLE : GONE);

            if (nextButton != null && acceptView.getVisibility() == VISIBLE) {
                nextButton.setVisibility(contactRequestItem.isCanChat() ? VISIBLE : GONE);
            }
        }
        // The system notification bar is only ever hidden here, for received invitations, and this
        // method never makes it visible again.
        if (contactRequestItem.isReceivedInvitation() && systemNotificationBar != null) {
            systemNotificationBar.setVisibility(GONE);
        }
        if (pendingView != null) {
            pendingView.setVisibility(contactRequestItem.isPendingRequest() ? VISIBLE : GONE);

            if (nextButton != null && pendingView.getVisibility() == VISIBLE) {
                nextButton.setVisibility(VISIBLE);
            }
        }

        if (statusView != null) {
            // The label and its content description use the same string, so screen readers
            // announce exactly what is shown. Received invitations get the blue badge and sent
            // ones get the purple badge.
            if (contactRequestItem.isReceivedInvitation()) {
                statusView.setText(AppResources.string.zm_mm_lbl_contact_request_receive_781428);
                if (getContext() != null) {
                    statusView.setContentDescription(getContext().getString(AppResources.string.zm_mm_lbl_contact_request_receive_781428));
                }
                statusView.setBackgroundResource(AppResources.drawable.badge_blue_rounded_bg);
            } else {
                statusView.setText(AppResources.string.zm_mm_lbl_contact_request_send_781428);
                if (getContext() != null) {
                    statusView.setContentDescription(getContext().getString(AppResources.string.zm_mm_lbl_contact_request_send_781428));
                }
                statusView.setBackgroundResource(AppResources.drawable.badge_purple_rounded_bg);
            }
        }

        if (requestMessageView != null) {
            // A note that is missing, empty or only whitespace hides the message line.
            if (StringUtils.isEmpty(contactRequestItem.getNote()) || StringUtils.isEmpty(contactRequestItem.getNote().trim())) {
                requestMessageView.setVisibility(View.GONE);
            } else {
                // A sent invitation shows "<you label>: hi" for a note of "  hi ". A received one
                // shows "<screen name>: hi", or the raw untrimmed note when there is no meta info.
                if (contactRequestItem.isSendInvitation()) {
                    requestMessageView.setText(getContext().getString(AppResources.string.zm_lbl_content_you) + ": " + contactRequestItem.getNote().trim());
                } else {
                    if (contactRequestItem.getIMAddrBookItem() != null) {
                        requestMessageView.setText(contactRequestItem.getIMAddrBookItem().getScreenName() + ": " + contactRequestItem.getNote().trim());
                    } else {
                        requestMessageView.setText(contactRequestItem.getNote());
                    }
                }
                requestMessageView.setVisibility(View.VISIBLE);
            }
        }

        ZmBuddyMetaInfo item = contactRequestItem.getIMAddrBookItem();
        if (item != null) {
            bindAvatar(item, this.avatarView, contactRequestItem.isCanChat());

            String screenName;
            // For a sent invitation to a contact who is still pending, the account email stands in
            // for the name. If that value is empty, the screen name is used.
            if (item.isPending() && contactRequestItem.isSendInvitation()) {
                screenName = item.getAccountEmail();
            } else {
                screenName = item.getScreenName();
            }
            if (StringUtils.isEmpty(screenName)) {
                screenName = item.getScreenName();
            }
            if (this.screenNameView != null) {
                this.screenNameView.setText(screenName);
            }
            if (this.externalUserView != null) {
                this.externalUserView.setVisibility(item.isExternalUserForUi() ? VISIBLE : GONE);
            }
            if (this.emailView != null) {
                // The account email is preferred and the request's own email is the fallback. The
                // line is hidden when the result is empty or equals the displayed name. For
                // example, a pending sent invite already shows the email as the name, so the email
                // line stays hidden.
                String email = item.getAccountEmail();
                if (StringUtils.isEmpty(email)) {
                    email = contactRequestItem.getEmail();
                }
                boolean shouldHideEmail = (StringUtils.isEmpty(email) || StringUtils.isSameString(email, screenName));
                this.emailView.setVisibility(shouldHideEmail ? GONE : VISIBLE);
                this.emailView.setText(email);
            }
        }
    }

    /**
     * Skips the work in the layout editor's edit mode and when there is no avatar view.
     * Extended-email contacts get the pending-avatar parameters and all other contacts get the
     * standard ones. When chat isn't allowed, the builder's local path is replaced before the
     * parameters are applied.
     */
    private void bindAvatar(@NonNull ZmBuddyMetaInfo zmBuddyMetaInfo, @Nullable ZMPrismAvatarView avatarView, boolean canSalutationChat) {
        if (avatarView == null || avatarView.isInEditMode()) {
            return;
        }

        AvatarController controller = AvatarHelper.getAvatarController(avatarView);
        final AvatarController.ParamsBuilder builder = zmBuddyMetaInfo.ismIsExtendEmailContact() ? AvatarUtils.buildPendingAvatarParams(zmBuddyMetaInfo) : AvatarController.buildParamsBuilder(zmBuddyMetaInfo);
        if (!canSalutationChat) {
            builder.setLocalPath("");
        }
        controller.applyParamsBuilder(builder);
    }

    public void setDismissRoute(@Nullable String dismissRoute) {
        this.dismissRoute = dismissRoute;
    }

    public void setFragmentMgr(@Nullable FragmentManager fragmentMgr) {
        fragmentManager = fragmentMgr;
    }

    /**
     * A menu item type whose constructor takes the label first but passes the action and label to
     * BaseMenuItem in the opposite order.
     */
    public static class ContactRequestMenuItem extends BaseMenuItem {
        public static final int ID_DELETE = 0;

        public ContactRequestMenuItem(String label, int action) {
            super(action, label);
        }
    }

}
