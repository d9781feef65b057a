package us.zoom.feature.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.BOControlObserver;
import us.zoom.proguard.BOSessionManager;

/**
 * The breakout-room screens' view of the session: it follows the native core's breakout-room
 * events (ZmBOControlSink) while it lives and hands them on as live data; the room lists it posts
 * are the ids of the session's rooms at that moment.
 */
public class BOViewModel extends ViewModel implements BOControlObserver {
    private final MutableLiveData<Boolean> mBORoomSelected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mAssignCoHost = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mModeratorChanged = new MutableLiveData<>();
    private final MutableLiveData<List<String>> mBORoomUpdated = new MutableLiveData<>();
    private final MutableLiveData<List<String>> mBoRoomChange = new MutableLiveData<>();
    private final MutableLiveData<List<String>> mBOList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mOnConfigDataChanged = new MutableLiveData<>();

    public BOViewModel() {
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().boEvents().observe(this);
    }

    @Override
    protected void onCleared() {
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().boEvents().unobserve(this);
        super.onCleared();
    }

    /** The user was asked to join, or put into, a room. */
    @NonNull
    public MutableLiveData<Boolean> getBORoomSelected() {
        return mBORoomSelected;
    }

    /** The user was given the control of the breakout rooms (as a co-host is). */
    @NonNull
    public MutableLiveData<Boolean> getAssignCoHost() {
        return mAssignCoHost;
    }

    /** Who controls the breakout rooms changed; the value says whether the user may now. */
    @NonNull
    public MutableLiveData<Boolean> getModeratorChanged() {
        return mModeratorChanged;
    }

    /** A room's attributes (its title) changed; the ids of the rooms now. */
    @NonNull
    public MutableLiveData<List<String>> getBORoomUpdated() {
        return mBORoomUpdated;
    }

    /** Rooms were added, changed or removed; the ids of the rooms now. */
    @NonNull
    public MutableLiveData<List<String>> getBoRoomChange() {
        return mBoRoomChange;
    }

    /** The session's room list is ready; the ids of its rooms. */
    @NonNull
    public MutableLiveData<List<String>> getBOListLiveData() {
        return mBOList;
    }

    /** The session's settings or status changed. */
    @NonNull
    public MutableLiveData<Boolean> getmOnConfigDataChanged() {
        return mOnConfigDataChanged;
    }

    /** Joins the room {@code bid} (asking to join where the meeting joins with a flag); false when refused. */
    public boolean joinBO(@Nullable String bid) {
        if (BOConfigHelper.isJoinWithFlagEnabled()) {
            return BOSessionManager.requestJoinBO(bid, 0);
        }
        return BOSessionManager.joinBO(bid);
    }

    @Override
    public void onBOListReady() {
        mBOList.postValue(BOSessionManager.getBOIds());
    }

    @Override
    public void onBORoomUpdate(@NonNull byte[] addBytes, @NonNull byte[] modifyBytes, @NonNull byte[] removeBytes) {
        mBoRoomChange.postValue(BOSessionManager.getBOIds());
    }

    @Override
    public void onBORoomAttrUpdate(@NonNull byte[] roomBytes) {
        mBORoomUpdated.postValue(BOSessionManager.getBOIds());
    }

    @Override
    public void onBOStatusChanged(int oldStatus, int newStatus) {
        mOnConfigDataChanged.postValue(true);
    }

    @Override
    public void onBOConfigsChanged(@NonNull byte[] oldConfigsBytes, @NonNull byte[] newConfigsBytes) {
        mOnConfigDataChanged.postValue(true);
    }

    @Override
    public void onRecvJoinBONotify(long nRoomID, long nSponsorUniqueID) {
        mBORoomSelected.postValue(true);
    }

    @Override
    public void onControlChanged(boolean bHasOld, boolean bOldCan, boolean bNewCan) {
        if (bNewCan && !bOldCan) {
            mAssignCoHost.postValue(true);
        }
        mModeratorChanged.postValue(bNewCan);
    }
}
