/*
 * Shows the promote dialog for an attendee item and, for each button pressed, checks two things.
 * The callback must receive the very same item, and the item's private mIsPromoteToGR flag must be
 * set: true after neutral, false after positive. press builds a fresh activity and item on every
 * call, so the two presses in one test share no dialog or item state.
 */
package com.belrozo.videobox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/** Promoting an attendee with a backstage: "start in backstage" promotes to the backstage, "start in webinar" directly. */
@RunWith(RobolectricTestRunner.class)
public class PromoteBackstageTest {

    private PromoteOrDowngradeItem promoted;

    /**
     * Returns the item's flag after the given button is clicked; promoted is reset first so
     * assertSame proves this press fired the callback.
     */
    private boolean press(int button) {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PromoteOrDowngradeItem item = new PromoteOrDowngradeItem("Ann");
        promoted = null;
        PromoteBackstageDialog.showPromote(activity, item, promotedItem -> promoted = promotedItem);
        shadowOf(Looper.getMainLooper()).idle();
        PromoteBackstageDialog dialog = (PromoteBackstageDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("PromoteBackstageDialog");
        assertNotNull(dialog);
        ((ZmAlertDialog) dialog.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(item, promoted);
        // getField is generic, so the private field's value is returned as the boolean this method
        // declares.
        return ReflectionHelpers.getField(item, "mIsPromoteToGR");
    }

    @Test
    public void backstageButtonPromotesToTheBackstage() {
        // Neutral must give true and positive false; each call starts from a new item, so the
        // second result cannot come from the first.
        assertEquals(true, press(DialogInterface.BUTTON_NEUTRAL));
        assertEquals(false, press(DialogInterface.BUTTON_POSITIVE));
    }
}
