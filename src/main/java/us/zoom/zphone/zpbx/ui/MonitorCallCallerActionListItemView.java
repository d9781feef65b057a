/*
 * Shows one caller-action row made of a text label, an icon button and an optional divider, and
 * reports button clicks to a listener along with the bound action key and value. Each shown value
 * is kept in a field as well as on its view, so refreshViews can reapply the whole state; the
 * constructors inflate the layout and call it once. bindItem copies a CallerActionItem into the
 * fields and views.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.proguard.CallerActionItem;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ui.IZMListItemView;

public class MonitorCallCallerActionListItemView extends FrameLayout {

    private ZMPrismButton actionButton;

    private View divider;

    private TextView labelView;

    private String label;

    private int actionIconRes;

    private boolean actionEnabled;

    private boolean dividerVisible;

    /**
     * These two are set only by bindItem, and the click handler reads them at click time, so a
     * rebound row reports its newest key and value.
     */
    private int actionValue;
    private String actionKey;

    /**
     * Stays null until bindItem supplies a listener, so clicks before the first bind do nothing.
     */
    private IZMListItemView.ItemListener listener;

    public MonitorCallCallerActionListItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        View root = inflate(context, R.layout.zm_sip_agent_status_caller_action_list_item, this);
        labelView = (TextView) root.findViewById(R.id.txtLabel);
        actionButton = (ZMPrismButton) root.findViewById(R.id.ivAction);
        divider = root.findViewById(R.id.divider);
        // All fields still hold their defaults here, so a new row shows no label, a disabled
        // button with no icon (actionIconRes is 0) and a hidden divider.
        refreshViews();
    }

    public void bindClickListener() {
        if (actionButton != null) {
            // Each call replaces the previous handler, so the repeated calls from refreshViews and
            // bindItem leave only one handler on the button.
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction(actionKey, actionValue);
                    }
                }
            });
        }
    }

    public MonitorCallCallerActionListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MonitorCallCallerActionListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void refreshViews() {
        setTxtLabel(label);
        setIvActionDes(label);
        setIvEnable(actionEnabled);
        setIvActionDrawable(actionIconRes);
        bindClickListener();
        setDividerViewState(dividerVisible);
    }

    public void bindItem(@Nullable CallerActionItem item, IZMListItemView.ItemListener listener) {
        // A null item keeps whatever the row was bound to before, including the old listener.
        if (item == null) {
            return;
        }
        this.listener = listener;
        this.actionKey = item.getActionKey();
        this.actionValue = item.getActionValue();
        setTxtLabel(item.getLabel());
        // The label also serves as the button's content description, so accessibility services
        // announce the same text the row shows.
        setIvActionDes(item.getLabel());
        setIvEnable(item.isEnabled());
        setIvActionDrawable(item.getIconRes());
        bindClickListener();
        setDividerViewState(item.isShowDivider());
    }

    private void setDividerViewState(boolean show) {
        this.dividerVisible = show;
        if (divider != null) {
            // GONE rather than INVISIBLE, so a hidden divider takes no layout space.
            divider.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setIvActionDes(String label) {
        if (actionButton != null) {
            actionButton.setContentDescription(label);
        }
    }

    public void setIvActionDrawable(int res) {
        this.actionIconRes = res;
        // 0 means no icon, so any previously set icon is cleared.
        if (res != 0) {
            actionButton.setIconResource(res);
        } else {
            actionButton.setIcon(null);
        }
    }

    public void setIvEnable(boolean isEnabled) {
        this.actionEnabled = isEnabled;
        // A disabled button does not deliver clicks, so onAction is not called for disabled items.
        actionButton.setEnabled(isEnabled);
    }

    public void setTxtLabel(String label) {
        this.label = label;
        if (labelView != null) {
            labelView.setText(label);
        }
    }
}
