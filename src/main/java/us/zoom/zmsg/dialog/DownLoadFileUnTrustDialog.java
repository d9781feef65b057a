package us.zoom.zmsg.dialog;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Shared base of the untrusted-download dialog; the IM and meeting variants supply the chat option, messenger and navigation context.
 */
public abstract class DownLoadFileUnTrustDialog extends ZMDialogFragment {

    @NonNull
    public abstract ChatOption getChatOption();

    @NonNull
    public abstract MessengerInstance getMessengerInst();

    @NonNull
    public abstract NavContext getNavContext();
}
