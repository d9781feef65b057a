/*
 * Shows the SMS summary sheet through its static entry, with shortcut data packed in a bundle,
 * then collects the app pages among the sheet's child fragments. The helper builds a fresh host
 * activity on each call, so the two summaries in the test live in separate activities. The
 * tear-down resets the PT_INST account manager after each test.
 */
package us.zoom.zapp.phoneapp.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.module.data.model.ZmPhoneAppModel;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.proguard.AccountManagerProvider;
import us.zoom.proguard.ZappAccountManager;
import us.zoom.proguard.ZappFragmentMapper;
import us.zoom.proguard.ZappStartPageInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.fragment.ZappAppFragment;

/**
 * The phone shortcut's SMS summary: the sheet opens the app page of the app its shortcut data names; without an
 * app in the data the sheet holds no page.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSmsSummaryFragmentTest {

    @After
    public void reset() {
        // A new manager over PT_INST is made just to reset that instance's account state between
        // tests.
        new ZappAccountManager(ZappAppInst.PT_INST).reset();
    }

    /**
     * Returns the sheet found under its mapped tag; a missing sheet or one of another type fails
     * here rather than later.
     */
    private static Fragment showSummary(String appId) {
        // Set before the host and sheet are created.
        AccountManagerProvider.getInstance().setProcessType(0);
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        ZmPhoneAppModel.Data data = new ZmPhoneAppModel.Data();
        data.setAppId(appId);
        data.setUrl("https://apps.example.test/sms");
        Bundle args = new Bundle();
        // The shortcut data is stored as a Serializable under "context_data"; its app id decides
        // which app page, if any, the sheet holds.
        args.putSerializable("context_data", data);
        PhoneSmsSummaryFragment.showSummary(fm, args);
        // Idling runs the pending show transaction, so the sheet and its child pages exist before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag is the class the mapper gives for OPEN_PHONE_APP_SMS_SUMMARY, so the test
        // follows whatever tag the mapper assigns.
        Fragment sheet = fm.findFragmentByTag(ZappFragmentMapper.getFragmentClass(ZmZappMsgType.OPEN_PHONE_APP_SMS_SUMMARY));
        assertTrue(sheet instanceof PhoneSmsSummaryFragment);
        return sheet;
    }

    @Test
    public void summarySheetHoldsTheAppPageOfItsShortcutApp() {
        Fragment sheet = showSummary("sms-app");
        List<ZappAppFragment> pages = appPages(sheet);
        assertEquals(1, pages.size());
        // The start page info shows which app and instance the page opened: "sms-app" from the
        // shortcut data, and PT_INST.
        ZappStartPageInfo info = pages.get(0).getStartPageInfo();
        assertNotNull(info);
        assertEquals("sms-app", info.getAppId());
        assertEquals(ZappAppInst.PT_INST, info.getZappAppInst());

        // An empty app id still yields a sheet, but with no app page among its children.
        Fragment empty = showSummary("");
        assertTrue(appPages(empty).isEmpty());
    }

    /**
     * Keeps only ZappAppFragment children and skips any other child fragment; an empty list means
     * the sheet holds no app page.
     */
    private static List<ZappAppFragment> appPages(Fragment sheet) {
        List<ZappAppFragment> pages = new ArrayList<>();
        for (Fragment child : sheet.getChildFragmentManager().getFragments()) {
            if (child instanceof ZappAppFragment) {
                pages.add((ZappAppFragment) child);
            }
        }
        return pages;
    }
}
