package us.zoom.proguard;

import com.belrozo.videobox.SimpleActivity;

/**
 * A list page whose rows can be selected for a bulk action. Back leaves select mode first
 * (SimpleActivityCallback.onBackPressed returns true when it did).
 */
public interface SelectModeHost extends SimpleActivity.SimpleActivityCallback {

    void enterSelectMode();

    boolean isInSelectMode();

    /** Leaves select mode; true when the page was in it. */
    boolean handleNestedBackPress();
}
