package us.zoom.proguard;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.prism.badge.NotifierBadgeStyle;
import us.zoom.prism.menu.MenuElement;

/**
 * An item of an ActionMenu: an id the caller picks, a title and subtitle, leading and trailing
 * icons, an optional tag, a badge, and its options (checkable, checked, enabled, visible, ...).
 */
public class PrismMenuItem implements FilterEntry {

    /** How the item behaves in its menu. */
    public static class Options {
        private boolean checkable;
        private boolean checked;
        private boolean enabled = true;
        private boolean visible = true;
        private boolean singleChoice;
        private boolean dismissOnClick = true;
        private boolean showCheckmark;
        private boolean showIcon = true;
        private boolean notCollectionItem;
        private boolean showDivider = true;
        @Nullable
        private PrismAccessibilityDelegate accessibilityDelegate;

        public boolean isCheckable() {
            return checkable;
        }

        public void setCheckable(boolean checkable) {
            this.checkable = checkable;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        /** Checking this item unchecks the other checkable items of its menu. */
        public boolean isSingleChoice() {
            return singleChoice;
        }

        public void setSingleChoice(boolean singleChoice) {
            this.singleChoice = singleChoice;
        }

        /** Whether choosing the item closes its menu. */
        public boolean isDismissOnClick() {
            return dismissOnClick;
        }

        public void setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
        }

        /** The trailing check mark shows while the item is checked. */
        public boolean isShowCheckmark() {
            return showCheckmark;
        }

        public void setShowCheckmark(boolean showCheckmark) {
            this.showCheckmark = showCheckmark;
        }

        public boolean isShowIcon() {
            return showIcon;
        }

        public void setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
        }

        /** The row is not announced as a position in a list. */
        /** Whether a divider line is drawn under the row. */
        public boolean isShowDivider() {
            return showDivider;
        }

        public void setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
        }

        public boolean isNotCollectionItem() {
            return notCollectionItem;
        }

        public void setNotCollectionItem(boolean notCollectionItem) {
            this.notCollectionItem = notCollectionItem;
        }

        @Nullable
        public PrismAccessibilityDelegate getAccessibilityDelegate() {
            return accessibilityDelegate;
        }

        public void setAccessibilityDelegate(@Nullable PrismAccessibilityDelegate accessibilityDelegate) {
            this.accessibilityDelegate = accessibilityDelegate;
        }
    }

    /** The row's own layout for the item's slots (0: the standard row). */
    public static class LayoutConfig {
        @LayoutRes
        private int layoutRes;

        @LayoutRes
        public int getLayoutRes() {
            return layoutRes;
        }

        public void setLayoutRes(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
        }
    }

    /** Colours of the row: a destructive (red) item, a light background. */
    public static class PrismTheme {
        private boolean destructive;
        private boolean backgroundLight = true;

        public boolean isDestructiveTheme() {
            return destructive;
        }

        public void setDestructiveTheme(boolean destructive) {
            this.destructive = destructive;
        }

        public boolean isBackGroundLight() {
            return backgroundLight;
        }

        @NonNull
        public PrismTheme withBackGroundLight(boolean backgroundLight) {
            this.backgroundLight = backgroundLight;
            return this;
        }
    }

    /**
     * The highlighted look of a row (for a chosen filter): while enabled, the row shows its selected
     * background and icon; the included elements say which parts of the row show.
     */
    public static class StyleConfig {
        private boolean enabled;
        private boolean backgroundEnabled;
        private boolean iconEnabled;
        private boolean contentDescriptionEnabled;
        private boolean iconIncluded = true;
        @Nullable
        private MenuElementConfig includedElements;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isBackgroundEnabled() {
            return backgroundEnabled;
        }

        public void setBackgroundEnabled(boolean backgroundEnabled) {
            this.backgroundEnabled = backgroundEnabled;
        }

        public boolean isIconEnabled() {
            return iconEnabled;
        }

        public void setIconEnabled(boolean iconEnabled) {
            this.iconEnabled = iconEnabled;
        }

        /** The row tells accessibility services that it is selected. */
        public boolean isContentDescriptionEnabled() {
            return contentDescriptionEnabled;
        }

        public void setContentDescriptionEnabled(boolean contentDescriptionEnabled) {
            this.contentDescriptionEnabled = contentDescriptionEnabled;
        }

        public boolean isIconIncluded() {
            return iconIncluded;
        }

        public void setIconIncluded(boolean iconIncluded) {
            this.iconIncluded = iconIncluded;
        }

        public void setIncludedElements(@Nullable MenuElementConfig includedElements) {
            this.includedElements = includedElements;
        }

        /** Whether the row shows this part (all parts when none were named). */
        public boolean includes(@NonNull MenuElement element) {
            return includedElements == null || includedElements.contains(element);
        }
    }

    /** The badge drawn on the row: none, a dot or a number. */
    public static class Badge {
        @NonNull
        private NotifierBadgeStyle style = NotifierBadgeStyle.NONE;
        private int count;

        @NonNull
        public NotifierBadgeStyle getStyle() {
            return style;
        }

        public void setStyle(@NonNull NotifierBadgeStyle style) {
            this.style = style;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    private int id;
    private int action;
    @Nullable
    private Object data;
    @Nullable
    private String title;
    @Nullable
    private String subTitle;
    @Nullable
    private String contentDescription;
    @Nullable
    private MenuItemIcon leadingIcon;
    @Nullable
    private MenuItemIcon trailingIcon;
    @Nullable
    private Object tag;
    @NonNull
    private Options options = new Options();
    @NonNull
    private final LayoutConfig layoutConfig = new LayoutConfig();
    @NonNull
    private final PrismTheme prismTheme = new PrismTheme();
    @NonNull
    private final Badge badge = new Badge();
    @NonNull
    private final StyleConfig styleConfig = new StyleConfig();

    public PrismMenuItem(@Nullable CharSequence title) {
        this.title = title == null ? null : title.toString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemId() {
        return id;
    }

    public void setItemId(int id) {
        this.id = id;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(@Nullable String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubtitle(@Nullable String subTitle) {
        this.subTitle = subTitle;
    }

    @Nullable
    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(@Nullable String contentDescription) {
        this.contentDescription = contentDescription;
    }

    /** The item's icon, shown before the title. */
    @Nullable
    public MenuItemIcon getIcon() {
        return leadingIcon;
    }

    public void setIcon(@Nullable MenuItemIcon icon) {
        this.leadingIcon = icon;
    }

    @Nullable
    public MenuItemIcon getLeadingIcon() {
        return leadingIcon;
    }

    public void setLeadingIcon(@Nullable MenuItemIcon leadingIcon) {
        this.leadingIcon = leadingIcon;
    }

    public void setStartIcon(@Nullable MenuItemIcon icon) {
        this.leadingIcon = icon;
    }

    public void setEndIcon(@Nullable MenuItemIcon icon) {
        this.trailingIcon = icon;
    }

    @Nullable
    public MenuItemIcon getTrailingIcon() {
        return trailingIcon;
    }

    public void setTrailingIcon(@Nullable MenuItemIcon trailingIcon) {
        this.trailingIcon = trailingIcon;
    }

    /** The mark shown after the title of a checked item (null: none). */
    public void setCheckIcon(@Nullable MenuItemIcon checkIcon) {
        this.trailingIcon = checkIcon;
    }

    @Nullable
    public Object getTag() {
        return tag;
    }

    public void setTag(@Nullable Object tag) {
        this.tag = tag;
    }

    /** The caller's action code for the item. */
    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /** The object the item stands for (for example a meeting). */
    @Nullable
    public Object getData() {
        return data;
    }

    public void setData(@Nullable Object data) {
        this.data = data;
    }

    /** The action id a web page gave the item (its tag). */
    @Nullable
    public Object getActionId() {
        return tag;
    }

    @NonNull
    public Options getOptions() {
        return options;
    }

    public void setOptions(@NonNull Options options) {
        this.options = options;
    }

    /** The options that accessibility reads (checkable, checked); the same object as getOptions. */
    @NonNull
    public Options getAccessibility() {
        return options;
    }

    /** The options under another name (checkable, checked state). */
    @NonNull
    public Options getState() {
        return options;
    }

    @NonNull
    public StyleConfig getStyleConfig() {
        return styleConfig;
    }

    @NonNull
    public LayoutConfig getLayoutConfig() {
        return layoutConfig;
    }

    @NonNull
    public PrismTheme getPrismTheme() {
        return prismTheme;
    }

    @NonNull
    public Badge getBadge() {
        return badge;
    }

    public boolean isEnabled() {
        return options.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        options.setEnabled(enabled);
    }
}
