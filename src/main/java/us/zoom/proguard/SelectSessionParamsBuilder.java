package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectRecentSessionParameter;

/**
 * The arguments of the recent-session picker (MMSelectRecentSessionAndBuddyFragment), set by the page that
 * opens it: what may be picked, how many, the texts shown and the picker's task (its parameter).
 * A very long pre-selection (over 5000 ids) is too large for the arguments; it is handed over in
 * {@link #preSelectedSessionIds}.
 */
public class SelectSessionParamsBuilder {
    /** Above this many ids the pre-selection goes through {@link #preSelectedSessionIds}. */
    public static final int MAX_PRESELECTED_IN_ARGS = 5000;

    /** The pre-selection of the picker opened last, when too long for its arguments. */
    @NonNull
    public static ArrayList<String> preSelectedSessionIds = new ArrayList<>();

    @NonNull
    private final Fragment from;
    @NonNull
    private final Bundle args = new Bundle();
    private int requestCode;

    public SelectSessionParamsBuilder(@NonNull Fragment from) {
        this.from = from;
    }

    @NonNull
    public Fragment getFrom() {
        return from;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /** The picker's arguments. */
    @NonNull
    public Bundle build() {
        return new Bundle(args);
    }

    @NonNull
    public SelectSessionParamsBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** One pick ends the picker. */
    @NonNull
    public SelectSessionParamsBuilder setSingleChoice(boolean singleChoice) {
        args.putBoolean("isSingleChoice", singleChoice);
        return this;
    }

    /** The user's own notes may be picked. */
    @NonNull
    public SelectSessionParamsBuilder setIncludeMe(boolean includeMe) {
        args.putBoolean("containMyNotes", includeMe);
        return this;
    }

    @NonNull
    public SelectSessionParamsBuilder setIncludeRobot(boolean includeRobot) {
        args.putBoolean("includeRobot", includeRobot);
        return this;
    }

    /** Group chats and channels may be picked. */
    @NonNull
    public SelectSessionParamsBuilder setIncludeGroups(boolean includeGroups) {
        args.putBoolean("containGroup", includeGroups);
        return this;
    }

    /** The recent chats are listed (else only what the search finds). */
    @NonNull
    public SelectSessionParamsBuilder setShowRecent(boolean showRecent) {
        args.putBoolean("showRecent", showRecent);
        return this;
    }

    @NonNull
    public SelectSessionParamsBuilder setShowBuddies(boolean showBuddies) {
        args.putBoolean("showBuddies", showBuddies);
        return this;
    }

    @NonNull
    public SelectSessionParamsBuilder setShowExternalContacts(boolean showExternal) {
        args.putBoolean("showExternalContacts", showExternal);
        return this;
    }

    /** Only people of the user's organization may be picked. */
    @NonNull
    public SelectSessionParamsBuilder setOnlySameOrg(boolean onlySameOrg) {
        args.putBoolean("onlysameorg", onlySameOrg);
        return this;
    }

    @NonNull
    public SelectSessionParamsBuilder setMaxSelectCount(int max) {
        args.putInt("max", max);
        return this;
    }

    @NonNull
    public SelectSessionParamsBuilder setMinSelectCount(int min) {
        args.putInt("min", min);
        return this;
    }

    /** Confirming with nothing picked is allowed (the minimum becomes 0). */
    @NonNull
    public SelectSessionParamsBuilder setAllowEmptySelection(boolean allow) {
        if (allow) {
            args.putInt("min", 0);
        }
        return this;
    }

    /** The text shown when more than the maximum are picked. */
    @NonNull
    public SelectSessionParamsBuilder setMaxSelectMessage(@Nullable String message) {
        args.putString("reachMax", message);
        return this;
    }

    /** The search field's hint. */
    @NonNull
    public SelectSessionParamsBuilder setHint(@Nullable String hint) {
        args.putString("editHint", hint);
        return this;
    }

    /** The note shown where external users may not be added. */
    @NonNull
    public SelectSessionParamsBuilder setExternalDisabledHint(@Nullable String hint) {
        args.putString("externalDisabledHint", hint);
        return this;
    }

    @NonNull
    public SelectSessionParamsBuilder setTitle(@Nullable String title) {
        args.putString("titleName", title);
        return this;
    }

    /** The confirm button's text. */
    @NonNull
    public SelectSessionParamsBuilder setOkText(@Nullable String text) {
        args.putString("buttonOkTxt", text);
        return this;
    }

    /** What the picker is for (a new chat, members for a group, a folder, ...). */
    @NonNull
    public SelectSessionParamsBuilder setSessionParameter(@Nullable SelectRecentSessionParameter parameter) {
        args.putSerializable("recent_session_parameter", parameter);
        return this;
    }

    /** The chats shown as picked at the start. */
    @NonNull
    public SelectSessionParamsBuilder setPreSelectedIds(@Nullable List<String> ids) {
        ArrayList<String> list = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
        if (list.size() > MAX_PRESELECTED_IN_ARGS) {
            preSelectedSessionIds = list;
            args.remove("preSelected");
        } else {
            preSelectedSessionIds = new ArrayList<>();
            args.putStringArrayList("preSelected", list);
        }
        return this;
    }
}
