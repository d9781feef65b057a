/*
 * Keeps one process-wide handler that fans out three kinds of event to registered Listener
 * objects: a device approval, a can-decrypt result keyed by a handle, and the outcome of user
 * persistent auth. Each public entry point calls a private Impl method inside a catch of any
 * Throwable, and hands failures to the default uncaught exception handler instead of letting them
 * reach the caller. The two byte-array events are parsed into generated messages before dispatch.
 * IZmKbVoicemailCryptoAPI.addSink and removeSink pass its native handle to native code, and
 * finalize releases that handle.
 */
package us.zoom.zphone.server;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.io.IOException;

import us.zoom.proguard.ListenerList;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.Logger2;

@Keep
public class IZmKbVoicemailHandler {

  private static final String TAG = "IZmKbVoicemailHandler";
  @Nullable
  private static IZmKbVoicemailHandler instance = null;
  /**
   * Zero until a native object exists; initialized() and finalize() both read it.
   */
  private long mNativeHandle;

  private IZmKbVoicemailHandler() {
    init();
  }

  private native long nativeInit();

  private native void nativeUninit(long nativeHandle);

  @NonNull
  private ListenerList mListenerList = new ListenerList();

  private void NotifyDeviceApprovedImpl(final byte[] payload) {
    Logger2.e(TAG, "NotifyDeviceApprovedImpl begin");

    // If parsing fails, the message stays null and listeners are still notified with null, which
    // is why the Listener parameters are @Nullable.
    PTAppProtos.ZmKbDeviceApprovedInfoProto deviceApprovedInfoProto = null;
    try {
      deviceApprovedInfoProto = PTAppProtos.ZmKbDeviceApprovedInfoProto.parseFrom(payload);
    } catch (IOException e) {
      Logger2.e(TAG, "NotifyDeviceApprovedImpl parse data failed!");
    }

    // Each entry returned by getAll is cast to Listener, so everything in the list has to come in
    // through addListener.
    EventListener2[] listeners = mListenerList.getAll();
    if (listeners != null) {
      for (EventListener2 l : listeners) {
        ((Listener) l).onDeviceApproved(deviceApprovedInfoProto);
      }
    }
    Logger2.e(TAG, "NotifyDeviceApprovedImpl end");
  }

  private void OnCanDecryptImpl(final String handle, final byte[] payload) {
    Logger2.e(TAG, "OnCanDecryptImpl begin");

    PTAppProtos.ZmKbCanDecryptResponseErrorOrResultProto canDecryptResponseErrorOrResultProto =
        null;
    try {
      canDecryptResponseErrorOrResultProto =
          PTAppProtos.ZmKbCanDecryptResponseErrorOrResultProto.parseFrom(payload);
    } catch (IOException e) {
      Logger2.e(TAG, "OnCanDecryptImpl parse data failed!");
    }

    EventListener2[] listeners = mListenerList.getAll();
    if (listeners != null) {
      for (EventListener2 l : listeners) {
        ((Listener) l).onCanDecrypt(handle, canDecryptResponseErrorOrResultProto);
      }
    }
    Logger2.e(TAG, "OnCanDecryptImpl end");
  }

  private void OnInitUserPersistentAuthExImpl(final String jwtAccessToken,
      final String jwtCreatedKeySharingSession, final String authToken,
      final String kmSessionId, final boolean success, final String errorMessage) {
    Logger2.e(TAG, "OnInitUserPersistentAuthExImpl begin, success: %b", success);

    EventListener2[] listeners = mListenerList.getAll();
    if (listeners != null) {
      for (EventListener2 l : listeners) {
        ((Listener) l).onInitUserPersistentAuthEx(jwtAccessToken, jwtCreatedKeySharingSession,
            authToken, kmSessionId, success, errorMessage);
      }
    }
    Logger2.e(TAG, "OnInitUserPersistentAuthExImpl end");
  }

  public long getNativeHandle() {
    return mNativeHandle;
  }

  /**
   * The synchronized lazy creation makes only one instance across threads, and every call retries
   * init while the handle is still 0.
   */
  public synchronized static IZmKbVoicemailHandler getInstance() {
    if (instance == null) {
      instance = new IZmKbVoicemailHandler();
    }

    if (!instance.initialized()) {
      instance.init();
    }
    return instance;
  }

  private void init() {
  }

  private boolean initialized() {
    return mNativeHandle != 0;
  }

  /**
   * Callbacks run on whichever thread calls the public notification methods, one listener after
   * another in the order getAll returns them.
   */
  public interface Listener extends EventListener2 {

    void onDeviceApproved(
        @Nullable PTAppProtos.ZmKbDeviceApprovedInfoProto deviceApprovedInfoProto);

    void onCanDecrypt(
        final String handle,
        @Nullable PTAppProtos.ZmKbCanDecryptResponseErrorOrResultProto canDecryptResponse);

    void onInitUserPersistentAuthEx(final String jwtAccessToken,
        final String jwtCreatedKeySharingSession, final String authToken,
        final String kmSessionId, final boolean success, final String errorMessage);
  }

  /**
   * Empty bodies let a subclass override only the callbacks it needs.
   */
  public static class NoOpListener implements Listener {

    public NoOpListener() {
    }

    @Override
    public void onDeviceApproved(
        @Nullable final PTAppProtos.ZmKbDeviceApprovedInfoProto deviceApprovedInfoProto) {
    }

    @Override
    public void onCanDecrypt(final String jid,
        @Nullable final PTAppProtos.ZmKbCanDecryptResponseErrorOrResultProto
            canDecryptResponseErrorOrResultProto) {
    }

    @Override
    public void onInitUserPersistentAuthEx(final String jwtAccessToken,
        final String jwtCreatedKeySharingSession, final String authToken,
        final String kmSessionId, final boolean success, final String errorMessage) {
    }
  }

  public void addListener(@Nullable Listener l) {
    if (l == null) {
      return;
    }
    // Drop an already registered instance before adding it again
    for (EventListener2 el : mListenerList.getAll()) {
      if (el == l) {
        removeListener((Listener) el);
      }
    }
    // Because of the removal above, registering the same instance twice leaves a single entry, so
    // it is notified once per event.
    mListenerList.add(l);
  }

  public void removeListener(Listener l) {
    mListenerList.remove(l);
  }

  public void NotifyDeviceApproved(final byte[] payload) {
    try {
      NotifyDeviceApprovedImpl(payload);
    } catch (Throwable e) {
      // A Throwable from parsing or from any listener ends the loop, so the remaining listeners
      // miss that event, but the exception never propagates to the caller.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

  public void OnCanDecrypt(final String handle, final byte[] payload) {
    try {
      OnCanDecryptImpl(handle, payload);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

  public void OnInitUserPersistentAuthEx(final String jwtAccessToken,
      final String jwtCreatedKeySharingSession, final String authToken,
      final String kmSessionId, final boolean success, final String errorMessage) {
    try {
      OnInitUserPersistentAuthExImpl(jwtAccessToken, jwtCreatedKeySharingSession, authToken,
          kmSessionId, success, errorMessage);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

  @Override
  public void finalize() throws Throwable {
    // Only a non-zero handle is released, so a handler that never got a native object makes no
    // native call.
    if (mNativeHandle != 0) {
      nativeUninit(mNativeHandle);
    }
    super.finalize();
  }
}
