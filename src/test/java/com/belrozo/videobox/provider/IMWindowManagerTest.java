/*
 * Exercises IMWindowManagerImpl through the PageWindowManager interface. Each test sets a cache
 * strategy, opens real activities with Robolectric, records them under page keys, and checks which
 * ones were finished. OtherActivity only supplies a second activity class.
 */
package com.belrozo.videobox.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.bridge.core.interfaces.service.PageWindowManager;

/**
 * The window manager closes earlier pages by its cache strategy: one instance per page class, or
 * (global strategy, as the chat input sets it) only the newest page.
 */
@RunWith(RobolectricTestRunner.class)
public class IMWindowManagerTest {

    public static class OtherActivity extends FragmentActivity {
    }

    private static <T extends FragmentActivity> T open(Class<T> clazz) {
        return Robolectric.buildActivity(clazz).setup().get();
    }

    @Test
    public void singleClassInstanceFinishesTheEarlierPageOfThatClass() {
        PageWindowManager manager = new IMWindowManagerImpl();
        // Arguments are positional: the first flag true and the last false give the
        // single-instance-per-class case.
        manager.updateWindowCacheStratety(new PageWindowManager.CacheStrategy(true, 5, false, false));
        FragmentActivity first = open(FragmentActivity.class);
        OtherActivity other = open(OtherActivity.class);
        FragmentActivity second = open(FragmentActivity.class);
        manager.record("chat", first);
        manager.record("other", other);
        // Recording a second FragmentActivity finishes the first of that class, while the
        // OtherActivity recorded between them stays open.
        manager.record("chat", second);
        assertTrue(first.isFinishing());
        assertFalse(other.isFinishing());
        assertFalse(second.isFinishing());
    }

    @Test
    public void globalStrategyKeepsOnlyTheNewestPage() {
        PageWindowManager manager = new IMWindowManagerImpl();
        // Here the first flag is false and the last is true, giving the global strategy.
        manager.updateWindowCacheStratety(new PageWindowManager.CacheStrategy(false, 5, false, true));
        OtherActivity other = open(OtherActivity.class);
        FragmentActivity chat = open(FragmentActivity.class);
        manager.record("other", other);
        manager.record("chat", chat);
        assertTrue(other.isFinishing());
        assertFalse(chat.isFinishing());

        // After revertStrategy, recording another page must not finish the page recorded before
        // it.
        manager.revertStrategy();
        FragmentActivity next = open(FragmentActivity.class);
        manager.record("chat", next);
        assertFalse(chat.isFinishing());
    }
}
