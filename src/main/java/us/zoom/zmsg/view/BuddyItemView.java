/*
 * Renders one contact row in an address-book list: it inflates a fixed item layout, binds a buddy
 * meta-info object, and fills the name, avatar, presence, status label, message or phone line,
 * call button, bell, add button and selection checks. Callers bind through setBuddyInfo;
 * setBuddyInfoWithMode and bindSelection both route into it. It sets the name at once, then either
 * refreshes the rest immediately or posts a delayed refresh on the view's handler. updateContent
 * looks up the live buddy and splits into one branch for a known, non-pending buddy and another
 * for unknown or pending ones. The call and add buttons report back through an ActionListener,
 * which receives the number and number type recorded by the last refresh.
 */
package us.zoom.zmsg.view;

import us.zoom.proguard.AvatarHelper;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.buddy.model.IZmBuddyMetaInfo;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BuddyNameUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMEllipsisTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class BuddyItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Message code for the deferred refresh. setBuddyInfo removes any queued one before it posts,
     * so at most one refresh per row is waiting.
     */
    private static final int MSG_REFRESH = 1;

    /**
     * Creates the screen-name and wait-approval views from their stub and inflated ids in
     * initViews.
     */
    @NonNull
    private final NavContext viewFactory;

    /**
     * Source of the messenger, alert state, presence helper and avatar controller that
     * updateContent queries.
     */
    @NonNull
    private final MessengerInstance buddyProvider;
    /**
     * Chosen by the caller of setBuddyInfo. Mode 1 shows the call button, modes 1 to 5 let a phone
     * number be shown, and mode 2 uses only the cloud default phone number, skipping the
     * extension.
     */
    protected int displayMode;
    @Nullable
    protected ZmBuddyMetaInfo dataItem;
    @Nullable
    protected ZMEllipsisTextView screenNameView;
    @Nullable
    protected ZMPrismAvatarView avatarView;
    @Nullable
    protected ImageView callView;
    @Nullable
    private ImageView checkedImageView;
    @Nullable
    protected ZMPrismTextBadgeImageView recentBadge;
    @Nullable
    protected TextView statusView;
    @Nullable
    protected TextView customMessageView;
    @Nullable
    protected TextView emailView;
    @Nullable
    private TextView waitApprovalView;
    @Nullable
    private ImageView bellView;
    @Nullable
    private ZMPrismButton addBuddyButton;
    @Nullable
    private ActionListener actionListener;
    @Nullable
    private ZMCheckedTextView multiCheckedView;
    /**
     * Number handed to onCallClick. Every bind resets it to null with type -1, and updateContent
     * or setDisplayNumber fill it.
     */
    @Nullable
    private String displayNumber;
    /**
     * Is -1 when no typed number was found, 0 for an extension number and 1 for the cloud default
     * phone number, as set in updateContent.
     */
    private int displayNumberType;
    /**
     * Set by setBuddyInfoWithMode. When false, the status label is hidden after updateContent has
     * picked its text; the flag stays set for later binds.
     */
    private boolean showStatus = true;
    /**
     * When false, the avatar never gets a presence status, whatever the buddy's state.
     */
    private boolean showPresence = true;

    /**
     * Handler on the looper of the thread that builds the view; it runs the delayed refresh queued
     * in setBuddyInfo.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    updateContent();
                    break;
            }
        }
    };

    public BuddyItemView(@Nullable final Context context,
                         @NonNull final NavContext viewFactory,
                         @NonNull MessengerInstance buddyProvider) {
        super(context);
        // The providers must be assigned before initViews, which creates child views through
        // viewFactory.
        this.buddyProvider = buddyProvider;
        this.viewFactory = viewFactory;
        initViews();
    }


    public BuddyItemView(@Nullable final Context context,
                         @Nullable final AttributeSet attrs,
                         @NonNull final NavContext viewFactory,
                         @NonNull MessengerInstance buddyProvider) {
        super(context, attrs);

        this.buddyProvider = buddyProvider;
        this.viewFactory = viewFactory;

        initViews();
    }

    // Hook for subclasses, called while the content is refreshed
    public void onAttachContext(Context context) {
    }

    /**
     * Passes the bound item together with the number and type recorded by the last bind or
     * refresh. With no listener, the click is dropped.
     */
    private void notifyCall() {
        if (actionListener != null) {
            actionListener.onCallClick(dataItem, displayNumber, displayNumberType);
        }
    }

    /**
     * Runs from the add button's click listener and reports the bound item as an add request.
     */
    private void notifyItemClick(View v) {
        if (actionListener != null) {
            actionListener.onAddBuddyClick(dataItem);
        }
    }

    /**
     * Inflates the row layout, then builds or looks up each child view. If the application context
     * is missing, it stops after inflating and leaves every child reference null, so later calls
     * skip those views.
     */
    private void initViews() {
        inflateLayout();

        final Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }

        // The name view gets end padding from a dimension and weight 1 inside a LinearLayout, so
        // it takes the row's free width. It starts with empty text until setScreenName fills it.
        screenNameView = (ZMSimpleEmojiTextView) viewFactory.createView(this,
                AppResources.ViewIds.subScreenName, AppResources.ViewIds.inflatedScreenName);
        if (screenNameView != null) {
            screenNameView.setTextAppearance(AppResources.style.ZmTextView_Content_Primary);
            screenNameView.setPadding(0, screenNameView.getPaddingTop(),
                    context.getResources()
                            .getDimensionPixelSize(AppResources.dimen.zm_padding_smaller_size),
                    screenNameView.getPaddingBottom());
            screenNameView.setGravity(Gravity.CENTER_VERTICAL
                                          | Gravity.LEFT);
            ViewGroup.LayoutParams mTxtScreenNameLayoutParams = screenNameView.getLayoutParams();
            if (mTxtScreenNameLayoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams mTxtScreenNameLinearLayoutParams =
                        (LinearLayout.LayoutParams) mTxtScreenNameLayoutParams;
                mTxtScreenNameLinearLayoutParams.weight = 1;
            }
            screenNameView.setLayoutParams(mTxtScreenNameLayoutParams);

            screenNameView.setText("");
        } else {
            // A missing name view is reported but is not fatal, because setScreenName checks for
            // null.
            ErrorReporter.report("mTxtScreenName is null");
        }

        // Find all views
        avatarView = findViewById(AppResources.ViewIds.avatarView);
        statusView = findViewById(AppResources.ViewIds.txtExternalUser);
        recentBadge = findViewById(AppResources.ViewIds.txtRecent);
        customMessageView = findViewById(AppResources.ViewIds.txtCustomMessage);
        // The pending label is created hidden with fixed text, and updateContent keeps it hidden
        // in every branch.
        waitApprovalView = (TextView) viewFactory.createView(this,
                AppResources.ViewIds.subwaitApproval, AppResources.ViewIds.inflatedwaitApproval);
        if (waitApprovalView != null) {
            waitApprovalView.setTextAppearance(AppResources.style.ZmTextView_Content_Primary_Small_Dimmed);
            waitApprovalView.setPadding(0,
                    waitApprovalView.getPaddingTop(),
                    waitApprovalView.getPaddingRight(),
                    waitApprovalView.getPaddingBottom());
            waitApprovalView.setGravity(Gravity.CENTER_VERTICAL
                                                | Gravity.LEFT);
            waitApprovalView.setText(AppResources.string.zm_mm_lbl_pending_68451);
            waitApprovalView.setVisibility(GONE);
        } else {
            ErrorReporter.report("mWaitApproval is null");
        }
        emailView = findViewById(AppResources.ViewIds.email);
        bellView = findViewById(AppResources.ViewIds.imgBell);
        callView = findViewById(AppResources.ViewIds.imageCall);

        checkedImageView = findViewById(AppResources.ViewIds.imgChecked);
        multiCheckedView = findViewById(AppResources.ViewIds.check);
        // Only the call button is wired to this view's onClick; the add button gets its own
        // listener in updateAddBuddyButton.
        if (callView != null) {
            callView.setOnClickListener(this);
        }
        addBuddyButton = findViewById(AppResources.ViewIds.btn_add_buddy);
    }

    private void inflateLayout() {
        inflate(getContext(), AppResources.layout.zm_addrbook_item, this);
    }

    /**
     * Stores the number and its type for the next call click. It does not change any text on
     * screen.
     */
    public void setNumberWithType(@Nullable String number, int type) {
        this.displayNumber = number;
        this.displayNumberType = type;
    }

    public void hideAvatar() {
        if (avatarView != null) {
            avatarView.setVisibility(GONE);
        }
    }

    /**
     * Does nothing before an item is bound or without an avatar view. Otherwise it rebuilds the
     * avatar params from the bound item on the given controller.
     */
    public void updateAvatar(@NonNull AvatarController avatarController) {
        if (avatarView != null && dataItem != null) {
            avatarController.applyParamsBuilder(AvatarController.buildParamsBuilder(dataItem));
        }
    }

    /**
     * Binds with display mode 0. That mode hides the call button, and the unknown-buddy branch
     * shows no phone number for it.
     */
    public void setBuddyInfo(@Nullable ZmBuddyMetaInfo info, boolean isMyNotesMode, boolean isShowMyGroup, boolean isRenderingForTablet) {
        setBuddyInfo(info, isMyNotesMode, isShowMyGroup, isRenderingForTablet, 0);
    }

    @SuppressWarnings("WeakerAccess")
    public void setBuddyInfo(@Nullable ZmBuddyMetaInfo dataItem, boolean isMyNotesMode,
                             boolean isShowMyGroup, boolean isRenderingForTablet, int displayMode) {
        // A null item leaves the previous binding in place, including any refresh still queued.
        if (dataItem == null) {
            return;
        }
        this.dataItem = dataItem;
        this.displayMode = displayMode;
        // A recycled row must not keep the previous buddy's number; subclasses set theirs after this call.
        setNumberWithType(null, -1);
        // The name is set before any early return, so a row shows its name even while the rest
        // waits for the delayed refresh.
        final String displayScreenName = getDisplayScreenName();
        setScreenName(displayScreenName);

        // post it to handler
        handler.removeMessages(MSG_REFRESH);
        // Items whose properties are not initialised yet are refreshed 150 ms later; tablet
        // rendering refreshes now. Rebinding a recycled row within that time drops the earlier
        // refresh through removeMessages above.
        if (!dataItem.isPropertyInit() && !isRenderingForTablet) {
            Message msg = handler.obtainMessage(MSG_REFRESH,
                    isMyNotesMode ? 1 : 0,
                    isShowMyGroup ? 1 : 0);
            handler.sendMessageDelayed(msg, 150);
            return;
        }

        updateContent();
    }

    /**
     * Binds the row in a display mode with the avatar, the account status label and the presence each shown or
     * hidden.
     */
    public void setBuddyInfoWithMode(@Nullable ZmBuddyMetaInfo info, boolean showAvatar, boolean showStatus,
                                     boolean showPresence, int displayMode) {
        // The flags are stored before binding because updateContent reads them. Binding here never
        // counts as tablet rendering, so uninitialised items get the delayed refresh.
        this.showStatus = showStatus;
        this.showPresence = showPresence;
        if (avatarView != null) {
            avatarView.setVisibility(showAvatar ? VISIBLE : GONE);
        }
        setBuddyInfo(info, false, false, false, displayMode);
    }

    public void setAvatarSelected(boolean selected) {
        if (avatarView != null){
            // The controller comes from the avatar helper for this view; when none is returned,
            // nothing changes.
            AvatarController avatarController = AvatarHelper.getAvatarController(avatarView, buddyProvider);
            if(avatarController != null){
                avatarController.setStatus(selected ? dataItem : null);
            } 

        }
    }

    public void showCustomMessage(@Nullable String cusMessage) {
        if (customMessageView != null && !TextUtils.isEmpty(cusMessage)
                && customMessageView.getVisibility() == View.GONE) {
            customMessageView.setText(cusMessage);
            customMessageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes everything below the name from the bound item and the live buddy looked up by its
     * JID. A known, non-pending buddy gets presence, bell, status label, and a message or number
     * line. Otherwise the row shows only the name, the avatar and, when the mode allows, a phone
     * number.
     */
    private void updateContent() {

        if (dataItem == null) {
            return;
        }
        final String displayScreenName = getDisplayScreenName();

        setScreenName(displayScreenName);
        if (isInEditMode()) {
            return;
        }
        final Context context = getContext();
        if (context == null) {
            return;
        }

        // A missing messenger leaves the buddy null, so the row takes the unknown-buddy branch.
        ZoomMessenger zoomMessenger = buddyProvider.getZoomMessenger();
        ZoomBuddy zoomBuddy = zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(dataItem.getJid());
        final AvatarController avatarController = avatarView != null ?
                AvatarHelper.getAvatarController(avatarView, buddyProvider) : null;

        // The call button is shown only in display mode 1
        if (displayMode == 1){
            if (callView != null) {
                callView.setVisibility(VISIBLE);
            }
        } else {
            if (callView != null) {
                callView.setVisibility(GONE);
            }
        }

        if (zoomBuddy != null && !isPending()) {
            boolean hasDone = buddyProvider.isBuddyAlertOn(dataItem.getJid());
            boolean hasPresence = buddyProvider.getPresenceHelper().getPresence(dataItem.getJid(), false).hasPresence();

            if (bellView != null) {
                bellView.setVisibility(hasDone ? View.VISIBLE : View.GONE);
            }
            // An external user with account status 1 or 2 keeps the presence status even without
            // presence. For example, external with status 2 and no presence makes the presence
            // clause below false, so the status is shown unless another listed case hides it.
            boolean isAvailableForExternalUser = dataItem.isExternalUser() &&
                    (dataItem.getAccountStatus() == 1 ||
                            dataItem.getAccountStatus() == 2);
            if (waitApprovalView != null) {
                waitApprovalView.setVisibility(View.GONE);
            }
            if (avatarView != null && avatarController != null && dataItem != null) {
                // Any one of these cases clears the avatar's presence status; the avatar params
                // are rebuilt either way.
                if (dataItem.isMyNote() || dataItem.getIsRoomDevice()
                        || dataItem.isSharedGlobalDirectory() || dataItem.isPhoneGroupType() ||
                        (!hasPresence && !isAvailableForExternalUser) ||
                        dataItem.isPersonalContact() ||
                        dataItem.isAADContact() || dataItem.isVIPContactVCDisabled() ||
                        dataItem.isForceHidePresence() || !showPresence) {
                    avatarController.setStatus((ZmBuddyMetaInfo) null);
                } else {
                avatarController.setStatus(dataItem);
                }
                avatarController.applyParamsBuilder(AvatarController.buildParamsBuilder(dataItem));
            }
            if (statusView != null){
                // Labels are checked in order, so status 1 or 2 wins over the robot-from-mention
                // and external labels. Each label also sets a spoken description, which
                // getDescription reads.
                if (dataItem.getAccountStatus() == 1) {
	                statusView.setText(AppResources.string.zm_lbl_icon_deactivated_147326);
	                statusView.setContentDescription(getResources()
                        .getString(AppResources.string.zm_lbl_deactivated_acc_147326));
	                statusView.setVisibility(View.VISIBLE);
                } else if (dataItem.getAccountStatus() == 2) {
                    statusView.setText(AppResources.string.zm_lbl_icon_deleted_147326);
                    statusView.setContentDescription(getResources()
                            .getString(AppResources.string.zm_lbl_deleted_acc_147326));
                    statusView.setVisibility(View.VISIBLE);
                } else if (dataItem.getIsRobot() && dataItem.isMetaInfoFromMention() ) {
                    statusView.setText(AppResources.string.zm_accessibility_robot_icon_395123);
                    statusView.setContentDescription(getResources().getString(
                            AppResources.string.zm_accessibility_robot_icon_395123));
                    statusView.setVisibility(View.VISIBLE);
                }else if (dataItem.isExternalUserForUi()) {
                    statusView.setText(AppResources.string.zm_lbl_external_128508);
                    statusView.setContentDescription(getResources()
                            .getString(AppResources.string.zm_lbl_external_acc_128508));
                    statusView.setVisibility(View.VISIBLE);
                } else {
                    statusView.setVisibility(View.GONE);
                }
                // showStatus is applied after the text is chosen, so the label content stays
                // current even while it is hidden.
                if (!showStatus) {
                    statusView.setVisibility(View.GONE);
                }
            }
            // The subclass hook runs after the status label is set and before the message and
            // number are worked out.
            onAttachContext(context);

            String customMessage = dataItem.getSignature();
            String num = null;
            int numType = -1;
            // Modes 1, 3, 4 and 5 take the extension number (type 0) and fall back to the cloud
            // default phone (type 1). Mode 2 takes only the cloud phone, and other modes take
            // none. Example: mode 3 with an empty extension and a non-empty cloud phone gives num
            // as the cloud phone and numType 1.
            IBuddyExtendInfo buddyExtInfo = isExtendedInfoEnabled() ? dataItem.getBuddyExtendInfo() : null;
            if (buddyExtInfo != null) {
                if (displayMode == 1 || displayMode == 3 || displayMode == 4 || displayMode == 5) {
                    num = buddyExtInfo.getExtensionNumber();
                    if (!StringUtils.isEmpty(num)) {
                        numType = 0;
                    } else {
                        num = buddyExtInfo.getCloudDefaultPhoneNo();
                        if (!StringUtils.isEmpty(num)) {
                            numType = 1;
                        }
                    }
                } else if (displayMode == 2) {
                    num = buddyExtInfo.getCloudDefaultPhoneNo();
                    if (!StringUtils.isEmpty(num)) {
                        numType = 1;
                    }
                }

            }
            // The line is shown when there is a number or a signature and the account status is
            // neither 1 nor 2. It always shows the signature text, even when only the number made
            // it visible.
            if ((!TextUtils.isEmpty(num) || !TextUtils.isEmpty(customMessage))
                    && dataItem.getAccountStatus() != 2
                    && dataItem.getAccountStatus() != 1) {
                if (customMessageView != null) {
                    customMessageView.setVisibility(View.VISIBLE);
                    customMessageView.setText(customMessage);
                }
                // An empty number leaves the number and type in place, which setBuddyInfo cleared.
                if (!StringUtils.isEmpty(num)) {
                    setNumberWithType(num, numType);
                }
            } else {
                if (customMessageView != null) {
                    customMessageView.setVisibility(View.GONE);
                }
            }
            // Runs last on this branch, because the add button depends on the listener's current
            // answer for this item.
            updateAddBuddyButton();
            return;
        } else {
            if (waitApprovalView != null) {
                waitApprovalView.setVisibility(View.GONE);
            }
            if (customMessageView != null) {
                customMessageView.setVisibility(View.GONE);
            }
            if (statusView != null){
                statusView.setVisibility(View.GONE);
            }
            onAttachContext(context);
            // Pending items get pending avatar params and no number, and the message and pending
            // views stay hidden.
            if (dataItem.isPendingEmailBuddy() || isPending()) {
                if (avatarView != null && avatarController != null) {
                    avatarController.applyParamsBuilder(AvatarUtils.buildPendingAvatarParams(dataItem));
                }
                if (customMessageView != null) {
                    customMessageView.setVisibility(View.GONE);
                }
                if (waitApprovalView != null) {
                    waitApprovalView.setVisibility(GONE);
                }
                return;
            } else {
                if (avatarView != null && avatarController != null) {
                    avatarController.applyParamsBuilder(AvatarController.buildParamsBuilder(dataItem));
                }
                // Here mode 2 reads only the cloud phone, while the other modes from 1 to 5 try
                // the extension first. The number goes into the message line and is stored with
                // type -1 through setDisplayNumber; mode 0 shows nothing here.
                if (displayMode == 1 || displayMode == 2 || displayMode == 3 || displayMode == 4 || displayMode == 5) {
                    // set number
                    String phoneNumber = null;
                    IBuddyExtendInfo buddyExtInfo = isExtendedInfoEnabled() ? dataItem.getBuddyExtendInfo() : null;
                    if (buddyExtInfo != null) {
                        if (displayMode != 2) {
                        phoneNumber = buddyExtInfo.getExtensionNumber();
                        }
                        if (StringUtils.isEmpty(phoneNumber)) {
                            phoneNumber = buddyExtInfo.getCloudDefaultPhoneNo();
                        }
                    }
                    if (!StringUtils.isEmpty(phoneNumber)) {
                        if (customMessageView != null) {
                            customMessageView.setVisibility(View.VISIBLE);
                            customMessageView.setText(phoneNumber);
                        }
                        setDisplayNumber(phoneNumber);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Add Buddy button
     */
    public void updateAddBuddyButton() {

        if (addBuddyButton == null) {
            return;
        }
        // The button is visible only for an item that is not a channel member and that the
        // listener allows; without a listener it is hidden. Each refresh sets the click listener
        // again, replacing the earlier one.
        if (dataItem != null && dataItem.isNotInChannelMember()
                && actionListener != null
                && actionListener.canAddBuddy(dataItem)) {
            addBuddyButton.setVisibility(View.VISIBLE);
            addBuddyButton.setOnClickListener(v -> notifyItemClick(v));
        } else {
            addBuddyButton.setVisibility(View.GONE);
        }
    }

    public boolean isPending() {
        return dataItem != null && dataItem.isPending();
    }

    @Nullable
    public ZmBuddyMetaInfo getDataItem() {
        return dataItem;
    }

    /**
     * Stores a number with no type (-1), which is what the unknown-buddy branch of updateContent
     * uses.
     */
    public void setDisplayNumber(@Nullable String displayNumber) {
        setNumberWithType(displayNumber, -1);
    }

    /**
     * Passes the my-notes string id when the item is a my-notes entry not shown in a command
     * popup, and 0 otherwise. Pending entries switch to middle ellipsis and, like status 1 or 2,
     * use the secondary colour. The call button's description is updated even when the name is
     * null.
     */
    public void setScreenName(@Nullable CharSequence screenName) {
        if (screenName != null && screenNameView != null) {
            int messageId = 0;
            if (dataItem != null && dataItem.isMyNote()
                    && !dataItem.isShowInCommandPopupView()) {
                messageId = AppResources.string.zm_mm_msg_my_notes_65147;
            }
            screenNameView.setEllipsize(TextUtils.TruncateAt.END);
            screenNameView.setEllipsisText((String) screenName, messageId);
            if (dataItem != null && (dataItem.getAccountStatus() == 2
                    || dataItem.getAccountStatus() == 1)) {
                screenNameView.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.zm_v2_txt_secondary));
            } else if (dataItem != null && (dataItem.isPendingEmailBuddy() || isPending())) {
                screenNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                screenNameView.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.zm_v2_txt_secondary));
            } else {
                screenNameView.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.zm_v2_txt_primary));
            }
        }
        if (callView != null) {
            callView.setContentDescription(
                    getContext().getString(AppResources.string.zm_msg_call_phonenum,
                            screenName));
        }
    }

    /**
     * Binds with group display on and mode 0. It then shows either the multi-select check in the
     * given state, or the single check when the item's JID equals the passed string.
     */
    public void bindSelection(@NonNull ZmBuddyMetaInfo dataItem,
                              @Nullable String displayPhoneNumber,
                              boolean isMultiSelect, boolean isMultiChecked) {

        setBuddyInfo(dataItem, false, true, false);
        if (isMultiSelect) {
            setImgChecked(false);
            setMultiCheckedVisibility(View.VISIBLE);
            setmMultiImgChecked(isMultiChecked);
        } else {
            setImgChecked(StringUtils.isSameString(dataItem.getJid(), displayPhoneNumber));
            setMultiCheckedVisibility(View.GONE);
        }
    }

    public void setImgChecked(boolean imgCheced) {
        if (checkedImageView != null) {
            checkedImageView.setVisibility(imgCheced ? View.VISIBLE : View.GONE);
        }
    }

    public void setMultiCheckedVisibility(int visibility) {
        if (multiCheckedView != null) {
            multiCheckedView.setVisibility(visibility);
        }
    }

    public void setmMultiImgChecked(boolean mMultiImgChecked) {
        if (multiCheckedView != null) {
            multiCheckedView.setChecked(mMultiImgChecked);
        }
    }

    @Nullable
    public String getDisPlayNumber() {
        return displayNumber;
    }

    /** Whether the row shows numbers from the contact's extended info (extension, cloud phone). */
    public boolean isExtendedInfoEnabled() {
        // Subclasses can return false so that updateContent reads no numbers from extended info.
        return true;
    }

    @Nullable
    public String getDisplayScreenName() {
        // Subclasses can override this to change the name that setBuddyInfo and updateContent
        // show.
        return getPendingDisplayName();
    }

    public void setOnActionClickListner(@Nullable ActionListener listener) {
        actionListener = listener;
    }

    @Nullable
    public String getPendingDisplayName() {
        return AvatarUtils.getDisplayName((IZmBuddyMetaInfo) dataItem);
    }

    @NonNull
    public String getDefaultDisplayName() {
        return BuddyNameUtils.getDisplayName(null, dataItem, null);
    }

    @NonNull
    public String getDescription() {
        // Joins the name, the status description and the message line text with no separators. The
        // last two are included only while visible, so the result reflects the last refresh.
        final StringBuilder builder = new StringBuilder();
        final String defaultDisplayName = AvatarUtils.getDisplayName((IZmBuddyMetaInfo) dataItem);
        if (!StringUtils.isEmpty(defaultDisplayName)) {
            builder.append(defaultDisplayName);
        }

        if (statusView != null && statusView.getVisibility() == View.VISIBLE) {
            builder.append(statusView.getContentDescription());
        }
        if (customMessageView != null && customMessageView.getVisibility() == View.VISIBLE) {
            builder.append(customMessageView.getText().toString());
        }
        return builder.toString();
    }

    @Nullable
    public ZMPrismAvatarView getPrismAvatarView(){
        return avatarView;
    }

    @Override
    public void onClick(@Nullable View view) {
        // Only the call button is handled; clicks from any other id are ignored.
        if (view == null) return;
        if (view.getId() == AppResources.ViewIds.imageCall) {
            notifyCall();
        }
    }

    /**
     * Callbacks from the row: a call click with the stored number and type, an add click, and
     * canAddBuddy, which decides whether the add button shows.
     */
    public interface ActionListener {

        void onCallClick(@Nullable ZmBuddyMetaInfo metaInfo, @Nullable String number, int type);

        void onAddBuddyClick(@Nullable ZmBuddyMetaInfo metaInfo);

        boolean canAddBuddy(@Nullable Object dataItem);
    }


    /**
     * Base class with no-op callbacks. canAddBuddy returns false, so the add button stays hidden
     * unless a subclass overrides it.
     */
    public abstract static class ActionListenerAdapter implements ActionListener {

        @Override
        public void onCallClick(@Nullable ZmBuddyMetaInfo metaInfo, @Nullable String number, int type) {
            // do nothing
        }

        @Override
        public void onAddBuddyClick(@Nullable ZmBuddyMetaInfo metaInfo) {
            // do nothing
        }

        @Override
        public boolean canAddBuddy(@Nullable Object dataItem) {
            return false;
        }
    }
}
