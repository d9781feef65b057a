package us.zoom.zmsg.fragment;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Shared base of the compose shortcuts page; the IM and meeting variants supply the chat option, messenger,
 * navigation context and the list adapter of the shortcuts.
 */
public abstract class MMCustomizeComposeShortcutsFragment extends ZMDialogFragment {

    @NonNull
    public abstract ChatOption getChatOption();

    @NonNull
    public abstract MessengerInstance getMessengerInst();

    @NonNull
    public abstract NavContext getNavContext();

    @NonNull
    public abstract BaseListAdapter2<BaseMenuItem> createAdapter(@NonNull List<BaseMenuItem> data);
}
