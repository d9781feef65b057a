package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;

/**
 * Orders chats by title as the user's language (at creation) sorts words; with {@code unreadFirst}, chats
 * with unread messages come before the others. Two collators are equal when they sort alike, so a list
 * can tell whether its order changed (another language).
 */
public class LocaleCollator implements Comparator<ChatListItem2> {
    private final boolean unreadFirst;
    @NonNull
    private final Locale locale;
    @NonNull
    private final Collator collator;

    public LocaleCollator(@NonNull NavContext navContext) {
        this(navContext, false);
    }

    public LocaleCollator(@NonNull NavContext navContext, boolean unreadFirst) {
        this.unreadFirst = unreadFirst;
        locale = Locale.getDefault();
        collator = Collator.getInstance(locale);
        collator.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(@Nullable ChatListItem2 a, @Nullable ChatListItem2 b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        if (b == null) {
            return -1;
        }
        if (unreadFirst) {
            boolean ua = a.getUnreadCount() > 0;
            boolean ub = b.getUnreadCount() > 0;
            if (ua != ub) {
                return ua ? -1 : 1;
            }
        }
        String ta = a.getTitle() == null ? "" : a.getTitle();
        String tb = b.getTitle() == null ? "" : b.getTitle();
        return collator.compare(ta, tb);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocaleCollator)) {
            return false;
        }
        LocaleCollator that = (LocaleCollator) o;
        return unreadFirst == that.unreadFirst && locale.equals(that.locale);
    }

    @Override
    public int hashCode() {
        return Objects.hash(unreadFirst, locale);
    }
}
