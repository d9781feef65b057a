package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

/**
 * Puts the custom emoji manager's answers in the form the emoji pages read (the sticker form they were
 * written for): the emoji as stickers, and the result codes the pages compare.
 */
public final class EmojiCodeConverter {

    private EmojiCodeConverter() {
    }

    /** The emoji as stickers (name, file and owner of each); null for none. */
    @Nullable
    public static IMProtos.StickerInfoList toStickerInfoList(@Nullable ZMsgProtos.ZCustomEmojiInfoList list) {
        if (list == null) {
            return null;
        }
        IMProtos.StickerInfoList.Builder builder = IMProtos.StickerInfoList.newBuilder();
        for (ZMsgProtos.ZCustomEmojiInfo info : list.getEmojiInfosList()) {
            builder.addStickers(IMProtos.StickerInfo.newBuilder()
                    .setEmojiName(info.getEmojiName())
                    .setFileId(info.getFileId())
                    .setOwnerId(info.getOwnerId()));
        }
        return builder.build();
    }

    /**
     * The result code as the pages compare it (0 success, 40090 no access to the emoji). The custom emoji
     * manager reports these same codes (no file of the tree maps them otherwise), so they pass unchanged.
     */
    public static int convertResultCode(int code) {
        return code;
    }
}
