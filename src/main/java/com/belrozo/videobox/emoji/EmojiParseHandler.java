package com.belrozo.videobox.emoji;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.SystemFonts;
import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import android.icu.text.UnicodeSet;
import android.icu.text.UnicodeSetIterator;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import us.zoom.proguard.EmojiCategory;
import us.zoom.proguard.EmojiCharCache;
import us.zoom.proguard.EmojiInfo;
import us.zoom.proguard.EmojiItem;

/**
 * The emoji table the emoji text views parse with: every emoji the platform's Unicode data knows
 * (with its variation-selector and skin-tone forms), grouped by first character, each with a short
 * code name made from its Unicode name (":grinning_face:"), and the device's emoji font. It is
 * loaded on first use or by load(); views on screen are refreshed once it is.
 */
public class EmojiParseHandler {

    /** Emoji categories that are not in the emoji table itself. */
    public enum SpecialCategory {
        Animated,
        CustomEmoji
    }

    private static final String VARIATION_SELECTOR = "\uFE0F";
    private static final int SKIN_TONE_FIRST = 0x1F3FB;
    private static final int SKIN_TONE_LAST = 0x1F3FF;

    @Nullable
    private static EmojiParseHandler instance;

    @NonNull
    private volatile Map<Character, EmojiCharCache> emojiCharCacheMap = Collections.emptyMap();
    @NonNull
    private volatile Map<String, EmojiInfo> emojiByName = Collections.emptyMap();
    @NonNull
    private volatile List<EmojiCategory> categories = Collections.emptyList();
    @Nullable
    private volatile Typeface emojiTypeface;
    private volatile boolean loaded = false;
    @Nullable
    private Runnable onReadyListener;

    @NonNull
    public static synchronized EmojiParseHandler getInstance() {
        if (instance == null) {
            instance = new EmojiParseHandler();
        }
        return instance;
    }

    public void setOnReadyListener(@Nullable Runnable listener) {
        this.onReadyListener = listener;
    }

    public boolean isReady() {
        return loaded;
    }

    public boolean isEmojiLoaded() {
        return loaded;
    }

    /** Builds the table if it isn't yet and tells the listener and the emoji views on screen. */
    public void load() {
        boolean firstLoad;
        synchronized (this) {
            firstLoad = !loaded;
            if (firstLoad) {
                build();
            }
        }
        // The listener hears when the table first becomes ready; it may load again itself.
        Runnable listener = onReadyListener;
        if (firstLoad && listener != null) {
            listener.run();
        }
        new Handler(Looper.getMainLooper()).post(BigPictureContent::refreshAll);
    }

    /** The table comes from the platform's Unicode data and fonts, which don't change: it is built once. */
    private void build() {
        Map<Character, EmojiCharCache> byChar = new HashMap<>();
        Map<String, EmojiInfo> byName = new HashMap<>();
        Map<String, EmojiCategory> byBlock = new LinkedHashMap<>();
        UnicodeSetIterator it = new UnicodeSetIterator(new UnicodeSet("[[:Emoji:]-[:ASCII:]]"));
        while (it.next()) {
            int cp = it.codepoint;
            String code = new String(Character.toChars(cp));
            String name = UCharacter.getName(cp);
            EmojiInfo info = new EmojiInfo(code, name == null ? null
                    : name.toLowerCase(Locale.ROOT).replace(' ', '_').replace('-', '_'));
            if (UCharacter.hasBinaryProperty(cp, UProperty.EMOJI_PRESENTATION)) {
                put(byChar, info);
                // The page is labelled with the block's name as Unicode writes it ("Miscellaneous Technical").
                String block = UCharacter.getPropertyValueName(UProperty.BLOCK,
                        UCharacter.getIntPropertyValue(cp, UProperty.BLOCK), UProperty.NameChoice.LONG).replace('_', ' ');
                EmojiCategory category = byBlock.get(block);
                if (category == null) {
                    category = new EmojiCategory(block);
                    byBlock.put(block, category);
                }
                category.getEmojis().add(new EmojiItem(code, info.getName(), block));
            }
            put(byChar, new EmojiInfo(code + VARIATION_SELECTOR, null));
            if (UCharacter.hasBinaryProperty(cp, UProperty.EMOJI_MODIFIER_BASE)) {
                for (int tone = SKIN_TONE_FIRST; tone <= SKIN_TONE_LAST; tone++) {
                    put(byChar, new EmojiInfo(code + new String(Character.toChars(tone)), null));
                }
            }
            if (info.getName() != null) {
                byName.put(info.getName(), info);
            }
        }
        emojiCharCacheMap = byChar;
        emojiByName = byName;
        categories = Collections.unmodifiableList(new ArrayList<>(byBlock.values()));
        emojiTypeface = findEmojiTypeface();
        loaded = true;
    }

    private void ensureLoaded() {
        if (!loaded) {
            load();
        }
    }

    private static void put(@NonNull Map<Character, EmojiCharCache> byChar, @NonNull EmojiInfo info) {
        char first = info.getCode().charAt(0);
        EmojiCharCache cache = byChar.get(first);
        if (cache == null) {
            cache = new EmojiCharCache();
            byChar.put(first, cache);
        }
        cache.add(info);
    }

    /** The device's emoji font, or the default face (whose fallback fonts hold the emoji). */
    @NonNull
    private static Typeface findEmojiTypeface() {
        try {
            for (Font font : SystemFonts.getAvailableFonts()) {
                File file = font.getFile();
                if (file != null && file.getName().contains("Emoji")) {
                    return new Typeface.Builder(file).build();
                }
            }
        } catch (RuntimeException e) {
            // no readable system font list: keep the default face
        }
        return Typeface.DEFAULT;
    }

    @Nullable
    public Typeface getEmojiTypeface() {
        ensureLoaded();
        return emojiTypeface;
    }

    /** The emoji-presentation emojis by Unicode block (one category per block, in code point order). */
    @NonNull
    public List<EmojiCategory> getCategories() {
        ensureLoaded();
        return categories;
    }

    /** The emoji table by first character (see EmojiCharCache). */
    @NonNull
    public Map<Character, EmojiCharCache> getEmojiCharCacheMap() {
        ensureLoaded();
        return emojiCharCacheMap;
    }

    /** The emoji whose short code name is name (without colons), or null. */
    @Nullable
    public EmojiInfo getEmojiByName(@NonNull String name) {
        ensureLoaded();
        return emojiByName.get(name);
    }
}
