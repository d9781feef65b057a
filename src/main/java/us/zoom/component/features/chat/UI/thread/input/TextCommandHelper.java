/*
 * Decides, from the start, before and count values that onTextChanged receives, whether the latest
 * edit counts as a '#', ':', '/' or '@' trigger, and strips highlight spans that no longer follow
 * a slash command. Every trigger test except the mention test returns false while the text holds
 * any CommandSpan, so an active command suppresses the others. The has*Spans helpers each scan the
 * whole Spanned for one span class. getInstance hands out one shared object, whose Gson is built
 * in the constructor with an adapter that picks the MediaPreviewItem subtype.
 */
package us.zoom.component.features.chat.UI.thread.input;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

import us.zoom.proguard.CommandSpan;
import us.zoom.proguard.EditSpan;
import us.zoom.proguard.GiphyPreviewItem;
import us.zoom.proguard.LanguageUtils;
import us.zoom.proguard.MediaPreviewItem;
import us.zoom.proguard.StickerPreviewItem;
import us.zoom.proguard.ZoomUiComponent;

public class TextCommandHelper implements ZoomUiComponent {
    public static final String TAG = "TextCommandHelper";
    @Nullable
    private static TextCommandHelper instance;
    private Gson gson;

    /**
     * Synchronized, so concurrent first calls still create a single shared instance.
     */
    @NonNull
    public synchronized static TextCommandHelper getInstance() {
        if (instance == null) {
            instance = new TextCommandHelper();
        }
        return instance;
    }

    public TextCommandHelper() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(MediaPreviewItem.class, new JsonDeserializer<MediaPreviewItem>() {
            // Picks the concrete item type by the id field present in the JSON.
            @Nullable
            @Override
            public MediaPreviewItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                JsonObject jsonObject = json.getAsJsonObject();
                // giphyPreviewItemInfoId is checked first, so an object carrying both keys becomes
                // a GiphyPreviewItem. A JSON value that is not an object makes getAsJsonObject
                // throw.
                if (jsonObject.get("giphyPreviewItemInfoId") != null) {
                    return (MediaPreviewItem) context.deserialize(json, GiphyPreviewItem.class);
                } else if (jsonObject.get("stickerId") != null) {
                    return (MediaPreviewItem) context.deserialize(json, StickerPreviewItem.class);
                }
                // With neither key present the item decodes to null instead of failing.
                return null;
            }
        });

        gson = gsonBuilder.create();
    }

    /**
     * True only when the text is longer than threshold, the edit added exactly one character net,
     * no CommandSpan exists, and either the character at start or the last character is '#'.
     * Typing '#' after "hi" gives "hi#", start 2, before 0, count 1, so with threshold 0 the
     * result is true. Because the last character also counts, typing 'a' in front of "#" (giving
     * "a#", start 0) is true as well.
     */
    public boolean isAtTrigger(@NonNull CharSequence text, int start, int before, int count, @Nullable Spanned spanned, int threshold) {
        if (text.length() > threshold
                && count - before == 1
                && !hasCommandSpans(spanned)
                && (text.charAt(start) == '#' || text.charAt(text.length() - 1) == '#')) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same length, net-one-character and no-command checks as isAtTrigger, but only the character
     * at start must be ':'. At position 0 it always counts. Further in, it counts under a
     * right-to-left locale, or otherwise only after a space: "ok :" (start 3) is true, "ok:"
     * (start 2) is false in left-to-right.
     */
    public boolean isColonTrigger(@NonNull CharSequence text, int start, int before, int count, @Nullable Spanned spanned, int threshold) {
        if (text.length() > threshold
                && count - before == 1
                && !hasCommandSpans(spanned)
                && text.charAt(start) == ':') {
            if (start == 0) {
                return true;
            } else if (start > 0) {
                boolean isRtl = LanguageUtils.isRtl();
                if (isRtl) {
                    return true;
                } else {
                    if (text.charAt(start - 1) == ' ') {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Like the other has*Spans methods, a null text or no matching span gives false.
     */
    public boolean hasAtSpans(@Nullable Spanned text) {
        if (text == null) {
            return false;
        }

        AtSpan[] atSpans = text.getSpans(0, text.length(), AtSpan.class);
        return atSpans != null && atSpans.length > 0;
    }

    public boolean hasColoredSpans(@Nullable Spanned text) {
        if (text == null) {
            return false;
        }

        ColoredBackgroundSpan[] colorSpan = text.getSpans(0, text.length(), ColoredBackgroundSpan.class);
        return colorSpan != null && colorSpan.length > 0;
    }

    public boolean hasEditSpans(@Nullable Spanned text) {
        if (text == null) {
            return false;
        }

        EditSpan[] editSpans = text.getSpans(0, text.length(), EditSpan.class);
        return editSpans != null && editSpans.length > 0;
    }

    /**
     * Only a lone '/' as the entire text counts: length 1 with count 1 forces start 0, so typing
     * '/' into non-empty text never triggers. No threshold applies here.
     */
    public boolean isSlashTrigger(@NonNull CharSequence text, int start, int before, int count, @Nullable Spanned spanned) {
        if (text.length() == 1
                && count == 1
                && !hasCommandSpans(spanned)
                && text.charAt(start) == '/') {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same length and net-one-character checks but, unlike the other triggers, ignores
     * CommandSpans. The '@' must not follow an ASCII letter, digit or underscore, so "a@" is
     * rejected while "a @" or an '@' at position 0 is accepted.
     */
    public boolean isMentionStart(@NonNull CharSequence text, int start, int before, int count, @Nullable Spanned spanned, int threshold) {
        if (text.length() > threshold
                && count - before == 1
                && text.charAt(start) == '@') {
            if (start > 0) {
                char frontChar = text.charAt(start - 1);
                if ((frontChar >= '0' && frontChar <= '9')
                        || (frontChar >= 'A' && frontChar <= 'Z')
                        || (frontChar >= 'a' && frontChar <= 'z')
                        || frontChar == '_') {
                    return false;
                }
            }

            if (start >= 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean hasCommandSpans(@Nullable Spanned text) {
        if (text == null) {
            return false;
        }

        CommandSpan[] slashSpans = text.getSpans(0, text.length(), CommandSpan.class);
        return slashSpans != null && slashSpans.length > 0;
    }

    /**
     * Does nothing without an editable or without any ColoredBackgroundSpan. Otherwise it removes
     * every ColoredBackgroundSpan unless a qualifying slash command exists, and may trim text
     * after an edit that lands past that command.
     */
    public void clearInvalidSpans(CharSequence text, int start, int before, int count, @Nullable Editable editable) {
        if (editable == null) {
            return;
        }

        int length = editable.length();

        ColoredBackgroundSpan[] coloredBackgroundSpans = editable.getSpans(0, length, ColoredBackgroundSpan.class);
        if (coloredBackgroundSpans == null || coloredBackgroundSpans.length <= 0) {
            return;
        }

        CommandSpan[] commandSpans = editable.getSpans(0, editable.length(), CommandSpan.class);
        if (commandSpans == null || commandSpans.length <= 0) {
            for (ColoredBackgroundSpan span : coloredBackgroundSpans) {
                editable.removeSpan(span);
            }

            return;
        }

        // A CommandSpan qualifies only if it starts at 0 on a '/' and its last character is a
        // space, e.g. "/cmd " spanning 0 to 5.
        ArrayList<CommandSpan> slashSpans = new ArrayList<>();
        for (CommandSpan span : commandSpans) {

            int end = editable.getSpanEnd(span);
            int start1 = editable.getSpanStart(span);
            if (start1 < 0 || end < 0) {
                continue;
            }

            if (start1 == 0 && editable.charAt(start1) == '/' && editable.charAt(end - 1) == ' ') {
                slashSpans.add(span);
            }
        }

        if (slashSpans.isEmpty()) {
            for (ColoredBackgroundSpan span : coloredBackgroundSpans) {
                editable.removeSpan(span);
            }

            return;
        }

        // For each qualifying command, an edit at or after its end clears all highlight spans, and
        // if the edit also lies before the first '[' found from the command's end, everything from
        // that '[' onward is deleted. With "/cmd x[arg]" (command ends at 5), typing at 5 finds
        // the '[' to its right and drops "[arg]". Typing inside "[arg]" keeps it, and with no '['
        // indexOf gives -1, so nothing is deleted.
        for (CommandSpan span : slashSpans) {
            int end = editable.getSpanEnd(span);
            if (start >= end) {
                String s = editable.toString();
                int indexOfStartBracket = s.indexOf('[', end);
                for (ColoredBackgroundSpan span1 : coloredBackgroundSpans) {
                    editable.removeSpan(span1);
                }

                if (start < indexOfStartBracket) {
                    editable.replace(indexOfStartBracket, editable.length(), "");
                }
            }
        }
    }

    public void onTextCommandChanged(@Nullable String json0, @Nullable String json1) {
    }

    @Override
    public void release() {
    }

    /**
     * A distinct BackgroundColorSpan subclass, so getSpans by this class finds and removes only
     * these highlights and leaves plain background spans alone. CREATOR rebuilds one through the
     * Parcel constructor.
     */
    public static class ColoredBackgroundSpan extends BackgroundColorSpan {


        public static final Parcelable.Creator<ColoredBackgroundSpan> CREATOR = new Parcelable.Creator<ColoredBackgroundSpan>() {
            @Override
            @NonNull
            public ColoredBackgroundSpan createFromParcel(Parcel in) {
                return new ColoredBackgroundSpan(in);
            }

            @Override
            public ColoredBackgroundSpan[] newArray(int size) {
                return new ColoredBackgroundSpan[size];
            }
        };

        public ColoredBackgroundSpan(int color) {
            super(color);
        }

        public ColoredBackgroundSpan(@NonNull Parcel src) {
            super(src);
        }
    }
}
