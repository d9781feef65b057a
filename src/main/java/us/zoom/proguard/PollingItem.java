package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A poll (or quiz) row of the polling list: the poll it stands for, and whether it is the row picked to launch. */
public class PollingItem {
    @NonNull
    private final PollingInfo pollingInfo;

    private boolean selected;

    public PollingItem(@NonNull PollingInfo pollingInfo) {
        this.pollingInfo = pollingInfo;
    }

    @Nullable
    public String getPollingId() {
        return pollingInfo.getPollingId();
    }

    @Nullable
    public String getTitle() {
        return pollingInfo.getPollingName();
    }

    public boolean isQuiz() {
        return pollingInfo.getPollingType() == 3;
    }

    public boolean isShowScheduleTime() {
        return pollingInfo.isShowScheduleTime();
    }

    /** The launch options (random question order, one question at a time) apply to this poll. */
    public boolean hasMoreActions() {
        return PollingManager.getInstance().hasMoreActions(getPollingId());
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
