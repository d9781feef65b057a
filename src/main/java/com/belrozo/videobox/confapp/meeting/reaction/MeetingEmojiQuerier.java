/*
 * Answers emoji queries for reactions. Name and code lookups go through a two-level table: it is
 * keyed first by the string's first char and then by the whole string. Custom emoji images are
 * loaded by file ID into an ImageView whose visibility follows the load outcome. isEmojiInstalled
 * reports whether that table has been loaded.
 */
package com.belrozo.videobox.confapp.meeting.reaction;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.EmojiParseHandler;

import us.zoom.proguard.CustomEmojiLoader;
import us.zoom.proguard.EmojiCharCache;
import us.zoom.proguard.EmojiHelper;
import us.zoom.proguard.EmojiInfo;
import us.zoom.proguard.Logger2;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;

/**
 * Resolves reaction emoji from the emoji table (EmojiParseHandler) and loads custom emoji images through the
 * meeting messenger.
 */
public class MeetingEmojiQuerier implements EmojiHelper.IEmojiQuerier {
    private static final String TAG = "MeetingEmojiQuerier";

    @Override
    public void bindImageView(@NonNull final ImageView imageView, @NonNull String fileID) {
        final CustomEmojiMgr emojiMgr = MeetingMessengerHolder.getInstance().getCustomEmojiMgr();
        // Without a custom emoji manager nothing is loaded, and the view's visibility is left as
        // it was.
        if (emojiMgr == null) {
            return;
        }

        // Registers the file info for the ID before the loader is asked for it.
        emojiMgr.createCustomEmojiFileInfoByFileID(fileID);
        CustomEmojiLoader.load(MeetingMessengerHolder.getInstance(), imageView, fileID, new CustomEmojiLoader.LoadCallback() {
            @Override
            public void onError(int resultCode) {
                // A failed load hides the view; onSameRequest, like onSuccess, shows it.
                imageView.setVisibility(View.GONE);
                Logger2.debug(TAG, "[bindImageView], requestLocalPathAndFileTypeOfCustomEmoji failed, resultCode = " + resultCode);
            }

            @Override
            public void onSameRequest() {
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String localPath) {
                imageView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Nullable
    @Override
    public String getEmojiNameByUnicode(@NonNull String emojiUnicode) {
        // An empty string would make charAt(0) throw, so null is returned first.
        if(emojiUnicode.isEmpty()){
            return null;
        }

        // Example: for a two-char string, its first char selects a cache and the full string is
        // then looked up in that cache's map; a miss at either level returns null.
        EmojiCharCache emojiKind = EmojiParseHandler.getInstance().getEmojiCharCacheMap()
                .get(emojiUnicode.charAt(0));
        if (emojiKind != null) {
            EmojiInfo emoji = emojiKind.getEmojiMap().get(emojiUnicode);
            if (emoji != null) {
                return emoji.getName();
            }
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getEmojiOutputByUnicode(@NonNull String emojiUnicode) {
        // Same empty guard and two-level lookup as getEmojiNameByUnicode, but returns the entry's
        // code for display instead of its name.
        if(emojiUnicode.isEmpty()){
            return null;
        }

        EmojiCharCache emojiKind = EmojiParseHandler.getInstance().getEmojiCharCacheMap()
                .get(emojiUnicode.charAt(0));
        if (emojiKind != null) {
            EmojiInfo emoji = emojiKind.getEmojiMap().get(emojiUnicode);
            if (emoji != null) {
                return emoji.getCode();
            }
        }
        return null;
    }

    @Override
    public boolean isEmojiInstalled() {
        return EmojiParseHandler.getInstance().isEmojiLoaded();
    }
}
