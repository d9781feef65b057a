package us.zoom.zapp.internal.jni.onzoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.zapp.onzoom.EventsViewModel;

/**
 * The lobby page's requests through the core reach the bound lobby page as its events: a close with both ids
 * exits the events UI, one without them is dropped; the lobby mode switch carries its URL JSON to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class OnZoomNativeCallTest {

    private final ViewModelProvider provider = new ViewModelProvider(new ViewModelStore(),
            new ViewModelProvider.NewInstanceFactory());

    @After
    public void unbind() {
        OnZoomNativeCall.getInstance().unbindViewModelProvider();
    }

    @Test
    public void lobbyRequestsReachTheBoundPage() {
        OnZoomNativeCall.getInstance().bindViewModelProvider(provider);
        EventsViewModel events = provider.get(EventsViewModel.class);

        OnZoomNativeCall.getInstance().sinkOnJ2cCloseLobby("", "app-1");
        assertNull(events.getExitEvent().getValue());
        OnZoomNativeCall.getInstance().sinkOnJ2cCloseLobby("req-1", "app-1");
        assertEquals("app-1", events.getExitEvent().getValue());

        OnZoomNativeCall.getInstance().sinkSwitchZELobbyMode(null);
        assertEquals("", events.getUrlEvent().getValue());
        OnZoomNativeCall.getInstance().sinkSwitchZELobbyMode("{\"url\":\"https://events.example.test/e/iplobby/1\"}");
        assertEquals("{\"url\":\"https://events.example.test/e/iplobby/1\"}", events.getUrlEvent().getValue());
    }
}
