package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PTAppProtos;

/** The server's options for creating a passkey (or its refusal). */
public interface CredentialCreationOptionsListener {
    void onGetCredentialCreationOptionsDone(@NonNull PTAppProtos.CredentialCreationOptionsResultProto result);
}
