/*
 * Controls the audio side of a call from one shared instance: it routes output among speaker
 * phone, earpiece, wired headset and Bluetooth, requests and releases audio focus, and plays ring,
 * caller, hold, busy and reconnecting tones and vibration. start() saves the current mode and
 * speakerphone state, starts the Bluetooth helper, runs a first device update, registers the
 * headset and ringer-mode receivers and requests focus; stop() undoes these steps and restores the
 * saved state. Every routing change passes through updateAudioDeviceState(), which rebuilds the
 * available device set, corrects a stale user choice, starts or stops Bluetooth SCO, picks
 * newAudioDevice, applies it and notifies the listener. Devices are plain strings compared with
 * equals, and the public routing methods check that they run on the main thread.
 */
package com.norroria.flycall.webrtc;

import com.norroria.R;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norroria.flycall.call.utils.GroupCallUtils;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.flycommons.LogMessage;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.webrtc.ThreadUtils;

/**
 * CallAudioManager manages the audio devices, audio focus and tones of a WebRTC call
 * between {@link #start()} and {@link #stop()}.
 */
public class CallAudioManager {
  static final String TAG = "CallAudioManager";
  /**
   * Created lazily by getInstance under the class lock; once it exists, the Context passed to
   * later getInstance calls is ignored.
   */
  private static CallAudioManager instance;
  /**
   * Holds the application context rather than the one passed in, because this singleton outlives
   * any single caller.
   */
  private final Context context;
  /**
   * Null until setAudioEventsListener is called and set back to null by stop(), so device and
   * focus callbacks after stop() are dropped until a listener is set again.
   */
  @Nullable
  private AudioManagerEvents audioManagerEvents;
  /**
   * Set by startRingTone; stopRingTone stops it but keeps the reference, and while it is non-null
   * stopRingTone never touches mediaPlayer.
   */
  private Ringtone ringtone;
  // Plays the caller tone, or the ringtone when no system ringtone is available.
  private MediaPlayer mediaPlayer;
  /**
   * Created once in the constructor and shared by every tone method; volume 70 is on
   * ToneGenerator's 0 to 100 scale.
   */
  private final ToneGenerator toneGenerator;
  /**
   * Assigned only when vibrateStart actually vibrates, so vibrationStop does nothing before that.
   */
  private Vibrator vibrator;

  /**
   * Captured in start() before the mode is changed; stop() and setSavedAudioMode() write it back.
   */
  private int savedAudioMode;
  private boolean savedIsSpeakerPhoneOn;
  /**
   * Read by addAudioDevice, checkConnectedDevice and correctUserSelectedDevices; this class itself
   * only gives it the initial false.
   */
  boolean hasWiredHeadset = false;

  // Default audio device used when the user has not selected one.
  private String defaultAudioDevice;

  // Contains the currently selected audio device.
  // This device is changed automatically using a certain scheme where e.g.
  // a wired headset "wins" over speaker phone. It is also possible for a
  // user to explicitly select a device (and override any predefined scheme).
  private String selectedAudioDevice;

  // Contains the user-selected audio device which overrides the predefined selection scheme.
  protected String userSelectedAudioDevice;

  // Device chosen by the latest state update; applied when it differs from the selected one.
  private String newAudioDevice;

  // Handles all tasks related to Bluetooth headset devices.
  private WebRTCBluetoothManager bluetoothManager;

  // Contains a list of available audio devices. A Set collection is used to avoid duplicate elements.
  private Set<String> audioDevices = new HashSet<>();

  final AudioManager audioManager;
  /**
   * A null receiver field means it is not registered; stop() uses that to unregister each receiver
   * at most once.
   */
  private WiredHeadsetReceiver wiredHeadsetReceiver;
  private RingerModeReceiver ringermodechangeReceiver;

  /**
   * Written by vibrateStart with the status it was given and cleared to empty by stop().
   */
  String callDirections = "";
  /**
   * Must be assigned before hasAudioFocus builds its request, because the builder reads this field
   * at that moment.
   */
  private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
  private static final String AUDIO_DEVICE_SPEAKER_PHONE = "Speaker Phone";
  private static final String AUDIO_DEVICE_EARPIECE = "Earpiece";
  private static final String AUDIO_DEVICE_BLUTETOOTH = "Bluetooth";
  private static final String AUDIO_DEVICE_WIRED_HEADSET = "Wired Headset";
  /**
   * Marks "no choice" for userSelectedAudioDevice and selectedAudioDevice; it is never a member of
   * audioDevices.
   */
  private static final String AUDIO_DEVICE_NONE = "none";
  /**
   * Set by selectAudioDevice; while true, updateAudioDeviceState overrides the automatic choice
   * with userSelectedAudioDevice. It is cleared only in checkConnectedDevice, when a wired headset
   * is present and the user chose speaker phone.
   */
  private boolean isUserSelected;

  /**
   * Callbacks for audio device and audio focus changes.
   */
  public interface AudioManagerEvents {
    // Callback fired once audio device is changed or list of available audio devices changed.
    void onAudioDeviceChanged(
        String selectedAudioDevice, Set<String> availableAudioDevices);

    // Called when audio focus is gained or lost.
    void onAudioFocusChanged(boolean isAudioFocusGained);
  }

  /**
   * Construction
   */
  private CallAudioManager(Context context) {
      // The system service comes from the passed context, while the field keeps its application
      // context.
      audioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
      this.context = context.getApplicationContext();
    // Writes the current voice-call volume back unchanged; flags 0 means no volume UI is shown.
    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);
    toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 70);
  }


  /**
   * Entry point used by the focus listener lambda, which forwards each focus change to the private
   * handler of the given instance.
   */
  public static void dispatchAudioFocusChange(CallAudioManager audioManager, int focusChange) {
    audioManager.onAudioFocusChange(focusChange);
  }

    /**
     * Only AUDIOFOCUS_GAIN and AUDIOFOCUS_LOSS_TRANSIENT reach the listener, as true and false;
     * permanent loss, ducking and the transient gain codes are only logged.
     */
    private void onAudioFocusChange(int focusChange) {
        String typeOfChange;

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                typeOfChange = "AUDIOFOCUS_GAIN";
                if (audioManagerEvents != null) {
                    audioManagerEvents.onAudioFocusChanged(true);
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                typeOfChange = "AUDIOFOCUS_GAIN_TRANSIENT";
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                typeOfChange = "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK";
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                typeOfChange = "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE";
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                typeOfChange = "AUDIOFOCUS_LOSS";
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                typeOfChange = "AUDIOFOCUS_LOSS_TRANSIENT";
                if (audioManagerEvents != null) {
                    audioManagerEvents.onAudioFocusChanged(false);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                typeOfChange = "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
                break;
            // Any code not listed above is logged as invalid and otherwise ignored.
            default:
                typeOfChange = "AUDIOFOCUS_INVALID";
                break;
        }

        Logger.d(TAG, " #avcall  #audio  #callaudiodevice  onAudioFocusChange: " + typeOfChange);

    }

  private void requestAudioFocus() {
    // Each call replaces the previous listener, so abandonAudioFocus later releases focus only for
    // the latest one.
    audioFocusChangeListener = focusChange -> dispatchAudioFocusChange(this, focusChange);
    // hasAudioFocus does not merely check; it submits a new focus request each time it is called.
    if (hasAudioFocus()) {
      Logger.d(TAG, " #avcall  #audio  #callaudiodevice  Audio focus request granted for VOICE_CALL streams");
    } else {
      Logger.e(TAG, " #avcall  #audio  #callaudiodevice  Audio focus request failed");
    }
  }

  private void abandonAudioFocus() {
    // The field is nulled after abandoning, so a second stop() passes null here.
    audioManager.abandonAudioFocus(audioFocusChangeListener);
    audioFocusChangeListener = null;
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  Abandoned audio focus for VOICE_CALL streams");
  }

  /**
   * Return true if request is granted for AUDIOFOCUS_GAIN_TRANSIENT.
   */
    private boolean hasAudioFocus() {
        // Requests transient focus for voice communication with speech content. Accepting delayed
        // gain requires a listener on the builder, which is why requestAudioFocus sets the field
        // first. A delayed answer (AUDIOFOCUS_REQUEST_DELAYED) returns false here and is logged as
        // a failure, even though the gain may arrive later through the listener.
        final int result = audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build())
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(audioFocusChangeListener).build());
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }


  /**
   * Reconfigures the audio routing based on user selection.
   */
    public void selectAudioDevice(String audioDevice) {
        Logger.e(TAG, " #avcall  #audio  #callaudiodevice  user trying to select " + audioDevice + " from available " + audioDevices);
        ThreadUtils.checkIsOnMainThread();
        // An unavailable device is only logged; the choice is still stored, flagged and applied
        // below.
        if (!audioDevices.contains(audioDevice)) {
            Logger.e(TAG, " #avcall  #audio  #callaudiodevice  Can not select " + audioDevice + " from available " + audioDevices);
        }
        userSelectedAudioDevice = audioDevice;
        // With the flag set, the update below first runs the automatic choice in
        // checkConnectedDevice and then replaces it through switchAccordingToSelection.
        isUserSelected = true;
        updateAudioDeviceState();
    }

  /**
   * Changes default audio device.
   */
    public void setDefaultAudioDevice(String audioDevice) {
        ThreadUtils.checkIsOnMainThread();
        // Speaker phone is always accepted; earpiece is accepted only when hasEarpiece() is true
        // and otherwise becomes speaker phone; any other value leaves the default unchanged.
        // Example: on a device without the telephony feature, setDefaultAudioDevice("Earpiece")
        // stores "Speaker Phone".
        switch (audioDevice) {
            case AUDIO_DEVICE_SPEAKER_PHONE:
                defaultAudioDevice = audioDevice;
                break;
            case AUDIO_DEVICE_EARPIECE:
                if (hasEarpiece()) {
                    defaultAudioDevice = audioDevice;
                } else {
                    defaultAudioDevice = AUDIO_DEVICE_SPEAKER_PHONE;
                }
                break;
            default:
                Logger.e(TAG, " #avcall  #audio  #callaudiodevice  Invalid default audio device selection");
                break;
        }
        Logger.d(TAG, " #avcall  #audio  #callaudiodevice  setDefaultAudioDevice(device=" + defaultAudioDevice + ")");
        updateAudioDeviceState();

    }

  /**
   * Resets only the selection state and re-runs the update; it does not restart Bluetooth or
   * re-register the receivers.
   */
  public void reStart() {
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  re-configure audio");
    resetData();
  }

  private void resetData() {
    userSelectedAudioDevice = AUDIO_DEVICE_NONE;
    selectedAudioDevice = AUDIO_DEVICE_NONE;
    // Clearing the set makes the next comparison report a change, because addAudioDevice always
    // adds speaker phone. The listener is therefore notified even when the devices are unchanged.
    // isUserSelected is not reset here.
    audioDevices.clear();
    defaultAudioDevice = AUDIO_DEVICE_EARPIECE;
    updateAudioDeviceState();
  }

  /**
   * Returns the shared instance, creating it on first use.
   */
  public synchronized static CallAudioManager getInstance(Context ctx) {
    // The synchronized static method keeps two threads from creating two instances.
    if (instance == null) {
      instance = new CallAudioManager(ctx);
    }
    return instance;
  }

  // Bluetooth states used below are the int codes returned by WebRTCBluetoothManager.getState().
  private void checkConnectedDevice() {
    // Picks newAudioDevice in priority order: Bluetooth at state 6, then a wired headset unless
    // the user chose speaker phone, then the user's choice, then the default. Example: no headset,
    // Bluetooth not at state 6, user choice "none", default "Earpiece" gives "Earpiece".
    // userSelectedAudioDevice must be non-null, which start() and resetData() ensure.
    Logger.v(TAG, " #avcall  #audio  #callaudiodevice  checkConnectedDevice bluetoothManager.getState(): " + bluetoothManager.getState());

    if (bluetoothManager.getState() == 6) {
      Logger.v(TAG, " #avcall  #audio  #callaudiodevice  checkConnectedDevice: BLUETOOTH");
      newAudioDevice = AUDIO_DEVICE_BLUTETOOTH;
    } else if (hasWiredHeadset) {
      if (userSelectedAudioDevice.equals(AUDIO_DEVICE_SPEAKER_PHONE)) {
        Logger.v(TAG, " #avcall  #audio  #callaudiodevice  checkConnectedDevice: SPEAKER_PHONE");
        newAudioDevice = AUDIO_DEVICE_SPEAKER_PHONE;
        // Clearing the flag keeps switchAccordingToSelection from running in this update, so the
        // speaker result set here stands as the final choice.
        isUserSelected=false;
      } else {
        Logger.v(TAG, " #avcall  #audio  #callaudiodevice  checkConnectedDevice: WIRED_HEADSET");
        newAudioDevice = AUDIO_DEVICE_WIRED_HEADSET;
      }

    } else {
      Logger.v(TAG, " #avcall  #audio  #callaudiodevice  checkConnectedDevice No wired headset and no Bluetooth");
      if (userSelectedAudioDevice.equals(AUDIO_DEVICE_NONE)) {
        newAudioDevice = defaultAudioDevice;
      } else {
        newAudioDevice = userSelectedAudioDevice;
      }
    }
  }

  /*
  Builds the set of audio devices that are currently available.
   */
  private Set<String> addAudioDevice() {
    // Returns a new set that always contains speaker phone. Bluetooth is added at states 3, 5 or
    // 6, a wired headset when one is present, and earpiece only when there is neither Bluetooth
    // nor a headset and hasEarpiece() is true. Example: state 5 with no headset gives {Bluetooth,
    // Speaker Phone}; a headset with no Bluetooth gives {Wired Headset, Speaker Phone}.
    Logger.v(TAG, " #avcall  #audio  #callaudiodevice  addAudioDevice");
    Set<String> tempAudioDevices = new HashSet<>();
    if ((bluetoothManager.getState() == 6)
        || (bluetoothManager.getState() == 5)
        || (bluetoothManager.getState() == 3)
       ) {
      Logger.v(TAG, " #avcall  #audio  #callaudiodevice  addAudioDevice has BLUETOOTH");
      tempAudioDevices.add(AUDIO_DEVICE_BLUTETOOTH);
    }

    if (hasWiredHeadset) {
      Logger.v(TAG, " #avcall  #audio  #callaudiodevice  addAudioDevice hasWiredHeadset");
      tempAudioDevices.add(AUDIO_DEVICE_WIRED_HEADSET);
      tempAudioDevices.add(AUDIO_DEVICE_SPEAKER_PHONE);
    } else {
      // The set can only be non-empty here if Bluetooth was added above.
      if (!tempAudioDevices.isEmpty()) {
        Logger.v(TAG, " #avcall  #audio  #callaudiodevice  addAudioDevice No wired headset, has Bluetooth headset connected ");
        tempAudioDevices.add(AUDIO_DEVICE_SPEAKER_PHONE);
      } else {
        Logger.v(TAG, " #avcall  #audio  #callaudiodevice  addAudioDevice No wired headset, can contain speaker phone and earpiece");
        tempAudioDevices.add(AUDIO_DEVICE_SPEAKER_PHONE);
        if (hasEarpiece()) {
          tempAudioDevices.add(AUDIO_DEVICE_EARPIECE);
        }
      }
    }
    Logger.v(TAG, " #avcall  #audio  #callaudiodevice  added AudioDevice " + tempAudioDevices);
    return tempAudioDevices;
  }

  /**
   * Resets the user-selected device when it is no longer available.
   */
  private void correctUserSelectedDevices() {
    // Drops a Bluetooth choice back to "none" at state 2. A wired-headset choice with no headset
    // present moves to Bluetooth at states 3, 5 or 6, and otherwise to the default. Example: the
    // user chose the wired headset, it was unplugged and Bluetooth is at state 0, so the choice
    // becomes "Earpiece" after start().
    if (userSelectedAudioDevice.equals(AUDIO_DEVICE_BLUTETOOTH)) {
      if (bluetoothManager.getState() == 2) {
        userSelectedAudioDevice = AUDIO_DEVICE_NONE;
        Logger.v(TAG, " #avcall  #audio  #callaudiodevice  correctUserSelectedDevices: BluetoothState.HEADSET_UNAVAILABLE "
            + " reset userSelectedAudioDevice");
      }
    }
    if (!hasWiredHeadset) {
      if (userSelectedAudioDevice.equals(AUDIO_DEVICE_WIRED_HEADSET)) {
        if ((bluetoothManager.getState() == 3)
            || (bluetoothManager.getState() == 5)
            || (bluetoothManager.getState() == 6)) {
          userSelectedAudioDevice = AUDIO_DEVICE_BLUTETOOTH;
          Logger.v(TAG, " #avcall  #audio  #callaudiodevice  correctUserSelectedDevices: AudioDevice.WIRED_HEADSET  "
              + "only bluetooth connected");
        } else {
          userSelectedAudioDevice = defaultAudioDevice;
          Logger.v(TAG, " #avcall  #audio  #callaudiodevice  correctUserSelectedDevices: defaultAudioDevice connected");
        }
      }
    }
  }

  /**
   * Starts and initializes all the audio stuff.
   */
  public void start() {
    // Creates the Bluetooth helper first, because updateAudioDeviceState reads its state on every
    // call.
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  configure audio!!");
    bluetoothManager = WebRTCBluetoothManager.create(context, this);

    // Store current audio state so we can restore it when stop() is called.
      savedAudioMode = audioManager.getMode();
    // Both values are read before the mode is changed below, so stop() can restore the state from
    // before the call.
    savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn();

    userSelectedAudioDevice = AUDIO_DEVICE_NONE;
    selectedAudioDevice = AUDIO_DEVICE_NONE;
    audioDevices.clear();

    // Uses ringtone mode during setup; enableCallMode switches to in-communication mode later.
    if (audioManager.getMode() != AudioManager.MODE_RINGTONE) {
        audioManager.setMode(AudioManager.MODE_RINGTONE);
      Logger.d(TAG, " #avcall  #audio  #callaudiodevice  Audio mode to changed to AudioManager.MODE_RINGTONE");
    }
    // Earpiece is the default device.
    defaultAudioDevice = AUDIO_DEVICE_EARPIECE;

    // From Android 12 (API S) Bluetooth access needs the BLUETOOTH_CONNECT runtime permission.
    // Without it the helper is not started, but it is still queried for its state afterwards.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      if (ContextCompat.checkSelfPermission(context, "android.permission" +
          ".BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
        bluetoothManager.start();
      } else {
        Logger.e(TAG, " #callaudiodevice *** BLUETOOTH_CONNECT *** permission not available Not starting bluetooth!!");
      }
    } else {
      bluetoothManager.start();
    }
    // Only logs; the mode is not changed here.
    if (!bluetoothManager.isBTConnected()) {
        Logger.d(TAG, " #avcall  #audio  #callaudiodevice  reset AudioManager.MODE_IN_COMMUNICATION");
    }
    // The first update runs before the headset receiver is registered, so it sees hasWiredHeadset
    // as it currently stands.
    updateAudioDeviceState();
    // Register receiver for broadcast intents related to adding/removing a
    // wired headset.
    wiredHeadsetReceiver = new WiredHeadsetReceiver(this);
    context.registerReceiver(wiredHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    ringermodechangeReceiver = new RingerModeReceiver(this);
    context.registerReceiver(ringermodechangeReceiver,
        new IntentFilter("android.media.RINGER_MODE_CHANGED"));
    // Focus is requested last, after routing and receivers are in place.
    requestAudioFocus();
  }


  /**
   * Leaves the mode untouched while a Bluetooth headset is connected; otherwise it switches to
   * in-communication mode.
   */
  public void enableCallMode() {
      if (bluetoothManager.isBTConnected()) {
          Logger.d(TAG, " #avcall  #audio  #callaudiodevice Bluetooth Headset connected so skip setting" +
              "AudioManager.MODE_IN_COMMUNICATION");
          return;
      }
      audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
      Logger.d(TAG, " #avcall  #audio  #callaudiodevice  Audio mode to changed to AudioManager.MODE_IN_COMMUNICATION");
  }

  /**
   * Stops audio management and restores the saved audio state.
   */
  public void stop() {
    try {
        // The main-thread check throws inside the try block, so an off-main-thread call is logged
        // by the catch below and nothing is torn down.
        ThreadUtils.checkIsOnMainThread();
        if (bluetoothManager != null) {
            bluetoothManager.stop();
        }
        // The speakerphone state is restored before the saved mode is written back.
        setSpeakerphoneOn(savedIsSpeakerPhoneOn);
        audioManager.setMode(savedAudioMode);
        newAudioDevice = AUDIO_DEVICE_NONE;
        userSelectedAudioDevice = AUDIO_DEVICE_NONE;
        Logger.d(TAG, " #avcall  #audio  #callaudiodevice  Audio mode to changed to Previous Mode");
        abandonAudioFocus();
        if (wiredHeadsetReceiver != null) {
            // Deregister receiver for broadcast intents related to adding/removing a
            // wired headset
            context.unregisterReceiver(wiredHeadsetReceiver);
            wiredHeadsetReceiver = null;
        }
        if (ringermodechangeReceiver != null) {
            context.unregisterReceiver(ringermodechangeReceiver);
            ringermodechangeReceiver = null;
        }
        callDirections = "";
        // Callers must set the listener again after the next start() to receive callbacks.
        audioManagerEvents = null;
        Logger.d(TAG, " #avcall  #audio  #callaudiodevice  CallAudioManager stopped");
    } catch (NullPointerException e) {
        Logger.e(TAG, " NullPointerException"+ e);
    } catch (Exception e) {
        Logger.e(TAG, " Exception"+ e);
    }

  }

  /**
   * Only the speakerphone flag is switched: speaker phone turns it on, and earpiece, wired headset
   * and Bluetooth all turn it off. An unknown value is logged but still stored as the selected
   * device.
   */
  private void setAudioDeviceInternal(String audioDevice) {
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  setAudioDeviceInternal(device=" + audioDevice + ")");

    switch (audioDevice) {
      case AUDIO_DEVICE_SPEAKER_PHONE:
        setSpeakerphoneOn(true);
        break;
      case AUDIO_DEVICE_EARPIECE:
      case AUDIO_DEVICE_WIRED_HEADSET:
      case AUDIO_DEVICE_BLUTETOOTH:
        setSpeakerphoneOn(false);
        break;
      default:
        Logger.e(TAG, " #avcall  #audio  #callaudiodevice  Invalid audio device selection");
        break;
    }
    selectedAudioDevice = audioDevice;
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  setAudioDeviceInternal(selectedAudioDevice=" + audioDevice + ")");
  }

  public void onHoldCall() {
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  onHoldCall()");
    // The hold flag ensures the waiting tone starts only on the change into hold; with no duration
    // it plays until stopTone.
    if (!GroupCallUtils.isCallOnHold()) {
      GroupCallUtils.setCallOnHold(true);
      toneGenerator.startTone(ToneGenerator.TONE_SUP_CALL_WAITING);
    }
  }

  public void onResumeCall() {
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  onResumeCall()");
    // Clears the hold flag unconditionally and stops whatever tone the shared generator is
    // playing.
    GroupCallUtils.setCallOnHold(false);
    if (toneGenerator != null) {
      toneGenerator.stopTone();
    }
  }


  public void playReconnectingTone() {
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  playReconnectingTone()");

    // With no duration the busy tone keeps playing until a stopTone call on the shared generator.
    toneGenerator.startTone(ToneGenerator.TONE_SUP_BUSY);
  }

  public void stopReconnectingTone() {
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  stopReconnectingTone()");

    if (toneGenerator != null) {
      toneGenerator.stopTone();
    }
  }

  /**
   * Returns without touching the ring tone only when isVolumeHandled is true and a Bluetooth
   * connection is in progress; every other case stops the ring tone.
   */
  public void handleVolumeChange(boolean isVolumeHandled) {
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  handleVolumeChange isVolumeAction: " + isVolumeHandled);
    if (isVolumeHandled &&
        bluetoothManager.getBluetoothConnectionInProgress()) {
      return;
    }
      stopRingTone();
  }

  public void playBusyTone() {
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  playBusyTone()");

    // The 1000 ms duration makes this tone stop by itself, without a stop call.
    toneGenerator.startTone(ToneGenerator.TONE_SUP_BUSY, 1000);
  }

  public void playDisconnectedTone() {
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  playDisconnectedTone()");

    toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 1000);
  }

  public void playIncomingRequestTone() {
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  playIncomingRequestTone()");

    // With no duration the tone plays until stopIncomingRequestTone or another stopTone call.
    toneGenerator.startTone(ToneGenerator.TONE_SUP_INTERCEPT);
  }

    public void stopIncomingRequestTone() {
        Logger.d(TAG, " #avcall  #audio  #callaudiodevice  stopIncomingRequestTone()");

        if (toneGenerator != null) {
            toneGenerator.stopTone();
        }
    }


    /**
     * Restores the audio mode saved in {@link #start()}.
     */
    public void setSavedAudioMode() {
        // Restores only the mode; the speakerphone state is left as it is.
        CallLogger.callTestingLog("#audioMode setSavedAudioMode-->" + savedAudioMode, false);
        audioManager.setMode(savedAudioMode);
    }

    /**
     * Synchronized with stopRingTone, so starting and stopping cannot interleave on ringtone and
     * mediaPlayer.
     */
    public synchronized void startRingTone() {
        try {

            if (!CallManager.incomingCallRingtoneDisabled()) {

                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                ringtone = RingtoneManager.getRingtone(context, uri);

                // getRingtone returns null when no default ringtone can be loaded. The fallback
                // then loops the bundled resource through MediaPlayer.create, which returns a
                // player that is already prepared.
                if (ringtone == null) {
                    mediaPlayer = MediaPlayer.create(context, R.raw.default_ring);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                } else {
                    // Putting the ringtone on the legacy ring stream makes it follow the ringer
                    // volume; Ringtone.setLooping needs API 28.
                    ringtone.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_RING).build());
                    ringtone.setLooping(true);
                    ringtone.play();
                }
            }
        } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
            Logger.e(TAG, e);
        }
    }

    public void startCallerTone() {
        LogMessage.e(TAG, " startCallerTone----calldirection==>" + GroupCallUtils.getCallDirection() + "::is call disconnecting>" + CallManager.isCallDisconnectingInProgress());

        // Plays only while no disconnect is in progress and the call direction is not
        // "incoming_call".
        if (!CallManager.isCallDisconnectingInProgress() && !GroupCallUtils.getCallDirection().equals("incoming_call")) {
            int default_ring = R.raw.default_ring;
            // The previous player is released before it is replaced, so two players never run at
            // once from this field.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            // Plays on the voice-call stream, unlike startRingTone's ring stream, so it follows
            // the call's routing and volume.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mediaPlayer.setLooping(true);

            // Builds an android.resource URI from the package name and resource id, then prepares
            // synchronously before starting. On failure the error is logged and the unstarted
            // player stays in the field until stopCallerTone or the next call.
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + default_ring);
            try {
                mediaPlayer.setDataSource(context, uri);
                mediaPlayer.prepare();
                mediaPlayer.start();
                LogMessage.e(TAG, " startCallerTone--media player start");
            } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                Logger.e(TAG, e);
            }
        }
    }

    /**
     * Sets the audio manager event listener.
     */
    public void setAudioEventsListener(AudioManagerEvents audioManagerEvent) {
        this.audioManagerEvents = audioManagerEvent;
    }

    private boolean hasEarpiece() {
        // An earpiece is inferred from the telephony feature, so devices without it are treated as
        // speaker-only.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    //Change to enable or disable loudspeaker
    public void enableLoudSpeaker(boolean enable) {
        Logger.d(TAG, " #avcall  #audio  #callaudiodevice  enable LoudSpeaker: " + enable);
        // Sets the speaker directly, without updating selectedAudioDevice, so
        // getSelectedAudioDevice can differ from what is actually playing.
        audioManager.setSpeakerphoneOn(enable);
    }

    public Boolean getDeviceVibrateMode() {
        // True only in vibrate mode; silent and normal modes both return false.
        return audioManager.getRingerMode() == audioManager.RINGER_MODE_VIBRATE;
    }

    public void vibrateStart(String fromStatus) {
        try {
            if (!CallManager.incomingCallRingtoneDisabled()) {
                // The status is stored even when the device does not vibrate.
                this.callDirections = fromStatus;
                if (getDeviceVibrateMode() && fromStatus.equals("incoming_call")) {
                    vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
                    // The pattern means no delay, 1000 ms on and 200 ms off; repeat index 0 loops
                    // the whole pattern until vibrationStop cancels it.
                    vibrator.vibrate(
                            new long[]{0, 1000, 200}, // timings
                            0 // looping index
                    );
                }
                }
        } catch (Exception e) {
            LogMessage.e("Error", e.toString());
        }
    }

    public void vibrationStop() {
        try {
            if (vibrator != null) {
                // The vibrator reference is kept after cancel, so repeated calls just cancel
                // again.
                vibrator.cancel();
            }
        } catch (Exception e) {
            LogMessage.e("Error", e.toString());
        }

    }

  /**
   * Sets the speaker phone mode.
   */
  private void setSpeakerphoneOn(boolean on) {
    boolean wasOn = audioManager.isSpeakerphoneOn();
    // Skips the system call when the speaker already has the requested state.
    if (wasOn == on) {
      return;
    }
    audioManager.setSpeakerphoneOn(on);
  }

  /**
   * Stops the Bluetooth SCO connection when requested.
   */
  private void stopScoConnection(boolean isNeedScoStop) {
      if (isNeedScoStop) {
          Logger.v(TAG, " #avcall  #audio  #callaudiodevice  stopScoConnection for bluetooth!!");
          // SCO is stopped first, then the helper refreshes its device state so the next reads of
          // getState reflect the change.
          bluetoothManager.stopScoAudio();
          bluetoothManager.updateDevice();
      }
  }

  /**
   * Changes selection of the currently active audio device.
   */
  private void switchAccordingToSelection(String device) {
    // Maps each known device name to itself. Any other value, including "none", leaves the result
    // from checkConnectedDevice in place; for example, after resetData() with isUserSelected still
    // true, "none" falls to the default branch.
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  switchAccordingToSelection(device=" + device + ")");
    switch (device) {
      case AUDIO_DEVICE_SPEAKER_PHONE:
        newAudioDevice = AUDIO_DEVICE_SPEAKER_PHONE;
        break;
      case AUDIO_DEVICE_EARPIECE:
        newAudioDevice = AUDIO_DEVICE_EARPIECE;
        break;
      case AUDIO_DEVICE_BLUTETOOTH:
        newAudioDevice = AUDIO_DEVICE_BLUTETOOTH;
        break;
      case AUDIO_DEVICE_WIRED_HEADSET:
        newAudioDevice = AUDIO_DEVICE_WIRED_HEADSET;
        break;
      default:
        break;
    }
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  switchAccordingToSelection(newAudioDevice=" + newAudioDevice + ")");
  }

  //Callers Tone

  public void stopCallerTone() {
    // The player is stopped before it is released, and the field is nulled so later calls see no
    // player. If stop throws, the exception is caught and the field is not nulled.
    try {
      if (mediaPlayer != null) {
        Logger.v(TAG, " #avcall  #audio  #callaudiodevice  stopCallerTone");
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
      }
    } catch (Exception e) {
      Logger.e(TAG, " #avcall  #audio  #callaudiodevice  Exception: " + e);
    }
  }

  public synchronized void stopRingTone() {
    Logger.d(TAG, " #avcall  #audio  #callaudiodevice  stopRingTone called");
    try {
      // Only one source is stopped: while ringtone is non-null, a MediaPlayer such as a caller
      // tone is left playing. When ringtone is null, this also ends a caller tone, since both use
      // the same field.
      if (ringtone != null) {
        ringtone.stop();
      } else if (mediaPlayer != null) {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
      }
    }  catch (IllegalArgumentException | SecurityException | IllegalStateException | NullPointerException e) {
        Logger.e(TAG, e);
    }
  }

  /**
   * Changes selection of the currently active audio device.
   */
  public void updateAudioDeviceState() {
    // Every routing change runs this sequence. It refreshes Bluetooth, rebuilds the device set,
    // corrects the user's choice, handles SCO, picks and applies the device, then notifies the
    // listener. start() must have run first; otherwise the null Bluetooth helper throws and the
    // exception is only logged below.
    try {
        ThreadUtils.checkIsOnMainThread();
        Logger.v(TAG, " #avcall  #audio  #callaudiodevice  --- updateAudioDeviceState: "
                + "wired headset=" + hasWiredHeadset + ", BT state=" + bluetoothManager.getState());
        Logger.v(TAG, " #avcall  #audio  #callaudiodevice  Device status: "
                + "available=" + audioDevices + ", "
                + "selected=" + selectedAudioDevice + ", "
                + "user selected=" + userSelectedAudioDevice);

        // Update the set of available audio devices.
        if (bluetoothManager.getState() == 3 ||
                bluetoothManager.getState() == 2 ||
                bluetoothManager.getState() == 4) {
            bluetoothManager.updateDevice();
        }

        boolean audioDeviceSetUpdated;
        Set<String> newAudioDevices = addAudioDevice();
        // A changed set forces the device to be applied and the listener notified, even when the
        // chosen device stays the same.
        audioDeviceSetUpdated = !audioDevices.equals(newAudioDevices);
        Logger.v(TAG, " #avcall  #audio  #callaudiodevice  updateAudioDeviceState: audioDeviceSetUpdated: " + audioDeviceSetUpdated);
        audioDevices = newAudioDevices;

        // The correction must come before the SCO flags, because both flags read
        // userSelectedAudioDevice.
        correctUserSelectedDevices();

        // SCO starts at state 3 when the user has chosen nothing or Bluetooth; it stops at states
        // 5 or 6 when the user has chosen another device. Example: state 6 with user choice
        // "Speaker Phone" gives stop=true and start=false.
        boolean needBluetoothAudioStart =
                bluetoothManager.getState() == 3
                        && (userSelectedAudioDevice.equals(AUDIO_DEVICE_NONE)
                        || userSelectedAudioDevice.equals(AUDIO_DEVICE_BLUTETOOTH));
        boolean needBluetoothAudioStop =
                (bluetoothManager.getState() == 6
                        || bluetoothManager.getState() == 5)
                        && !(userSelectedAudioDevice.equals(AUDIO_DEVICE_NONE)
                        || userSelectedAudioDevice.equals(AUDIO_DEVICE_BLUTETOOTH));
        if (bluetoothManager.getState() == 3
                || bluetoothManager.getState() == 5
                || bluetoothManager.getState() == 6) {
            Logger.d(TAG, " #avcall  #audio  #callaudiodevice  Need BT audio: start=" + needBluetoothAudioStart + ", "
                    + "stop=" + needBluetoothAudioStop + ", "
                    + "BT state=" + bluetoothManager.getState());
        }

        stopScoConnection(needBluetoothAudioStop);

        if (needBluetoothAudioStart && !needBluetoothAudioStop) {
            boolean scoConnectionStared = bluetoothManager.startScoAudio();
            // A failed SCO start removes Bluetooth from the set and forces a notification, so the
            // listener never receives Bluetooth as available.
            if (!scoConnectionStared) {
                audioDevices.remove(AUDIO_DEVICE_BLUTETOOTH);
                Logger.v(TAG, " #avcall  #audio  #callaudiodevice  updateAudioDeviceState: remove AudioDevice.BLUETOOTH since SCO failed!!");
                audioDeviceSetUpdated = true;
            }
        }

        // Bluetooth wins the automatic choice only at state 6; state 3 appears in the set but is
        // not chosen here.
        checkConnectedDevice();

        if (isUserSelected) {
            switchAccordingToSelection(userSelectedAudioDevice);
        }
        Logger.v(TAG, " #avcall  #audio  #callaudiodevice  isUserSelected: " + isUserSelected);
        Logger.v(TAG, " #avcall  #audio  #callaudiodevice  newAudioDevice: " + newAudioDevice);
        Logger.v(TAG, " #avcall  #audio  #callaudiodevice  selectedAudioDevice: " + selectedAudioDevice);

        // The listener receives the audioDevices field itself rather than a copy, unlike
        // getAudioDevices.
        if ((!newAudioDevice.equals(selectedAudioDevice)) || audioDeviceSetUpdated) {
            Logger.v(TAG, " #avcall  #audio  #callaudiodevice  updateAudioDeviceState: audioDeviceSetUpdated!");
            setAudioDeviceInternal(newAudioDevice);
            Logger.d(TAG, " #avcall  #audio  #callaudiodevice  New device status: "
                    + "available=" + audioDevices + ", "
                    + "selected=" + newAudioDevice + " " + "userSelectedAudioDevice =" + userSelectedAudioDevice);
            if (audioManagerEvents != null) {
                Logger.d(TAG, " #avcall  #audio  #callaudiodevice  --- onAudioDeviceChanged selectedAudioDevice: " + selectedAudioDevice + " "
                        + "audioDevices: " + audioDevices);
                audioManagerEvents.onAudioDeviceChanged(selectedAudioDevice, audioDevices);
            }
        }
        Logger.d(TAG, " #avcall  #audio  #callaudiodevice  --- updateAudioDeviceState done");
    } catch (NullPointerException e) {
        CallLogger.callLog(TAG, "NullPointerException "+ e, true);
    } catch (Exception e) {
        CallLogger.callLog(TAG, "Exception" + e, true);
    }

  }

  /**
   * Gets the current set of available audio devices.
   */
  public Set<String> getAudioDevices() {
    ThreadUtils.checkIsOnMainThread();
    // Returns an unmodifiable copy, so callers cannot change the internal set and later updates do
    // not change what they hold.
    return Collections.unmodifiableSet(new HashSet<>(audioDevices));
  }

  /**
   * Gets the currently selected audio device.
   */
  public String getSelectedAudioDevice() {
    ThreadUtils.checkIsOnMainThread();
    // Returns the device last applied by setAudioDeviceInternal, which is "none" after start()
    // until the first device is applied.
    Logger.d(TAG, " #avcall  #audio  getSelectedAudioDevice(): " + selectedAudioDevice);
    return selectedAudioDevice;
  }

}
