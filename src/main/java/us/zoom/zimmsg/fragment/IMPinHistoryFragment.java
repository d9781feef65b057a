/*
 * Binds the pin history screen to the IM module by returning static getInstance results for chat
 * options, messenger and navigation, plus a fixed log tag.
 */
package us.zoom.zimmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.pinhistory.MMPinHistoryFragment;

/**
 * IM version of MMPinHistoryFragment. It extends the base MMPinHistoryFragment and uses
 * IM-specific implementations of the required options and services.
 */
public class IMPinHistoryFragment extends MMPinHistoryFragment {

    @NonNull
    @Override
    public ChatOption getChatOption() {
        return ChatOptionImpl.getInstance();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        return ChatInputFactory.getInstance();
    }

    @NonNull
    @Override
    public String getLogTag() {
        // This is a literal rather than the class's simple name, so the tag does not follow a
        // rename of the class.
        return "IMPinHistoryFragment";
    }
}
