/*
 * Configures the emoji picker dialog to host a sticker input fragment limited to plain emoji
 * selection. It forwards the picked emoji's code to the dialog's click listener and then closes
 * the dialog.
 */
package us.zoom.zimmsg.view.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.OnEmojiPanelActionListener;
import us.zoom.proguard.EmojiPanelItem;
import us.zoom.proguard.CommonEmojiItem;
import us.zoom.zimmsg.view.mm.sticker.stickerV2.IMStickerInputViewFragment;
import us.zoom.zmsg.fragment.MMSelectEmojiDialogFragment;
import us.zoom.zmsg.fragment.composebox.EmojiPanelAction;

public class IMSelectEmojiDialogFragment extends MMSelectEmojiDialogFragment {


    @Override
    public void setupContent() {
        // The fragment is placed in emojiPanel in emoji-only select mode with the search bar
        // hidden and source type 5, so only emoji picks come back through the listener below.
        mStickerInputFragment = new IMStickerInputViewFragment();
        mStickerInputFragment.setEmojiOnlyMode(true);
        mStickerInputFragment.setContainer(emojiPanel);
        mStickerInputFragment.setSourceType(5);
        mStickerInputFragment.setShowSearchBar(false);
        mStickerInputFragment.setSelectMode(true);
        mStickerInputFragment.setOnEmojiPanelActionListener(new OnEmojiPanelActionListener(){
            @Override
            public void onEmojiPanelAction(@NonNull EmojiPanelAction emojiPanelAction, @Nullable EmojiPanelItem gifInfoBean) {
                // Other panel actions, or an item that is not a CommonEmojiItem, are ignored and
                // leave the dialog open.
                if (emojiPanelAction == EmojiPanelAction.AddCommonEmoji && gifInfoBean instanceof CommonEmojiItem) {
                    if (emojiClickListener != null) {
                        emojiClickListener.onEmojiClick(((CommonEmojiItem) gifInfoBean).getEmoji().getCode());
                    }
                    // The dialog closes after a valid pick even when no click listener is set, so
                    // the choice is then dropped.
                    dismiss();
                }
            }
        });
    }
}
