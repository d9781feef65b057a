/*
 * Renders a chat message card for a scheduled meeting or for one that has already taken place,
 * inside a vertical LinearLayout inflated from a single layout resource. bind stores the message
 * and card, then hands the title and time rows to PostMeetingBinder for meeting type 1 or to
 * ScheduledMeetingBinder otherwise. It then fills the recording preview, attendee avatars,
 * attachment icons, message text, action buttons and the AI and chat entries, and last the
 * divider, bottom bar and canceled state, which depend on what became visible. Click handlers
 * created once in initViews read messageItem, scheduleMeetingInfo and scheduleMeetingCallback at
 * click time, so they act on whatever the latest bind stored. While attached to a window, the view
 * listens for share-asset responses and re-enables its share button when the request for this
 * message fails.
 */
package us.zoom.zmsg.view.mm.message;

import us.zoom.proguard.AvatarHelper;
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.LinkSpan;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DisplayUtils;
import com.bumptech.glide.Glide;
import us.zoom.proguard.MeetingActionArgs;
import us.zoom.proguard.MeetingCard;
import us.zoom.proguard.MeetingCardUtils;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.videomeetings.R;
import us.zoom.proguard.ScheduleMeetingBean;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.callback.ScheduleChannelMeetingUICallback;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.proguard.ScheduleChannelMeetingMgrApi;
import us.zoom.proguard.BuddyNameUtils;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.ZmViewWrapper;
import us.zoom.component.features.chat.UI.message.action.MessageItemAction;

public class MMScheduleMeetingImprovementView extends LinearLayout {

    /**
     * Passed as the last argument of MeetingCardUtils.bindAvatars in updateAttendees, together
     * with the attendee list and count.
     */
    private static final int DEFAULT_ICON_COUNT = 4;
    private static final int GONE_VISIBILITY = View.GONE;

    /**
     * Maps each attachment flag to a triple of (icon view, string resource, string resource) for
     * MeetingCardUtils.bindAttachmentIcons. The map is filled once in initViews, after the icon
     * views are found. A LinkedHashMap keeps insertion order, so any iteration sees the keys 8, 4,
     * 2, 1 in that order.
     */
    @NonNull
    private final Map<Integer, Triple<View, Integer, Integer>> statusSpecs = new LinkedHashMap<>();

    /**
     * Set by every bind, even one that returns early, and read later by the click handlers and the
     * share listener to get the messenger instance, session id and message id.
     */
    @Nullable
    private ChatMessageItem messageItem;
    /**
     * The card's share-enabled state lives here rather than only on the button, so a rebind
     * restores it through isShareEnabled.
     */
    @Nullable
    private MeetingCard cardData;
    /**
     * When null, the click handlers still send card-action notifications, but no detail,
     * recurring-tip or chat action is dispatched.
     */
    @Nullable
    private AbsMessageView.OnMessageActionListener scheduleMeetingCallback;

    /**
     * Assigned only once bind has found non-null meeting info. Every click handler checks it
     * first, so clicks before a successful bind do nothing.
     */
    @Nullable
    private IMProtos.ScheduleMeetingInfo scheduleMeetingInfo;

    private TextView meetingTitleText;
    private DateTimeTextView dateTimeView;
    private ViewGroup membersPanel;
    private ZMPrismAvatarView hostAvatar;
    private View hostDivider;
    private LinearLayout avatarPanel;
    private TextView moreCountText;
    private TextView participantsText;
    private ViewGroup recordingPreviewLayout;
    private ImageView recordingPreviewImage;
    private ImageView playImage;
    private TextView timestampText;
    private ImageView pendingImage;
    private TextView pendingText;
    private ViewGroup attachmentGroupView;
    private View summaryImage;
    private View recordingImage;
    private View transcriptImage;
    private View attachmentImage;
    private TextView attachmentsText;
    private TextView docLabelText;
    private LimitLengthTextView messageText;
    private ViewGroup recurringLayout;
    private TextView recurringLabel;
    private ViewGroup actionsLayout;
    private ViewGroup restrictedHintLayout;
    private TextView recordStatusText;
    private Button shareButton;
    private View aiImage;
    private View chatButton;
    private View cardRoot;
    private View canceledText;
    private View bottomLayout;


    private View recordPreviewDivider;

    private ViewGroup meetingInfoLayout;

    /**
     * Receives share-asset responses only while the view is attached, because onAttachedToWindow
     * and onDetachedFromWindow add and remove it. It ignores responses for other sessions or
     * messages and successful ones. A failed request for this message re-enables both the button
     * and the card's flag, which undoes the disabling done by the share click.
     */
    private final ScheduleChannelMeetingUICallback.IZoomScheduleChannelMeetingUIListener meetingUiListener = new ScheduleChannelMeetingUICallback.SimpleScheduleChannelMeetingUIListener() {

        @Override
        public void OnRequestShareMeetingAssets(@Nullable ZMsgProtos.ShareMeetingAssetsSimpleInfo info, @Nullable String reason, boolean requestResult) {
            super.OnRequestShareMeetingAssets(info, reason, requestResult);
            // A response can arrive before any bind, so it exits while there is no message or card
            // to match against.
            if (messageItem == null || cardData == null) {
                return;
            }
            // The session id and message id must both match; otherwise the response belongs to
            // another card sharing the same global callback.
            if (info == null || !StringUtils.isSameString(messageItem.sessionId, info.getSessionId())) {
                return;
            }
            if (!StringUtils.isSameString(messageItem.messageId, info.getMessageId())) {
                return;
            }
            // On success the button stays disabled. Only a failure (requestResult false) lets the
            // user retry.
            if (requestResult) {
                return;
            }
            ZmViewWrapper.wrapText(shareButton).setEnabled(true);
            cardData.setShareEnabled(true);
        }
    };

    /**
     * Each constructor calls initViews after super, so the child views and click handlers exist
     * before the first bind.
     */
    public MMScheduleMeetingImprovementView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MMScheduleMeetingImprovementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MMScheduleMeetingImprovementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setScheduleMeetingCallback(@Nullable AbsMessageView.OnMessageActionListener scheduleMeetingCallback) {
        this.scheduleMeetingCallback = scheduleMeetingCallback;
    }

    /**
     * Inflates the layout into this view, caches each child by id and wires the click handlers
     * that stay fixed for the view's life. It also fills statusSpecs. Several lookups may return
     * null, which is why later code goes through ZmViewWrapper or checks for null.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.zm_meeting_schedule_improvement, this);
        meetingTitleText = findViewById(R.id.txtMeetingTitle);
        dateTimeView = findViewById(R.id.dateTimeText);
        membersPanel = findViewById(R.id.panelMembers);
        hostAvatar = findViewById(R.id.hostImage);
        hostDivider = findViewById(R.id.hostDevider);
        avatarPanel = findViewById(R.id.panelAvatars);
        moreCountText = findViewById(R.id.txtMoreCount);
        participantsText = findViewById(R.id.participantsText);
        recordingPreviewLayout = findViewById(R.id.recordingPreviewLayout);
        recordingPreviewImage = findViewById(R.id.recordingPreviewImage);
        playImage = findViewById(R.id.play_img);
        timestampText = findViewById(R.id.timestampText);
        pendingImage = findViewById(R.id.pendingImage);
        pendingText = findViewById(R.id.pendingText);
        attachmentGroupView = findViewById(R.id.attachmentGroupView);
        summaryImage = findViewById(R.id.summaryImage);
        recordingImage = findViewById(R.id.recordingImage);
        transcriptImage = findViewById(R.id.transcriptImage);
        attachmentImage = findViewById(R.id.attachmentImage);
        attachmentsText = findViewById(R.id.attachmentsText);
        docLabelText = findViewById(R.id.docLabelText);
        messageText = findViewById(R.id.messageText);
        recordPreviewDivider = findViewById(R.id.recoredPreviewDivider);
        meetingInfoLayout = findViewById(R.id.meetingInfoLayout);
        recurringLayout = findViewById(R.id.recurringLayout);
        recurringLabel = findViewById(R.id.recurringLabel);
        actionsLayout = findViewById(R.id.actionsViewGroup);
        restrictedHintLayout = findViewById(R.id.restrictedHintLayout);
        recordStatusText = findViewById(R.id.recordStatusText);
        shareButton = findViewById(R.id.shareButton);
        aiImage = findViewById(R.id.aiImage);
        chatButton = findViewById(R.id.btnChat);
        cardRoot = findViewById(R.id.cardRoot);
        canceledText = findViewById(R.id.txtCanceled);
        bottomLayout = findViewById(R.id.bottomViewGroup);
        // Clips the preview image to a rounded rectangle whose radius is the zm_stroke_medium_size
        // dimension in pixels. The outline is built from the view's current width and height each
        // time it is requested, so it follows resizes.
        if (recordingPreviewImage != null) {
            int radius = getResources().getDimensionPixelSize(R.dimen.zm_stroke_medium_size);
            recordingPreviewImage.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            recordingPreviewImage.setClipToOutline(true);
        }
        // A tap anywhere on the card opens post-meeting details through the callback and reports
        // card action 4 to MeetingCardUtils. The two steps are independent, so a missing callback
        // still lets the notification go out.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scheduleMeetingCallback != null && scheduleMeetingInfo != null) {
                    scheduleMeetingCallback.onMessageAction(MessageItemAction.ScheduleMeetingShowMeetingDetailsForPostMeeting, new MeetingActionArgs(scheduleMeetingInfo));
                }
                if (messageItem != null && scheduleMeetingInfo != null) {
                    MeetingCardUtils.notifyCardAction(messageItem.getMessengerInst(), messageItem.messageId, messageItem.sessionId, 4);
                }
            }
        });
        // Same detail action as the card tap, but it reports action 3, so the recording preview is
        // counted separately from the rest of the card.
        if (recordingPreviewLayout != null) {
            recordingPreviewLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (scheduleMeetingCallback != null && scheduleMeetingInfo != null) {
                        scheduleMeetingCallback.onMessageAction(MessageItemAction.ScheduleMeetingShowMeetingDetailsForPostMeeting, new MeetingActionArgs(scheduleMeetingInfo));
                    }
                    if (messageItem != null && scheduleMeetingInfo != null) {
                        MeetingCardUtils.notifyCardAction(messageItem.getMessengerInst(), messageItem.messageId, messageItem.sessionId, 3);
                    }
                }
            });
            // Gives the preview one spoken label, set as both text and content description before
            // the default node setup runs.
            ViewCompat.setAccessibilityDelegate(recordingPreviewLayout, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                    String desc = host
                            .getResources()
                            .getString(R.string.zm_im_meeting_card_accessbility_for_recording_play_779254);
                    info.setText(desc);
                    info.setContentDescription(desc);
                    super.onInitializeAccessibilityNodeInfo(host, info);
                }
            });
        }
        // Dispatches the recurring tip only when the ScheduleMeetingBean built from the current
        // info gives a non-empty string. No card action is reported here.
        ZmViewWrapper.wrapView(recurringLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scheduleMeetingCallback != null && scheduleMeetingInfo != null) {
                    if (!StringUtils.isEmpty(new ScheduleMeetingBean(scheduleMeetingInfo).toString())) {
                        scheduleMeetingCallback.onMessageAction(MessageItemAction.ScheduleMeetingShowRecurringTip, new MeetingActionArgs(scheduleMeetingInfo));
                    }
                }
            }
        });
        // Tapping the message text opens the same details as the card but reports action 5. This
        // listener replaces the card-level one for taps on the text.
        ZmViewWrapper.wrapText(messageText)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (scheduleMeetingCallback != null && scheduleMeetingInfo != null) {
                            scheduleMeetingCallback.onMessageAction(MessageItemAction.ScheduleMeetingShowMeetingDetailsForPostMeeting, new MeetingActionArgs(scheduleMeetingInfo));
                        }
                        if (messageItem != null && scheduleMeetingInfo != null) {
                            MeetingCardUtils.notifyCardAction(messageItem.getMessengerInst(), messageItem.messageId, messageItem.sessionId, 5);
                        }
                    }
                });

        // keys are the attachment flag bits of the card
        statusSpecs.put(
                8,
                new Triple<>(
                        summaryImage,
                        R.string.zm_im_meeting_card_summary_with_uppercase_823878,
                        R.string.zm_im_meeting_card_summary_823878));
        statusSpecs.put(
                4,
                new Triple<>(
                        recordingImage,
                        R.string.zm_im_meeting_card_recording_with_uppercase_823878,
                        R.string.zm_im_meeting_card_recording_823878));
        statusSpecs.put(
                2,
                new Triple<>(
                        transcriptImage,
                        R.string.zm_im_meeting_card_transcript_with_uppercase_823878,
                        R.string.zm_im_meeting_card_transcript_823878));

        statusSpecs.put(
                1,
                new Triple<>(
                        attachmentImage,
                        R.string.zm_im_meeting_card_attachments_with_uppercase_823878,
                        R.string.zm_im_meeting_card_attachments_823878));
    }

    /**
     * Stores item and cardData first, then needs a message and meeting info; a null meetingInfo
     * argument falls back to the one stored on the item. The order of steps matters: the title
     * binder and each section set visibilities that the divider, bottom bar and canceled steps at
     * the end read back.
     */
    public void bind(@Nullable ChatMessageItem item, @NonNull MeetingCard cardData, @Nullable IMProtos.ScheduleMeetingInfo meetingInfo) {
        this.messageItem = item;
        this.cardData = cardData;

        // Without a message nothing is redrawn. The stored item and card are still replaced, so
        // later callbacks see nulls or the new card.
        if (item == null) {
            return;
        }
        if (meetingInfo == null) {
            meetingInfo = item.getScheduleMeetingInfo();
        }
        if (meetingInfo == null) {
            return;
        }
        this.scheduleMeetingInfo = meetingInfo;
        // Type 1 gets the started time and real duration layout. Any other type gets the
        // scheduled-time or recurring layout.
        if (meetingInfo.getMeetingType() == 1L) {
            new PostMeetingBinder(this).bind(item, meetingInfo, cardData);
        } else {
            new ScheduledMeetingBinder(this).bind(item, meetingInfo, cardData);
        }
        // The flags argument is the card's content flags, but the visible state is chosen only by
        // getRecordingStatus.
        updateRecordingPreview(cardData, cardData.getContentFlags());

        updateAttendees(item, meetingInfo);

        // Uses the same content flags as the preview step, checked against the statusSpecs keys 8,
        // 4, 2, 1.
        MeetingCardUtils.bindAttachmentIcons(attachmentGroupView, attachmentsText, statusSpecs, cardData.getContentFlags());

        // The document label appears only when the card has a doc summary and there is text to
        // label. A summary with empty text hides it.
        if (cardData.hasDocSummary() && !StringUtils.isEmpty(cardData.getMessageText())) {
            ZmViewWrapper.setVisibilityAll(View.VISIBLE, docLabelText);
        } else {
            ZmViewWrapper.setVisibilityAll(View.GONE, docLabelText);
        }

        if (messageText != null) {
            // With a doc summary, the whole text is one LinkSpan and the collapsed-text suffix
            // reads as an update link. Otherwise the text is plain, uses a different color and the
            // suffix is "view more".
            if (cardData.hasDocSummary()) {
                messageText.setEllipsisText(buildEllipsisText(true));
                messageText.setTextColor(getContext().getColor(R.color.zm_v2_schedule_meeting_active_text_color_doc_summary));
                SpannableString clickableText = new SpannableString(StringUtils.safeString(cardData.getMessageText()));
                clickableText.setSpan(new LinkSpan(), 0, clickableText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                messageText.setText(clickableText);
            } else {
                messageText.setEllipsisText(buildEllipsisText(false));
                messageText.setTextColor(getContext().getColor(R.color.zm_schedule_meeting_active_text_color));
                messageText.setText(cardData.getMessageText());
            }
            // The content description always uses the raw text (empty for null), whichever style
            // was applied, and empty text hides the view.
            messageText.setContentDescription(StringUtils.safeString(cardData.getMessageText()));
            messageText.setVisibility(StringUtils.isEmpty(cardData.getMessageText()) ? GONE : View.VISIBLE);
        }

        // A null host id becomes an empty string, so the isMyself check in updateActionButtons
        // always gets a value.
        updateActionButtons(cardData, StringUtils.safeString(meetingInfo.getHostId()));
        // Only bit 2 of the restriction flags is tested. For example, flags 3 gives 3 & 2 = 2, so
        // the hint is shown; flags 1 gives 0, so it is hidden.
        ZmViewWrapper.setVisibility(restrictedHintLayout, (cardData.getRestrictionFlags() & 2) == 2 ? VISIBLE : GONE);

        // The click listener captures this bind's item, so a tap uses that message even after a
        // later bind. It reports action 7 only when meeting info is stored.
        if (MeetingCardUtils.isAiEntryVisible(item.getMessengerInst())) {
            ZmViewWrapper.wrapView(aiImage)
                    .setVisibility(VISIBLE)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MeetingCardUtils.openAiSummary(item, DisplayUtils.findActivity(MMScheduleMeetingImprovementView.this), scheduleMeetingCallback, 2);
                            if (scheduleMeetingInfo != null) {
                                int actionType = 7;
                                MeetingCardUtils.notifyCardAction(item.getMessengerInst(), item.messageId, item.sessionId, actionType);
                            }
                        }
                    });
        } else {
            ZmViewWrapper.wrapView(aiImage)
                    .setVisibility(GONE)
                    .setOnClickListener(null);
        }
        // The listener is cleared when the chat button is hidden, so a reused view never keeps a
        // handler from a previous bind.
        if (meetingInfo.getShowChatButton()) {
            ZmViewWrapper.wrapView(chatButton)
                    .setVisibility(VISIBLE)
                    .setOnClickListener(this::onChatWithEveryoneClick);
        } else {
            ZmViewWrapper.wrapView(chatButton)
                    .setVisibility(GONE)
                    .setOnClickListener(null);
        }
        // Must run after the message, action, AI and chat steps above, because it reads the
        // visibility they just set. The divider shows if any of those four is visible.
        if (ZmViewWrapper.isVisible(messageText) || ZmViewWrapper.isVisible(actionsLayout) || ZmViewWrapper.isVisible(aiImage) || ZmViewWrapper.isVisible(chatButton)) {
            ZmViewWrapper.setVisibilityAll(View.VISIBLE, recordPreviewDivider);
        } else {
            ZmViewWrapper.setVisibilityAll(View.GONE, recordPreviewDivider);
        }

        // The bottom bar holds only the AI and chat entries, so it hides when both are gone.
        if (ZmViewWrapper.isVisible(aiImage) || ZmViewWrapper.isVisible(chatButton)) {
            ZmViewWrapper.setVisibilityAll(View.VISIBLE, bottomLayout);
        } else {
            ZmViewWrapper.setVisibilityAll(View.GONE, bottomLayout);
        }
        // Bit 8 of the meeting status marks a canceled meeting. For example, status 9 gives 9 & 8
        // = 8 and the card is disabled and drawn at half opacity; status 1 gives 0 and the card is
        // fully enabled.
        boolean isCanceled = (meetingInfo.getStatus() & 8L) == 8L;
        if (isCanceled) {
            if (cardRoot != null) {
                setViewEnabledRecursive(cardRoot, false);
                cardRoot.setAlpha(0.5f);
            }
            ZmViewWrapper.wrapView(aiImage).setEnabled(false);
            ZmViewWrapper.setVisibility(canceledText, VISIBLE);
        } else {
            // The recursive enable also turns the share button on, so the next line puts back the
            // card's own share state. This happens only when cardRoot exists.
            if (cardRoot != null) {
                setViewEnabledRecursive(cardRoot, true);
                ZmViewWrapper.wrapText(shareButton).setEnabled(cardData.isShareEnabled());
                cardRoot.setAlpha(1.0f);
            }
            ZmViewWrapper.wrapView(aiImage).setEnabled(true);
            ZmViewWrapper.setVisibility(canceledText, GONE);
        }
    }

    /**
     * Depth-first: sets the flag on the view, then on every descendant through nested ViewGroups,
     * so no control inside the card stays clickable when disabled.
     */
    private void setViewEnabledRecursive(@NonNull View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewEnabledRecursive(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Builds the collapsed-text suffix for LimitLengthTextView: the update label when isUpdate is
     * true, otherwise the view-more label. The whole string is colored with the template link
     * color.
     */
    @NonNull
    private SpannableString buildEllipsisText(boolean isUpdate) {
        SpannableString ellipsisText = new SpannableString(
                getContext().getString(isUpdate ? R.string.zm_im_btn_view_update : R.string.zm_btn_view_more));
        ellipsisText.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.zm_template_link)),
                0,
                ellipsisText.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ellipsisText;
    }

    /**
     * Hides the members panel when the meeting is not of group type (status bit 1) and has no
     * invitees. Otherwise it shows the host avatar separately from the other invitees and binds
     * the rest through MeetingCardUtils.bindAvatars.
     */
    private void updateAttendees(@NonNull ChatMessageItem item, @NonNull IMProtos.ScheduleMeetingInfo meetingInfo) {
        boolean typeGroup = (meetingInfo.getStatus() & 1L) == 1L;
        List<String> invitees = meetingInfo.getAttendeeListList();
        // A group-type meeting keeps the panel visible even with an empty invitee list, because
        // the count may still be positive.
        if (!typeGroup && CollectionUtils.isEmpty(invitees)) {
            ZmViewWrapper.setVisibilityAll(GONE, membersPanel);
            return;
        }
        ZmViewWrapper.setVisibilityAll(View.VISIBLE, membersPanel);

        long count = meetingInfo.getAttendeeCount();
        ZmBuddyMetaInfo host = null;
        String hostId = meetingInfo.getHostId();
        // When the host is among the invitees, the host is removed from a copy of the list and
        // from the count, so the host is not drawn twice. For example, attendee count 5 with the
        // host listed gives 4 avatars to bind. The copy leaves the proto's list untouched.
        if (!StringUtils.isEmpty(hostId) && invitees.contains(hostId)) {
            host = item.getMessengerInst().getBuddySyncInstance().getBuddyByJid(meetingInfo.getHostId());
            // The count is decremented even if the buddy lookup returns null; in that case the
            // host avatar and divider are hidden.
            List<String> newInvitees = new ArrayList<>(invitees);
            newInvitees.remove(hostId);
            count -= 1L;
            invitees = newInvitees;
        }
        if (host != null) {
            ZmViewWrapper.setVisibility(hostAvatar, VISIBLE);
            AvatarController.ParamsBuilder avatarInfo = AvatarController.buildParamsBuilder(host);
            if (hostAvatar != null) {
                AvatarHelper.getAvatarController(hostAvatar, item.getMessengerInst()).applyParamsBuilder(avatarInfo);
                hostAvatar.setFocusable(true);
                hostAvatar.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
                hostAvatar.setContentDescription(getContext().getString(R.string.zm_sub_cmc_meeting_card_ax_participant_host_857876, host.getScreenName()));
            }
        } else {
            ZmViewWrapper.setVisibilityAll(GONE, hostAvatar, hostDivider);
        }
        // The divider separates the host from the others, so it needs both a host and at least one
        // other attendee. For example, count 0 with a host hides it.
        ZmViewWrapper.setVisibilityAll(
                count > 0 && host != null ? View.VISIBLE : GONE,
                hostDivider);
        // The participants label depends only on the remaining count, whether or not a host was
        // found.
        ZmViewWrapper.setVisibilityAll(
                count > 0 ? View.VISIBLE : GONE,
                participantsText);

        if (avatarPanel != null && moreCountText != null) {
            MeetingCardUtils.bindAvatars(
                    item.getMessengerInst(),
                    avatarPanel,
                    moreCountText,
                    invitees,
                    (int) count,
                    DEFAULT_ICON_COUNT);
        }
    }

    /**
     * Status 1 shows the preview with a play icon, image and duration. Status 3 shows the preview
     * with the pending icon and text. Status 0 or 2 hides the whole preview. Any other value
     * leaves the views as the last bind left them.
     */
    private void updateRecordingPreview(@NonNull MeetingCard cardData, int flags) {
        switch (cardData.getRecordingStatus()) {
            case MeetingCardFlags.STATE_READY:
                ZmViewWrapper.setVisibilityAll(View.VISIBLE, recordingPreviewLayout, playImage);
                ZmViewWrapper.setVisibilityAll(GONE, pendingImage, pendingText);
                // A null URL clears the drawable, so an image from an earlier bind does not stay
                // on a reused view. Otherwise Glide loads the URL and shows the same card
                // background while loading and on error.
                if (cardData.getPreviewImageUrl() == null) {
                    ZmViewWrapper.wrapImage(recordingPreviewImage).setDrawable((Drawable) null);
                } else {
                    if (recordingPreviewImage != null) {
                        Glide.with(getContext())
                                .load(cardData.getPreviewImageUrl())
                                .placeholder(R.drawable.zm_bg_schedule_meeting_card_recording_v2)
                                .error(R.drawable.zm_bg_schedule_meeting_card_recording_v2)
                                .into(recordingPreviewImage);
                    }
                }
                // The duration label and its spoken description are shown only for a non-empty
                // duration string.
                if (StringUtils.isEmpty(cardData.getRecordingDuration())) {
                    ZmViewWrapper.setVisibilityAll(GONE, timestampText);
                } else {
                    ZmViewWrapper.wrapText(timestampText)
                            .setText(StringUtils.safeString(cardData.getRecordingDuration()))
                            .setVisibility(VISIBLE);
                    if (timestampText != null) {
                        String contentDescription =
                                getResources().getString(
                                        R.string.zm_im_meeting_card_accessbility_for_recording_duration_779254,
                                        StringUtils.safeString(StringUtils.safeString(cardData.getRecordingDuration())));
                        timestampText.setContentDescription(contentDescription);
                    }
                }
                break;
            // The loading state reuses the pending icon and text views with fixed resources and
            // hides the play icon and duration.
            case MeetingCardFlags.STATE_LOADING:
                ZmViewWrapper.setVisibilityAll(View.VISIBLE,
                        recordingPreviewLayout,
                        pendingImage,
                        pendingText);
                ZmViewWrapper.setVisibilityAll(GONE,
                        playImage,
                        timestampText);
                ZmViewWrapper.wrapImage(pendingImage).setImageResource(R.drawable.zm_bg_schedule_meeting_card_recording_loading);
                ZmViewWrapper.wrapText(pendingText).setTextResource(R.string.zm_im_meeting_card_recording_recording_823878);
                break;
            // 0 is handled the same way as the hidden state.
            case 0:
            case MeetingCardFlags.STATE_HIDDEN:
                ZmViewWrapper.setVisibilityAll(View.GONE, recordingPreviewLayout);
                break;
        }
    }

    /**
     * Recording-status values compared in updateRecordingPreview against
     * MeetingCard.getRecordingStatus. The constants are private but still readable by the
     * enclosing class.
     */
    public static class MeetingCardFlags {
        private MeetingCardFlags() {}

        private static final int STATE_READY = 1;
        private static final int STATE_HIDDEN = 2;
        private static final int STATE_LOADING = 3;
    }

    /**
     * Adds a centered image to the panel with wrap-content size and a 4dp right margin, converted
     * to pixels by DisplayUtils.dip2px.
     */
    private void addIconView(@NonNull ViewGroup panel, @DrawableRes int resId) {
        final int margin = DisplayUtils.dip2px(4.0F);
        MarginLayoutParams layoutParams = new MarginLayoutParams(
                MarginLayoutParams.WRAP_CONTENT,
                MarginLayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = margin;
        ImageView img = new ImageView(panel.getContext());
        img.setScaleType(ImageView.ScaleType.CENTER);
        img.setImageResource(resId);
        panel.addView(img, layoutParams);
    }

    /**
     * Picks one status message by priority (summary, then recording, then transcript) from the
     * asset flags. It hides the actions row when none applies, and offers the share button only to
     * the host when sharing is not restricted.
     */
    private void updateActionButtons(@NonNull MeetingCard cardData, @NonNull String hostJid) {
        final boolean myself = messageItem != null && messageItem.getMessengerInst().isMyself(hostJid);
        // Each asset is detected by either of two bit patterns. For example, flags 6: (6 & 3) = 2
        // fails but (6 & 6) = 6 holds, so hasSummary is true; (6 & 2) = 2 makes hasRecording true;
        // (6 & 4) = 4 makes hasTranscript true. Flags 1 sets only hasTranscript.
        final boolean hasSummary = (cardData.getAssetFlags() & 3) == 3 || (cardData.getAssetFlags() & 6) == 6;
        final boolean hasRecording = (cardData.getAssetFlags() & 2) == 2 || (cardData.getAssetFlags() & 5) == 5;
        final boolean hasTranscript = (cardData.getAssetFlags() & 1) == 1 || (cardData.getAssetFlags() & 4) == 4;

        final boolean group = isGroupExisting();

        // The else-if chain means a later asset's text is used only when the earlier ones are
        // absent. Type 3 reaches the default branch of getStatusTextRes.
        if (hasSummary) {
            ZmViewWrapper.wrapText(recordStatusText)
                    .setTextResource(getStatusTextRes(group, myself, 1));
        } else if (hasRecording) {
            ZmViewWrapper.wrapText(recordStatusText)
                    .setTextResource(getStatusTextRes(group, myself, 2));
        } else if (hasTranscript) {
            ZmViewWrapper.wrapText(recordStatusText)
                    .setTextResource(getStatusTextRes(group, myself, 3));
        } else {
            ZmViewWrapper.setVisibilityAll(GONE, actionsLayout);
            return;
        }
        ZmViewWrapper.setVisibilityAll(View.VISIBLE, actionsLayout);

        // isSharingRestricted on the messenger instance hides the share button even for the host.
        boolean isLocalRecordUsing = messageItem != null && messageItem.getMessengerInst().isSharingRestricted();
        ZmViewWrapper.setVisibilityAll(
                myself && !isLocalRecordUsing ? View.VISIBLE : GONE,
                shareButton);

        // The listener reads hasRecording and hasTranscript from this bind. With flags 1, only
        // hasTranscript is true, so the request asks for flag 12.
        if (myself && !isLocalRecordUsing) {

            ZmViewWrapper.wrapText(shareButton)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageItem != null && scheduleMeetingInfo != null) {
                                int actionType = 6;
                                MeetingCardUtils.notifyCardAction(messageItem.getMessengerInst(), messageItem.messageId, messageItem.sessionId, actionType);
                            }
                            // The button and card flag are disabled before the request is sent,
                            // which prevents repeated taps. The share listener re-enables both if
                            // the request fails.
                            ZmViewWrapper.wrapText(shareButton).setEnabled(false);
                            cardData.setShareEnabled(false);

                            if (messageItem != null && scheduleMeetingInfo != null) {
                                ScheduleChannelMeetingMgrApi meetingMgr = messageItem.getMessengerInst().getScheduleChannelMeetingMgr();
                                if (meetingMgr != null) {
                                    // The request goes out only when the messenger has a meeting
                                    // manager and the message has both a session id and a message
                                    // id.
                                    if (!StringUtils.isEmpty(messageItem.sessionId) && !StringUtils.isEmpty(messageItem.messageId)) {
                                        meetingMgr.requestShareMeetingAssets2(
                                                getRecordingSummaryFlag(hasRecording, hasTranscript),
                                                messageItem.sessionId,
                                                StringUtils.safeString(scheduleMeetingInfo.getId()),
                                                messageItem.messageId);
                                    }
                                }
                            }
                        }
                    }).setEnabled(cardData.isShareEnabled());
        } else {
            // Non-hosts and restricted users get no handler, so a reused view cannot keep a
            // previous bind's share action.
            ZmViewWrapper.wrapText(shareButton)
                    .setOnClickListener(null);
        }
    }

    /**
     * True only when the messenger can be reached and knows a group whose id equals the message's
     * session id. This chooses between the channel strings and the direct-message strings.
     */
    private boolean isGroupExisting() {
        if (messageItem == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = messageItem.getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        return zoomMessenger.getGroupById(messageItem.sessionId) != null;
    }

    /**
     * @param type 1 for recording and summary, 2 for recording, otherwise summary
     */
    @StringRes
    private static int getStatusTextRes(boolean group, boolean myself, int type) {
        // Chooses among twelve strings by three inputs: group or not, type 1, 2 or anything else,
        // and whether the user is the host.
        if (group) {
            switch (type) {
                case 1:
                    if (myself) {
                        return R.string.zm_im_meeting_card_recording_and_summary_pending_authorization_v3_823878;
                    } else {
                        return R.string.zm_im_meeting_card_recording_and_summary_are_ready_in_chanel_for_attendee_977731;
                    }
                case 2:
                    if (myself) {
                        return R.string.zm_im_meeting_card_recording_pending_authorization_v3_823878;
                    } else {
                        return R.string.zm_im_meeting_card_recording_is_ready_in_channel_for_attendee_977731;
                    }
                default:
                    if (myself) {
                        return R.string.zm_im_meeting_card_summary_pending_authorization_v3_823878;
                    } else {
                        return R.string.zm_im_meeting_card_summary_is_ready_in_channel_for_attendee_977731;
                    }
            }
        } else {
            switch (type) {
                case 1:
                    if (myself) {
                        return R.string.zm_im_meeting_card_recording_and_summary_are_ready_in_dm_for_host_977731;
                    } else {
                        return R.string.zm_im_meeting_card_recording_and_summary_are_ready_in_dm_for_attendee_977731;
                    }
                case 2:
                    if (myself) {
                        return R.string.zm_im_meeting_card_recording_is_ready_in_dm_for_host_977731;
                    } else {
                        return R.string.zm_im_meeting_card_recording_pending_authorization_for_not_host_823878;
                    }
                default:
                    if (myself) {
                        return R.string.zm_im_meeting_card_summary_is_ready_in_dm_for_host_977731;
                    } else {
                        return R.string.zm_im_meeting_card_summary_pending_authorization_for_not_host_823878;
                    }
            }
        }
    }

    /**
     * Looks up the buddy by JID through the messenger and returns its display name from
     * BuddyNameUtils. It returns null when the JID, messenger or buddy is null.
     */
    @Nullable
    private String getBuddyDisplayName(@NonNull ChatMessageItem item, @Nullable String jid) {
        if (jid == null) {
            return null;
        }
        ZoomMessenger zoomMessenger = item.getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
        if (buddy == null) {
            return null;
        }
        return BuddyNameUtils.getDisplayName(buddy);
    }

    /**
     * Passes the meeting info together with the message's session id, so the handler knows which
     * conversation started the chat. It does nothing until bind has stored both.
     */
    private void onChatWithEveryoneClick(View v) {
        if (scheduleMeetingCallback != null) {
            if (scheduleMeetingInfo != null && messageItem != null) {
                scheduleMeetingCallback.onMessageAction(MessageItemAction.ScheduleMeetingChatWithEveryOne, new MeetingActionArgs(scheduleMeetingInfo, messageItem.sessionId));
            }
        }
    }

    /**
     * Registration follows the window attachment, so the global callback does not keep a reference
     * to a detached view.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ScheduleChannelMeetingUICallback.getInstance().addListener(meetingUiListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ScheduleChannelMeetingUICallback.getInstance().removeListener(meetingUiListener);
    }

    /**
     * Asset flags requested when the host shares the meeting assets.
     */
    private static int getRecordingSummaryFlag(boolean hasRecording, boolean hasTranscript) {
        // Maps the two booleans to the asset flag sent with requestShareMeetingAssets2: both gives
        // 14, recording only gives 10, transcript only gives 12, neither gives 0. Summary presence
        // is not an input.
        if (hasRecording && hasTranscript) {
            return 14;
        }
        if (hasRecording) {
            return 10;
        }

        if (hasTranscript) {
            return 12;
        }
        return 0;
    }

    /**
     * Base for the two strategies bind chooses by meeting type. Each instance holds the outer view
     * and writes straight to its private fields, which a nested class may access, and getContext
     * uses the view's context.
     */
    public abstract static class MeetingInfoBinder {
        @NonNull
        protected final MMScheduleMeetingImprovementView view;

        public MeetingInfoBinder(@NonNull MMScheduleMeetingImprovementView view) {
            this.view = view;
        }

        public abstract void bind(@NonNull ChatMessageItem item, @NonNull IMProtos.ScheduleMeetingInfo meetingInfo, @NonNull MeetingCard card);

        public Context getContext() {
            return view.getContext();
        }
    }

    /**
     * Fills the title and either the date-time view or the recurring row for meetings whose type
     * is not 1.
     */
    public static class ScheduledMeetingBinder extends MeetingInfoBinder {

        public ScheduledMeetingBinder(@NonNull MMScheduleMeetingImprovementView view) {
            super(view);
        }

        @Override
        public void bind(@NonNull ChatMessageItem item, @NonNull IMProtos.ScheduleMeetingInfo meetingInfo, @NonNull MeetingCard card) {
            // The title is hidden when empty, and the whole card's content description is set to
            // the title (possibly null).
            String title = meetingInfo.getTopic();
            ZmViewWrapper.wrapText(view.meetingTitleText)
                    .setText(title)
                    .setVisibility(StringUtils.isEmpty(title) ? GONE : VISIBLE);
            ZmViewWrapper.wrapView(view)
                    .setContentDescription(title);

            // Meeting types 3 and 8, or a start time of zero or less, show the recurring row with
            // a text range and hide the date-time view. It returns early, so the normal time
            // layout below is skipped.
            if (isSpecialMeetingType(meetingInfo) || meetingInfo.getStartTime() <= 0) {
                CharSequence buildTime = buildTimeRange(meetingInfo.getStartTime(), meetingInfo.getEndTime());
                ZmViewWrapper.setVisibilityAll(GONE, view.dateTimeView);
                ZmViewWrapper.wrapView(view.recurringLayout)
                        .setVisibility(VISIBLE)
                        .setContentDescription(buildTime);
                ZmViewWrapper.wrapText(view.recurringLabel).setText(buildTime);
                return;
            }

            ZmViewWrapper.setVisibilityAll(GONE, view.recurringLayout);

            // The normal case hides the recurring row and gets the date line and time line from
            // MeetingCardUtils.formatMeetingTime.
            Pair<String, String> timePair =
                    MeetingCardUtils.formatMeetingTime(meetingInfo, getContext());

            ZmViewWrapper.wrapText(view.dateTimeView)
                    .setVisibility(VISIBLE);
            if (view.dateTimeView != null) {
                view.dateTimeView.setDateAndTime((CharSequence) timePair.getFirst(), (CharSequence) timePair.getSecond());
            }
        }

        /**
         * True only for meeting types 3 and 8.
         */
        private boolean isSpecialMeetingType(@NonNull IMProtos.ScheduleMeetingInfo scheduleMeetingInfo) {
            final long type = scheduleMeetingInfo.getMeetingType();
            return type == 3L || type == 8L;
        }

        @NonNull
        private CharSequence buildTimeRange(long startMillis, long endMillis) {
            // The checks run in order: a non-positive start gives the fixed recurring label, and a
            // non-positive end gives "date, start time".
            if (startMillis <= 0) {
                return view.getContext()
                        .getString(R.string.zm_schedule_meeting_recurring_397534);
            } else if (endMillis <= 0) {
                return TimeFormatUtil.formatDate(getContext(), startMillis)
                        + ", "
                        + TimeFormatUtil.formatTime(getContext(), startMillis);
            }
            StringBuilder buffer = new StringBuilder();
            // A same-day range gives "date, start - end". A range across days repeats the date on
            // both sides, as in "date, time - date, time". The day test is whatever
            // TimeFormatUtil.isSameDay reports.
            if (TimeFormatUtil.isSameDay(startMillis, endMillis)) {
                return buffer
                        .append(TimeFormatUtil.formatDate(getContext(), startMillis))
                        .append(", ")
                        .append(TimeFormatUtil.formatTime(getContext(), startMillis))
                        .append(" - ")
                        .append(TimeFormatUtil.formatTime(getContext(), endMillis));
            } else {
                return buffer
                        .append(TimeFormatUtil.formatDate(getContext(), startMillis) + ", " + TimeFormatUtil.formatTime(getContext(), startMillis))
                        .append(" - ")
                        .append(TimeFormatUtil.formatDate(getContext(), endMillis) + ", " + TimeFormatUtil.formatTime(getContext(), endMillis));
            }
        }
    }

    /**
     * Used for meeting type 1: the title row shows the topic with the start time, and the
     * date-time view shows the real duration as text.
     */
    public static class PostMeetingBinder extends MeetingInfoBinder {

        public PostMeetingBinder(@NonNull MMScheduleMeetingImprovementView view) {
            super(view);
        }

        @Override
        public void bind(@NonNull ChatMessageItem item, @NonNull IMProtos.ScheduleMeetingInfo meetingInfo, @NonNull MeetingCard card) {
            // With a topic the title is "topic - start"; without one it is only the start time.
            // The title is always visible and also becomes the card's content description.
            StringBuilder buffer = new StringBuilder();
            String topic = meetingInfo.getTopic();
            if (!StringUtils.isEmpty(topic)) {
                buffer.append(topic)
                        .append(" - ");
            }
            buffer.append(formatStartTime(meetingInfo.getStartedTime()));
            ZmViewWrapper.wrapText(view.meetingTitleText)
                    .setText(buffer)
                    .setVisibility(VISIBLE);
            ZmViewWrapper.wrapView(view)
                    .setContentDescription(buffer);

            // Hides the recurring row and the date-time view, then the next step shows the
            // date-time view again with the duration. The recurring row stays hidden.
            ZmViewWrapper.setVisibilityAll(GONE, view.recurringLayout, view.dateTimeView);

            // getRealDuration is treated as seconds by formatDuration.
            String duration = formatDuration(meetingInfo.getRealDuration());
            ZmViewWrapper.wrapText(view.dateTimeView)
                    .setText(duration)
                    .setVisibility(VISIBLE);
        }

        /**
         * Picks a label by comparing with the current time: a today label or a yesterday label,
         * each followed by a comma with no space and the time, then weekday-date-time without the
         * year in the current year, and with the year otherwise. Formats come from android
         * DateUtils and follow the device locale.
         */
        private String formatStartTime(long startMs) {
            StringBuilder buffer = new StringBuilder();
            long nowMs = System.currentTimeMillis();
            // "Yesterday" is one day in milliseconds before now, checked with the same same-day
            // test as today.
            long yesterdayMs = nowMs - DateUtils.DAY_IN_MILLIS;
            if (TimeFormatUtil.isSameDay(startMs, nowMs)) {
                buffer.append(getContext().getString(R.string.zm_lbl_today_196942))
                        .append(",")
                        .append(DateUtils.formatDateTime(getContext(), startMs, DateUtils.FORMAT_SHOW_TIME));
            } else if (TimeFormatUtil.isSameDay(startMs, yesterdayMs)) {
                buffer.append(getContext().getString(R.string.zm_lbl_yesterday_196942))
                        .append(",")
                        .append(DateUtils.formatDateTime(getContext(), startMs, DateUtils.FORMAT_SHOW_TIME));
            } else if (TimeFormatUtil.isSameYear(startMs, nowMs)) {
                buffer.append(DateUtils.formatDateTime(getContext(), startMs,
                        DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR
                                | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME));
            } else {
                buffer.append(DateUtils.formatDateTime(getContext(), startMs,
                        DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                                | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME));
            }
            return buffer.toString();
        }

        /**
         * Splits a second count into day, hour, minute and second parts, leaves out zero parts and
         * joins them with spaces. For example, 3725 gives "1h 2m 5s", 86400 gives "1d" and 45
         * gives "45s".
         */
        private String formatDuration(long seconds) {
            List<String> parts = new ArrayList<>();
            // Any value under 60, including 0 or a negative one, becomes a single seconds part,
            // such as "0s".
            if (seconds < 60L) {
                parts.add(String.format("%ds", (int) seconds));
            } else {
                // Each unit in seconds is the DateUtils millisecond constant divided by 1000:
                // 86400 for a day, 3600 for an hour, 60 for a minute. The remainder is passed on
                // to the next unit.
                if (seconds >= DateUtils.DAY_IN_MILLIS / 1000L) {
                    parts.add(String.format("%dd", seconds / (DateUtils.DAY_IN_MILLIS / 1000L)));
                    seconds %= (DateUtils.DAY_IN_MILLIS / 1000L);
                }
                if (seconds >= DateUtils.HOUR_IN_MILLIS / 1000L) {
                    parts.add(String.format("%dh", seconds / (DateUtils.HOUR_IN_MILLIS / 1000L)));
                    seconds %= (DateUtils.HOUR_IN_MILLIS / 1000L);
                }
                if (seconds >= DateUtils.MINUTE_IN_MILLIS / 1000L) {
                    parts.add(String.format("%dm", seconds / (DateUtils.MINUTE_IN_MILLIS / 1000L)));
                    seconds %= (DateUtils.MINUTE_IN_MILLIS / 1000L);
                }
                if (seconds > 0) {
                    parts.add(String.format("%ds", (int) seconds));
                }
            }
            // Joins the parts with single spaces. The list always has at least one part, because
            // every value of 60 or more gives a day, hour or minute part.
            return StringUtils.safeString(TextUtils.join(" ", parts));
        }
    }
}
