/*
 * Hosts the location picker fragment directly in a plain ZMActivity, with arguments naming what to
 * list, and feeds it the core's answer by calling the sink's result method. The first test passes
 * a country and sends two states. It checks that ZmUiHelper keeps both under the country code,
 * narrows the list with search text, taps the remaining row, and expects the host's result to
 * carry the picked StateItem. The second test passes a country and state, sends two cities, and
 * searches for a name that is not among them. Tapping the first row must then return the typed
 * text as the city name. The sink singleton and ZmUiHelper are reset before each test.
 */
package us.zoom.zphone.zpbx.ui.emergencycall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.proguard.StateItem;
import us.zoom.proguard.ZmUiHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI;

/** Emergency address: picking a state lists the states the core sends for the country, keeps them, and hands back the picked one. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyCallSelectLocFragmentTest {

    @Before
    public void setUp() {
        // Drops the sink singleton left over from an earlier test, by reflection.
        ReflectionHelpers.setStaticField(ISIPLocationMgrEventSinkUI.class, "instance", null);
        // Releases the ZmUiHelper singleton, so the state count checked later reflects only this
        // test.
        ZmUiHelper.getInstance().release();
    }

    @Test
    public void pickedStateGoesBackToTheAddressForm() {
        // A bare ZMActivity is enough as a host: the result set by the fragment is read back from
        // it through its shadow.
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        EmergencyCallSelectLocFragment page = new EmergencyCallSelectLocFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_list_type", new EmergencyLocInfo.CountryInfo("US"));
        page.setArguments(args);
        // commitNow adds the fragment synchronously, so its view exists before the sink delivers
        // the states.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // Two states, CA and NY, each with a code, an id and a name, followed by 0 as the last
        // argument.
        ISIPLocationMgrEventSinkUI.getInstance().OnResultForStatesImpl(PhoneProtos.CmmSIPStateListProto.newBuilder()
                .addStates(PhoneProtos.CmmSIPStateListProto.StateProto.newBuilder().setStateCode("CA").setStateId("6").setName("California"))
                .addStates(PhoneProtos.CmmSIPStateListProto.StateProto.newBuilder().setStateCode("NY").setStateId("36").setName("New York"))
                .build().toByteArray(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Both states are kept under the country code US.
        assertEquals(2, ZmUiHelper.getInstance().getStates("US").size());

        ((ZMSearchBar) page.requireView().findViewById(R.id.searchBar)).setText("york");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((QuickSearchListView) page.requireView().findViewById(R.id.lvLocList)).getListView();
        ListAdapter rows = list.getAdapter();
        assertEquals(1, rows.getCount());
        // Clicking the row view sets the host's result directly, with no further idle needed.
        rows.getView(0, null, list).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        // The picked state comes back under result_state_info, the key the address form reads.
        StateItem picked = shadowOf(host).getResultIntent().getParcelableExtra("result_state_info");
        assertEquals("NY", picked.getStateCode());
    }

    @Test
    public void cityMissingFromTheListCanBeTypedIn() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        EmergencyCallSelectLocFragment page = new EmergencyCallSelectLocFragment();
        Bundle args = new Bundle();
        // A country code and state id, so the picker asks for cities rather than states.
        args.putParcelable("arg_list_type", new EmergencyLocInfo.CountryStateInfo("US", "17"));
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ISIPLocationMgrEventSinkUI.getInstance().OnResultForCitiesImpl(PhoneProtos.CmmSIPCityListProto.newBuilder()
                .addCities("Chicago").addCities("Springfield").build().toByteArray(), 0);
        ((ZMSearchBar) page.requireView().findViewById(R.id.searchBar)).setText("Peoria");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((QuickSearchListView) page.requireView().findViewById(R.id.lvLocList)).getListView();
        list.getAdapter().getView(0, null, list).performClick();

        // The typed name comes back under result_city_name even though the core never listed it.
        assertEquals("Peoria", shadowOf(host).getResultIntent().getStringExtra("result_city_name"));
    }
}
