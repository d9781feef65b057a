package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

/** The meeting chat's threads presenter. */
public class ChatSubgroupModel extends ThreadsBodyPresenter<SessionController> {

    public ChatSubgroupModel(@NonNull MeetingSessionModel sessionModel, @NonNull Context context, @NonNull ThreadsPresenter host) {
        super(sessionModel, context, host);
    }
}
