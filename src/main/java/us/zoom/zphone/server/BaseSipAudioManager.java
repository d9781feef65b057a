/*
 * Provides the shared audio handling for SIP calls and leaves routing to subclasses: speaker,
 * earpiece, Bluetooth SCO, mute and playout. Call init() first. It registers the call-status
 * listener and the built-in audio-source listener, and it creates the AudioManager that the device
 * dump, the input listing and the older-API earpiece probe read. When a new call is generated,
 * notifyListeners() passes the current audioSourceType to each registered AudioSourceListener. The
 * built-in listener looks up the device ids for that type and hands them to the audio controller.
 * disablePhoneAudio() holds phone audio only when holdPhoneAudio allows it, then stops playout and
 * releases the microphone through the main service.
 */
package us.zoom.zphone.server;

import android.content.Context;
import android.media.AudioDescriptor;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioProfile;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PermissionUtil;
import us.zoom.proguard.SipAudioRouter;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.widget.ConfEventMessage;
import us.zoom.videomeetings.AppResources;

public abstract class BaseSipAudioManager {   // 管理Cmm Sip的音频
    private static final String TAG = "CmmBaseSipAudioMgr";

    @Nullable
    protected AudioManager audioManager;

    @NonNull
    private final ListenerList listeners = new ListenerList();
    /**
     * Set back to false when a call reaches a terminal state; nothing in this class sets it to
     * true.
     */
    protected boolean isAudioHeld;
    /**
     * Passed to every listener by notifyListeners() and read by getCurrentAudioDeviceNames(); it
     * starts at 0 and no code in this class changes it.
     */
    protected int audioSourceType = 0;   // 当前音频源类型
    protected boolean isPhoneAudioDisabled = false;

    /**
     * Null means the earpiece has not been probed yet; once hasEarpiece() stores a value, later
     * calls return it without probing again.
     */
    protected Boolean hasEarpieceCache;

    @NonNull
    private final AudioSourceListener audioSourceListener = new AudioSourceListener() {   // 音频源类型变化时切换音频设备
        @Override
        public void onAudioSourceTypeChanged(int type) {

            String[] ids = getAudioDeviceNames(type);
            audioDeviceChanged(ids[0], ids[1]);
            if (ids.length == 3) {
                SipApi.setAudioAndroidGuid(ids[2]);
            }
        }
    };


    /**
     * Returns whether phone audio can be held.
     * @param needCheck When false, the call fails if there are no sip calls in the cache.
     * @return false if there are no sip calls in the cache or the current call is the meeting call.
     */
    private boolean holdPhoneAudio(boolean needCheck) {   // 保留电话音频
        if (!needCheck && !CmmSIPCallManager.getInstance().hasSipCallsInCache()) {
            Logger2.info(TAG, "[holdPhoneAudio]not hasSipCallsInCache");
            return false;
        }

        if (isMeetingCall()) {
            return false;
        }

        // should show 'in hold' toast
        if (CmmSIPCallManager.getInstance().shouldShowInHoldToast()) {
            ToastUtils.showToast(AppResources.string.zm_sip_inhold_in_call_offhook_803174, 1);
        }

        return true;
    }

    /**
     * A terminal status clears the held flag and sets the router's audio mode to 0. A new call
     * re-notifies the audio-source listeners, so device selection follows the current source type.
     */
    private final ICallServiceListenerUI.ICallServiceListenerAdapter callStatusListener = new ICallServiceListenerUI.ICallServiceListenerAdapter() {   // 通话状态回调
        @Override
        public void OnCallStatusUpdate(@NonNull String devicePeerId, int status) {
            if (CmmSIPCallManager.getInstance().isTerminalCallState(status)) {      // 如果通话状态达到终止状态之一
                isAudioHeld = false;
                SipAudioRouter.getInstance().setAudioMode(0);
            }
        }

        @Override
        public void OnNewCallGenerated(@NonNull String callId, int status) {
            // Lets the adapter's default handling run before the listeners are notified.
            super.OnNewCallGenerated(callId, status);
            notifyListeners();

        }
    };

    /**
     * If the same instance is already registered, it is removed before being added again, so
     * registering a listener twice leaves it in the list once.
     */
    public void addAudioSourceListener(AudioSourceListener listener) {
        EventListener2[] current = this.listeners.getAll();   // 从ListenerList()中获取一份事件组
        for (int i = 0; i < current.length; ++i) {
            if (current[i] == listener) {
                this.removeAudioSourceListener(listener);   // 从ListenerList()中删除事件
            }
        }

        this.listeners.add(listener);   // 向ListenerList()中添加事件
    }

    public void removeAudioSourceListener(AudioSourceListener listener) {
        this.listeners.remove(listener);
    }

    @Nullable
    public AudioDeviceInfo getAudioDevice(boolean isRecord, int audioDeviceType) {   // 返回指定AudioDeviceInfo信息
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return null;
        } else {
            return AudioSettingHelper.getInstance().getAudioDeviceInfo(context, isRecord, audioDeviceType);
        }
    }

    public int getAudioSourceType() {
        return this.audioSourceType;
    }

    /**
     * The event is posted only when disablePhoneAudio reports that audio was actually held.
     */
    public void disableAndNotify(boolean force) {   // 主动中断音频并发送事件
        if (disablePhoneAudio(force)) {
            ZmEventBus.getInstance().post(new ConfEventMessage(2));
        }

    }

    /** Before the call is handed on (transfer type 2) the audio route goes back to its default. */
    public void prepareForTransfer() {
        resetAudio();
    }

    public void logAudioDevices(boolean isRecord) {   // 打印输入或输出设备信息
        this.dumpAudioDevices(isRecord);
    }

    public abstract boolean isAudioActive();

    public abstract void startSco();

    public abstract void stopSco();

    public abstract void startAudio(@NonNull Context context, long handle, int mode);

    public abstract void enableAudio();

    public abstract void disableAudio();

    public abstract void resetAudio();

    public abstract boolean isSpeakerActive();

    public abstract boolean isEarpieceActive();

    public abstract boolean isBluetoothConnected();

    public abstract boolean isWiredHeadsetConnected();

    public abstract void setSpeakerOn(boolean on);

    public abstract void setEarpieceOn(boolean on);

    public abstract void setMuted(boolean muted);

    public abstract void setMicrophoneMuted(boolean muted);

    public abstract void startPlayout();

    /**
     * 通知所有audioSourceListener实现并执行onAudioSourceTypeChanged()方法
     */
    public void notifyListeners() {
        EventListener2[] listenerArray = this.listeners.getAll();
        EventListener2[] copy = listenerArray;
        int count = copy.length;

        for(int index = 0; index < count; ++index) {
            EventListener2 listener2 = copy[index];
            ((AudioSourceListener)listener2).onAudioSourceTypeChanged(this.audioSourceType);
        }

    }

    /**
     * Logs each device's id, product name, type and source/sink flags. From API 31 it also logs
     * the device's descriptors and profiles. The flag passed to getDevices is 1 for inputs and 2
     * for outputs.
     */
    private void dumpAudioDevices(boolean isRecord) {   // 打印输入或输出设备信息
        if (this.audioManager == null) {
            Context context = ZmBaseApplication.getAppContext();
            if (context == null) {
                return;
            }

            // Storing the manager here means getAudioDevices() can also use it, even if init()
            // never ran.
            this.audioManager = (AudioManager)context.getSystemService("audio");
        }

        if (this.audioManager != null) {
            AudioDeviceInfo[] devices = this.audioManager.getDevices(isRecord ? 1 : 2);
            AudioDeviceInfo[] deviceArray = devices;
            int deviceCount = devices.length;

            for(int deviceIndex = 0; deviceIndex < deviceCount; ++deviceIndex) {
                AudioDeviceInfo device = deviceArray[deviceIndex];
                StringBuilder sb = new StringBuilder();
                sb.append(device.getId()).append(",").append(device.getProductName()).append(",").append(device.getType()).append(",").append(device.isSource()).append(",").append(device.isSink()).append(".");
                // getAudioDescriptors and getAudioProfiles exist only from API 31, so both loops
                // are guarded.
                if (Build.VERSION.SDK_INT >= 31) {
                    sb.append("desc:");
                    AudioDescriptor[] descriptors = device.getAudioDescriptors().toArray(new AudioDescriptor[0]);
                    int descriptorCount = descriptors.length;

                    for(int descriptorIndex = 0; descriptorIndex < descriptorCount; ++descriptorIndex) {
                        AudioDescriptor descriptor = descriptors[descriptorIndex];
                        sb.append(descriptor.toString());
                    }
                }

                if (Build.VERSION.SDK_INT >= 31) {
                    sb.append("profile:");
                    AudioProfile[] profiles = device.getAudioProfiles().toArray(new AudioProfile[0]);
                    int profileCount = profiles.length;

                    for(int profileIndex = 0; profileIndex < profileCount; ++profileIndex) {
                        AudioProfile profile = profiles[profileIndex];
                        sb.append(profile.toString());
                    }
                }

                Logger2.info("CmmBaseSipAudioMgr", sb.toString());
            }
        }

    }

    /**
     * 主动中断音频
     * first check if the sip call is the meeting call, then stop playout and unselect the microphone
     * @param forceOnMeeting
     */
    public boolean disablePhoneAudio(boolean forceOnMeeting) {
        // forceOnMeeting becomes holdPhoneAudio's needCheck: true skips the cached-call check but
        // never the meeting-call check. A false return means playout and the microphone were left
        // alone.
        Logger2.info(TAG, "disablePhoneAudio start, force:%b", forceOnMeeting);
        if (!holdPhoneAudio(forceOnMeeting)) {
            Logger2.info(TAG, "[holdPhoneAudio]not holdPhoneAudio");
            return false;
        }

        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        // If the main service is absent, nothing is stopped, but the method still reports success.
        if (service != null) {
            service.stopPlayout();
            service.unSelectMicrophone();
        }
        Logger2.info(TAG, "disablePhoneAudio end");
        return true;
    }

    /**
     * Returns false when no audio controller exists; otherwise it returns the controller's result,
     * which the built-in listener ignores.
     */
    private boolean audioDeviceChanged(@Nullable String outDeviceId, @Nullable String micId) {
        IAudioController audioController = IAudioController.Companion.getInstance();
        if (audioController == null) {
            Logger2.info(TAG, "[audioDeviceChanged], sipAPI is NULL");
            return false;
        } else {
            Logger2.info(TAG, "[audioDeviceChanged]speaker:%s,mic:%s", outDeviceId, micId);
            return audioController.audioDeviceChanged(outDeviceId, micId);
        }
    }

    public String[] getCurrentAudioDeviceNames() {   // 获取当前音频源类型的AudioDeviceNames
        return this.getAudioDeviceNames(this.audioSourceType);
    }

    /**
     * The current call counts as the meeting's own dial-in when its original number contains both
     * the meeting id number and the attendee id. For example, with meeting id 123 and attendee id
     * 45, the number 12345 matches. Any null value gives false.
     */
    private boolean isMeetingCall() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return false;
        }

        SipCallInfo call = CmmSIPCallManager.getInstance().getCurrentCall();
        if (call == null) {
            return false;
        }

        String meetingId = mainService.getMeetingIdNumber();
        String meetingMe = mainService.getMeetingAttendId();
        String peerNumber = call.getOriginalNumber();
        return peerNumber != null && meetingId != null && meetingMe != null && peerNumber.contains(meetingId) && peerNumber.contains(meetingMe);
    }

    public String[] getAudioDeviceNames(int audioSource) {   // 获取指定的AudioDeviceNames
        Context context = ZmBaseApplication.getAppContext();
        // Null without an application context, so callers that index the result depend on a
        // context being present.
        return context == null ? null : AudioSettingHelper.getInstance().getAudioDeviceNames(context, audioSource);
    }

    public static void retrieveConfMicrophone() {
        tryRetrieveConfMicrophone();
    }

    /**
     * Exceptions are swallowed. The log shows whether retrieval succeeded, and the retrieval is
     * attempted only when the main service exists, because the && stops early otherwise.
     */
    private static void tryRetrieveConfMicrophone() {
        try {
            IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
            Logger2.info(TAG, "tryRetrieveConfMicrophone:%b", mainService != null && mainService.tryRetrieveConfMicrophone());
        } catch (Exception ignored) {
        }

    }

    @Nullable
    public List<AudioDeviceInfo> getAudioDevices() {   // 获取所有的输入设备
        if (this.audioManager == null) {
            return null;
        } else {
            AudioDeviceInfo[] deviceInfos = this.audioManager.getDevices(1);

            for(AudioDeviceInfo info : deviceInfos) {
                String address = ZmOsUtils.isAtLeastP() ? info.getAddress() : "";
                Logger2.info(TAG, "id:%d,name:%s,type:%d,address:%s", info.getId(), info.getProductName(), info.getType(), StringUtils.safeString(address));
            }

            return new ArrayList<>(Arrays.asList(deviceInfos));
        }
    }

    /**
     * The base class reports no latency.
     */
    public long getAudioLatency() {
        return 0L;
    }

    public boolean hasBluetoothPermission() {   // API 31 判断是否有蓝牙权限
        // BLUETOOTH_CONNECT is a runtime permission only from API 31, so earlier versions always
        // report true.
        return ZmOsUtils.isAtLeastS() ? PermissionUtil.hasPermission(ZmBaseApplication.getAppContext(), "android.permission.BLUETOOTH_CONNECT") : true;
    }

    /**
     * Scans audio device list and tells this Device has Earpiece Access
     * @return true if Device has Earpiece
     */
    public boolean hasEarpiece() {
        if (this.hasEarpieceCache != null) {
            return this.hasEarpieceCache;
        } else if (ZmOsUtils.isAtLeastM()) {   // API >=23
            this.hasEarpieceCache = this.getAudioDevice(false, AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) != null;   // 检查指定类型的通信设备是否存在
            return this.hasEarpieceCache;
        } else {   // API <23
            try {
                Method getDevicesForStreamMethod = AudioManager.class.getMethod("getDevicesForStream", Integer.TYPE);
                Class<AudioManager> audioManagerCls = AudioManager.class;
                int deviceOutEarpiece = audioManagerCls.getField("DEVICE_OUT_EARPIECE").getInt(null);
                Object devicesObj = getDevicesForStreamMethod.invoke(this.audioManager, 0);
                // A null result returns false without caching, so the next call probes again.
                if (devicesObj == null) {
                    return false;
                }

                int devices = (Integer)devicesObj;
                if ((devices & deviceOutEarpiece) == deviceOutEarpiece) {
                    this.hasEarpieceCache = Boolean.TRUE;
                } else {
                    this.hasEarpieceCache = Boolean.FALSE;
                }
            } catch (Throwable e) {
                Logger2.error("CmmBaseSipAudioMgr", "[hasEarpiece] Error:", e);
                this.hasEarpieceCache = Boolean.FALSE;
            }

            return this.hasEarpieceCache;
        }
    }

    public void init() {   // 注册通话状态和音频源监听，并在API 31及以上监听音频模式变化
        ICallServiceListenerUI.getInstance().addListener(this.callStatusListener);   // 如果通话状态变化会回调callStatusListener.OnCallStatusUpdate

        this.addAudioSourceListener(this.audioSourceListener);
        Context context = ZmBaseApplication.getAppContext();
        if (this.audioManager == null && context != null) {
            this.audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);   // 获取AudioManager对象
            // The mode listener is added only when this call is the one that creates the
            // AudioManager. If a device dump created the manager earlier, mode changes are not
            // logged.
            if (Build.VERSION.SDK_INT >= 31) {
                this.audioManager.addOnModeChangedListener(context.getMainExecutor(), new AudioManager.OnModeChangedListener() {
                    public void onModeChanged(int mode) {
                        Logger2.info("CmmBaseSipAudioMgr", androidx.appcompat.widget.a.f(mode, "AudioManager, onModeChanged, mode:"));
                    }
                });
            }
        }

    }

    public boolean isBluetoothAudioUsable() {   // 有蓝牙权限时判断蓝牙音频是否可用
        if (!this.hasBluetoothPermission()) {
            return false;
        } else {
            return this.isBluetoothConnected();
        }
    }

    /**
     * Implementations are kept in the ListenerList and receive audioSourceType each time
     * notifyListeners() runs.
     */
    public interface AudioSourceListener extends EventListener2 {
        void onAudioSourceTypeChanged(int type);
    }
}
