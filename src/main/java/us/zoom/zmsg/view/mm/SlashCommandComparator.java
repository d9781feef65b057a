/*
 * Ties on both keys return 0, and a null screen name, a null command object or a null command
 * string each compares as an empty string.
 */
package us.zoom.zmsg.view.mm;

import androidx.annotation.NonNull;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/** Orders slash command rows by their bot's name, then by the command, as the locale sorts text. */
public class SlashCommandComparator implements Comparator<MMSlashCommandPopupView.SlashCommandItem> {
    @NonNull
    private final Collator collator;

    public SlashCommandComparator(@NonNull Locale locale) {
        collator = Collator.getInstance(locale);
        // At PRIMARY strength only base-letter differences count, so "Giphy" and "giphy" tie on
        // the bot name and the command decides the order.
        collator.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(@NonNull MMSlashCommandPopupView.SlashCommandItem a, @NonNull MMSlashCommandPopupView.SlashCommandItem b) {
        int byBot = collator.compare(text(a.getScreenName()), text(b.getScreenName()));
        if (byBot != 0) {
            return byBot;
        }
        // Reached only when the bot names tie.
        return collator.compare(text(a.getCommand2() == null ? null : a.getCommand2().getCommand()),
                text(b.getCommand2() == null ? null : b.getCommand2().getCommand()));
    }

    @NonNull
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
