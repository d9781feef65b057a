package us.zoom.android.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;

/**
 * The main screen's top bar: its more button opens the shown page's more menu and the chosen row runs on the page
 * (the Phone tab's New SMS opens the SMS compose page).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenMenuTest {
    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
        BridgeRouter.reset();
    }

    @Test
    public void phoneTabMenuNewSmsOpensTheSmsComposePage() {
        IMActivity main = SignInSupport.openMainTabs();
        ZmNavigationParentFragment phone = openTab(main, R.string.zm_tab_phone, IMActivity.TAB_PHONE);
        PopupWindow menu = openMoreMenu(main, phone);
        tapRow(menu, main.getString(R.string.zm_pbx_tab_menu_new_sms_901290));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("New SMS opens a page", started);
        assertEquals(PBXSMSActivity.class.getName(), started.getComponent().getClassName());
        assertTrue("the menu closes", !menu.isShowing());
    }

    static ZmNavigationParentFragment openTab(IMActivity main, int label, String tab) {
        ArrayList<View> views = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(views, main.getString(label), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(main.getString(label), 1, views.size());
        views.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = new ViewModelProvider(main).get(NavigationViewModel.class).getFragment(tab);
        assertNotNull(tab, page);
        return (ZmNavigationParentFragment) page.getParentFragment();
    }

    /** Taps the top bar's more button of the page and returns the menu it opens. */
    static PopupWindow openMoreMenu(IMActivity main, ZmNavigationParentFragment page) {
        ArrayList<View> buttons = new ArrayList<>();
        page.getTopBarView().findViewsWithText(buttons, main.getString(R.string.zm_btn_more_3943),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals("the top bar's more button", 1, buttons.size());
        assertTrue(buttons.get(0).isShown());
        buttons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the more menu", menu);
        assertTrue(menu.isShowing());
        return menu;
    }

    static void tapRow(PopupWindow menu, String title) {
        View content = menu.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(menu.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        ArrayList<View> rows = new ArrayList<>();
        content.findViewsWithText(rows, title, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(title, 1, rows.size());
        View row = rows.get(0);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
