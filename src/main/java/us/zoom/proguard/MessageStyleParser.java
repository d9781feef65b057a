/*
 * Decodes the Base64 text into bytes and parses them as a FontStyle message, returning null for
 * empty input.
 */
package us.zoom.proguard;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/** The font styles of a chat push ("rt"): a Base64 ZMsgProtos.FontStyle. */
public final class MessageStyleParser {
    private MessageStyleParser() {
    }

    @Nullable
    public static ZMsgProtos.FontStyle parseFontStyle(@Nullable String encoded) {
        if (StringUtils.isEmpty(encoded)) {
            return null;
        }
        try {
            return ZMsgProtos.FontStyle.parseFrom(Base64.decode(encoded, Base64.DEFAULT));
        } catch (Exception e) {
            return null;
        }
    }
}
