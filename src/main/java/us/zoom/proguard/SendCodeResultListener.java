package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Result of sending a sign-in (magic) code by e-mail: a serialized PTAppProtos.SendMagicCodeForLoginResult. */
public interface SendCodeResultListener {
    void onSendMagicCodeForLoginDone(@Nullable byte[] result);
}
