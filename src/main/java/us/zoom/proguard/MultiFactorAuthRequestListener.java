package us.zoom.proguard;

import com.belrozo.videobox.ptapp.PTAppProtos;

/** The server asks for a second factor after the password was accepted. */
public interface MultiFactorAuthRequestListener {
    void OnMultiFactorAuthRequest(PTAppProtos.MultiFactorAuth mfa);
}
