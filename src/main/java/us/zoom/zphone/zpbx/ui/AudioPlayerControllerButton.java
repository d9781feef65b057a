/*
 * A play/pause control for audio, built as a vertical, centered LinearLayout that stacks a small
 * ProgressBar above a non-clickable ImageButton. It has three states. Loading shows the spinner,
 * paused shows the pause icon, and play shows the play icon. isLoading reads the spinner's
 * visibility, and isPaused reads a flag. showLoading, showPlay and showPause switch between the
 * states, and each does nothing when it is already in its target state. An accessibility delegate
 * gives the node the text for the current state. When the view holds accessibility focus, each
 * state change sends the focused event again.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.AccessibilityUtils;
import us.zoom.videomeetings.R;

public class AudioPlayerControllerButton extends LinearLayout {

    public interface ContentDescriptionProvider {
        @Nullable
        CharSequence getPlayDescription();
        @Nullable
        CharSequence getPauseDescription();
        @Nullable
        CharSequence getLoadingDescription();
    }

    @NonNull
    private final ProgressBar progressBar;
    /**
     * True only while the pause icon is showing; showLoading and showPlay clear it.
     */
    private boolean paused = false;

    @DrawableRes
    private int playDrawableRes = R.drawable.zm_sip_audio_play;
    @DrawableRes
    private int pauseDrawableRes = R.drawable.zm_sip_pause;
    @DrawableRes
    private int loadingDrawableRes = R.drawable.zm_sip_player_loading;

    @Nullable
    private ContentDescriptionProvider contentDescriptionProvider = null;

    private ImageButton iconButton;

    public AudioPlayerControllerButton(Context context) {
        super(context);
        // The bar is created before initViews in every constructor because the field is final and
        // initViews adds it to the layout; it gets no attributes of its own, only the small
        // progress style.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        initViews();
    }

    public AudioPlayerControllerButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        initViews();
    }

    public AudioPlayerControllerButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        initViews();
    }

    public AudioPlayerControllerButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        initViews();
    }

    /**
     * Loading is checked first, so it takes priority over the paused flag. When a provider is set,
     * its result is used even if it is null, and the built-in strings are used only without a
     * provider.
     */
    @Nullable
    private CharSequence getAnnounceText() {
        if (this.isLoading()) {
            if (contentDescriptionProvider != null) {
                return contentDescriptionProvider.getLoadingDescription();
            } else {
                return this.getResources().getString(R.string.zm_lbl_pull_down_refresh_list_loading);
            }
        } else if (this.isPaused()) {
            if (contentDescriptionProvider != null) {
                return contentDescriptionProvider.getPauseDescription();
            } else {
                return this.getResources().getString(R.string.zm_accessibility_sip_pause_voicemail_button_290287);
            }
        } else {
            if (contentDescriptionProvider != null) {
                return contentDescriptionProvider.getPlayDescription();
            } else {
                return this.getResources().getString(R.string.zm_accessibility_sip_play_voicemail_button_290287);
            }
        }
    }

    private void initViews() {
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(loadingDrawableRes));
        progressBar.setIndeterminate(false);
        addView(progressBar);

        // The ZmBackButton theme wrapper styles the icon button; defStyleAttr 0 keeps any default
        // style attribute from overriding it.
        iconButton = new ImageButton(new ContextThemeWrapper(getContext(), R.style.ZmBackButton), null, 0);
        // The icon shows the layout's pressed and focused states because it takes the drawable
        // state of its parent; with clicking and focus turned off, touches go to this layout.
        iconButton.setDuplicateParentStateEnabled(true);
        iconButton.setScaleType(ImageView.ScaleType.CENTER);
        iconButton.setPadding(0, 0, 0, 0);
        iconButton.setClickable(false);
        iconButton.setFocusable(false);
        addView(iconButton);

        // A new ProgressBar is visible, so isLoading is true at this point and showPlay goes
        // through. Its check is (false || true), it hides the spinner and shows the play icon.
        // Without the visible spinner, showPlay would do nothing and no image would be set.
        showPlay();

        // Announce the current player state as the node text
        this.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // This is recomputed every time the node info is built, so it always follows the
                // current state.
                info.setText(getAnnounceText());
            }
        });
    }

    /**
     * State is read from the view itself: the spinner is private and is only shown by showLoading,
     * so its visibility means loading.
     */
    public boolean isLoading() {
        return progressBar.getVisibility() == VISIBLE;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Clearing paused here means that after loading, showPlay always sees isLoading true and goes
     * through.
     */
    public void showLoading() {
        if (!isLoading()) {
            iconButton.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
            paused = false;
            // Sending the focused event again only while this view holds accessibility focus
            // reports the delegate's new text for the state just entered.
            if (this.isAccessibilityFocused()) {
                AccessibilityUtils.sendAccessibilityEvent(this, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }
        }
    }

    /**
     * This does nothing in the play state, when neither flag holds. For example, after showPause,
     * isPaused is true, so the play icon comes back.
     */
    public void showPlay() {
        if (isPaused() || isLoading()) {
            progressBar.setVisibility(GONE);
            iconButton.setVisibility(VISIBLE);
            iconButton.setImageResource(playDrawableRes);
            setBackgroundResource(R.color.zm_transparent);
            paused = false;
            if (this.isAccessibilityFocused()) {
                AccessibilityUtils.sendAccessibilityEvent(this, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }
        }
    }

    /**
     * The check ignores loading, so this also leaves the loading state straight away.
     */
    public void showPause() {
        if (!isPaused()) {
            progressBar.setVisibility(GONE);
            iconButton.setVisibility(VISIBLE);
            iconButton.setImageResource(pauseDrawableRes);
            setBackgroundResource(R.color.zm_transparent);
            paused = true;
            if (this.isAccessibilityFocused()) {
                AccessibilityUtils.sendAccessibilityEvent(this, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }
        }
    }

    public void setClickBackground(Drawable drawable) {
        iconButton.setBackground(drawable);
    }

    public void setContentDescriptionProvider(@Nullable ContentDescriptionProvider provider) {
        contentDescriptionProvider = provider;
    }

    /**
     * The sizes are in pixels and apply to both children alike. The layout params read here
     * already exist, because initViews added both children to this layout.
     */
    public void setImageSize(int size) {
        ViewGroup.LayoutParams iconParam = iconButton.getLayoutParams();
        iconParam.height = size;
        iconParam.width = size;
        iconButton.setLayoutParams(iconParam);

        ViewGroup.LayoutParams processParams = progressBar.getLayoutParams();
        processParams.height = size;
        processParams.width = size;
        progressBar.setLayoutParams(processParams);
    }

    /**
     * The spinner drawable is swapped at once, even when the spinner is hidden.
     */
    public void setLoadingDrawableRes(@DrawableRes int res) {
        this.loadingDrawableRes = res;
        progressBar.setIndeterminateDrawable(getResources().getDrawable(res));
    }

    public void setPauseDrawableRes(@DrawableRes int res) {
        this.pauseDrawableRes = res;
        if (paused) {
            iconButton.setImageResource(res);
        }
    }

    /**
     * This also runs while loading, since paused is false then; the hidden icon takes the new
     * image, and showPlay sets it again anyway.
     */
    public void setPlayDrawableRes(@DrawableRes int res) {
        this.playDrawableRes = res;
        if(!paused) {
            iconButton.setImageResource(res);
        }
    }

    /**
     * SRC_IN takes the outline from each drawable and the color from the list, so the icon and the
     * spinner take the same tint.
     */
    public void setTint(ColorStateList colorStateList) {
        iconButton.setImageTintMode(PorterDuff.Mode.SRC_IN);
        iconButton.setImageTintList(colorStateList);

        progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_IN);
        progressBar.setIndeterminateTintList(colorStateList);
    }
}
