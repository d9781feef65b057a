package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ZmBizDependentProvider;
import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The conference instances of the conference app: the default one (the main meeting, type 1), the one
 * the user is in now (a breakout or other sub-conference when the meeting SDK last reported one) and,
 * for each, its context, status and users. It also keeps the conference UI's own state (whether audio
 * was started, whether a call was declined) until the conference resources are released, and hands
 * out the conference dependency the app registered with the business layer.
 */
public class ConfContext2 {
    private static final String TAG = "ConfContext2";

    /** The instance type of the main meeting. */
    public static final int DEFAULT_CONF_INST_TYPE = 1;

    private volatile boolean mShareSceneActive;

    private static final ConfContext2 INSTANCE = new ConfContext2();

    private final SparseArray<CmmConfInst> mConfInsts = new SparseArray<>();

    private final SparseArray<CmmUserList> mUserLists = new SparseArray<>();

    @NonNull
    private ConfStateHolder mStateHolder = new ConfStateHolder();
    private final PipManager mPipManager = new PipManager();

    private ConfContext2() {
    }

    @NonNull
    public static ConfContext2 getInstance() {
        return INSTANCE;
    }

    /**
     * The conference dependency the app registered with the business layer; when the process has not
     * registered it (a personal meeting skips that step) one for the application is made.
     */
    @Nullable
    private ZmBizDependentProvider.ConfDependency mFallbackDependency;

    @NonNull
    public synchronized ZmBizDependentProvider.ConfDependency getDependency() {
        ZmBizDependentProvider.ConfDependency dependency =
                ZmBizManager.INSTANCE.getDependency(ZmBizDependentProvider.ConfDependency.class);
        if (dependency != null) {
            return dependency;
        }
        if (mFallbackDependency == null) {
            Context app = ZmBaseApplication.getAppContext();
            if (app == null) {
                throw new IllegalStateException("no application yet");
            }
            mFallbackDependency = new ZmBizDependentProvider(app).getConfDependency();
        }
        return mFallbackDependency;
    }

    @NonNull
    public synchronized IDefaultConfInst getConfInst(int confInstType) {
        CmmConfInst inst = mConfInsts.get(confInstType);
        if (inst == null) {
            inst = new CmmConfInst(confInstType);
            mConfInsts.put(confInstType, inst);
        }
        return inst;
    }

    @NonNull
    public IDefaultConfInst getDefaultConfInst() {
        return getConfInst(DEFAULT_CONF_INST_TYPE);
    }

    /** The type of the conference instance the user is in now. */
    public int getCurrentConfInstType() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo().getConfInstType();
    }

    @NonNull
    public IDefaultConfInst getCurrentConfInst() {
        return getConfInst(getCurrentConfInstType());
    }

    /** Whether the meeting is switching between its conference instances now (main meeting and breakout rooms). */
    @NonNull
    public FeatureMgr getSwitchingStatus() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getFeatureMgr();
    }

    @Nullable
    public IDefaultConfContext getDefaultConfContext() {
        return getDefaultConfInst().getConfContext();
    }

    @Nullable
    public IDefaultConfContext getConfContext(int confInstType) {
        return getConfInst(confInstType).getConfContext();
    }

    @Nullable
    public IDefaultConfStatus getDefaultConfStatus() {
        return getDefaultConfInst().getConfStatusObj();
    }

    @Nullable
    public IDefaultConfStatus getConfStatusObj(int confInstType) {
        return getConfInst(confInstType).getConfStatusObj();
    }

    @NonNull
    public synchronized CmmUserList getUserList(int confInstType) {
        CmmUserList list = mUserLists.get(confInstType);
        if (list == null) {
            list = new CmmUserList(confInstType);
            mUserLists.put(confInstType, list);
        }
        return list;
    }

    /** The users of the conference instance the user is in now. */
    @NonNull
    public CmmUserList getUserList() {
        return getUserList(getCurrentConfInstType());
    }

    /** The recording controls of the conference instance the user is in now. */
    @NonNull
    public RecordMgr getRecordMgr() {
        return new RecordMgr(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getConfInstInfo(
                getCurrentConfInstType(), ConfInstInfo.NO_ROOM));
    }

    @NonNull
    public synchronized ConfStateHolder getConfStateHolder() {
        return mStateHolder;
    }

    /** The conference UI's state, scene lock included: the holder getConfStateHolder() gives. */
    @NonNull
    public ConfStateHolder getConfViewModel() {
        return getConfStateHolder();
    }

    @NonNull
    private final AppSettings mAppSettings = new AppSettings();

    /** The app's settings the meeting reads (which IMs' contacts can be invited). */
    @NonNull
    public AppSettings getAppSettings() {
        return mAppSettings;
    }

    /** Whether the conference screen shows a share scene (someone's shared content) as its main scene. */
    public boolean isShareSceneActive() {
        return mShareSceneActive;
    }

    public void setShareSceneActive(boolean active) {
        mShareSceneActive = active;
    }

    /** The conference screen's picture-in-picture window. */
    @NonNull
    public PipManager getPipManager() {
        return mPipManager;
    }

    /** Drops what was kept for the conference that ended: its instances, user lists and UI state. */
    public synchronized void releaseConfResource() {
        Logger2.info(TAG, "releaseConfResource");
        mConfInsts.clear();
        mUserLists.clear();
        mStateHolder = new ConfStateHolder();
    }

    /** The conference UI's own state for the conference in progress. */
    public static final class ConfStateHolder {
        private volatile boolean mAudioInitialized;
        private volatile boolean mCallDeclined;
        private volatile boolean mSceneLocked;
        private volatile boolean mToolbarShowing = true;
        private volatile boolean mNewUiEnabled;

        public boolean isAudioInitialized() {
            return mAudioInitialized;
        }

        public void setAudioInitialized(boolean initialized) {
            mAudioInitialized = initialized;
        }

        public boolean isCallDeclined() {
            return mCallDeclined;
        }

        public void setCallDeclined(boolean declined) {
            mCallDeclined = declined;
        }

        /** True while the meeting screen is moving to another principle scene it was asked to show. */
        public boolean isSceneLocked() {
            return mSceneLocked;
        }

        public void setSceneLocked(boolean locked) {
            mSceneLocked = locked;
        }

        /** Whether the meeting screen shows its toolbars (it opens with them shown). */
        public boolean isToolbarShowing() {
            return mToolbarShowing;
        }

        /** Set by the meeting screen when it shows or hides its toolbars. */
        public void setToolbarShowing(boolean showing) {
            mToolbarShowing = showing;
        }

        /** Whether the meeting runs the new meeting UI (the old UI's video extensions then stay hidden). */
        public boolean isNewUiEnabled() {
            return mNewUiEnabled;
        }

        public void setNewUiEnabled(boolean enabled) {
            mNewUiEnabled = enabled;
        }
    }

    /** Whether the meeting shows in the picture-in-picture window. */
    public static final class PipManager {
        /** The conference screen is open in the picture-in-picture window. */
        public boolean isPipActive() {
            ZMActivity conf = ConfTextUtil.findConfActivity();
            return conf != null && conf.isInPictureInPictureMode();
        }

        /** The given screen shows in the picture-in-picture window. */
        public boolean isInPipMode(@Nullable Activity activity) {
            return activity != null && activity.isInPictureInPictureMode();
        }
    }
}
