/*
 * Shows the proxy sign-in dialog through ZmWebViewServiceImpl for a fixed host and port, with a
 * recording HttpAuthHandler answering in place of the web view's request. Then it presses the
 * dialog's buttons. Positive must pass the typed name and password to proceed, and negative must
 * call cancel. showFor runs the fragment transaction and takes the AlertDialog from the first
 * fragment so each test can reach the dialog's views.
 */
package com.belrozo.videobox.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.videomeetings.AppResources;

/**
 * WEBAPPS/CORE web view: a page's proxy asks for a name and password through the web view service; what
 * the user types reaches the web view's auth request, and cancelling refuses the request.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmWebViewServiceImplTest {

    /** The web view's auth request as the dialog answers it. */
    private static class RecordingHandler extends HttpAuthHandler {
        String proceeded;
        boolean cancelled;

        @Override
        public void proceed(String username, String password) {
            // Name and password are joined as name:password, so one assertion checks both values
            // and their order.
            proceeded = username + ":" + password;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    private AlertDialog showFor(FragmentActivity activity, RecordingHandler handler) {
        new ZmWebViewServiceImpl().showProxyAuthDialog(activity.getSupportFragmentManager(), "proxy.local", 3128, handler);
        // The dialog fragment is committed asynchronously, and running pending transactions here
        // makes the fragment and its dialog exist before the lookup.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Index 0 relies on the dialog fragment being the only fragment in the manager.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void typedNameAndPasswordReachTheProxyRequest() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The AppCompat AlertDialog needs an AppCompat theme, so one is set before the dialog is
        // shown.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        RecordingHandler handler = new RecordingHandler();
        AlertDialog dialog = showFor(activity, handler);
        ((EditText) dialog.findViewById(AppResources.ViewIds.edtUserName)).setText("ann");
        ((EditText) dialog.findViewById(AppResources.ViewIds.edtPassword)).setText("secret");

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any click handling posted to the main thread reach the handler before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ann:secret", handler.proceeded);
    }

    @Test
    public void cancellingRefusesTheProxyRequest() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        RecordingHandler handler = new RecordingHandler();
        AlertDialog dialog = showFor(activity, handler);

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only cancel is recorded here, and the positive path's proceed field stays unset on this
        // handler.
        assertTrue(handler.cancelled);
    }
}
