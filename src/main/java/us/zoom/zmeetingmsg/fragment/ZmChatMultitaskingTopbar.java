/*
 * Supplies the meeting chat's bar in a multitasking container through the overrides of
 * AbsMultitaskingTopbar: a fixed meeting chat title, and a more menu that holds a single team chat
 * entry while isShowOpenTeamChat is true and is null otherwise. setIsShowOpenTeamChat stores the
 * flag and then calls the base start(). A tap on any menu entry hands the meeting messenger to
 * ChatStringIds.a, whichever entry was tapped. The back button can be shown or hidden, and a back
 * click calls goBack(true).
 */
package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AbsMultitaskingTopbar;

import java.util.Collections;
import java.util.List;

import us.zoom.proguard.ChatStringIds;
import us.zoom.proguard.TopBarConfig;
import us.zoom.proguard.ZmMultitaskingTopbarMenuListEntity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;

/**
 * The meeting chat's bar in the multitasking container: its title, and a more menu that opens the meeting chat's team
 * chat channel while the user belongs to one.
 */
public class ZmChatMultitaskingTopbar extends AbsMultitaskingTopbar {

    /**
     * Read only by buildMenuList; false until setIsShowOpenTeamChat(true) is called.
     */
    private boolean isShowOpenTeamChat;

    public ZmChatMultitaskingTopbar(@NonNull Context context) {
        this(context, null);
    }

    public ZmChatMultitaskingTopbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /** Whether the more menu offers the team chat channel. */
    public void setIsShowOpenTeamChat(boolean show) {
        // Stored before start() runs, so anything start() builds already sees the new value.
        isShowOpenTeamChat = show;
        start();
    }

    @Nullable
    public View getMoreButtonView() {
        // Null when the inflated layout has no view with this id.
        return findViewById(AppResources.ViewIds.ibtn_topbar_right_more);
    }

    @Nullable
    public TextView getTitleView() {
        return findViewById(AppResources.ViewIds.tv_topbar_top_title);
    }

    @Override
    public void onMenuItemClick(@NonNull ZmMultitaskingTopbarMenuListEntity entity) {
        // The tapped entity is not inspected, because the menu holds at most the one team chat
        // entry.
        ChatStringIds.a(MeetingMessengerHolder.getInstance());
    }

    @Override
    public void setBackButtonShown(boolean isShown) {
        View back = getBackButton();
        // Without a back button, nothing is changed.
        if (back != null) {
            // GONE rather than INVISIBLE, so a hidden button takes no room in the bar.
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
        // Returns null, not an empty list, when the entry is off; the entry's second argument is
        // passed as 0.
        return isShowOpenTeamChat ? Collections.singletonList(new ZmMultitaskingTopbarMenuListEntity(
                getContext().getString(AppResources.string.zm_tab_content_team_chat_419860), 0)) : null;
    }

    @NonNull
    @Override
    public TopBarConfig buildTopBarConfig() {
        // The config's second argument is left null.
        return new TopBarConfig(getContext().getString(AppResources.string.zm_title_meeting_chat_419060), null);
    }

    @Override
    public void refreshMenu() {
    }
}
