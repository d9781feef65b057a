/*
 * Builds dialogs with ZMPrismAlertDialogBuilder on an AppCompat activity and checks the views its
 * layouts provide. For a simple dialog, the title must be in alertTitle and a visible positive
 * button with its text in android.R.id.button1. For a single-choice dialog, the list must exist
 * and its rows must show the items. Each test sets ZMTheme before building, so the dialog's
 * layouts can resolve their theme attributes.
 */
package us.zoom.videomeetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder;
import us.zoom.prism.dialog.ZMPrismDialog;

/** The prism alert dialog's layouts hold the panels and rows the controller fills. */
@RunWith(RobolectricTestRunner.class)
public class PrismAlertDialogLayoutTest {

    @Test
    public void dialogShowsItsTitleAndButton() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.ZMTheme);
        // show() builds, shows and returns the dialog, so its views can be looked up straight
        // away.
        ZMPrismDialog dialog = new ZMPrismAlertDialogBuilder(activity)
                .setTitle("Leave meeting?")
                .setPositiveButton("Leave", null)
                .show();

        TextView title = dialog.findViewById(R.id.alertTitle);
        assertNotNull("no title view in the dialog", title);
        assertEquals("Leave meeting?", title.getText().toString());
        // button1 is the platform id for an alert dialog's positive button.
        TextView positive = dialog.findViewById(android.R.id.button1);
        assertNotNull("no positive button in the dialog", positive);
        assertEquals(View.VISIBLE, positive.getVisibility());
        assertEquals("Leave", positive.getText().toString());
    }

    @Test
    public void listDialogShowsItsItems() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.ZMTheme);
        // The 1 pre-selects "Upvotes"; the assertions only read row text.
        ZMPrismDialog dialog = new ZMPrismAlertDialogBuilder(activity)
                .setTitle("Sort by")
                .setSingleChoiceItems(new CharSequence[] {"Recent", "Upvotes"}, 1, null)
                .show();

        ListView list = dialog.getListView();
        assertNotNull("no list in the dialog", list);
        // List rows are not laid out on their own here; populateItems builds them so that
        // getChildAt returns rows.
        Shadows.shadowOf(list).populateItems();
        // Header views come before the rows, so the second item sits at the header count plus 1;
        // with no headers that is child 1.
        TextView second = (TextView) list.getChildAt(list.getHeaderViewsCount() + 1);
        assertEquals("Upvotes", second.getText().toString());
    }
}
