/*
 * Adds the multitasking reactions fragment to a plain activity with a container callback that
 * records, in one list, each requested state's name and "closed". The reactions row must be
 * visible. Clicking More emojis and then Clap must leave exactly [FULL_SCREEN, closed] in the
 * list, so the state request comes before the close and no other state or close is requested. The
 * activity is destroyed at the end.
 */
package com.belrozo.videobox.conference.ui.reactionfragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ContentContainerCallback;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-9 (reactions in the multitasking sheet): the sheet shows the reactions row; "more emojis" opens the
 * sheet to full screen, and a sent reaction closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmMultitaskingReactionsFragmentTest {

    @Test
    public void moreEmojisOpensFullScreenAndASentReactionClosesTheSheet() {
        ActivityController<ZMActivity> controller = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity conf = controller.get();
        ZmMultitaskingReactionsFragment sheet = new ZmMultitaskingReactionsFragment();
        List<String> container = new ArrayList<>();
        sheet.setCallback(new ContentContainerCallback() {
            public boolean setContainerState(ZmMultitaskingContainerStateEnum state) {
                // Records the state name and returns the list's add result, which is true for an
                // ArrayList, so every request is accepted.
                return container.add(state.name());
            }

            // Ready is not recorded here, unlike the shared sheet helper in the host tools test.
            public void onFragmentInteractionReady() {
            }

            public void closeContainer() {
                container.add("closed");
            }

            public int getBottomSheetHeight(ZmMultitaskingContainerStateEnum state) {
                return 0;
            }

            public ZmMultitaskingContainerStateEnum getMultitaskingState() {
                return ZmMultitaskingContainerStateEnum.HALF_SCREEN;
            }

            public int getPeekHeight() {
                return 0;
            }
        });
        // commitNow runs the transaction at once, so the view exists on the next line without
        // draining the looper.
        conf.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sheet).commitNow();
        View row = sheet.requireView().findViewById(R.id.reaction_emoji_sample_view);
        assertEquals(View.VISIBLE, row.getVisibility());

        // Both clicks run synchronously on the views; no looper idle sits between them and the
        // assertion.
        row.findViewById(R.id.btnMoreEmojis).performClick();
        row.findViewById(R.id.btnClap).performClick();

        // Compares the list's toString; a list holding FULL_SCREEN and then closed prints as
        // [FULL_SCREEN, closed].
        assertEquals("[FULL_SCREEN, closed]", container.toString());
        controller.destroy(); // the sheet's listeners go with the page, as when the user leaves it
    }
}
