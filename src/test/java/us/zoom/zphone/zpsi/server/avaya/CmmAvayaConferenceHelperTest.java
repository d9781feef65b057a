/*
 * Checks that the conference helper builds its view of calls from conference controller events and
 * uses it to validate merges. After init, two OnConferenceInfoChanged events describe "conf" with
 * two participants and "other" with one, each with different flags. The assertions then cover the
 * party count, the allowed merge direction, refusing a merge of two conferences, and invalid ids.
 * A successful OnMergeResult afterwards makes the refused pair valid, and unInit in finally undoes
 * init on the singleton helper.
 */
package us.zoom.zphone.zpsi.server.avaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Avaya conference: the controller's conference events decide which calls may be merged. */
@RunWith(RobolectricTestRunner.class)
public class CmmAvayaConferenceHelperTest {

    @Test
    public void conferenceEventsDecideMergeValidation() {
        CmmAvayaConferenceHelper helper = CmmAvayaConferenceHelper.getInstance();
        IAvayaConferenceControllerListenerUI events = IAvayaConferenceControllerListenerUI.createInstance();
        // init runs before any event is sent, so the helper is listening when the conference info
        // arrives.
        helper.init();
        try {
            AvayaParticipant[] two = {new AvayaParticipant(), new AvayaParticipant()};
            events.OnConferenceInfoChanged("conf", false, true, two);
            events.OnConferenceInfoChanged("other", true, false, new AvayaParticipant[] {new AvayaParticipant()});

            assertEquals(2, helper.getPartyCount("conf"));
            // The conference must be the first argument: the same pair in reverse order gives
            // CONFERENCE_MUST_BE_SOURCE.
            assertEquals(AvayaMergeValidationResult.SUCCESS, helper.validateMerge("conf", "call"));
            assertEquals(AvayaMergeValidationResult.CONFERENCE_MUST_BE_SOURCE, helper.validateMerge("call", "conf"));
            // Both ids are treated as conferences after the events above, so this pair is refused;
            // an empty source id on the next line gives INVALID_CALL_IDS.
            assertEquals(AvayaMergeValidationResult.CANNOT_MERGE_TWO_CONFERENCES, helper.validateMerge("conf", "other"));
            assertEquals(AvayaMergeValidationResult.INVALID_CALL_IDS, helper.validateMerge("", "conf"));
            // only the initiator may stop a recording
            assertFalse(helper.shouldEnableRecordingButton("other"));

            // A successful merge of "other" into "conf" changes the helper's state, so the pair
            // refused above now validates.
            events.OnMergeResult(true, "conf", "other");
            assertEquals(AvayaMergeValidationResult.SUCCESS, helper.validateMerge("conf", "other"));
        } finally {
            helper.unInit();
        }
    }
}
