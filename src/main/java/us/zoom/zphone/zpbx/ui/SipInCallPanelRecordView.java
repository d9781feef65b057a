/*
 * Renders the recording entry of the in-call panel: a RecordView above a text label, inflated from
 * its own layout by every constructor. update copies a PanelItem's disabled, selected and label
 * state onto both, while the four recording methods only switch the RecordView between its
 * recording, loading, paused and idle displays and leave the label as it is.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.videomeetings.R;

public class SipInCallPanelRecordView extends ZMPrismFrameLayout {

    private RecordView recordView;

    private TextView label;

    public SipInCallPanelRecordView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public SipInCallPanelRecordView(@NonNull Context context,
                                 @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SipInCallPanelRecordView(@NonNull Context context,
                                 @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SipInCallPanelRecordView(@NonNull Context context,
                                 @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.zm_sip_in_call_panel_record_view, this);
        recordView = findViewById(R.id.panelImage);
        label = findViewById(R.id.panelText);
    }

    /**
     * A null item changes nothing; the RecordView gets its enabled state through setRecordEnbaled,
     * whereas setDisableStatus below calls setEnabled.
     */
    public void update(@Nullable SipInCallPanelView.PanelItem item) {
        if (item == null) {
            return;
        }
        recordView.setRecordEnbaled(!item.isDisabled());
        recordView.setSelected(item.isSelected());
        label.setEnabled(!item.isDisabled());
        label.setSelected(item.isSelected());
        label.setText(item.getLabel());
    }

    public void startRecording(){
        recordView.showRecording();
    }

    /**
     * Stopping shows the loading display, and resumeRecording shows the idle display rather than
     * the recording one.
     */
    public void stopRecording(){
        recordView.showLoading();
    }

    public void pauseRecording(){
        recordView.showPaused();
    }

    public void resumeRecording(){
        recordView.showRecordIdle();
    }

    /**
     * Takes a String, so it overloads rather than overrides View's CharSequence version; only
     * calls whose argument is typed as String put the text on the inner RecordView.
     */
    public void setContentDescription(String content) {
        recordView.setContentDescription(content);
    }

    public void setDisableStatus(@Nullable SipInCallPanelView.PanelItem item){
        if (item == null) {
            return;
        }
        recordView.setEnabled(false);
        recordView.setSelected(false);
        label.setSelected(false);
        label.setEnabled(false);
        label.setText(item.getLabel());
    }
}
