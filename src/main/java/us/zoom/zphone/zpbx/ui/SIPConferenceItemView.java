/*
 * Shows one participant row of a SIP conference: name, sub-label, presence, a verified-caller
 * marker, a red hang-up button and, for conference participants, a hold toggle. Every constructor
 * calls initView, which inflates the layout and styles both buttons once. bind later copies a
 * SipParticipantItem's data into the views and stores the item and the ItemListener. A button tap
 * reads those stored fields and reports the item's id with an action code to the listener, so
 * nothing is reported until bind has run with a non-null item.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.proguard.BaseListItem;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zphone.ui.IZMListItemView;

public class SIPConferenceItemView extends LinearLayout {
    private TextView label;
    private TextView subLabel;
    private ZMPrismButton actionButton;
    private PresenceStateView presenceView;
    private TextView verifiedCallerView;
    /**
     * Set in bind; button taps do nothing while it is null.
     */
    private IZMListItemView.ItemListener listener;
    private View.OnClickListener actionClickListener;
    @Nullable
    protected BaseListItem item;
    /**
     * Action code sent with hang-up taps; bind copies it from the item.
     */
    private int action;
    private ZMPrismButton holdButton;
    /**
     * Action code sent with hold taps; it is 10 when the bound participant is on hold and 9
     * otherwise.
     */
    private int holdAction;

    public SIPConferenceItemView(Context context) {
        super(context);
        initView();
    }

    private void inflateLayout() {
        inflate(getContext(), AppResources.layout.zm_sip_hold_list_item, this);
    }

    private void initView() {
        inflateLayout();
        label = findViewById(AppResources.ViewIds.txtLabel);
        subLabel = findViewById(AppResources.ViewIds.txtSubLabel);
        verifiedCallerView = findViewById(AppResources.ViewIds.verifiedCallerText);
        actionButton = findViewById(AppResources.ViewIds.ivAction);

        // Set Hang Up Button Properties
        actionButton.setIconResource(AppResources.drawable.zm_sip_end_call_prism);
        actionButton.setContentDescription(getContext().getString(AppResources.string.zm_accessbility_sip_hangup_call_61394));
        actionButton.setIconTint(getResources().getColorStateList(AppResources.color.white)); // Icon Color
        actionButton.setIconDecorationTint(getResources().getColorStateList(AppResources.color.zm_v2_svg_sip_red)); // Background Color

        // Set Hold Button Properties
        holdButton = findViewById(AppResources.ViewIds.ivAction2);
        holdButton.setIconResource(AppResources.drawable.zm_sip_btn_hold_in_server_conf);
        holdButton.setContentDescription(getContext().getString(AppResources.string.zm_sip_hold_61381));

        presenceView = findViewById(AppResources.ViewIds.presenceStateView);
        // initView runs from the constructors before any setter can run, so actionClickListener is
        // still null here and the default listeners below are installed on both buttons.
        if (actionClickListener != null) {
            actionButton.setOnClickListener(actionClickListener);
        } else {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IZMListItemView.ItemListener listener = getListener(SIPConferenceItemView.this);
                    if (listener != null && item != null) {
                        // Reads the item, listener and action at tap time, so a later bind changes
                        // what is reported without installing new listeners.
                        listener.onAction(item.getId(), getAction(SIPConferenceItemView.this));
                    }
                }
            });
            holdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IZMListItemView.ItemListener listener = getListener(SIPConferenceItemView.this);
                    if (listener != null && item != null) {
                        listener.onAction(item.getId(), getAction2(SIPConferenceItemView.this));
                    }
                }
            });
        }
    }

    public SIPConferenceItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SIPConferenceItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Static accessor that the anonymous click listeners use to read the current listener.
     */
    public static IZMListItemView.ItemListener getListener(SIPConferenceItemView view) {
        return view.listener;
    }

    public static int getAction2(SIPConferenceItemView view) {
        return view.holdAction;
    }

    private void setAction2(int holdAction) {
        this.holdAction = holdAction;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public static int getAction(SIPConferenceItemView view) {
        return view.action;
    }

    /**
     * Replaces only the hang-up listener; the hold button keeps its default listener.
     */
    public void setIvActionClickListener(View.OnClickListener listener) {
        actionClickListener = listener;
        actionButton.setOnClickListener(listener);
    }

    public void setPresenceState(@Nullable ZmBuddyMetaInfo metaInfo) {
        // With metadata the view is only updated and refreshed, and its visibility is left as it
        // is; without metadata it is hidden with GONE.
        if (metaInfo != null) {
            this.presenceView.setState(metaInfo);
            this.presenceView.refresh();
        } else {
            this.presenceView.setVisibility(View.GONE);
        }
    }

    public void setShowAction(boolean showAction) {
        int visibility = showAction ? View.VISIBLE : View.GONE;
        actionButton.setVisibility(visibility);
    }

    public void setTxtLabel(String txtLabel) {
        if (label != null) {
            label.setText(txtLabel);
        }
    }

    public void setTxtSubLabel(String txtSubLabel) {
        if (subLabel != null) {
            subLabel.setText(txtSubLabel);
        }
    }

    public void setVerifiedCaller(boolean isVerified) {
        verifiedCallerView.setVisibility(isVerified ? VISIBLE : GONE);
    }

    public void bind(@Nullable SipParticipantItem item, IZMListItemView.ItemListener listener) {
        // A null item leaves the previous binding, listener and texts untouched.
        if (item == null) {
            return;
        }
        this.listener = listener;
        this.item = item;
        setTxtLabel(item.getLabel());
        setTxtSubLabel(item.getSubLabel());
        setPresenceState(item.getBuddyInfo());
        setAction(item.getAction());
        // The hang-up button shows only when the item has an id, which is the value taps report.
        setShowAction(item.hasId());
        setVerifiedCaller(item.isVerified);

        // Hidden first so that a recycled view bound to a non-conference item never shows a hold
        // button left over from an earlier bind.
        if (holdButton != null) {
            holdButton.setVisibility(View.GONE);
        }
        if (holdButton != null && item instanceof ConferenceParticipantItem) {
            ConferenceParticipantItem participantItem = (ConferenceParticipantItem) item;

            // The hold button is shown only for active participants.
            holdButton.setVisibility(participantItem.isActive() ? View.VISIBLE : View.GONE);

            boolean isOnHold = participantItem.isOnHold();

            // On hold, the overlay colours are used, otherwise the secondary ones; the content
            // description switches between the on-hold text and the hold text in the same way.
            int textColorRes = isOnHold
                    ? AppResources.color.zm_prism_icon_button_overlay_icon_color
                    : AppResources.color.zm_prism_icon_button_secondary_icon_color;

            int backgroundColorRes = isOnHold
                    ? AppResources.color.zm_prism_icon_button_overlay_icon_decoration_color
                    : AppResources.color.zm_prism_icon_button_secondary_icon_decoration_color;

            holdButton.setIconTint(getResources().getColorStateList(textColorRes));

            holdButton.setIconDecorationTint(getResources().getColorStateList(backgroundColorRes));

            String descriptionRes = isOnHold
                    ? getContext().getString(AppResources.string.zm_sip_on_hold_61381)
                    : getContext().getString(AppResources.string.zm_sip_hold_61381);
            holdButton.setContentDescription(descriptionRes);

            // For example, a tap on a participant who is on hold reports action 10, and one not on
            // hold reports 9.
            setAction2(isOnHold ? 10 : 9);
        }
    }
}
