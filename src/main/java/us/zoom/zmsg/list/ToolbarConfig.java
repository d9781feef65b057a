package us.zoom.zmsg.list;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.List;

import us.zoom.proguard.PrismMenuItem;

/**
 * What a list page puts in its sub top bar (FilterTopBarController binds it): the title and the
 * start, end and center buttons. A null button is hidden.
 */
public class ToolbarConfig {
    /** Title string resource; 0 = not set. A set resource wins over {@link #getTitle()}. */
    @StringRes
    private int position;
    @Nullable
    private String title;
    @Nullable
    private ButtonConfig startButton;
    @Nullable
    private ButtonConfig endButton;
    @Nullable
    private ButtonConfig centerButton;

    @StringRes
    public int getPosition() {
        return position;
    }

    public void setPosition(@StringRes int position) {
        this.position = position;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public ButtonConfig getStartButton() {
        return startButton;
    }

    public void setStartButton(@Nullable ButtonConfig startButton) {
        this.startButton = startButton;
    }

    @Nullable
    public ButtonConfig getEndButton() {
        return endButton;
    }

    public void setEndButton(@Nullable ButtonConfig endButton) {
        this.endButton = endButton;
    }

    @Nullable
    public ButtonConfig getCenterButton() {
        return centerButton;
    }

    public void setCenterButton(@Nullable ButtonConfig centerButton) {
        this.centerButton = centerButton;
    }

    /** One button of the bar. Zero resources leave the button's own text, icon and description. */
    public static class ButtonConfig {
        private final boolean enabled;
        @StringRes
        private final int textRes;
        @DrawableRes
        private final int iconRes;
        @StringRes
        private final int contentDesc;
        @Nullable
        private final View.OnClickListener listener;

        public ButtonConfig(boolean enabled, @StringRes int textRes, @DrawableRes int iconRes,
                @StringRes int contentDesc, @Nullable View.OnClickListener listener) {
            this.enabled = enabled;
            this.textRes = textRes;
            this.iconRes = iconRes;
            this.contentDesc = contentDesc;
            this.listener = listener;
        }

        /** A shown (enabled) or hidden button that keeps the layout's text and icon. */
        public ButtonConfig(boolean enabled) {
            this(enabled, 0, 0, 0, null);
        }

        /** A shown button that runs the listener on click. */
        public ButtonConfig(@Nullable View.OnClickListener listener) {
            this(true, 0, 0, 0, listener);
        }

        public boolean isEnabled() {
            return enabled;
        }

        @StringRes
        public int getTextRes() {
            return textRes;
        }

        @DrawableRes
        public int getIconRes() {
            return iconRes;
        }

        @StringRes
        public int getContentDesc() {
            return contentDesc;
        }

        @Nullable
        public View.OnClickListener getListener() {
            return listener;
        }
    }

    /** The slot's default: nothing to show, so the button stays hidden. */
    public static class DefaultButtonConfig extends ButtonConfig {
        public DefaultButtonConfig() {
            super(false);
        }
    }

    /** A button that opens a menu; the provider gives the items and takes the pick. */
    public static class MenuButtonConfig extends ButtonConfig {
        @Nullable
        private final MenuProvider menuProvider;

        public MenuButtonConfig(@StringRes int textRes, @DrawableRes int iconRes, @Nullable MenuProvider menuProvider) {
            super(true, textRes, iconRes, 0, null);
            this.menuProvider = menuProvider;
        }

        @Nullable
        public MenuProvider getMenuProvider() {
            return menuProvider;
        }
    }

    /**
     * The filter button: its menu is the page's filters (FilterViewModel2) with a clear group, and
     * it shows checked with a badge while a filter is applied.
     */
    public static class MenuButtonConfigWithDefault extends MenuButtonConfig {
        public MenuButtonConfigWithDefault() {
            super(0, 0, null);
        }

        /** The menu is the page's filters, not a provider's. */
        public boolean isUseDefault() {
            return true;
        }
    }

    /** Menu of a {@link MenuButtonConfig}: built on each click, so it shows the state of that moment. */
    public interface MenuProvider {
        @Nullable
        List<List<PrismMenuItem>> getMenuItems();

        void selectItem(@NonNull PrismMenuItem item);

        default void onDismiss() {
        }
    }
}
