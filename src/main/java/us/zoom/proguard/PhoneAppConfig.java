/*
 * Plain mutable bean: each setter stores its argument as given and the matching getter returns it.
 * Nothing is checked or parsed, and there are no defaults beyond the fields' initial values (null
 * strings, 0 ints, false booleans). Setters do not affect one another.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

/** What opens a phone app from an SMS shortcut (PhoneAppProxy): the app, its action and where it was opened from. */
public class PhoneAppConfig {
    @Nullable
    private String appId;
    @Nullable
    private String actionId;
    @Nullable
    private String label;
    @Nullable
    private String iconPath;
    /**
     * An int code stored as given; no range is checked here.
     */
    private int action;
    @Nullable
    private String appFeature;
    private int requiredAppOptions;
    @Nullable
    private String url;
    private boolean hideApp;
    /**
     * titleHidden and title are kept apart, so hiding the title leaves title set and getTitle
     * still returns it.
     */
    private boolean titleHidden;
    @Nullable
    private String title;
    @Nullable
    private String sessionId;
    @Nullable
    private String openSrcStr;
    @Nullable
    private String inputText;
    private boolean app;
    private boolean group;

    @Nullable
    public String getAppId() {
        return appId;
    }

    /**
     * appId and actionId are separate fields; setting one leaves the other as it was.
     */
    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    @Nullable
    public String getActionId() {
        return actionId;
    }

    public void setActionId(@Nullable String actionId) {
        this.actionId = actionId;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    @Nullable
    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(@Nullable String iconPath) {
        this.iconPath = iconPath;
    }

    public void setAction(int action) {
        this.action = action;
    }

    @Nullable
    public String getAppFeature() {
        return appFeature;
    }

    public void setAppFeature(@Nullable String appFeature) {
        this.appFeature = appFeature;
    }

    public void setRequiredAppOptions(int requiredAppOptions) {
        this.requiredAppOptions = requiredAppOptions;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * The URL is stored as text, not parsed or checked, so a malformed or empty value is returned
     * unchanged.
     */
    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setHideApp(boolean hideApp) {
        this.hideApp = hideApp;
    }

    public boolean isTitleHidden() {
        return titleHidden;
    }

    public void setTitleHidden(boolean titleHidden) {
        this.titleHidden = titleHidden;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Null is accepted and replaces any earlier session id.
     */
    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    @Nullable
    public String getOpenSrcStr() {
        return openSrcStr;
    }

    public void setOpenSrcStr(@Nullable String openSrcStr) {
        this.openSrcStr = openSrcStr;
    }

    @Nullable
    public String getInputText() {
        return inputText;
    }

    public boolean isApp() {
        return app;
    }

    public boolean isGroup() {
        return group;
    }
}
