package com.belrozo.videobox.provider;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.zoom.module.api.navigation.IUiRouterPageReplaceService;

/**
 * Job CORE-4: the router's page-replace service sends the home page to the meetings tab on a phone
 * (which has no separate home page) and keeps it on a tablet; other pages pass unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class UiRouterPageReplaceServiceTest {

    private final IUiRouterPageReplaceService service = new UiRouterPageReplaceService();

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void phoneOpensMeetingsForHome() {
        assertEquals("meetings", service.replacePage("home"));
        assertEquals("whiteboard", service.replacePage("whiteboard"));
    }

    @Test
    @Config(qualifiers = "sw720dp-w720dp-h1024dp")
    public void tabletKeepsHome() {
        assertEquals("home", service.replacePage("home"));
    }
}
