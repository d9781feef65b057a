package com.belrozo.videobox.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.ZmChosenUsersMgr;
import com.belrozo.videobox.confapp.meeting.ZmMovePanelistMgr;

import us.zoom.proguard.MovePanelistItem;

/**
 * The panelists the core lets move (ZmMovePanelistMgr), by name; the chosen ones are ticked. The picker moves them into
 * the backstage (isJoinGr) or back to the webinar; the rows are the same both ways.
 */
public class ChooseMovePanelistAdapter extends ChosenUsersAdapter<MovePanelistItem> {

    public ChooseMovePanelistAdapter(@Nullable Context context, boolean isJoinGr) {
        super(context);
    }

    @NonNull
    @Override
    protected ZmChosenUsersMgr manager() {
        return ZmMovePanelistMgr.getInstance();
    }

    @Override
    protected boolean isOffered(@Nullable CmmUser user) {
        return ZmMovePanelistMgr.getInstance().isMovable(user);
    }

    @NonNull
    @Override
    protected MovePanelistItem createItem(@NonNull CmmUser user) {
        return new MovePanelistItem(user);
    }
}
