package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfStatusListener;

/**
 * The users of each conference instance in gallery order, kept between draws of the gallery. A user
 * joining or leaving, or a change of the gallery order, drops an instance's list; while the gallery
 * shows, the cache listens to the conference's user changes itself.
 */
public class ZmGalleryDataCache {
    private static final ZmGalleryDataCache INSTANCE = new ZmGalleryDataCache();

    private final SparseArray<List<CmmUser>> mUsers = new SparseArray<>();

    private final ConfStatusListener mListener = new ConfStatusListener() {
        @Override
        public void OnUserStatusChanged(@NonNull ConfInstInfo confInstInfo, int cmd, long userID, int userAction,
                boolean isMyself) {
            onGalleryDataChanged(confInstInfo.getConfInstType());
        }
    };

    private boolean mListening = false;

    @NonNull
    public static ZmGalleryDataCache getInstance() {
        return INSTANCE;
    }

    /**
     * The users of instance {@code confInstType} in gallery order; {@code refresh} reads them from the
     * conference again instead of the cache.
     */
    @NonNull
    public synchronized List<CmmUser> getNormalGalleryUsers(int confInstType, boolean refresh) {
        List<CmmUser> users = mUsers.get(confInstType);
        if (users == null || refresh) {
            CmmUserList list = ConfContext2.getInstance().getUserList(confInstType);
            users = new ArrayList<>();
            int count = list.getUserCount();
            for (int i = 0; i < count; i++) {
                CmmUser user = list.getUserAt(i);
                if (user != null && !user.inSilentMode()) {
                    users.add(user);
                }
            }
            mUsers.put(confInstType, users);
        }
        return Collections.unmodifiableList(users);
    }

    public synchronized void onGalleryDataChanged(int confInstType) {
        mUsers.remove(confInstType);
    }

    public synchronized void onGalleryDataChanged() {
        mUsers.clear();
    }

    public synchronized void startListening() {
        if (!mListening) {
            mListening = true;
            ZmMeetingSDKMgr.INSTANCE.getMeetingServices().confStatusEvents().observe(mListener);
        }
    }

    public synchronized void stopListening() {
        if (mListening) {
            mListening = false;
            ZmMeetingSDKMgr.INSTANCE.getMeetingServices().confStatusEvents().unobserve(mListener);
        }
    }
}
