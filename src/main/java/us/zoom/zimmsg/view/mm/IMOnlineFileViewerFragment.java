/*
 * Supplies the shared online file viewer with this module's chat option, messenger and navigation
 * singletons. All viewer behavior stays inherited and only these three sources are swapped in.
 */
package us.zoom.zimmsg.view.mm;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.zmsg.view.mm.onlinefileviewer.ZmOnlineFileViewerFragment;

public class IMOnlineFileViewerFragment extends ZmOnlineFileViewerFragment {
    @Override
    @NonNull
    public ChatOption getChatOption() {
        return ChatOptionImpl.getInstance();
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        // The messenger comes from the module's single holder instance, shared by all viewers.
        return us.zoom.zimmsg.module.ZoomMessengerHolder.getInstance();
    }

    @Override
    @NonNull
    public NavContext getNavContext() {
        return ChatInputFactory.getInstance();
    }
}
