/*
 * Returns one chosen name to the calling activity through setResult. On first creation it either
 * starts the system contact picker, when the caller asked for the address book, or shows a text
 * dialog prefilled with the caller's name. Both paths end in finishWithName, which trims the name
 * and finishes with RESULT_OK or RESULT_CANCELED. mInput holds the dialog's text field so
 * onSaveInstanceState can keep what was typed, and a recreated activity rebuilds the dialog from
 * that text.
 */
package com.belrozo.videobox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Picks a person for the meeting: from the phone's address book, or by typing the name. The name the
 * user chose comes back to the caller's onActivityResult as {@link #RESULT_NAME}.
 */
public class InviteActivity extends ZMActivity {
    private static final String TAG = "InviteActivity";

    /**
     * Intent extras read by onCreate: whether to open the contact picker first, and the text that
     * prefills the name dialog.
     */
    public static final String ARG_ADDR_BOOK = "isAddrBook";
    public static final String ARG_SELECT_NAME = "selectName";
    /** The chosen name in the result intent. */
    public static final String RESULT_NAME = "name";

    /**
     * Request code of the picker this activity starts itself; onActivityResult ignores any other
     * code.
     */
    private static final int REQUEST_PICK_CONTACT = 1;
    /**
     * Saved only while the name dialog exists, so on recreation its absence means the contact
     * picker was running instead.
     */
    private static final String STATE_INPUT = "nameInput";

    /**
     * Set only by showNameInput; it stays null while the contact picker is open.
     */
    @Nullable
    private EditText mInput;

    /** Lets the user pick a contact of the address book ({@code isAddrBook}) or type a name. */
    public static void showSelectAndInputContactUI(@NonNull Activity activity, boolean isAddrBook,
            @Nullable String selectName, int requestCode) {
        Intent intent = new Intent(activity, InviteActivity.class);
        intent.putExtra(ARG_ADDR_BOOK, isAddrBook);
        intent.putExtra(ARG_SELECT_NAME, selectName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the dialog is rebuilt with the saved text; if none was saved, the picker's
        // answer still arrives through onActivityResult, so nothing is started again.
        if (savedInstanceState != null) {
            String typed = savedInstanceState.getString(STATE_INPUT);
            if (typed != null) {
                showNameInput(typed);
            }
            return;
        }
        if (getIntent().getBooleanExtra(ARG_ADDR_BOOK, false)) {
            Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // Without an app that handles ACTION_PICK the start throws, and the code falls through
            // to the typed-name dialog.
            try {
                startActivityForResult(pick, REQUEST_PICK_CONTACT);
                return;
            } catch (android.content.ActivityNotFoundException e) {
                Logger2.warn(TAG, "no contacts app: " + e);
            }
        }
        showNameInput(getIntent().getStringExtra(ARG_SELECT_NAME));
    }

    private void showNameInput(@Nullable String prefill) {
        EditText input = new EditText(this);
        input.setText(prefill);
        mInput = input;
        new AlertDialog.Builder(this)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> finishWithName(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, (d, w) -> finishWithName(null))
                .setOnCancelListener(d -> finishWithName(null))
                .show();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mInput != null) {
            outState.putString(STATE_INPUT, mInput.getText().toString());
        }
    }

    private void finishWithName(@Nullable String name) {
        // Null and whitespace-only names both end as canceled: for example "  " trims to "", which
        // TextUtils.isEmpty treats as empty.
        name = name == null ? null : name.trim();
        if (TextUtils.isEmpty(name)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_NAME, name.trim()));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_CONTACT) {
            return;
        }
        // A canceled pick comes back without data, so the result is canceled as well.
        Uri uri = data == null ? null : data.getData();
        finishWithName(uri == null ? null : readDisplayName(uri));
    }

    @Nullable
    private String readDisplayName(@NonNull Uri contact) {
        String[] columns = {ContactsContract.Contacts.DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(contact, columns, null, null, null)) {
            // Only the first row's DISPLAY_NAME is read; a null cursor or an empty result gives
            // null, which finishes as canceled.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
