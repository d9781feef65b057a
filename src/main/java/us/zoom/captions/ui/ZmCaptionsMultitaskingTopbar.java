/*
 * A header bar for a captions panel: it inflates close, back, title, subtitle, setting and
 * right-text views into itself, and turns taps on close and back into action codes sent to each
 * registered TopbarCallback. The host drives it through the MultitaskTopbarView calls. start()
 * applies the stored title and shows the bar, and stop() drops every callback, so taps after stop
 * reach no one until callbacks are added again. The title is kept in topBarTitle, which
 * getTopBarConfig feeds back into applyTopBarConfig, so refreshViews redraws the last title with
 * the subtitle hidden.
 */
package us.zoom.captions.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import us.zoom.proguard.MultitaskTopbarView;
import us.zoom.proguard.MultitaskingTopbar;
import us.zoom.proguard.TopBarConfig;
import us.zoom.proguard.TopbarCallback;
import us.zoom.videomeetings.databinding.ZmLayoutMultitaskingTopbarBinding;

/**
 * The captions panel's bar in the multitasking container (zm_layout_multitasking_topbar): close, back arrow, title,
 * a settings icon and a Save text button. Close reports {@link TopbarCallback#ACTION_CLOSE}, back
 * {@link MultitaskingTopbar#ACTION_BACK}. The title stays the last one applied until a new one is.
 */
public class ZmCaptionsMultitaskingTopbar extends FrameLayout implements MultitaskTopbarView {
    @NonNull
    private final ZmLayoutMultitaskingTopbarBinding binding;
    /**
     * Insertion-ordered and duplicate-free: callbacks are told in the order they were added, and a
     * callback added twice is still called once per tap.
     */
    @NonNull
    private final LinkedHashSet<TopbarCallback> callbacks = new LinkedHashSet<>();
    /**
     * These three fields hold the same views as the binding's back, right-text and setting
     * buttons. They are protected and nullable: a subclass may replace or null them, and each
     * visibility setter below does nothing while its field is null.
     */
    @Nullable
    protected ImageView backIcon;
    @Nullable
    protected TextView rightText;
    @Nullable
    protected ImageView settingIcon;
    @Nullable
    private String topBarTitle;

    public ZmCaptionsMultitaskingTopbar(@NonNull Context context) {
        this(context, null);
    }

    public ZmCaptionsMultitaskingTopbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmCaptionsMultitaskingTopbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ZmCaptionsMultitaskingTopbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // With attachToRoot true, the layout's views are added as children of this FrameLayout
        // rather than returned detached.
        binding = ZmLayoutMultitaskingTopbarBinding.inflate(LayoutInflater.from(context), this, true);
        backIcon = binding.btnTopbarLeftAction;
        rightText = binding.btnTextTopbarRight;
        settingIcon = binding.btnTopbarRightAction;
        // Only close and back report actions; the settings icon and the Save text get no listener
        // here.
        binding.ibtnTopbarLeftClose.setOnClickListener(v -> dispatch(TopbarCallback.ACTION_CLOSE));
        binding.btnTopbarLeftAction.setOnClickListener(v -> dispatch(MultitaskingTopbar.ACTION_BACK));
    }

    public void setBackArrowVisible(boolean visible) {
        if (backIcon != null) {
            backIcon.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setSaveButtonVisible(boolean visible) {
        if (rightText != null) {
            rightText.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setSettingIconVisible(boolean visible) {
        if (settingIcon != null) {
            settingIcon.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    protected void updateVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the config's title (kept for {@link #getTopBarTitle}) and subtitle (hidden when null). */
    protected void applyTopBarConfig(@NonNull TopBarConfig config) {
        // The title is stored before it is drawn, so getTopBarTitle and later refreshes reuse it.
        topBarTitle = config.getTitle();
        binding.tvTopbarTopTitle.setText(config.getTitle());
        binding.tvTopbarSubtitle.setText(config.getSubtitle());
        binding.tvTopbarSubtitle.setVisibility(config.getSubtitle() == null ? GONE : VISIBLE);
    }

    protected void initTopBar(boolean visible) {
        applyTopBarConfig(getTopBarConfig());
        updateVisibility(visible);
    }

    protected void refreshViews() {
        applyTopBarConfig(getTopBarConfig());
    }

    public void showTopBar() {
        initTopBar(true);
    }

    @NonNull
    public TopBarConfig getTopBarConfig() {
        // A null title becomes an empty one, so after the first start() getTopBarTitle returns an
        // empty string rather than null. The subtitle here is always null, which hides the
        // subtitle view.
        return new TopBarConfig(topBarTitle == null ? "" : topBarTitle, null);
    }

    /** The title last applied; null before any. */
    @Override
    public String getTopBarTitle() {
        return topBarTitle;
    }

    @Override
    public void start() {
        showTopBar();
    }

    @Override
    public void stop() {
        // Only the callbacks are dropped; the bar stays visible and keeps its title.
        callbacks.clear();
    }

    @Override
    public void addTopbarCallback(@Nullable TopbarCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeTopbarCallback(@Nullable TopbarCallback callback) {
        // A null or unknown callback is not in the set, so removing it changes nothing.
        callbacks.remove(callback);
    }

    private void dispatch(int action) {
        // The loop iterates over a copy, so a callback may add or remove callbacks inside onClick
        // without the set's iterator throwing ConcurrentModificationException.
        for (TopbarCallback callback : new ArrayList<>(callbacks)) {
            callback.onClick(action);
        }
    }
}
