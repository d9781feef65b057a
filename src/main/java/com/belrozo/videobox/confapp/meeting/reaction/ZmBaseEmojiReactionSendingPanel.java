package com.belrozo.videobox.confapp.meeting.reaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction.DynamicEmojiType;
import us.zoom.proguard.ReactionIcons;
import us.zoom.videomeetings.databinding.ZmEmojiReactionSendingPanelBinding;

/**
 * The reactions row of a meeting sheet (zm_emoji_reaction_sending_panel): the six reactions by their codes (clap 1,
 * thumbs up 2, heart 3, joy 4, open mouth 5, tada 6, in the user's skin tone, as ReactionController sends them), the
 * animated ones while the meeting sends dynamic emojis (DynamicEmojiType), more emojis and the raised hand. Taps go to
 * its {@link OnSelectListener}. The non-verbal feedback row stays hidden: no line gives its feedback types.
 */
public abstract class ZmBaseEmojiReactionSendingPanel extends LinearLayout {

    /** Hears the panel's taps. */
    public interface OnSelectListener {
        void onMoreEmojiClick();

        /** Raise (true) or lower my hand; true when it was done. */
        boolean onRaiseHand(boolean isRaised);

        /** A reaction: its code (or DynamicEmojiType ordinal) and skin tone; bullet: a non-verbal feedback type. */
        void onSelectVideoEmojiReaction(int emojiSkinId, int emojiLabelId, boolean isSupportBulletEmoji);

        void onSelectVideoEmojiReaction(String emojiSkinIdStr);
    }

    @NonNull
    protected final ZmEmojiReactionSendingPanelBinding binding;
    @Nullable
    private OnSelectListener listener;
    private boolean handRaised;

    public ZmBaseEmojiReactionSendingPanel(@NonNull Context context) {
        this(context, null);
    }

    public ZmBaseEmojiReactionSendingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmBaseEmojiReactionSendingPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        binding = ZmEmojiReactionSendingPanelBinding.inflate(LayoutInflater.from(context), this, true);
        View[] normal = {binding.btnClap, binding.btnThumbup, binding.btnHeart, binding.btnJoy, binding.btnOpenMouth,
                binding.btnTada};
        for (int i = 0; i < normal.length; i++) {
            final int code = i + 1;
            normal[i].setOnClickListener(v -> select(code));
        }
        binding.btnDynamicBalloon.setOnClickListener(v -> select(DynamicEmojiType.Balloon.ordinal()));
        binding.btnDynamicRocket.setOnClickListener(v -> select(DynamicEmojiType.Rocket.ordinal()));
        binding.btnDynamicThumbup.setOnClickListener(v -> select(DynamicEmojiType.Thumbsup.ordinal()));
        binding.btnDynamicJoy.setOnClickListener(v -> select(DynamicEmojiType.Joy.ordinal()));
        binding.btnDynamicTada.setOnClickListener(v -> select(DynamicEmojiType.Tada.ordinal()));
        binding.btnDynamicHeart.setOnClickListener(v -> select(DynamicEmojiType.Heart.ordinal()));
        OnClickListener more = v -> {
            if (listener != null) {
                listener.onMoreEmojiClick();
            }
        };
        binding.btnMoreEmojis.setOnClickListener(more);
        binding.btnDynamicMoreEmojis.setOnClickListener(more);
        binding.btnRaiseHand.setOnClickListener(v -> {
            if (listener != null && listener.onRaiseHand(!handRaised)) {
                handRaised = !handRaised;
                refreshBtnState();
            }
        });
        binding.feedbacks.setVisibility(GONE);
        if (!isInEditMode()) {
            refreshBtnVisibility();
        }
    }

    private void select(int emojiCode) {
        if (listener != null) {
            listener.onSelectVideoEmojiReaction(emojiCode, ReactionIcons.INSTANCE.currentSkinTone(), false);
        }
    }

    public void setListener(@Nullable OnSelectListener listener) {
        this.listener = listener;
    }

    public void setDynamicEmojiPanelVisibility(boolean visible) {
        binding.dynamicEmojisParent.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNormalEmojiPanelVisibility(boolean visible) {
        binding.emojisParent.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The animated row while the meeting sends dynamic emojis, else the six reactions. */
    public void refreshBtnVisibility() {
        boolean dynamic = DynamicEmojiHelper.INSTANCE.getShouldSendDynamicEmojis();
        setDynamicEmojiPanelVisibility(dynamic);
        setNormalEmojiPanelVisibility(!dynamic);
    }

    /** The raise-hand button shows whether my hand is up. */
    public void refreshBtnState() {
        binding.btnRaiseHand.setSelected(handRaised);
    }

    /** The animated reactions take taps only while the meeting sends dynamic emojis. */
    public void refreshDynamicEmojisValidation() {
        boolean enabled = DynamicEmojiHelper.INSTANCE.getShouldSendDynamicEmojis();
        View[] dynamic = {binding.btnDynamicBalloon, binding.btnDynamicRocket, binding.btnDynamicThumbup,
                binding.btnDynamicJoy, binding.btnDynamicTada, binding.btnDynamicHeart};
        for (View button : dynamic) {
            button.setEnabled(enabled);
        }
    }

    /** Shows the panel's state again (the raised hand as it last set it). */
    public void updateCurrentStatus() {
        refreshBtnState();
    }
}
