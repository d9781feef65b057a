/*
 * Panel variant that each constructor sets up right after the superclass constructor. It builds a
 * new SipInCallAdapter from getItems(), registers itself for item events, installs the recycler
 * and the adapter, and turns DTMF mode off.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SipInCallOutPanelView extends SipInCallPanelView {

    public final String TAG = "SipInCallOutPanelView";

    public SipInCallOutPanelView(@NonNull Context context) {
        super(context);
        initPanel();
    }

    public SipInCallOutPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPanel();
    }

    public SipInCallOutPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPanel();
    }

    @Override
    public void initPanel() {
        adapter = new SipInCallAdapter(getContext());
        adapter.setData(getItems());
        adapter.setOnRecyclerViewListener(this);

        initRecycler();
        setAdapter(adapter);

        setDTMFMode(false);
    }
}
