/*
 * Checks, under Robolectric, that the call history page shows in its list a call log pushed
 * through the call-log sink. The test nests the page inside a TabHost fragment so the page has a
 * parent fragment. It serializes a one-entry call-log list, feeds it to the sink singleton, drains
 * the main looper so posted work runs, then lays out the RecyclerView and reads the first row's
 * name. The activity controller lives in a field so tearDown can take the activity down after each
 * test.
 */
package us.zoom.zphone.zpbx.ui.history;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.history.CmmCallLogViewSinkUI;

/** PHONE-6: the phone tab's call history page lists the call logs the core adds, each under the peer's name. */
@RunWith(RobolectricTestRunner.class)
public class PhonePBXHistoryNewFragmentTest {

    /** The phone tab as the page sees it: its parent fragment, holding the page in its view. */
    public static class TabHost extends Fragment {
        /**
         * The id is generated at class load so it cannot clash with resource ids; the test uses it
         * as the container when adding the page to the tab's child fragment manager.
         */
        static final int PANEL = View.generateViewId();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare FrameLayout is enough, since the host only has to give the child transaction
            // a view carrying the PANEL id.
            FrameLayout view = new FrameLayout(inflater.getContext());
            view.setId(PANEL);
            return view;
        }
    }

    private ActivityController<ZMActivity> controller;

    @After
    public void tearDown() {
        // Takes down the activity the test created, in lifecycle order.
        controller.pause().stop().destroy();
    }

    @Test
    public void theCoresCallLogsAreListed() {
        controller = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity host = controller.get();
        Fragment tab = new TabHost();
        // commitNow runs the transaction at once, so the tab's view and its child fragment manager
        // exist before the page is added into PANEL.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        PhonePBXHistoryNewFragment page = new PhonePBXHistoryNewFragment();
        tab.getChildFragmentManager().beginTransaction().add(TabHost.PANEL, page).commitNow();

        byte[] rows = PhoneProtos.CmmCallLogProtoList.newBuilder()
                .addCallLogs(PhoneProtos.CmmCallLogProto.newBuilder().setId("log-1").setPeerNumber("+14155550100").setDisplayName("Ann Lee"))
                .build().toByteArray();
        // The page is added before this call so that it is already in place when the sink delivers
        // the serialized rows.
        CmmCallLogViewSinkUI.getInstance().OnCallLogViewAddInOrder(rows, 0);
        // Runs work that the sink or the page posted to the main thread; without it the adapter
        // may not yet hold the row.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(R.id.historyListView);
        // RecyclerView creates no view holders until it is measured and laid out, so an exact
        // 1080x1920 pass is forced; otherwise findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtBuddyName);
        assertEquals("Ann Lee", name.getText().toString());
    }
}
