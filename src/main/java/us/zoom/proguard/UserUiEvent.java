package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A change that touched several users of a conference instance at once (the core's batch user status):
 * the instance, the kind of change (the user command) and the users it touched. Screens that show a user
 * (the user's menu, the user's dialog) observe it as ZmConfLiveDataType.ON_USER_UI_EVENTS.
 */
public class UserUiEvent {
    private final int confInstType;
    private final int eventType;
    @NonNull
    private final List<Long> userIds;

    public UserUiEvent(int confInstType, int eventType, @NonNull long[] userIds) {
        this.confInstType = confInstType;
        this.eventType = eventType;
        List<Long> ids = new ArrayList<>(userIds.length);
        for (long id : userIds) {
            ids.add(id);
        }
        this.userIds = Collections.unmodifiableList(ids);
    }

    public int getConfInstType() {
        return confInstType;
    }

    public int getEventType() {
        return eventType;
    }

    @NonNull
    public List<Long> getUserIds() {
        return userIds;
    }
}
