package us.zoom.zmsg.view.mm;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Shared base of the forward dialog; the IM variant supplies the chat option, messenger and navigation context.
 */
public abstract class MMForwardZoomMessageDialogFragment extends ZMDialogFragment {

    @NonNull
    public abstract ChatOption getChatOption();

    @NonNull
    public abstract MessengerInstance getMessengerInst();

    @NonNull
    public abstract NavContext getNavContext();
}
