package us.zoom.proguard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.business.buddy.model.ZmContact;
import us.zoom.libtools.ZmBaseApplication;

/**
 * The cache of the device's address book: every contact that has a phone number, read through the
 * contacts provider once the app may read contacts. Listeners hear when the cache was read again.
 */
public class ContactManager2 {
    private static final String TAG = "ContactManager2";
    private static final ContactManager2 INSTANCE = new ContactManager2();

    private final List<ContactsCacheListener> listeners = new CopyOnWriteArrayList<>();
    @Nullable
    private volatile List<ZmContact> contacts;
    /** The address book changed since it was read (set by the contacts provider's change notice). */
    private volatile boolean cacheDirty;
    private boolean observing;
    /** The cache was last read while the app could not read the address book. */
    private volatile boolean readWithoutPermission;

    @NonNull
    public static ContactManager2 getInstance() {
        return INSTANCE;
    }

    /** The address book's contacts with a number; read on first use, empty without the permission. */
    @NonNull
    public List<ZmContact> getContacts() {
        List<ZmContact> cached = contacts;
        if (cached == null) {
            cached = load();
            contacts = cached;
        }
        return cached;
    }

    /** The contact one of whose numbers is this number, or null. */
    @Nullable
    public ZmContact getContactByNumber(@Nullable String number) {
        for (ZmContact contact : getContacts()) {
            if (contact.hasPhoneNumber(number)) {
                return contact;
            }
        }
        return null;
    }

    /** The address-book name of the contact with this number, or null. */
    @Nullable
    public String lookupName(@Nullable String number) {
        ZmContact contact = getContactByNumber(number);
        return contact == null ? null : contact.displayName;
    }

    /** Every number of the address book (digits), in contact order. */
    @NonNull
    public List<String> getPhoneNumbers() {
        List<String> numbers = new ArrayList<>();
        for (ZmContact contact : getContacts()) {
            numbers.addAll(contact.phoneNumbers);
        }
        return numbers;
    }

    /** Whether the app may read the address book. */
    public boolean isEnabled() {
        Context context = ZmBaseApplication.getAppContext();
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the address book changed after the cache was read (reloadContacts reads it again). */
    public boolean isCacheDirty() {
        return cacheDirty;
    }

    /**
     * Before a sync: a cache read while the app could not read the address book (it holds nothing) is stale once the
     * permission is granted.
     */
    public void prepare() {
        if (contacts != null && readWithoutPermission && isEnabled()) {
            cacheDirty = true;
        }
    }

    /** Whether a sync has work: the address book changed, or became readable, since the cache was read. */
    public boolean isPending() {
        return cacheDirty;
    }

    /** Reads the address book again into the cache (its listeners hear it). */
    public void sync() {
        reloadContacts();
    }

    public void addListener(@Nullable ContactsCacheListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable ContactsCacheListener listener) {
        listeners.remove(listener);
    }

    /** Reads the address book again (after the user added or edited a contact) and tells the listeners. */
    public void reloadContacts() {
        contacts = load();
        for (ContactsCacheListener listener : listeners) {
            listener.onContactsCacheUpdated();
        }
    }

    @NonNull
    private List<ZmContact> load() {
        Context context = ZmBaseApplication.getAppContext();
        readWithoutPermission = !isEnabled();
        if (context == null || readWithoutPermission) {
            return Collections.emptyList();
        }
        cacheDirty = false;
        observeChanges(context);
        Map<Long, ZmContact> byId = new LinkedHashMap<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                ZmContact contact = byId.get(id);
                if (contact == null) {
                    contact = new ZmContact(id, cursor.getString(1));
                    byId.put(id, contact);
                }
                contact.addPhoneNumber(cursor.getString(2));
            }
        } catch (RuntimeException e) {
            Logger2.e(TAG, "address book not readable: %s", e.getMessage());
        }
        return Collections.unmodifiableList(new ArrayList<>(byId.values()));
    }

    private synchronized void observeChanges(@NonNull Context context) {
        if (observing) {
            return;
        }
        observing = true;
        context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true,
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange) {
                        cacheDirty = true;
                    }
                });
    }
}
