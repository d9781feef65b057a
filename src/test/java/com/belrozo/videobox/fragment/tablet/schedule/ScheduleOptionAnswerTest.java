/*
 * Covers three round trips on the tablet schedule form, each starting from a fresh form in a bare
 * ZMActivity. Sub-pages are looked up in the form's child fragment manager by tag, and rows are
 * located with findText, which matches a text prefix so a row still matches after it gains a
 * value. The third test changes the JVM default time zone and restores it in finally, because
 * later tests in the same run share that default.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.fragment.schedule.ZmBaseScheduleFragment;
import com.belrozo.videobox.fragment.schedule.ZmBaseSelectDialInCountryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.AppResources;

/**
 * The tablet schedule form's option round trips: the audio row opens the audio page over the form, the choice made
 * there comes back through the form's result path when the user goes back, and the row shows it; a page's own picker
 * (the country picker of the approve/block regions page) answers that page, which hands the result on to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleOptionAnswerTest {

    @Test
    public void audioChoiceComesBackToTheForm() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        // The form is committed to the activity's own manager and becomes findable by tag only
        // after the looper idles.
        ZmScheduleDialogFragment.showScheduleDialog(fm, null, false);
        shadowOf(Looper.getMainLooper()).idle();
        ZmScheduleDialogFragment form = (ZmScheduleDialogFragment) fm.findFragmentByTag(ZmScheduleDialogFragment.getFragmentTag());
        assertNotNull(form);
        String audioLabel = host.getString(AppResources.string.zm_lbl_audio_option);

        // Matching by prefix finds the audio row whether or not it already shows a value.
        findText(form.getView(), audioLabel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager pages = form.getChildFragmentManager();
        // The audio page lives in the form's child manager under its class name, not in the
        // activity's manager.
        ZmTabletAudioOptionFragment page = (ZmTabletAudioOptionFragment) pages.findFragmentByTag(ZmTabletAudioOptionFragment.class.getName());
        assertNotNull(page);
        String telephony = host.getString(AppResources.string.zm_lbl_audio_option_telephony);
        findText(page.getView(), telephony).performClick();
        ((ViewGroup) page.getView()).getChildAt(0).performClick(); // back
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(pages.findFragmentByTag(ZmTabletAudioOptionFragment.class.getName()));
        // The row's text is the label, then ": ", then the chosen option, so the full string
        // matches only if the choice came back to the form.
        assertNotNull(findText(form.getView(), audioLabel + ": " + telephony));
    }

    @Test
    public void countriesPickedForAnAllowListComeBackThroughBothPages() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        ZmScheduleDialogFragment.showScheduleDialog(fm, null, false);
        shadowOf(Looper.getMainLooper()).idle();
        ZmScheduleDialogFragment form = (ZmScheduleDialogFragment) fm.findFragmentByTag(ZmScheduleDialogFragment.getFragmentTag());
        FragmentManager pages = form.getChildFragmentManager();
        // The approve/block row is the one after the data-regions row; nothing is chosen yet, so it shows no country.
        openApproveOrBlockRow(form);
        shadowOf(Looper.getMainLooper()).idle();
        ZmTabletApproveOrBlockRegionsFragment regions = (ZmTabletApproveOrBlockRegionsFragment) pages.findFragmentByTag(
                ZmTabletApproveOrBlockRegionsFragment.getRegionsFragmentTag());
        assertNotNull(regions);
        View root = regions.getView();
        RecyclerView types = root.findViewById(AppResources.ViewIds.lvSelectType);
        // Measuring with 0 (UNSPECIFIED) and laying out in a 1000 by 1000 box makes the list bind
        // its rows; without this no view holder exists and the next line throws
        // NullPointerException.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        types.findViewHolderForAdapterPosition(1).itemView.performClick(); // Allow
        root.findViewById(AppResources.ViewIds.txtEditCountry).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ZmTabletSelectDialInCountryFragment picker = (ZmTabletSelectDialInCountryFragment) pages.findFragmentByTag(
                ZmTabletSelectDialInCountryFragment.getFragmentTag());
        assertNotNull(picker);
        QuickSearchListView list = picker.getView().findViewById(AppResources.ViewIds.phoneNumberListView);
        // Every position is scanned, and only CountryItem rows with id FR are clicked; other row
        // types fail the instanceof check and are skipped.
        for (int i = 0; i < list.getListView().getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof ZmBaseSelectDialInCountryFragment.CountryItem
                    && "FR".equals(((ZmBaseSelectDialInCountryFragment.CountryItem) item).getId())) {
                list.getListView().performItemClick(null, i, i);
            }
        }
        // OK hands the pick to the regions page; idling lets that page update before its Back is
        // tapped.
        picker.getView().findViewById(AppResources.ViewIds.btnOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the regions page passes its list on to the form and removes the page, which the
        // next assert checks.
        root.findViewById(AppResources.ViewIds.btnBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(pages.findFragmentByTag(ZmTabletApproveOrBlockRegionsFragment.getRegionsFragmentTag()));
        // The allow list holds the user's own country (the list a new one starts with) and the picked one.
        assertNotNull(findText(form.getView(), Locale.getDefault().getCountry() + ", FR"));
    }

    @Test
    public void aTimePickedInAnotherTimeZoneIsShownAsPicked() {
        TimeZone deviceZone = TimeZone.getDefault();
        // With UTC as the device zone and the form set to Tokyo (UTC+9, no daylight time), 9:30 in
        // Tokyo is 00:30 UTC, so a time shown in the device zone would be nine hours off from the
        // picked one.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
            FragmentManager fm = host.getSupportFragmentManager();
            ZmScheduleDialogFragment.showScheduleDialog(fm, null, false);
            shadowOf(Looper.getMainLooper()).idle();
            ZmScheduleDialogFragment form = (ZmScheduleDialogFragment) fm.findFragmentByTag(ZmScheduleDialogFragment.getFragmentTag());
            assertNotNull(form);
            // The time zone picker's answer, as it comes back through the form's result path.
            form.onActivityResult(ZmBaseScheduleFragment.REQUEST_TIME_ZONE, Activity.RESULT_OK,
                    new Intent().putExtra("time_zone_selected_name", "Asia/Tokyo"));
            // Read from the form's private field by its name, so renaming that field breaks the
            // test at run time.
            TextView time = ReflectionHelpers.getField(form, "mTxtTime");
            time.performClick();
            // The latest dialog is the time picker opened by the click above.
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(9, 30);
            // Pressing the positive button straight on the dialog passes 9:30 to its time-set
            // listener.
            picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);

            // The expected text is today at 9:30 in Tokyo, formatted with the context's time
            // format in the Tokyo zone, for example 9:30 AM under a 12-hour format.
            Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
            picked.set(Calendar.HOUR_OF_DAY, 9);
            picked.set(Calendar.MINUTE, 30);
            java.text.DateFormat timeFormat = DateFormat.getTimeFormat(host);
            timeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
            assertEquals(timeFormat.format(picked.getTime()), time.getText().toString());
        } finally {
            // Runs even when an assertion fails, so later tests get the original default zone.
            TimeZone.setDefault(deviceZone);
        }
    }

    /** Taps the form's approve/block regions row: the row after the data-regions row, both empty on a new form. */
    private static void openApproveOrBlockRow(ZmScheduleDialogFragment form) {
        String audioLabel = form.getString(AppResources.string.zm_lbl_audio_option);
        // The audio row's parent holds the option rows in order, which the next line indexes.
        ViewGroup options = (ViewGroup) findText(form.getView(), audioLabel).getParent();
        // audio, encryption, waiting room, participants type, template, data regions, approve/block regions
        options.getChildAt(6).performClick();
    }

    /** The text view under root whose text starts with prefix, or null. */
    @Nullable
    private static TextView findText(@Nullable View root, String prefix) {
        // Only shown text is compared, never a hint; an empty prefix matches the first text view
        // visited.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return (TextView) root;
        }
        // Depth-first in child order, with the parent checked before its children, so the first
        // match in that order wins.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when neither this view nor any descendant matches.
        return null;
    }
}
