/*
 * Forwards list item clicks on the fax create screen to a static fragment handler. The directory
 * search list view and fragment captured at construction go in front of the usual adapter, view,
 * position and id arguments.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.view.View;
import android.widget.AdapterView;

import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;

public final class FaxCreateItemClickListener implements AdapterView.OnItemClickListener {
    public final PBXDirectorySearchListView listView;
    public final PBXFaxCreateFragment fragment;

    public FaxCreateItemClickListener(PBXFaxCreateFragment fragment, PBXDirectorySearchListView listView) {
        this.listView = listView;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        PBXFaxCreateFragment.onDirectoryItemClick(this.listView, this.fragment, adapterView, view, i, j);
    }
}
