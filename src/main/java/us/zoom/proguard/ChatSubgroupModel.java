package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import java.util.EnumMap;
import java.util.Map;

import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.model.modelData.SessionLiveDataType;

/** The meeting chat's threads presenter. */
public class ChatSubgroupModel extends ThreadsBodyPresenter<SessionController> {
    /** The group id of the meeting's main chat (everyone in the meeting). */
    public static final String MAIN_GROUP_EVERYONE = "MAIN_GROUP_EVERYONE";

    @NonNull
    private final Map<SessionLiveDataType, MutableLiveData<SessionLiveDataItem>> liveData =
            new EnumMap<>(SessionLiveDataType.class);

    public ChatSubgroupModel(@NonNull MeetingSessionModel sessionModel, @NonNull Context context, @NonNull ThreadsPresenter host) {
        super(sessionModel, context, host);
    }

    /** The page shows the meeting's main chat (the plain meeting chat has no other group). */
    public boolean isEveryone() {
        return true;
    }

    @Nullable
    public String getCurrentGroupId() {
        return MAIN_GROUP_EVERYONE;
    }

    /** Where the presenter's events of the type reach the page's observers. */
    @NonNull
    public MutableLiveData<SessionLiveDataItem> getLiveData(@NonNull SessionLiveDataType type) {
        MutableLiveData<SessionLiveDataItem> data = liveData.get(type);
        if (data == null) {
            data = new MutableLiveData<>();
            liveData.put(type, data);
        }
        return data;
    }
}
