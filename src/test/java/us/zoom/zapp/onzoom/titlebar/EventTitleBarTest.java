/*
 * Initializes the chat module, binds a fresh lobby logic to the current module's on-zoom app, and
 * checks that the provider hands back that same logic. A title bar attached to a fragment
 * committed in a host activity then has its resize button clicked twice, each click flipping the
 * logic's minimized flag. The tear-down uninitializes the chat module.
 */
package us.zoom.zapp.onzoom.titlebar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.LobbyLogicProvider;
import us.zoom.proguard.ZappFragmentMapper;
import us.zoom.proguard.ZappModuleImpl;
import us.zoom.proguard.ZmChatModule;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zapp.onzoom.OnZoomLogic;

/**
 * The events lobby's title bar: its resize button minimizes the lobby the main process's apps module holds, and
 * a second tap brings it back.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTitleBarTest {

    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own module; it is
     * initialized in the test and uninitialized after it.
     */
    private final ZmChatModule module = new ZmChatModule();

    @After
    public void tearDown() {
        module.unInitialize();
    }

    @Test
    public void resizeButtonMinimizesTheLobbyAndBringsItBack() {
        module.initialize();
        OnZoomLogic logic = new OnZoomLogic();
        ((ZappModuleImpl) ZappFragmentMapper.getCurrentModule()).getOnZoomApp().bind(logic);
        // assertSame proves the provider returns the bound instance itself, so the bar's clicks
        // act on the logic asserted below.
        assertSame(logic, LobbyLogicProvider.getLogic());

        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        Fragment page = new Fragment();
        // commitNow adds the fragment synchronously, so it is attached to the host before the bar
        // is given it.
        host.getSupportFragmentManager().beginTransaction().add(page, "lobby").commitNow();
        EventTitleBar bar = new EventTitleBar();
        bar.setFragment(page);
        View view = bar.createView();
        assertNotNull(view);
        View resize = view.findViewById(R.id.ze_btn_resize);
        assertNotNull(resize);

        // onClick is called directly with the button view instead of performing a click, so the
        // bar's handler runs without touch dispatch.
        bar.onClick(resize);
        assertTrue(logic.isMinimized());
        // The same button toggles back; a second tap restores the lobby.
        bar.onClick(resize);
        assertFalse(logic.isMinimized());
    }
}
