/*
 * Wraps a native object, identified by a long handle, behind Java calls for registering handler
 * sinks, checking whether user persistent auth is complete, and asking whether a voicemail can be
 * decrypted. Each public method first checks the handle and does nothing, or returns false, when
 * it is 0. Otherwise it forwards the call to a native method together with the handle.
 */
package us.zoom.zphone.server;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.List;

public class IZmKbVoicemailCryptoAPI {

  private final long nativeHandle;

  public IZmKbVoicemailCryptoAPI(final long nativeHandle) {
    this.nativeHandle = nativeHandle;
  }

  private native void addSinkImpl(long nativeHandle, long sinkHandle);

  private native boolean initUserPersistentAuthCompleteImpl(long nativeHandle);

  private native void canDecryptImpl(long nativeHandle, String voicemailGuid, byte[] message);

  private native void removeSinkImpl(long nativeHandle, long sinkHandle);

  public void addSink(@NonNull final IZmKbVoicemailHandler sink) {
    if (nativeHandle == 0) {
      return;
    }
    // The sink is identified to native code by its own native handle, not by the Java object.
    addSinkImpl(nativeHandle, sink.getNativeHandle());
  }

  public boolean isUserPersistentAuthComplete() {
    if (nativeHandle == 0) {
      return false;
    }
    return initUserPersistentAuthCompleteImpl(nativeHandle);
  }

  public void canDecrypt(final String voicemailGuid,
      final List<String> encryptionMetadata) {
    if (nativeHandle == 0) {
      return;
    }
    // The metadata strings are packed into one request message, and its serialized bytes go to
    // native code alongside the GUID.
    final PTAppProtos.ZmKbCanDecryptRequestProto proto =
        PTAppProtos.ZmKbCanDecryptRequestProto.newBuilder()
        .addAllEncryptionMetadata(encryptionMetadata).build();
    canDecryptImpl(nativeHandle, voicemailGuid, proto.toByteArray());
  }

  public void removeSink(@NonNull final IZmKbVoicemailHandler sink) {
    if (nativeHandle == 0) {
      return;
    }
    removeSinkImpl(nativeHandle, sink.getNativeHandle());
  }
}
