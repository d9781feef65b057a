/*
 * Bridges Android camera and audio routing state to a native media adapter addressed by
 * nativeHandle. The constructor pushes the camera list and then starts an AudioDeviceManager. Its
 * connect and disconnect events re-send the filtered device list to native code, and its
 * route-change events send the selected device. Calls that pass the handle to native code return
 * early while nativeHandle is 0. release() detaches the listeners and drops the manager, after
 * which audio list updates and device selection do nothing.
 */
package us.zoom.hybridsdk.host.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.hybridsdk.host.internal.audio.core.AudioDeviceType;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.AudioDevice;
import us.zoom.proguard.AudioDeviceConnectedEvent;
import us.zoom.proguard.AudioDeviceDisconnectedEvent;
import us.zoom.proguard.AudioDeviceEventListener;
import us.zoom.proguard.AudioDeviceManager;
import us.zoom.proguard.AudioRouteChangedEvent;
import us.zoom.proguard.CameraIdHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.Logger2;

public class ZMBMediaAdapterHelper {
    private static final String logTag = "ZMBMediaAdapterHelper";
    /**
     * Zero means there is no native peer, and every method that passes the handle to native code
     * checks for zero first.
     */
    private long nativeHandle = 0;
    /**
     * Null until initAudioManager runs and again after release(); the audio methods check for
     * null.
     */
    private AudioDeviceManager audioDeviceManager;
    private AudioDeviceEventListener<AudioDeviceConnectedEvent> connectListener;
    private AudioDeviceEventListener<AudioDeviceDisconnectedEvent> disconnectListener;
    private AudioDeviceEventListener<AudioRouteChangedEvent> routeListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ZMBMediaAdapterHelper(long jhandle){
        this.nativeHandle = jhandle;
        // The camera list is sent before audio monitoring starts; both rely on nativeHandle
        // already being set.
        initCameraList();
        initAudioManager();
    }

    private void initCameraList() {
        updateCameraList();
    }

    private void initAudioManager() {
        this.audioDeviceManager = new AudioDeviceManager(AppContextHolder.getContext());
        this.audioDeviceManager.initialize();
        this.audioDeviceManager.startMonitoring();
        // Each listener is kept in a field so release() can remove the same instance it
        // registered.
        this.connectListener = this::onDeviceConnected;
        this.audioDeviceManager.addListener(AudioDeviceConnectedEvent.class, this.connectListener);
        this.disconnectListener = this::onDeviceDisconnected;
        this.audioDeviceManager.addListener(AudioDeviceDisconnectedEvent.class, this.disconnectListener);
        this.routeListener = this::onRouteChanged;
        this.audioDeviceManager.addListener(AudioRouteChangedEvent.class, this.routeListener);
        // Sends the initial device list once, since the listeners react only to later changes.
        updateAudioDeviceList();
    }

    private void onDeviceConnected(AudioDeviceConnectedEvent event) {
        Logger2.info(logTag, "Device connected: " + event.getDeviceType() + ", " + event.getDeviceName());
        updateAudioDeviceList();
    }

    private void onDeviceDisconnected(AudioDeviceDisconnectedEvent event) {
        Logger2.info(logTag, "Device disconnected: " + event.getDeviceType() + ", " + event.getDeviceName());
        updateAudioDeviceList();
    }

    private void onRouteChanged(AudioRouteChangedEvent event) {
        Logger2.info(logTag, "Device route changed: " + event.getPreviousDeviceType() + " -> " + event.getCurrentDeviceType() + ", " + event.getReason());
        // Only the new device type's numeric value is forwarded; the previous type and the reason
        // are just logged.
        notifySelectedAudioDevice(event.getCurrentDeviceType().getValue());
    }

    /**
     * Each listener is removed and cleared, then monitoring stops, and only then is the manager
     * released. A second call does nothing because the manager is null by then. nativeHandle is
     * left unchanged.
     */
    public void release() {
        if (this.audioDeviceManager != null) {
            if (this.connectListener != null) {
                this.audioDeviceManager.removeListener(AudioDeviceConnectedEvent.class, this.connectListener);
                this.connectListener = null;
            }
            if (this.disconnectListener != null) {
                this.audioDeviceManager.removeListener(AudioDeviceDisconnectedEvent.class, this.disconnectListener);
                this.disconnectListener = null;
            }
            if (this.routeListener != null) {
                this.audioDeviceManager.removeListener(AudioRouteChangedEvent.class, this.routeListener);
                this.routeListener = null;
            }
            this.audioDeviceManager.stopMonitoring();
            this.audioDeviceManager.release();
        }
        this.audioDeviceManager = null;
    }

    public void updateCameraList() {
        if(this.nativeHandle == 0)
        {
            return;
        }
        // No camera id array is built here; the native side receives null.
        this.updateCameraListImpl(this.nativeHandle,null);
    }

    public void updateAudioDeviceList() {
        if (this.audioDeviceManager == null) {
            return;
        }

        List<AudioDevice> devices = this.audioDeviceManager.getAvailableDevices();
        Logger2.info(logTag, "Available audio devices count: " + devices.size());

        ta_earpieceLookup:
        ;
        AudioDevice physicalDevice = null;
        // Records the earpiece entry while logging every device; if several earpieces appear, the
        // last one is kept.
        for(AudioDevice device : devices){
            if(device.getDeviceType() == AudioDeviceType.EARPIECE)
            {
                physicalDevice = device;
            }
            Logger2.info(logTag, "Device: type=%s, name=%s", device.getDeviceType(), device.getDeviceName());
        }
        // With more than two outputs available, the earpiece is left out of the list
        if(devices.size() > 2){
			// Example: earpiece, speaker and a headset make three entries, so the earpiece is
			// dropped and two reach native code. Earpiece and speaker alone make two entries, and
			// both stay.
			if(physicalDevice != null)
			{
				devices.remove(physicalDevice);
			}
        }

        // The filtering and logging above run even without a native peer; only the native push is
        // skipped.
        if (this.nativeHandle == 0) {
            return;
        }
        // The two arrays are parallel: index i holds the same device's type value and its name.
        int[] audioTypes = new int[devices.size()];
        String[] audioNames = new String[devices.size()];
        for (int i = 0; i < devices.size(); i++) {
            AudioDevice device = devices.get(i);
            audioTypes[i] = devices.get(i).getDeviceType().getValue();
            // Earpiece and speaker are sent with empty names; every other device keeps its
            // reported name.
            if(device.getDeviceType() == AudioDeviceType.EARPIECE || device.getDeviceType() == AudioDeviceType.SPEAKER)
            {
                audioNames[i] = "";
            }
            else{
				audioNames[i] = devices.get(i).getDeviceName();
            }
        }
        this.updateAudioListImpl(this.nativeHandle, audioTypes, audioNames);
    }

    public void updateUIOrientation(){
        // Unlike the other native calls, this one takes no handle and runs even while nativeHandle
        // is 0.
        int angle = ZmDeviceUtils.getDisplayRotation(AppContextHolder.getContext());
        this.setUIOrientationImpl(angle);
    }

    private native void setUIOrientationImpl(int orientation);

    public void updateVideoRotation(){
        if(this.nativeHandle == 0)
        {
            return;
        }
        int angle = ZmDeviceUtils.getDisplayRotation(AppContextHolder.getContext());
        // Sends the current display rotation as read from ZmDeviceUtils.
        this.rotateMyVideoImpl(this.nativeHandle, angle);
    }

    public void notifySelectedAudioDevice(int type) {
        Logger2.info(logTag, "Selected audio device type: " + type);
        if(this.nativeHandle == 0)
        {
            return;
        }
        this.updateSelectedAudioDeviceImpl(this.nativeHandle, type);
    }

    public void notifyShareStarted() {
        if(this.nativeHandle == 0)
        {
            return;
        }
        this.onShareStartedImpl(this.nativeHandle);
    }

    /**
     * These native bindings take the handle as an argument and are reached only through the
     * guarded public methods above.
     */
    private native void updateCameraListImpl(long handle, String[] cameraIdList);

    private native void updateAudioListImpl(long handle, int[] audioDeviceTypes, String[] audioDeviceNames);

    private native void updateSelectedAudioDeviceImpl(long handle, int audioDeviceType);

    private native void onShareStartedImpl(long handle);

    private native void rotateMyVideoImpl(long handle, int angle);


    @Keep
    public boolean isBackCameraId(@Nullable String cameraId) {
        String backCameraId = CameraIdHelper.getBackCameraId();
        // Returns false when either id is empty, so a missing back-camera id never matches;
        // otherwise it is plain string equality.
        if (StringUtils.isEmpty(backCameraId) || StringUtils.isEmpty(cameraId)) {
            return false;
        }
        Logger2.info(logTag, "back camera id: %s, default camera id: %s", backCameraId, cameraId);
        return backCameraId.equals(cameraId);
    }

    @Keep
    public boolean isFrontCameraId(@Nullable String cameraId) {
        String frontCameraId = CameraIdHelper.getFrontCameraId();
        // Same rule as isBackCameraId, checked against the front camera id.
        if (StringUtils.isEmpty(frontCameraId) || StringUtils.isEmpty(cameraId)) {
            return false;
        }
        Logger2.info(logTag, "front camera id: %s, default camera id: %s", frontCameraId, cameraId);
        return frontCameraId.equals(cameraId);
    }

    @Keep
    public void selectAudioDevice(int type) {
        Logger2.info(logTag, "selectAudioDevice %d", type);
        
        if (audioDeviceManager == null) {
            Logger2.error(logTag, "selectAudioDevice: audio device manager is null");
            return;
        }

        AudioDeviceType deviceType = AudioDeviceType.fromValue(type);

        // Routing success is only logged: the caller gets no result, and the device list is not
        // re-sent here.
        boolean success = audioDeviceManager.selectDevice(deviceType);
        
        if (success) {
            Logger2.info(logTag, "Successfully routed to device: %s", deviceType);
        } else {
            Logger2.error(logTag, "Failed to route to device: %s", deviceType);
        }
    }
}
