package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PTAppProtos;

/** The server's passkey assertion options (or its refusal) for a passkey sign-in. */
public interface OnGetPasskeyAuthOptionsDoneListener {
    void onGetPasskeyAuthOptionsDone(@NonNull PTAppProtos.PasskeyAssertionResultProto result);
}
