/*
 * Renders the mute entry of the in-call panel with the same icon-and-label layout as the plain
 * panel item, plus an optional blink that animates the icon's drawable level. setBlinking builds
 * one ValueAnimator on first use and queues animationRunnable, which starts each transition. While
 * blinking stays true, the animator's end listener queues the runnable again, so the level swings
 * back and forth between MIN_LEVEL and MAX_LEVEL. Turning blinking off lets the next run settle
 * the level at MIN_LEVEL, and detaching cancels the animator and drops any queued run.
 */
package us.zoom.zphone.zpbx.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.videomeetings.R;

public class SipInCallPanelMuteView extends ZMPrismFrameLayout {

    private ImageView icon;
    private TextView label;
    /**
     * Bounds for the icon's image level, inside the 0 to 10000 range Android drawable levels use;
     * their gap of 5000 makes a full swing last 250 ms through the divide by 20 below.
     */
    private static final int MAX_LEVEL = 9500;
    private static final int MIN_LEVEL = 4500;

    @Nullable
    private ValueAnimator levelAnimator;

    private boolean blinking;

    @NonNull
    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any queued copy, such as the 100 ms one from setBlinking, before a new
            // transition starts.
            removeCallbacks(animationRunnable);
            Integer currentValue = (Integer) levelAnimator.getAnimatedValue();
            // Before the animator has ever run it has no animated value, so null falls back to
            // MIN_LEVEL, and the clamp keeps the starting level inside the two bounds.
            int currentLevel = (currentValue == null || currentValue < MIN_LEVEL) ? MIN_LEVEL : currentValue;
            if (currentLevel > MAX_LEVEL) {
                currentLevel = MAX_LEVEL;
            }

            levelAnimator.cancel();

            // While blinking, head for the opposite bound; otherwise settle at the minimum level.
            int targetLevel = (currentLevel == MAX_LEVEL || !blinking) ? MIN_LEVEL : MAX_LEVEL;
            levelAnimator.setIntValues(currentLevel, targetLevel);

            // Duration is the distance to travel divided by 20, in ms: going up from 4500 takes
            // (9500 - 4500) / 20 = 250, settling down from 7000 takes (7000 - 4500) / 20 = 125,
            // and from 4500 it takes 0.
            int duration = (targetLevel == MAX_LEVEL ? MAX_LEVEL - currentLevel : currentLevel - MIN_LEVEL) / 20;
            levelAnimator.setDuration(duration);
            levelAnimator.start();
        }
    };

    public SipInCallPanelMuteView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public SipInCallPanelMuteView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SipInCallPanelMuteView(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SipInCallPanelMuteView(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.zm_sip_in_call_panel_item_view, this);
        icon = findViewById(R.id.panelImage);
        label = findViewById(R.id.panelText);
    }

    public void update(@Nullable SipInCallPanelView.PanelItem item) {
        if (item == null) {
            return;
        }
        icon.setImageDrawable(item.getIcon());
        icon.setEnabled(!item.isDisabled());
        icon.setSelected(item.isSelected());
        label.setSelected(item.isSelected());
        label.setEnabled(!item.isDisabled());
        label.setText(item.getLabel());
    }

    public void setBlinking(boolean blinking) {
        // Repeating the current value does nothing, so no extra run is queued; since the field
        // starts false, a first call with false never creates the animator.
        if (this.blinking == blinking) {
            return;
        }
        this.blinking = blinking;

        if (levelAnimator == null) {
            levelAnimator = new ValueAnimator();
            levelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    if (icon != null) {
                        icon.setImageLevel((Integer) animation.getAnimatedValue());
                    }
                }
            });

            levelAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (blinking) {
                        post(animationRunnable);
                    }
                }
            });
        }

        postDelayed(animationRunnable, 100);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (levelAnimator != null) {
            levelAnimator.cancel();
        }
        removeCallbacks(animationRunnable);
    }

    public void setDisableStatus(@Nullable SipInCallPanelView.PanelItem item){
        if (item == null) {
            return;
        }
        icon.setImageDrawable(item.getIcon());
        icon.setEnabled(false);
        icon.setSelected(false);
        label.setSelected(false);
        label.setEnabled(false);
        label.setText(item.getLabel());
    }
}
