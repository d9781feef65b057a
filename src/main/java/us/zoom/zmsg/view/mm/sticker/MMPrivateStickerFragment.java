package us.zoom.zmsg.view.mm.sticker;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Shared base of the private sticker page; the IM and meeting variants supply the chat option, messenger and navigation context.
 */
public abstract class MMPrivateStickerFragment extends ZMDialogFragment {

    @NonNull
    public abstract ChatOption getChatOption();

    @NonNull
    public abstract MessengerInstance getMessengerInst();

    @NonNull
    public abstract NavContext getNavContext();
}
