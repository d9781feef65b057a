package us.zoom.feature.newbo;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.BOControlObserver;
import us.zoom.proguard.BORoom;

/**
 * The new breakout-room screens' view of the session: it follows the core's breakout-room events
 * (ZmBOControlSink) while it lives and hands them on as live data.
 */
public class NewBOViewModel extends ViewModel implements BOControlObserver {
    private final MutableLiveData<Boolean> mOnBORoomUpdate = new MutableLiveData<>();
    private final MutableLiveData<BORoom> mOnBORoomAttrUpdate = new MutableLiveData<>();
    private final MutableLiveData<Integer> mOnBOStatusChanged = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mOnReachParticipantLimits = new MutableLiveData<>();

    public NewBOViewModel() {
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().boEvents().observe(this);
    }

    @Override
    protected void onCleared() {
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().boEvents().unobserve(this);
        super.onCleared();
    }

    /** Rooms were added, changed or removed. */
    @NonNull
    public MutableLiveData<Boolean> getmOnBORoomUpdate() {
        return mOnBORoomUpdate;
    }

    /** One room changed (its name, who is in it). */
    @NonNull
    public MutableLiveData<BORoom> getmOnBORoomAttrUpdate() {
        return mOnBORoomAttrUpdate;
    }

    @NonNull
    public MutableLiveData<BORoom> getRoomAttrLiveData() {
        return mOnBORoomAttrUpdate;
    }

    /** The session's new status. */
    @NonNull
    public MutableLiveData<Integer> getmOnBOStatusChanged() {
        return mOnBOStatusChanged;
    }

    /** Whether the rooms now hold all they may. */
    @NonNull
    public MutableLiveData<Boolean> getmOnReachParticipantLimits() {
        return mOnReachParticipantLimits;
    }

    @Override
    public void onBORoomUpdate(@NonNull byte[] addBytes, @NonNull byte[] modifyBytes, @NonNull byte[] removeBytes) {
        mOnBORoomUpdate.postValue(true);
    }

    @Override
    public void onBORoomAttrUpdate(@NonNull byte[] roomBytes) {
        BORoom room = BORoom.parse(roomBytes);
        if (room != null) {
            mOnBORoomAttrUpdate.postValue(room);
        }
    }

    @Override
    public void onBOStatusChanged(int oldStatus, int newStatus) {
        mOnBOStatusChanged.postValue(newStatus);
    }

    @Override
    public void onReachParticipantLimits(boolean bReach) {
        mOnReachParticipantLimits.postValue(bReach);
    }
}
