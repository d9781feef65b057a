/*
 * Shows one in-call panel entry as an icon above a text label, both from the layout each
 * constructor inflates through initViews. Callers push state in by passing a PanelItem either to
 * update, which mirrors its drawable, label, enabled and selected flags and background resource,
 * or to setDisableStatus, which keeps the drawable and label but forces both views off.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.videomeetings.R;

/**
 * Panel button showing an icon over a label; update() copies a PanelItem's state onto both.
 */
public class SipInCallPanelItemView extends ZMPrismFrameLayout {

    private ImageView icon;

    private TextView label;

    public SipInCallPanelItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public SipInCallPanelItemView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SipInCallPanelItemView(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SipInCallPanelItemView(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflates into this frame itself, so icon and label become its children; all four
     * constructors call it, and the other methods rely on both fields being set.
     */
    private void initViews() {
        inflate(getContext(), R.layout.zm_sip_in_call_panel_item_view, this);
        icon = findViewById(R.id.panelImage);
        label = findViewById(R.id.panelText);
    }

    /**
     * A null item leaves the view unchanged. Enabled is the inverse of isDisabled, so a disabled
     * item greys both views, and the background is reapplied on each call.
     */
    public void update(@Nullable SipInCallPanelView.PanelItem item) {
        if (item == null) {
            return;
        }
        icon.setImageDrawable(item.getIcon());
        icon.setEnabled(!item.isDisabled());
        icon.setSelected(item.isSelected());
        label.setSelected(item.isSelected());
        label.setEnabled(!item.isDisabled());
        label.setText(item.getLabel());
        setIconBackground(item.getBackgroundRes());
    }

    /**
     * @param resid The resource identifier of the drawable.
     */
    public void setIconBackground(@DrawableRes int resid) {
        if (icon != null) {
            icon.setBackgroundResource(resid);
        }
    }

    /**
     * Ignores the item's own disabled and selected flags and leaves the icon background as update
     * last set it.
     */
    public void setDisableStatus(@Nullable SipInCallPanelView.PanelItem item){
        if (item == null) {
            return;
        }
        icon.setImageDrawable(item.getIcon());
        icon.setEnabled(false);
        icon.setSelected(false);
        label.setSelected(false);
        label.setEnabled(false);
        label.setText(item.getLabel());
    }
}
