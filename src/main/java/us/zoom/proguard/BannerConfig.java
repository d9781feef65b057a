package us.zoom.proguard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A banner shown at the top of every navigation page: title, subtitle, action button (text,
 * status bits, drop-down arrow, click), close button (click) and a tap on the banner itself.
 */
public class BannerConfig {
    @Nullable
    private String title;
    @Nullable
    private String subtitle;
    @Nullable
    private String actionText;
    private boolean withDropDown;
    private int status;
    @Nullable
    private View.OnClickListener actionClickListener;
    @Nullable
    private View.OnClickListener closeClickListener;
    @Nullable
    private View.OnClickListener bannerClickListener;

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    @Nullable
    public String getActionText() {
        return actionText;
    }

    public void setActionText(@Nullable String actionText) {
        this.actionText = actionText;
    }

    public boolean isWithDropDown() {
        return withDropDown;
    }

    public void setWithDropDown(boolean withDropDown) {
        this.withDropDown = withDropDown;
    }

    /** The action button's status bits: 1 checked, 2 pressed, 4 disabled. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Nullable
    public View.OnClickListener getActionClickListener() {
        return actionClickListener;
    }

    public void setActionClickListener(@Nullable View.OnClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    /** The action button's action. */
    @NonNull
    public BannerConfig setPrimaryAction(@NonNull Function1<? super View, Unit> action) {
        actionClickListener = action::invoke;
        return this;
    }

    /** The action of a tap on the banner itself. */
    @NonNull
    public BannerConfig setSecondaryAction(@NonNull Function1<? super View, Unit> action) {
        bannerClickListener = action::invoke;
        return this;
    }

    @Nullable
    public View.OnClickListener getBannerClickListener() {
        return bannerClickListener;
    }

    @Nullable
    public View.OnClickListener getCloseClickListener() {
        return closeClickListener;
    }

    public void setCloseClickListener(@Nullable View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }
}
