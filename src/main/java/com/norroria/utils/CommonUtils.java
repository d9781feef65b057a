/*
 * Contact-book, jid and network helpers. addContactInMobile opens the system insert-contact screen
 * filled from a shared contact message; the others build a jid for a user and report whether a
 * network is connected.
 */
package com.norroria.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.ContactsContract;

import androidx.annotation.Keep;

import com.norroria.flycommons.Constants;
import com.norroria.flycommons.LogMessage;
import com.norroria.flydatabase.model.ContactMessage;

/**
 * <p>
 * The CommonUtils is a utility class for an application. This class provides some helper method.
 * </p>
 */
@Keep
public class CommonUtils {

    private CommonUtils() {}

    /**
     * Adds the contact value in contact book
     */
    public static void addContactInMobile(Activity activity, ContactMessage contactMessage) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            // The first number is required: an empty phone list throws here and is only logged, so
            // no screen opens. At most three numbers are copied.
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, contactMessage.getPhoneNumber().get(0));
            if (contactMessage.getPhoneNumber().size() > 1) {
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, contactMessage.getPhoneNumber().get(1));
            }
            if (contactMessage.getPhoneNumber().size() > 2) {
                intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, contactMessage.getPhoneNumber().get(2));
            }
            intent.putExtra(ContactsContract.Intents.Insert.NAME, contactMessage.getName());
            // The result comes back to the activity's onActivityResult with request code 114.
            activity.startActivityForResult(intent, 114);
        } catch (Exception e) {
            LogMessage.e("ChatSdk", e);
        }
    }

    /**
     * Appends the configured domain unchanged, so user123 becomes user123@ plus the domain; a null
     * user yields the text null.
     */
    public static String getJidFromUser(String user) {
        StringBuilder jid = new StringBuilder();
        jid.append(user);
        jid.append("@");
        jid.append(Constants.getDomain());
        return jid.toString();
    }

    public static boolean isNetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when the connectivity service or the active network is absent.
        return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
