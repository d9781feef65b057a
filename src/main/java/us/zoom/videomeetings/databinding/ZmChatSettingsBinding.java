/*
 * Turns one inflated layout into a single object whose final fields hold typed references to 87
 * views beneath its root, plus the root itself as a LinearLayout. Callers either use one of the
 * two inflate overloads, which pass the new view straight to bind, or call bind on a view they
 * already hold. bind resolves every id through ViewBindings.findChildViewById in a fixed order.
 * Only when all 87 are present does it pass them to the private constructor, which stores them;
 * otherwise it throws a NullPointerException naming the first absent id. Bindings share no state:
 * each bind call builds a fresh instance over the views it was given.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * concrete class. Instances are fixed holders: every reference is set at construction and never
 * reloaded. A child removed or replaced in the tree after bind therefore stays referenced here as
 * the old view.
 */
public final class ZmChatSettingsBinding implements ViewBinding {
    /**
     * Kept private and typed as LinearLayout because bind casts the root to that class; getRoot is
     * the only way to reach it. It is the same object that was passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This and every public field below is non-null by construction: the constructor's only caller
     * is bind, and bind calls it only after every lookup has passed its null check. The fields,
     * constructor parameters, assignments, lookups and constructor arguments all follow one order
     * sorted by field name. That shared order keeps the long positional argument list aligned, so
     * a new field must be inserted at the same spot in each place.
     */
    @NonNull
    public final TextView alertOptionTitle;

    @NonNull
    public final TextView btnTurnOnNotification;

    /**
     * First of 14 ZMCheckedTextView fields. The view under each matching id in the layout must
     * really be a ZMCheckedTextView or a subclass, because bind casts the generic lookup result on
     * assignment.
     */
    @NonNull
    public final ZMCheckedTextView chkAlertSound;

    @NonNull
    public final ZMCheckedTextView chkAlertVibrate;

    @NonNull
    public final ZMCheckedTextView chkCallAlertSound;

    @NonNull
    public final ZMCheckedTextView chkCallAlertVibrate;

    @NonNull
    public final ZMCheckedTextView chkCmcUnreadCount;

    @NonNull
    public final ZMCheckedTextView chkDisableInMeeting;

    @NonNull
    public final ZMCheckedTextView chkDropMode;

    @NonNull
    public final ZMCheckedTextView chkNotification4Follow;

    @NonNull
    public final ZMCheckedTextView chkReadReceipt;

    @NonNull
    public final ZMCheckedTextView chkShowLinkPreviewDetail;

    @NonNull
    public final ZMCheckedTextView chkShowMessagePreviewDetail;

    @NonNull
    public final ZMCheckedTextView chkTabToRecord;

    @NonNull
    public final ZMCheckedTextView chkUnreadAtTop;

    @NonNull
    public final ZMCheckedTextView chkUnreadCount;

    @NonNull
    public final TextView descReadReceipt;

    /**
     * The seven ImageView fields that start here use the plain platform type, so any ImageView
     * subclass under these ids satisfies bind.
     */
    @NonNull
    public final ImageView imgAllMsg;

    @NonNull
    public final ImageView imgNotificationIdle;

    @NonNull
    public final ImageView imgNotificationInstant;

    @NonNull
    public final ImageView imgNotificationNo;

    @NonNull
    public final ImageView imgNotificationPrivate;

    @NonNull
    public final ImageView imgStartEnd;

    @NonNull
    public final ImageView imgStartFirst;

    /**
     * The field name is camel case, but bind reads its id from the snake-case constant
     * AppResources.ViewIds.message_notification_settings. Nothing ties the two names together, so
     * renaming either side means checking the other by hand.
     */
    @NonNull
    public final LinearLayout messageNotificationSettings;

    @NonNull
    public final TextView messageTranslationTitle;

    @NonNull
    public final LinearLayout optionAlertSound;

    @NonNull
    public final LinearLayout optionAlertVibrate;

    @NonNull
    public final LinearLayout optionCallAlertSound;

    @NonNull
    public final LinearLayout optionCallAlertVibrate;

    @NonNull
    public final LinearLayout optionReadReceipt;

    @NonNull
    public final LinearLayout optionShowLinkPreviewDetail;

    @NonNull
    public final LinearLayout optionShowMessagePreviewDetail;

    /**
     * Declared as ZMSettingsCategory. bind checks only that the view is present and of this type,
     * so anything about its contents is left to whoever reads the field.
     */
    @NonNull
    public final ZMSettingsCategory panelAlertOptions;

    /**
     * One of the ConstraintLayout fields. Views nested inside it whose ids are in the lookup list
     * are still found, because each search runs through the whole tree under the root.
     */
    @NonNull
    public final ConstraintLayout panelAllMsg;

    @NonNull
    public final TextView panelAllMsgSubTitle;

    @NonNull
    public final TextView panelAllMsgTitle;

    @NonNull
    public final LinearLayout panelCmcUnread;

    @NonNull
    public final LinearLayout panelDisableInMeeting;

    @NonNull
    public final LinearLayout panelDropMode;

    @NonNull
    public final LinearLayout panelExceptionGroups;

    @NonNull
    public final ZMSettingsCategory panelMessageNotificationSettings;

    @NonNull
    public final ConstraintLayout panelNoMsg;

    @NonNull
    public final TextView panelNoMsgSubTitle;

    @NonNull
    public final TextView panelNoMsgTitle;

    @NonNull
    public final LinearLayout panelNotification4Follow;

    @NonNull
    public final LinearLayout panelNotificationContacts;

    @NonNull
    public final ZMSettingsCategory panelNotificationFor;

    @NonNull
    public final LinearLayout panelNotificationIdle;

    @NonNull
    public final LinearLayout panelNotificationInstant;

    @NonNull
    public final LinearLayout panelNotificationKeywords;

    @NonNull
    public final ZMSettingsCategory panelNotificationOtherSettings;

    @NonNull
    public final ZMSettingsCategory panelNotificationWhen;

    /**
     * Typed as ScrollView. If the layout put a NestedScrollView under this id, bind would fail
     * with a ClassCastException rather than the missing-view exception, since NestedScrollView
     * does not extend ScrollView.
     */
    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ConstraintLayout panelPrivateMsg;

    @NonNull
    public final TextView panelPrivateMsgSubTitle;

    @NonNull
    public final TextView panelPrivateMsgTitle;

    @NonNull
    public final ZMSettingsCategory panelReadReceipt;

    @NonNull
    public final LinearLayout panelStartEnd;

    @NonNull
    public final LinearLayout panelStartFirst;

    @NonNull
    public final ConstraintLayout panelTapToRecord;

    @NonNull
    public final ConstraintLayout panelTargetLanguage;

    @NonNull
    public final ZMSettingsCategory panelTranslationMessageSettings;

    @NonNull
    public final ZMSettingsCategory panelTurnOnNotification;

    @NonNull
    public final LinearLayout panelUnread;

    @NonNull
    public final LinearLayout panelUnreadAtTop;

    @NonNull
    public final ZMSettingsCategory panelUnreadHint;

    @NonNull
    public final ZMSettingsCategory panelViewUnreadMsg;

    /**
     * readReceiptSetting and translationSettingsLayout are the two fields of type
     * ZMSettingsLayout. As with every field, the layout's class under that id must match.
     */
    @NonNull
    public final ZMSettingsLayout readReceiptSetting;

    @NonNull
    public final TextView textTabToRecordTitle;

    /**
     * Held like any other child. Its type, ZMPrismDefaultTopBar, comes from a separate package and
     * must match the view class used in the layout.
     */
    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final ZMSettingsLayout translationSettingsLayout;

    @NonNull
    public final TextView txtDropMode;

    @NonNull
    public final TextView txtGroupNumber;

    @NonNull
    public final TextView txtNoteBubble;

    @NonNull
    public final TextView txtNotificationContacts;

    @NonNull
    public final TextView txtNotificationFor;

    @NonNull
    public final TextView txtNotificationKeywords;

    @NonNull
    public final TextView txtNotificationWhen;

    @NonNull
    public final TextView txtSelectedTargetLanguage;

    @NonNull
    public final TextView txtTargetLanguageSubTitle;

    @NonNull
    public final TextView txtTargetLanguageTitle;

    @NonNull
    public final TextView txtTurnOnNotification;

    @NonNull
    public final TextView txtUnreadHintDes;

    @NonNull
    public final TextView txtViewUnreadMsg;

    @NonNull
    public final TextView unreadCmcLabel;

    /**
     * Last field in the sorted order, so its lookup runs last in bind. A missing unreadLabel is
     * reported only after all 86 earlier lookups have succeeded.
     */
    @NonNull
    public final TextView unreadLabel;

    /**
     * Overload for callers without a parent. It inflates with no parent and no attachment, so the
     * root gets no layout params from a parent and the caller must add it to a hierarchy.
     */
    @NonNull
    public static ZmChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegating keeps one inflation path, so every binding made here goes through bind and
        // its checks.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout resource and binds it. A non-null parent supplies layout params even
     * when attachToParent is false. When attachToParent is true, parent must be non-null, because
     * the addView call below dereferences it.
     */
    @NonNull
    public static ZmChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here and attaching is done below by hand. The inflater
        // therefore returns the inflated root itself rather than the parent, which is the view
        // bind needs to cast to LinearLayout.
        View view = inflater.inflate(AppResources.layout.zm_chat_settings, parent, false);
        // Example: inflate(inflater, list, true) inflates with list's layout params, appends the
        // view to list, then binds. With false, the same view comes back unattached.
        if (attachToParent) {
            // addView with no index places the view after any children parent already has. The
            // layout params made during inflation are kept.
            parent.addView(view);
        }
        // The returned binding's getRoot is this same view. Callers who passed false can therefore
        // add binding.getRoot() to a parent themselves later.
        return bind(view);
    }

    /**
     * Satisfies ViewBinding; the narrower LinearLayout return type spares callers a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Private so that bind is its only caller. Many of the 88 positional parameters share a type,
     * so swapping two same-typed neighbours still compiles. Only the matching order in bind keeps
     * each field pointing at the right view.
     */
    private ZmChatSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView alertOptionTitle, @NonNull TextView btnTurnOnNotification,
            @NonNull ZMCheckedTextView chkAlertSound, @NonNull ZMCheckedTextView chkAlertVibrate,
            @NonNull ZMCheckedTextView chkCallAlertSound,
            @NonNull ZMCheckedTextView chkCallAlertVibrate,
            @NonNull ZMCheckedTextView chkCmcUnreadCount,
            @NonNull ZMCheckedTextView chkDisableInMeeting, @NonNull ZMCheckedTextView chkDropMode,
            @NonNull ZMCheckedTextView chkNotification4Follow,
            @NonNull ZMCheckedTextView chkReadReceipt,
            @NonNull ZMCheckedTextView chkShowLinkPreviewDetail,
            @NonNull ZMCheckedTextView chkShowMessagePreviewDetail,
            @NonNull ZMCheckedTextView chkTabToRecord, @NonNull ZMCheckedTextView chkUnreadAtTop,
            @NonNull ZMCheckedTextView chkUnreadCount, @NonNull TextView descReadReceipt,
            @NonNull ImageView imgAllMsg, @NonNull ImageView imgNotificationIdle,
            @NonNull ImageView imgNotificationInstant, @NonNull ImageView imgNotificationNo,
            @NonNull ImageView imgNotificationPrivate, @NonNull ImageView imgStartEnd,
            @NonNull ImageView imgStartFirst, @NonNull LinearLayout messageNotificationSettings,
            @NonNull TextView messageTranslationTitle, @NonNull LinearLayout optionAlertSound,
            @NonNull LinearLayout optionAlertVibrate, @NonNull LinearLayout optionCallAlertSound,
            @NonNull LinearLayout optionCallAlertVibrate,
            @NonNull LinearLayout optionReadReceipt,
            @NonNull LinearLayout optionShowLinkPreviewDetail,
            @NonNull LinearLayout optionShowMessagePreviewDetail,
            @NonNull ZMSettingsCategory panelAlertOptions, @NonNull ConstraintLayout panelAllMsg,
            @NonNull TextView panelAllMsgSubTitle, @NonNull TextView panelAllMsgTitle,
            @NonNull LinearLayout panelCmcUnread, @NonNull LinearLayout panelDisableInMeeting,
            @NonNull LinearLayout panelDropMode, @NonNull LinearLayout panelExceptionGroups,
            @NonNull ZMSettingsCategory panelMessageNotificationSettings,
            @NonNull ConstraintLayout panelNoMsg, @NonNull TextView panelNoMsgSubTitle,
            @NonNull TextView panelNoMsgTitle, @NonNull LinearLayout panelNotification4Follow,
            @NonNull LinearLayout panelNotificationContacts,
            @NonNull ZMSettingsCategory panelNotificationFor,
            @NonNull LinearLayout panelNotificationIdle,
            @NonNull LinearLayout panelNotificationInstant,
            @NonNull LinearLayout panelNotificationKeywords,
            @NonNull ZMSettingsCategory panelNotificationOtherSettings,
            @NonNull ZMSettingsCategory panelNotificationWhen, @NonNull ScrollView panelOptions,
            @NonNull ConstraintLayout panelPrivateMsg, @NonNull TextView panelPrivateMsgSubTitle,
            @NonNull TextView panelPrivateMsgTitle, @NonNull ZMSettingsCategory panelReadReceipt,
            @NonNull LinearLayout panelStartEnd, @NonNull LinearLayout panelStartFirst,
            @NonNull ConstraintLayout panelTapToRecord,
            @NonNull ConstraintLayout panelTargetLanguage,
            @NonNull ZMSettingsCategory panelTranslationMessageSettings,
            @NonNull ZMSettingsCategory panelTurnOnNotification, @NonNull LinearLayout panelUnread,
            @NonNull LinearLayout panelUnreadAtTop, @NonNull ZMSettingsCategory panelUnreadHint,
            @NonNull ZMSettingsCategory panelViewUnreadMsg,
            @NonNull ZMSettingsLayout readReceiptSetting, @NonNull TextView textTabToRecordTitle,
            @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull ZMSettingsLayout translationSettingsLayout, @NonNull TextView txtDropMode,
            @NonNull TextView txtGroupNumber, @NonNull TextView txtNoteBubble,
            @NonNull TextView txtNotificationContacts, @NonNull TextView txtNotificationFor,
            @NonNull TextView txtNotificationKeywords, @NonNull TextView txtNotificationWhen,
            @NonNull TextView txtSelectedTargetLanguage,
            @NonNull TextView txtTargetLanguageSubTitle, @NonNull TextView txtTargetLanguageTitle,
            @NonNull TextView txtTurnOnNotification, @NonNull TextView txtUnreadHintDes,
            @NonNull TextView txtViewUnreadMsg, @NonNull TextView unreadCmcLabel,
            @NonNull TextView unreadLabel) {
        // Plain assignments with no checks. The non-null guarantee rests entirely on bind's null
        // tests before the call.
        this.rootView = rootView;
        this.alertOptionTitle = alertOptionTitle;
        this.btnTurnOnNotification = btnTurnOnNotification;
        this.chkAlertSound = chkAlertSound;
        this.chkAlertVibrate = chkAlertVibrate;
        this.chkCallAlertSound = chkCallAlertSound;
        this.chkCallAlertVibrate = chkCallAlertVibrate;
        this.chkCmcUnreadCount = chkCmcUnreadCount;
        this.chkDisableInMeeting = chkDisableInMeeting;
        this.chkDropMode = chkDropMode;
        this.chkNotification4Follow = chkNotification4Follow;
        this.chkReadReceipt = chkReadReceipt;
        this.chkShowLinkPreviewDetail = chkShowLinkPreviewDetail;
        this.chkShowMessagePreviewDetail = chkShowMessagePreviewDetail;
        this.chkTabToRecord = chkTabToRecord;
        this.chkUnreadAtTop = chkUnreadAtTop;
        this.chkUnreadCount = chkUnreadCount;
        this.descReadReceipt = descReadReceipt;
        this.imgAllMsg = imgAllMsg;
        this.imgNotificationIdle = imgNotificationIdle;
        this.imgNotificationInstant = imgNotificationInstant;
        this.imgNotificationNo = imgNotificationNo;
        this.imgNotificationPrivate = imgNotificationPrivate;
        this.imgStartEnd = imgStartEnd;
        this.imgStartFirst = imgStartFirst;
        this.messageNotificationSettings = messageNotificationSettings;
        this.messageTranslationTitle = messageTranslationTitle;
        this.optionAlertSound = optionAlertSound;
        this.optionAlertVibrate = optionAlertVibrate;
        this.optionCallAlertSound = optionCallAlertSound;
        this.optionCallAlertVibrate = optionCallAlertVibrate;
        this.optionReadReceipt = optionReadReceipt;
        this.optionShowLinkPreviewDetail = optionShowLinkPreviewDetail;
        this.optionShowMessagePreviewDetail = optionShowMessagePreviewDetail;
        this.panelAlertOptions = panelAlertOptions;
        this.panelAllMsg = panelAllMsg;
        this.panelAllMsgSubTitle = panelAllMsgSubTitle;
        this.panelAllMsgTitle = panelAllMsgTitle;
        this.panelCmcUnread = panelCmcUnread;
        this.panelDisableInMeeting = panelDisableInMeeting;
        this.panelDropMode = panelDropMode;
        this.panelExceptionGroups = panelExceptionGroups;
        this.panelMessageNotificationSettings = panelMessageNotificationSettings;
        this.panelNoMsg = panelNoMsg;
        this.panelNoMsgSubTitle = panelNoMsgSubTitle;
        this.panelNoMsgTitle = panelNoMsgTitle;
        this.panelNotification4Follow = panelNotification4Follow;
        this.panelNotificationContacts = panelNotificationContacts;
        this.panelNotificationFor = panelNotificationFor;
        this.panelNotificationIdle = panelNotificationIdle;
        this.panelNotificationInstant = panelNotificationInstant;
        this.panelNotificationKeywords = panelNotificationKeywords;
        this.panelNotificationOtherSettings = panelNotificationOtherSettings;
        this.panelNotificationWhen = panelNotificationWhen;
        this.panelOptions = panelOptions;
        this.panelPrivateMsg = panelPrivateMsg;
        this.panelPrivateMsgSubTitle = panelPrivateMsgSubTitle;
        this.panelPrivateMsgTitle = panelPrivateMsgTitle;
        this.panelReadReceipt = panelReadReceipt;
        this.panelStartEnd = panelStartEnd;
        this.panelStartFirst = panelStartFirst;
        this.panelTapToRecord = panelTapToRecord;
        this.panelTargetLanguage = panelTargetLanguage;
        this.panelTranslationMessageSettings = panelTranslationMessageSettings;
        this.panelTurnOnNotification = panelTurnOnNotification;
        this.panelUnread = panelUnread;
        this.panelUnreadAtTop = panelUnreadAtTop;
        this.panelUnreadHint = panelUnreadHint;
        this.panelViewUnreadMsg = panelViewUnreadMsg;
        this.readReceiptSetting = readReceiptSetting;
        this.textTabToRecordTitle = textTabToRecordTitle;
        this.topBar = topBar;
        this.translationSettingsLayout = translationSettingsLayout;
        this.txtDropMode = txtDropMode;
        this.txtGroupNumber = txtGroupNumber;
        this.txtNoteBubble = txtNoteBubble;
        this.txtNotificationContacts = txtNotificationContacts;
        this.txtNotificationFor = txtNotificationFor;
        this.txtNotificationKeywords = txtNotificationKeywords;
        this.txtNotificationWhen = txtNotificationWhen;
        this.txtSelectedTargetLanguage = txtSelectedTargetLanguage;
        this.txtTargetLanguageSubTitle = txtTargetLanguageSubTitle;
        this.txtTargetLanguageTitle = txtTargetLanguageTitle;
        this.txtTurnOnNotification = txtTurnOnNotification;
        this.txtUnreadHintDes = txtUnreadHintDes;
        this.txtViewUnreadMsg = txtViewUnreadMsg;
        this.unreadCmcLabel = unreadCmcLabel;
        // Last assignment. No further setup such as listeners happens here, so the views keep
        // whatever state the layout gave them.
        this.unreadLabel = unreadLabel;
    }

    /**
     * Binds an existing view tree, for example one inflated by other code, and returns a new
     * binding on every call. Two calls on the same view give two objects referring to the same
     * views. It throws NullPointerException if any of the 87 ids is absent beneath rootView. It
     * throws ClassCastException if a found view's class differs from its field's type, or if
     * rootView itself is not a LinearLayout.
     */
    @NonNull
    public static ZmChatSettingsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the lookup.
        int id;
        // The labelled block lets each failed check jump with break past the constructor call to
        // the code after the block. The block's last statement is a return, so falling out of it
        // normally cannot happen.
        missingId: {
            // id is reassigned before each lookup, so at a break it still holds the id that
            // failed. The message after the block can then name it without tracking which check
            // broke out.
            id = AppResources.ViewIds.alertOptionTitle;
            // findChildViewById returns null unless rootView is a ViewGroup. Otherwise it tries
            // rootView's children in index order with findViewById, so the root itself never
            // matches, and when ids repeat the first one found wins. Its generic return type is
            // inferred from the declared local, so the type check happens at this assignment.
            TextView alertOptionTitle = ViewBindings.findChildViewById(rootView, id);
            // If rootView is not a ViewGroup, no lookup can match. This first check then breaks
            // out, and the error names this id.
            if (alertOptionTitle == null) {
                // break leaves only the labelled block, and the locals declared inside go out of
                // scope. That is why id is declared before the block: it must survive to the
                // throw.
                break missingId;
            }

            id = AppResources.ViewIds.btnTurnOnNotification;
            // The check order decides which id is reported. If this view and alertOptionTitle were
            // both absent, the message would name alertOptionTitle's id, because that check runs
            // first.
            TextView btnTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
            if (btnTurnOnNotification == null) {
                break missingId;
            }

            // First ZMCheckedTextView lookup. A view of another class under this id fails at this
            // assignment with ClassCastException, before the null check, so the named-id message
            // is never built.
            id = AppResources.ViewIds.chkAlertSound;
            ZMCheckedTextView chkAlertSound = ViewBindings.findChildViewById(rootView, id);
            if (chkAlertSound == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkAlertVibrate;
            ZMCheckedTextView chkAlertVibrate = ViewBindings.findChildViewById(rootView, id);
            if (chkAlertVibrate == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkCallAlertSound;
            ZMCheckedTextView chkCallAlertSound = ViewBindings.findChildViewById(rootView, id);
            if (chkCallAlertSound == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkCallAlertVibrate;
            ZMCheckedTextView chkCallAlertVibrate = ViewBindings.findChildViewById(rootView, id);
            if (chkCallAlertVibrate == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkCmcUnreadCount;
            ZMCheckedTextView chkCmcUnreadCount = ViewBindings.findChildViewById(rootView, id);
            if (chkCmcUnreadCount == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkDisableInMeeting;
            ZMCheckedTextView chkDisableInMeeting = ViewBindings.findChildViewById(rootView, id);
            if (chkDisableInMeeting == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkDropMode;
            ZMCheckedTextView chkDropMode = ViewBindings.findChildViewById(rootView, id);
            if (chkDropMode == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkNotification4Follow;
            ZMCheckedTextView chkNotification4Follow = ViewBindings.findChildViewById(rootView, id);
            if (chkNotification4Follow == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkReadReceipt;
            ZMCheckedTextView chkReadReceipt = ViewBindings.findChildViewById(rootView, id);
            if (chkReadReceipt == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkShowLinkPreviewDetail;
            ZMCheckedTextView chkShowLinkPreviewDetail = ViewBindings.findChildViewById(rootView, id);
            if (chkShowLinkPreviewDetail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkShowMessagePreviewDetail;
            ZMCheckedTextView chkShowMessagePreviewDetail = ViewBindings.findChildViewById(rootView, id);
            if (chkShowMessagePreviewDetail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkTabToRecord;
            ZMCheckedTextView chkTabToRecord = ViewBindings.findChildViewById(rootView, id);
            if (chkTabToRecord == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkUnreadAtTop;
            ZMCheckedTextView chkUnreadAtTop = ViewBindings.findChildViewById(rootView, id);
            if (chkUnreadAtTop == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkUnreadCount;
            ZMCheckedTextView chkUnreadCount = ViewBindings.findChildViewById(rootView, id);
            if (chkUnreadCount == null) {
                break missingId;
            }

            id = AppResources.ViewIds.descReadReceipt;
            TextView descReadReceipt = ViewBindings.findChildViewById(rootView, id);
            if (descReadReceipt == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgAllMsg;
            ImageView imgAllMsg = ViewBindings.findChildViewById(rootView, id);
            if (imgAllMsg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgNotificationIdle;
            ImageView imgNotificationIdle = ViewBindings.findChildViewById(rootView, id);
            if (imgNotificationIdle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgNotificationInstant;
            ImageView imgNotificationInstant = ViewBindings.findChildViewById(rootView, id);
            if (imgNotificationInstant == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgNotificationNo;
            ImageView imgNotificationNo = ViewBindings.findChildViewById(rootView, id);
            if (imgNotificationNo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgNotificationPrivate;
            ImageView imgNotificationPrivate = ViewBindings.findChildViewById(rootView, id);
            if (imgNotificationPrivate == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgStartEnd;
            ImageView imgStartEnd = ViewBindings.findChildViewById(rootView, id);
            if (imgStartEnd == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgStartFirst;
            ImageView imgStartFirst = ViewBindings.findChildViewById(rootView, id);
            if (imgStartFirst == null) {
                break missingId;
            }

            // The only lookup whose id constant is in snake case. Its result still goes into the
            // camel-case local that feeds the constructor.
            id = AppResources.ViewIds.message_notification_settings;
            LinearLayout messageNotificationSettings = ViewBindings.findChildViewById(rootView, id);
            if (messageNotificationSettings == null) {
                break missingId;
            }

            id = AppResources.ViewIds.messageTranslationTitle;
            TextView messageTranslationTitle = ViewBindings.findChildViewById(rootView, id);
            if (messageTranslationTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionAlertSound;
            LinearLayout optionAlertSound = ViewBindings.findChildViewById(rootView, id);
            if (optionAlertSound == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionAlertVibrate;
            LinearLayout optionAlertVibrate = ViewBindings.findChildViewById(rootView, id);
            if (optionAlertVibrate == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionCallAlertSound;
            LinearLayout optionCallAlertSound = ViewBindings.findChildViewById(rootView, id);
            if (optionCallAlertSound == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionCallAlertVibrate;
            LinearLayout optionCallAlertVibrate = ViewBindings.findChildViewById(rootView, id);
            if (optionCallAlertVibrate == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionReadReceipt;
            LinearLayout optionReadReceipt = ViewBindings.findChildViewById(rootView, id);
            if (optionReadReceipt == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionShowLinkPreviewDetail;
            LinearLayout optionShowLinkPreviewDetail = ViewBindings.findChildViewById(rootView, id);
            if (optionShowLinkPreviewDetail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionShowMessagePreviewDetail;
            LinearLayout optionShowMessagePreviewDetail = ViewBindings.findChildViewById(rootView, id);
            if (optionShowMessagePreviewDetail == null) {
                break missingId;
            }

            // Lookups do not depend on nesting: a view inside this category is found from rootView
            // just as a direct child would be. Moving views between containers in the layout
            // therefore leaves bind working as long as each id stays unique.
            id = AppResources.ViewIds.panelAlertOptions;
            ZMSettingsCategory panelAlertOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelAlertOptions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelAllMsg;
            ConstraintLayout panelAllMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelAllMsg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelAllMsgSubTitle;
            TextView panelAllMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (panelAllMsgSubTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelAllMsgTitle;
            TextView panelAllMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (panelAllMsgTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelCmcUnread;
            LinearLayout panelCmcUnread = ViewBindings.findChildViewById(rootView, id);
            if (panelCmcUnread == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelDisableInMeeting;
            LinearLayout panelDisableInMeeting = ViewBindings.findChildViewById(rootView, id);
            if (panelDisableInMeeting == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelDropMode;
            LinearLayout panelDropMode = ViewBindings.findChildViewById(rootView, id);
            if (panelDropMode == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelExceptionGroups;
            LinearLayout panelExceptionGroups = ViewBindings.findChildViewById(rootView, id);
            if (panelExceptionGroups == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelMessageNotificationSettings;
            ZMSettingsCategory panelMessageNotificationSettings = ViewBindings.findChildViewById(rootView, id);
            if (panelMessageNotificationSettings == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelNoMsg;
            ConstraintLayout panelNoMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelNoMsg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelNoMsgSubTitle;
            TextView panelNoMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (panelNoMsgSubTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelNoMsgTitle;
            TextView panelNoMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (panelNoMsgTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelNotification4Follow;
            LinearLayout panelNotification4Follow = ViewBindings.findChildViewById(rootView, id);
            if (panelNotification4Follow == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelNotificationContacts;
            LinearLayout panelNotificationContacts = ViewBindings.findChildViewById(rootView, id);
            if (panelNotificationContacts == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelNotificationFor;
            ZMSettingsCategory panelNotificationFor = ViewBindings.findChildViewById(rootView, id);
            if (panelNotificationFor == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelNotificationIdle;
            LinearLayout panelNotificationIdle = ViewBindings.findChildViewById(rootView, id);
            if (panelNotificationIdle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelNotificationInstant;
            LinearLayout panelNotificationInstant = ViewBindings.findChildViewById(rootView, id);
            if (panelNotificationInstant == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelNotificationKeywords;
            LinearLayout panelNotificationKeywords = ViewBindings.findChildViewById(rootView, id);
            if (panelNotificationKeywords == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelNotificationOtherSettings;
            ZMSettingsCategory panelNotificationOtherSettings = ViewBindings.findChildViewById(rootView, id);
            if (panelNotificationOtherSettings == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelNotificationWhen;
            ZMSettingsCategory panelNotificationWhen = ViewBindings.findChildViewById(rootView, id);
            if (panelNotificationWhen == null) {
                break missingId;
            }

            // The lookup order follows names, not the layout's nesting. Every search starts again
            // from rootView, so a container and the views it may hold can be checked in any order.
            id = AppResources.ViewIds.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelPrivateMsg;
            ConstraintLayout panelPrivateMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelPrivateMsg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelPrivateMsgSubTitle;
            TextView panelPrivateMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (panelPrivateMsgSubTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelPrivateMsgTitle;
            TextView panelPrivateMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (panelPrivateMsgTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelReadReceipt;
            ZMSettingsCategory panelReadReceipt = ViewBindings.findChildViewById(rootView, id);
            if (panelReadReceipt == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelStartEnd;
            LinearLayout panelStartEnd = ViewBindings.findChildViewById(rootView, id);
            if (panelStartEnd == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelStartFirst;
            LinearLayout panelStartFirst = ViewBindings.findChildViewById(rootView, id);
            if (panelStartFirst == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTapToRecord;
            ConstraintLayout panelTapToRecord = ViewBindings.findChildViewById(rootView, id);
            if (panelTapToRecord == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTargetLanguage;
            ConstraintLayout panelTargetLanguage = ViewBindings.findChildViewById(rootView, id);
            if (panelTargetLanguage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTranslationMessageSettings;
            ZMSettingsCategory panelTranslationMessageSettings = ViewBindings.findChildViewById(rootView, id);
            if (panelTranslationMessageSettings == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTurnOnNotification;
            ZMSettingsCategory panelTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
            if (panelTurnOnNotification == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelUnread;
            LinearLayout panelUnread = ViewBindings.findChildViewById(rootView, id);
            if (panelUnread == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelUnreadAtTop;
            LinearLayout panelUnreadAtTop = ViewBindings.findChildViewById(rootView, id);
            if (panelUnreadAtTop == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelUnreadHint;
            ZMSettingsCategory panelUnreadHint = ViewBindings.findChildViewById(rootView, id);
            if (panelUnreadHint == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelViewUnreadMsg;
            ZMSettingsCategory panelViewUnreadMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelViewUnreadMsg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.readReceiptSetting;
            ZMSettingsLayout readReceiptSetting = ViewBindings.findChildViewById(rootView, id);
            if (readReceiptSetting == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textTabToRecordTitle;
            TextView textTabToRecordTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTabToRecordTitle == null) {
                break missingId;
            }

            // Each search walks from rootView again, so bind repeats 87 tree walks per call.
            // Keeping one binding avoids that repeated cost.
            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.translationSettingsLayout;
            ZMSettingsLayout translationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (translationSettingsLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtDropMode;
            TextView txtDropMode = ViewBindings.findChildViewById(rootView, id);
            if (txtDropMode == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtGroupNumber;
            TextView txtGroupNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtGroupNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtNoteBubble;
            TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
            if (txtNoteBubble == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtNotificationContacts;
            TextView txtNotificationContacts = ViewBindings.findChildViewById(rootView, id);
            if (txtNotificationContacts == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtNotificationFor;
            TextView txtNotificationFor = ViewBindings.findChildViewById(rootView, id);
            if (txtNotificationFor == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtNotificationKeywords;
            TextView txtNotificationKeywords = ViewBindings.findChildViewById(rootView, id);
            if (txtNotificationKeywords == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtNotificationWhen;
            TextView txtNotificationWhen = ViewBindings.findChildViewById(rootView, id);
            if (txtNotificationWhen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtSelectedTargetLanguage;
            TextView txtSelectedTargetLanguage = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectedTargetLanguage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTargetLanguageSubTitle;
            TextView txtTargetLanguageSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTargetLanguageSubTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTargetLanguageTitle;
            TextView txtTargetLanguageTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTargetLanguageTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTurnOnNotification;
            TextView txtTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
            if (txtTurnOnNotification == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtUnreadHintDes;
            TextView txtUnreadHintDes = ViewBindings.findChildViewById(rootView, id);
            if (txtUnreadHintDes == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtViewUnreadMsg;
            TextView txtViewUnreadMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtViewUnreadMsg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.unreadCmcLabel;
            TextView unreadCmcLabel = ViewBindings.findChildViewById(rootView, id);
            if (unreadCmcLabel == null) {
                break missingId;
            }

            // Last lookup. Passing this check means all 87 views were found with the expected
            // types.
            id = AppResources.ViewIds.unreadLabel;
            TextView unreadLabel = ViewBindings.findChildViewById(rootView, id);
            if (unreadLabel == null) {
                break missingId;
            }

            // The cast of rootView happens only here, after every child lookup. A root of another
            // class whose children all exist fails at this point with ClassCastException instead
            // of the missing-view message.
            return new ZmChatSettingsBinding((LinearLayout) rootView, alertOptionTitle,
                    btnTurnOnNotification, chkAlertSound, chkAlertVibrate, chkCallAlertSound,
                    chkCallAlertVibrate, chkCmcUnreadCount, chkDisableInMeeting, chkDropMode,
                    chkNotification4Follow, chkReadReceipt, chkShowLinkPreviewDetail,
                    chkShowMessagePreviewDetail, chkTabToRecord, chkUnreadAtTop, chkUnreadCount,
                    descReadReceipt, imgAllMsg, imgNotificationIdle, imgNotificationInstant,
                    imgNotificationNo, imgNotificationPrivate, imgStartEnd, imgStartFirst,
                    messageNotificationSettings, messageTranslationTitle, optionAlertSound,
                    optionAlertVibrate, optionCallAlertSound, optionCallAlertVibrate,
                    optionReadReceipt, optionShowLinkPreviewDetail, optionShowMessagePreviewDetail,
                    panelAlertOptions, panelAllMsg, panelAllMsgSubTitle, panelAllMsgTitle,
                    panelCmcUnread, panelDisableInMeeting, panelDropMode, panelExceptionGroups,
                    panelMessageNotificationSettings, panelNoMsg, panelNoMsgSubTitle,
                    panelNoMsgTitle, panelNotification4Follow, panelNotificationContacts,
                    panelNotificationFor, panelNotificationIdle, panelNotificationInstant,
                    panelNotificationKeywords, panelNotificationOtherSettings,
                    panelNotificationWhen, panelOptions, panelPrivateMsg, panelPrivateMsgSubTitle,
                    panelPrivateMsgTitle, panelReadReceipt, panelStartEnd, panelStartFirst,
                    panelTapToRecord, panelTargetLanguage, panelTranslationMessageSettings,
                    panelTurnOnNotification, panelUnread, panelUnreadAtTop, panelUnreadHint,
                    panelViewUnreadMsg, readReceiptSetting, textTabToRecordTitle, topBar,
                    translationSettingsLayout, txtDropMode, txtGroupNumber, txtNoteBubble,
                    txtNotificationContacts, txtNotificationFor, txtNotificationKeywords,
                    txtNotificationWhen, txtSelectedTargetLanguage, txtTargetLanguageSubTitle,
                    txtTargetLanguageTitle, txtTurnOnNotification, txtUnreadHintDes,
                    txtViewUnreadMsg, unreadCmcLabel, unreadLabel);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry string, so the message names the resource rather than a bare integer.
        // It throws Resources.NotFoundException if rootView's resources cannot resolve the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is signalled with NullPointerException, so code that wraps bind must
        // catch that type. The message is the fixed prefix joined to the resource name with
        // concat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
