/*
 * Lists, for the remove-participant picker, the users that ZmRemoveParticipantMgr reports as
 * removable, each wrapped in a RemoveParticipantItem. Filtering, ticking and the row views come
 * from ChosenUsersAdapter.
 */
package com.belrozo.videobox.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.ZmChosenUsersMgr;
import com.belrozo.videobox.confapp.meeting.ZmRemoveParticipantMgr;

import us.zoom.proguard.RemoveParticipantItem;

/** The participants this user may remove (ZmRemoveParticipantMgr), by name; the chosen ones are ticked. */
public class ChooseRemoveParticipantAdapter extends ChosenUsersAdapter<RemoveParticipantItem> {

    public ChooseRemoveParticipantAdapter(@Nullable Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected ZmChosenUsersMgr manager() {
        // Ticks come from this manager's chosen-user set, matched by node id.
        return ZmRemoveParticipantMgr.getInstance();
    }

    @Override
    protected boolean isOffered(@Nullable CmmUser user) {
        // reload calls this for each non-null user, and false keeps that user out of the list.
        return ZmRemoveParticipantMgr.getInstance().isRemovable(user);
    }

    @NonNull
    @Override
    protected RemoveParticipantItem createItem(@NonNull CmmUser user) {
        return new RemoveParticipantItem(user);
    }
}
