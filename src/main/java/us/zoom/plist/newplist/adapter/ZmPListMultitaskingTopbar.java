/*
 * Fills the shared multitasking top bar for the participant list. buildTopBarConfig builds the
 * title from a localized string and the breakout-room helper's user count. The back button is
 * shown or hidden on request, and the menu and right-button hooks do nothing. updateTitle only
 * calls the base start().
 */
package us.zoom.plist.newplist.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AbsMultitaskingTopbar;

import java.util.List;

import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.TopBarConfig;
import us.zoom.proguard.ZmMultitaskingTopbarMenuListEntity;
import us.zoom.videomeetings.AppResources;

/** The participant list's bar in the multitasking container: "Participants (count)" with the meeting's user count. */
public class ZmPListMultitaskingTopbar extends AbsMultitaskingTopbar {

    public ZmPListMultitaskingTopbar(@NonNull Context context) {
        super(context, null, 0);
    }

    /** Shows the title again with the user count now. */
    public void updateTitle() {
        start();
    }

    @Override
    public void onMenuItemClick(@NonNull ZmMultitaskingTopbarMenuListEntity entity) {
    }

    @Override
    public void setBackButtonShown(boolean isShown) {
        // The base bar may hand back no back button, so a null view is skipped instead of
        // dereferenced.
        View back = getBackButton();
        if (back != null) {
            back.setVisibility(isShown ? VISIBLE : GONE);
        }
    }

    @Override
    public void onBackClick() {
        goBack(true);
    }

    @Override
    public void setRightButtonShown(boolean isShown) {
    }

    @Nullable
    @Override
    public List<ZmMultitaskingTopbarMenuListEntity> buildMenuList() {
        // There is no menu list, which matches the empty onMenuItemClick and refreshMenu.
        return null;
    }

    @NonNull
    @Override
    public TopBarConfig buildTopBarConfig() {
        // With a user count of 5, the title is the participants string followed by " (5)". The
        // second config argument is left null.
        return new TopBarConfig(getContext().getString(AppResources.string.zm_btn_participants) + " ("
                + BOConfigHelper.getUserCount() + ")", null);
    }

    @Override
    public void refreshMenu() {
    }
}
