/*
 * Holds one immutable problem choice: a type code plus string resource ids for its title and
 * description, which ProblemListAdapter passes to setText when it binds a row.
 */
package us.zoom.proguard;

import androidx.annotation.StringRes;

/** A kind of call problem the user can pick in the report-a-problem flow. */
public class ProblemItem {
    /**
     * Handed back unchanged; nothing here checks its range.
     */
    private final int type;
    @StringRes
    private final int titleRes;
    @StringRes
    private final int descriptionRes;

    public ProblemItem(int type, @StringRes int titleRes, @StringRes int descriptionRes) {
        this.type = type;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    public int getType() {
        return type;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    @StringRes
    public int getDescriptionRes() {
        return descriptionRes;
    }
}
