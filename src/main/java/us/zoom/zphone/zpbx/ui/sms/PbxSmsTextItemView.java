/*
 * Each constructor runs initView after its super call. initView inflates the layout through the
 * overridable inflateLayout and then looks up every child by id, so a subclass layout only needs
 * the ids it uses; any view it lacks stays null and is skipped everywhere. setSmsItem stores the
 * item and then applies the direction, name, text and status to the views. The click handlers set
 * up once in initView read smsItem only when the user taps, so they always act on whichever item
 * the row was last bound to.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.AppResources;

/**
 * The text message row of the SMS conversation (zm_pbx_sms_text_item): the sender's name (left out
 * for own messages and repeated senders), the text in a sent or received bubble, and the failure
 * icon of an own message that did not go out - tapping it asks to resend. A long press on the
 * bubble opens the message's actions. Subclasses inflate other layouts with the same ids.
 */
public class PbxSmsTextItemView extends AbsSmsView {
    @Nullable
    protected SmsItem smsItem;
    @Nullable
    protected TextView messageTextView;
    @Nullable
    protected TextView screenNameView;
    @Nullable
    protected ImageView statusImageView;
    @Nullable
    protected View bubbleView;
    @Nullable
    protected View extraView;
    @Nullable
    protected View progressView;

    /**
     * A subclass's inflateLayout override runs here, during the super constructor chain, before
     * the subclass's own field initializers have run.
     */
    public PbxSmsTextItemView(Context context) {
        super(context);
        initView();
    }

    public PbxSmsTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PbxSmsTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void inflateLayout() {
        inflate(getContext(), AppResources.layout.zm_pbx_sms_text_item, this);
    }

    public void initView() {
        setOrientation(VERTICAL);
        inflateLayout();
        messageTextView = findViewById(AppResources.ViewIds.txtMessage);
        screenNameView = findViewById(AppResources.ViewIds.txtScreenName);
        statusImageView = findViewById(AppResources.ViewIds.imgStatus);
        bubbleView = findViewById(AppResources.ViewIds.panel_textMessage);
        extraView = findViewById(AppResources.ViewIds.btnShowOriginal);
        progressView = findViewById(AppResources.ViewIds.progressBar1);
        // The long press goes on the text when the layout has one, and on the bubble otherwise.
        View longClickTarget = messageTextView != null ? messageTextView : bubbleView;
        if (longClickTarget != null) {
            longClickTarget.setOnLongClickListener(v -> {
                ContextMenuListener listener = getOnShowContextMenuListener();
                // Returning false when there is no listener or no bound item leaves the long press
                // unconsumed.
                return listener != null && smsItem != null && listener.onShowContextMenu(this, smsItem);
            });
        }
        if (statusImageView != null) {
            statusImageView.setOnClickListener(v -> {
                StatusImageClickListener listener = getOnClickStatusImageListener();
                if (listener != null && smsItem != null) {
                    listener.onClickStatusImage(smsItem);
                }
            });
        }
    }

    @Override
    public void setSmsItem(@NonNull SmsItem item) {
        this.smsItem = item;
        // Direction 1 (sent by the user) aligns the row to the end; every other direction aligns
        // it to the start.
        setGravity(item.getDirection() == 1 ? Gravity.END : Gravity.START);
        if (screenNameView != null) {
            String name = item.getSubText();
            screenNameView.setText(name);
            // getSubText returns null for own messages, for hidden names and for rows that are not
            // messages, so the name line collapses in those cases.
            screenNameView.setVisibility(name == null ? GONE : VISIBLE);
        }
        if (messageTextView != null) {
            messageTextView.setText(item.getText());
        }
        if (progressView != null) {
            // The progress view is hidden on every bind, so a recycled row never keeps a spinner
            // from an earlier item.
            progressView.setVisibility(GONE);
        }
        updateStatusIcon();
        updateBackground();
        hideExtraView();
    }

    @Nullable
    @Override
    public SmsItem getSmsItem() {
        return smsItem;
    }

    @Nullable
    @Override
    public Rect getMessageLocationOnScreen() {
        // The bubble is preferred as the anchor because it wraps the text.
        View anchor = bubbleView != null ? bubbleView : messageTextView;
        // Null is returned when there is no anchor or it is not on screen, because its coordinates
        // would mean nothing then.
        if (anchor == null || !anchor.isShown()) {
            return null;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // For example, a screen location of (40, 300) with a width of 200 and a height of 80 gives
        // Rect(40, 300, 240, 380).
        return new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
    }

    /** The failure icon shows for an own message with send status 2, 6 or 9. */
    public void updateStatusIcon() {
        if (statusImageView == null) {
            return;
        }
        // With no item bound the status counts as 0, which fails the check below, so the icon is
        // hidden.
        int status = smsItem == null ? 0 : smsItem.getSendStatus();
        if (smsItem != null && smsItem.getDirection() == 1 && (status == 2 || status == 6 || status == 9)) {
            statusImageView.setVisibility(VISIBLE);
            statusImageView.setImageResource(AppResources.drawable.zm_mm_msg_state_fail);
        } else {
            statusImageView.setVisibility(GONE);
        }
    }

    public void updateBackground() {
        if (bubbleView == null || smsItem == null) {
            return;
        }
        // The bubble background follows the same direction rule as the gravity.
        bubbleView.setBackgroundResource(smsItem.getDirection() == 1
                ? AppResources.drawable.zm_pbx_sms_multi_sent_bg : AppResources.drawable.zm_pbx_sms_multi_receive_bg);
    }

    public void hideExtraView() {
        if (extraView != null) {
            extraView.setVisibility(GONE);
        }
    }
}
