package us.zoom.business.buddy.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.PhoneNumberFormatter;

/**
 * One person of the device's address book (read by ContactManager2): the name and the numbers saved for
 * it. normalizedNumber is the first number as digits, the form numbers are compared in.
 */
public class ZmContact implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Stands for "looked up, not in the address book", so a miss is not looked up again. */
    private static final ZmContact INVALID = new ZmContact(-1, null);

    public final long contactId;
    @Nullable
    public final String displayName;
    @Nullable
    public String normalizedNumber;
    @NonNull
    public final List<String> phoneNumbers = new ArrayList<>();

    public ZmContact(long contactId, @Nullable String displayName) {
        this.contactId = contactId;
        this.displayName = displayName;
    }

    @NonNull
    public static ZmContact invalidInstance() {
        return INVALID;
    }

    /** Adds a saved number; the first one becomes normalizedNumber. */
    public void addPhoneNumber(@Nullable String number) {
        String normalized = PhoneNumberFormatter.normalizeNumber(number);
        if (normalized == null || phoneNumbers.contains(normalized)) {
            return;
        }
        phoneNumbers.add(normalized);
        if (normalizedNumber == null) {
            normalizedNumber = normalized;
        }
    }

    /** Whether one of the saved numbers is this number (compared as digits). */
    public boolean hasPhoneNumber(@Nullable String number) {
        String normalized = PhoneNumberFormatter.normalizeNumber(number);
        return normalized != null && phoneNumbers.contains(normalized);
    }
}
