/*
 * Drives the fax details screen under Robolectric: it opens the first fax of the fax list, picks
 * the first row of the details' more menu to open the note sheet, then types a note and saves it.
 * The service shadow records every requested note in the shared static list. The data service
 * shadow rebuilds each fax it returns from that same list, so the note appears in the reply only
 * after the save. Once the add-note-done event is fired on the sink, the sheet reloads and must
 * list exactly that note. The list is cleared before each test and the main tabs are closed after
 * it.
 */
package us.zoom.zphone.zpbx.ui.efax.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI;
import us.zoom.zphone.zpbx.efax.PBXFaxDataService;
import us.zoom.zphone.zpbx.efax.PBXFaxService;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragmentTest;
import us.zoom.zmsg.view.BaseContextMenuDialog;

/**
 * PHONE-9: a note saved on a fax, from its details on the phone tab's fax page after a sign-in from the launcher, goes
 * to the core; once the core has added it the sheet lists the fax's notes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaxCoverFragmentTest.ShadowPbxModule.class, PBXFaxHistoryFragmentTest.ShadowCalls.class,
        FaxNoteFragmentTest.ShadowFlags.class,
        FaxNoteFragmentTest.ShadowFaxService.class, FaxNoteFragmentTest.ShadowFaxDataService.class})
public class FaxNoteFragmentTest {

    // Static so that both shadow classes reach the same list: the service shadow appends each note
    // text it is asked to add, and the data service shadow turns each entry into a note on the fax
    // it returns. It is cleared in setUp so that notes from one test never show up in another.
    static final List<String> notes = new ArrayList<>();

    // Stands in for the native calls of PBXFaxService; every handle argument is ignored.
    @Implements(PBXFaxService.class)
    public static class ShadowFaxService {
        @Implementation
        protected long getDataServiceImpl(long handle) {
            // Any fixed value works here, because every method of the data service shadow ignores
            // the handle it is given.
            return 4L;
        }

        @Implementation
        protected boolean getMoveFaxInPhoneImpl(long handle) {
            return true;
        }

        /**
         * Records the note text instead of reaching the core and returns true; the fax id is
         * ignored, so the test checks only the text that was sent.
         */
        @Implementation
        protected boolean requestAddNoteImpl(long handle, String faxId, String message) {
            notes.add(message);
            return true;
        }
    }

    @Implements(PBXFaxDataService.class)
    public static class ShadowFaxDataService {
        @Implementation
        protected boolean isLocalDataLoadedImpl(long handle) {
            return true;
        }

        /**
         * The history holds a single fax, fax-1, which openFirstFax then opens; the filter bytes
         * are ignored.
         */
        @Implementation
        protected byte[] filterHistoryImplV2(long handle, byte[] filters) {
            return PhoneProtos.CmmFaxHistoryItemListProto.newBuilder()
                    .addFaxHistorys(fax("fax-1")).build().toByteArray();
        }

        /**
         * The fax is rebuilt on every call, so it carries whatever notes have been recorded by
         * then; this is how the sheet can see the saved note when it reloads.
         */
        @Implementation
        protected byte[] getFaxHistoryItemByIDImpl(long handle, String id) {
            return fax(id).build().toByteArray();
        }

        /** A fax from Ann Lee with the notes added so far. */
        private static PhoneProtos.CmmFaxHistoryItemProto.Builder fax(String id) {
            PhoneProtos.CmmFaxHistoryItemProto.Builder fax = PhoneProtos.CmmFaxHistoryItemProto.newBuilder().setId(id)
                    .setCreateTime(2000L).setFromName("Ann Lee").setFromNumber("+15550100").setToNumber("+15550199");
            // Each recorded note becomes a note on the fax, with an id built from its index: after
            // one save the fax carries a single note, note-0, holding that text.
            for (int i = 0; i < notes.size(); i++) {
                fax.addNotes(PhoneProtos.CmmFaxNoteProto.newBuilder().setId("note-" + i).setContent(notes.get(i))
                        .setCreatorName("Me").setCreateTime(1000L));
            }
            return fax;
        }
    }

    /** The account keeps notes on faxes (the core's switch). */
    @Implements(FeatureFlags2.class)
    public static class ShadowFlags {
        @Implementation
        protected static boolean isFaxNoteEnabledImpl() {
            return true;
        }
    }

    @Before
    public void setUp() {
        // The list is static and outlives each test, so it has to be emptied here.
        notes.clear();
    }

    @After
    public void tearDown() {
        // Closes the main tabs opened by the sign-in helpers that openFaxList relies on.
        SignInSupport.closeMainTabs();
    }

    @Test
    public void savedNoteIsListed() {
        // Returns the activity hosting the details of fax-1, the only row that filterHistoryImplV2
        // returns.
        SimpleActivity host = PBXFaxHistoryFragmentTest.openFirstFax(PBXFaxHistoryFragmentTest.openFaxList());
        // A fax without notes: the more menu's first row adds one.
        host.findViewById(R.id.btMore).performClick();
        // Runs the click's queued work so the menu dialog fragment has been added before it is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((BaseContextMenuDialog) host.getSupportFragmentManager().findFragmentByTag(BaseContextMenuDialog.TAG))
                .onItemClick(null, 0);
        // Lets the menu choice take effect so the note sheet fragment exists before
        // findFragmentByTag looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        FaxNoteFragment sheet = (FaxNoteFragment) host.getSupportFragmentManager().findFragmentByTag(FaxNoteFragment.TAG);

        ((ZMPrismTextField) sheet.requireView().findViewById(R.id.textField)).setText("Call back Monday");
        // The save button is read by reflection from the sheet's btnSave field.
        ZMPrismButton save = ReflectionHelpers.getField(sheet, "btnSave");
        save.performClick();
        // The typed text reached the service shadow exactly once and unchanged.
        assertEquals(List.of("Call back Monday"), notes);

        // Fires the core's add-note-done callback on the sink singleton by reflection, as the core
        // would: fax-1 as the fax id, a null byte payload, a request id, and 0 as the last
        // argument.
        ReflectionHelpers.callInstanceMethod(IPBXFaxEventSinkUI.Companion.getInstance(), "OnAddNoteDoneImpl",
                ClassParameter.from(String.class, "fax-1"), ClassParameter.from(byte[].class, null),
                ClassParameter.from(String.class, "req-1"), ClassParameter.from(int.class, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The sheet's list has to be visible once the note exists.
        RecyclerView list = sheet.requireView().findViewById(R.id.listView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The RecyclerView is measured and laid out by hand at a fixed size; until it is laid out
        // it binds no view holders, and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // One row: the data service shadow now rebuilds fax-1 with the single recorded note.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Call back Monday", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvNote)).getText().toString());
    }
}
