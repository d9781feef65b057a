package us.zoom.zmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;

/** Puts the emoji sheet's sticker panel in its place (adds it, or shows it again) in the sheet's transaction. */
public class StickerPanelCallback implements FragmentTransactionRunner.FragmentTransactionCallback {
    @NonNull
    private final MMSelectEmojiDialogFragment fragment;

    public StickerPanelCallback(@NonNull MMSelectEmojiDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransaction(@NonNull FragmentTransactionHelper helper) {
        MMSelectEmojiDialogFragment.performShowEmojiPanel(fragment, helper);
    }
}
