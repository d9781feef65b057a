package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The extra item an app embedding the meeting adds to the meeting's More sheet (shown while
 * MeetingConfigHelper.isExtraMenuEnabled): its title and what a tap on it does, as the embedding app sets them.
 */
public class ExtraMenuProvider {

    /** What the embedding app does when the user taps its item. */
    public interface MenuHandler {
        void onClick(@NonNull Activity activity);
    }

    private static final ExtraMenuProvider INSTANCE = new ExtraMenuProvider();

    @Nullable
    private String mTitle;

    @NonNull
    private MenuHandler mHandler = activity -> Logger2.info("ExtraMenuProvider", "no handler set for the extra item");

    @NonNull
    public static ExtraMenuProvider getInstance() {
        return INSTANCE;
    }

    /** Sets the item's title and its handler. */
    public void setMenu(@Nullable String title, @NonNull MenuHandler handler) {
        mTitle = title;
        mHandler = handler;
    }

    @NonNull
    public String getMenuTitle(@NonNull Context context) {
        return mTitle == null ? "" : mTitle;
    }

    @NonNull
    public MenuHandler getMenuHandler() {
        return mHandler;
    }
}
