/*
 * Feeds voicemail topic events into the AI companion event sink singleton and reads them back from
 * CallSummaryRepository and from a new PBXVoicemailTopicViewModel. Each event passes a result
 * code, a serialized proto or a list of ids, and an empty string. The topic helper builds an
 * id-and-name proto for the reported lists.
 */
package us.zoom.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI;

/** The voicemail cover and the topics page show the topics the core reported; a deleted topic is gone. */
@RunWith(RobolectricTestRunner.class)
public class CallSummaryRepositoryTest {

    private static PhoneProtos.CmmSIPCallVoicemailIntentProto topic(String id, String name) {
        return PhoneProtos.CmmSIPCallVoicemailIntentProto.newBuilder().setId(id).setName(name).build();
    }

    @Test
    public void reportedTopicsAreNamedUntilDeleted() {
        CallSummaryRepository repository = CallSummaryRepository.getInstance();
        ISIPAICompanionEventSinkUI sink = ISIPAICompanionEventSinkUI.getInstance();
        sink.OnGetAllIntents(0, PhoneProtos.CmmSIPCallVoicemailIntentProtoList.newBuilder()
                .addIntents(topic("t1", "Billing")).addIntents(topic("t2", "Support")).build().toByteArray(), "");
        // Replaces the name held under an existing id: t2 goes from "Support" to "Sales", while t1
        // keeps "Billing".
        sink.OnUpdateIntent(0, topic("t2", "Sales").toByteArray(), "");

        assertEquals("Billing", repository.getIntent("t1").getName());
        assertEquals("Sales", repository.getIntent("t2").getName());

        // A failed deletion (result 1) keeps the topic; a done one drops it.
        sink.OnDeleteIntents(1, List.of("t1"), "");
        assertEquals("Billing", repository.getIntent("t1").getName());
        sink.OnDeleteIntents(0, List.of("t1"), "");
        assertNull(repository.getIntent("t1"));
    }

    @Test
    public void topicsPageListFollowsReportedChanges() {
        PBXVoicemailTopicViewModel viewModel = new PBXVoicemailTopicViewModel();
        ISIPAICompanionEventSinkUI sink = ISIPAICompanionEventSinkUI.getInstance();
        sink.OnGetAllIntents(0, PhoneProtos.CmmSIPCallVoicemailIntentProtoList.newBuilder()
                .addIntents(topic("a", "Urgent")).addIntents(topic("b", "Billing")).build().toByteArray(), "");
        // Of the two topics reported, deleting "a" leaves only "Billing". No looper idle follows,
        // so the view model's value must already be updated when the sink call returns.
        sink.OnDeleteIntents(0, List.of("a"), "");

        List<PhoneProtos.CmmSIPCallVoicemailIntentProto> topics = viewModel.getTopics().getValue();
        assertEquals(1, topics.size());
        assertEquals("Billing", topics.get(0).getName());
    }
}
