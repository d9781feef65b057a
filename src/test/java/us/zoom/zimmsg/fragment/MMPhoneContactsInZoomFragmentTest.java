/*
 * Drives the page that matches address-book numbers to chat users, end to end under Robolectric. A
 * fake contacts provider supplies three phone rows. The messenger shadow maps the numbers ending
 * in 100 and 200 to two chat identities and reports only the second as an existing contact. The
 * buddy shadow gives each identity an email, chosen by its native handle. The test opens the main
 * tabs and taps through the Team Chat empty list's add-contacts dialog to start the page, then
 * checks its rows and its add button. setUp clears the static added field shared with the shadow,
 * and tearDown revokes the permission and empties the contact cache.
 */
package us.zoom.zimmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PTAppProtos;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ContactManager2;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.teamchat.chatlist.all.CLAllFragment;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/** CHAT-9: the address book's contacts who use the chat: a matched stranger can be added, a contact shows as added, no match no row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMPhoneContactsInZoomFragmentTest.ShadowMessenger.class, MMPhoneContactsInZoomFragmentTest.ShadowBuddy.class})
public class MMPhoneContactsInZoomFragmentTest {

    // Email from the last addBuddyByEmailImpl call. It is static because Robolectric builds the
    // shadow itself. It is reset to null in setUp, so a test that adds nobody reads null.
    static String added;

    /** Ann's number matches ann@chat (handle 1), Bo's bo@chat (handle 2, already a contact); Cy's nobody. */
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected byte[] getBuddyWithNumberImpl(String number, boolean exactMatch) {
            // Matching is by suffix, so the spaces in the numbers don't matter. The 0100 row maps
            // to the first identity, the 0200 row to the second, and the 0300 row to none.
            String jid = number.endsWith("100") ? "ann@chat" : number.endsWith("200") ? "bo@chat" : null;
            PTAppProtos.NumberMatchedBuddyItemList.Builder list = PTAppProtos.NumberMatchedBuddyItemList.newBuilder();
            if (jid != null) {
                list.addItemList(PTAppProtos.NumberMatchedBuddyItem.newBuilder().setJid(jid));
            }
            // A no-match answer is still a valid serialized NumberMatchedBuddyItemList, just with
            // no items.
            return list.build().toByteArray();
        }

        @Implementation
        protected long getBuddyWithJIDImpl(String jid) {
            // Handle 1 goes to identities starting with ann and 2 to every other identity.
            // ShadowBuddy reads the handle back to pick the jid and email.
            return jid.startsWith("ann") ? 1 : 2;
        }

        @Implementation
        protected boolean isMyContactImpl(String jid) {
            // Only the second identity counts as already a contact. That is what makes its row
            // show txtAdded instead of btnAdd.
            return jid.startsWith("bo");
        }

        @Implementation
        protected boolean addBuddyByEmailImpl(String email) {
            // Records the email instead of reaching the core, and returning true reports success.
            added = email;
            return true;
        }
    }

    /** The buddy wrapper, not its native facade: the facade object is shared by every test of the run. */
    @Implements(ZoomBuddy.class)
    public static class ShadowBuddy {
        @RealObject
        ZoomBuddy buddy;

        private boolean isAnn() {
            // Reads the nativeHandle field that the wrapper got from getBuddyWithJIDImpl. Handle 1
            // answers as the first identity, and any other handle answers as the second.
            return ReflectionHelpers.<Long>getField(buddy, "nativeHandle") == 1;
        }

        @Implementation
        protected String getJid() {
            return isAnn() ? "ann@chat" : "bo@chat";
        }

        @Implementation
        protected String getEmail() {
            return isAnn() ? "ann@example.com" : "bo@example.com";
        }
    }

    public static class FakeContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // MatrixCursor.addRow needs exactly one value per projected column, in projection
            // order, so the page must ask for three columns. Selection and sort arguments are
            // ignored, so every query returns all three rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Rows are in the reverse of the asserted order, so the 0100 row at position 0
            // reflects the page's ordering, not this cursor's.
            cursor.addRow(new Object[] {3L, "Cy Fox", "+1 555 0300"});
            cursor.addRow(new Object[] {2L, "Bo Ng", "+1 555 0200"});
            cursor.addRow(new Object[] {1L, "Ann Lee", "+1 555 0100"});
            return cursor;
        }

        @Override
        public String getType(@NonNull Uri uri) {
            return null;
        }

        @Override
        public Uri insert(@NonNull Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private ActivityController<SimpleActivity> screen;

    @Before
    public void setUp() {
        added = null;
        // READ_CONTACTS is granted on the shadow application before the page queries the provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers FakeContacts under the contacts authority, so ContactsContract queries from
        // the app resolve to it.
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
    }

    @After
    public void tearDown() {
        // screen is set only once the test reaches the page, so an earlier failure leaves it null.
        if (screen != null) {
            screen.destroy();
        }
        // The address book cache is a singleton: later tests find it empty again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        // Must come after the deny call; reloading while the permission is still granted would
        // refill the cache from FakeContacts.
        ContactManager2.getInstance().reloadContacts();
        SignInSupport.closeMainTabs();
    }

    // Depth-first search that returns the first ListView at or below view, or null when there is
    // none. It finds the dialog's choice list without knowing its id.
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void listsMatchedContactsAndAddsOne() {
        // From the main tabs: the Team Chat tab's empty chat list offers "Add contacts", whose second choice matches
        // the address book (its list shows the core's empty answer after its update debounce).
        IMActivity main = SignInSupport.openMainTabs();
        ArrayList<View> tab = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(tab,
                main.getString(R.string.zm_tab_content_team_chat_419860), View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        // Advances the paused main looper's clock by five seconds, past the debounce, so the empty
        // list and its tvReact action exist before they are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The tab's fragment comes from the activity-scoped navigation view model, not from the
        // activity's fragment manager.
        Fragment teamChat = new ViewModelProvider(main).get(NavigationViewModel.class).getFragment(IMActivity.TAB_TEAM_CHAT);
        for (Fragment f : teamChat.getChildFragmentManager().getFragments()) {
            if (f instanceof CLAllFragment) {
                // Clicks tvReact in each CLAllFragment child, which opens the dialog read next.
                f.requireView().findViewById(R.id.tvReact).performClick();
            }
        }
        // Position 1 is the second choice. performItemClick with a null view still reaches the
        // item click listener, which starts the page.
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        // The page is not started for real: its intent is captured here and replayed into a fresh
        // SimpleActivity below.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MMPhoneContactsInZoomFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        screen = Robolectric.buildActivity(SimpleActivity.class, opened).setup();
        MMPhoneContactsInZoomFragment page = (MMPhoneContactsInZoomFragment) screen.get().findMainFragment();
        ListView list = page.requireView().<us.zoom.uicommon.widget.listview.QuickSearchListView>findViewById(R.id.contactListView)
                .getListView();

        // Two rows, because the 0300 contact matched nobody and is left out.
        assertEquals(2, list.getAdapter().getCount());
        // Rows are built straight from the adapter, so no layout pass is needed.
        View ann = list.getAdapter().getView(0, null, list);
        View bo = list.getAdapter().getView(1, null, list);
        assertEquals("Ann Lee", ((TextView) ann.findViewById(R.id.txtContactName)).getText().toString());
        assertEquals(View.VISIBLE, ann.findViewById(R.id.btnAdd).getVisibility());
        assertEquals(View.VISIBLE, bo.findViewById(R.id.txtAdded).getVisibility());
        assertEquals(View.GONE, bo.findViewById(R.id.btnAdd).getVisibility());

        ann.findViewById(R.id.btnAdd).performClick();
        // The add button passes on the email that ShadowBuddy gives for handle 1.
        assertEquals("ann@example.com", added);
    }
}
