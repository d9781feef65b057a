/*
 * Shows a list of caller ID choices, one row per item, and reports taps back through a listener.
 * Each row holder wires its root view and info icon to the adapter's own onClick, which tells them
 * apart by view id and recovers the item from the tag set during bind. A register-alert icon on
 * each row opens a coach mark tip when tapped and is moved after every layout pass so it sits at
 * the end of the sub label text. Whether rows can be disabled depends on the SIP line manager
 * state read at bind time.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.prism.coachmark.ZMPrismCoachMark;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.proguard.CallerIdItem;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.AppResources;

public class CallerIdListAdapter extends ListDataAdapter<CallerIdItem> implements View.OnClickListener {
    private final CallerIdActionListener actionListener;
    private final boolean showInfoButton;

    public interface CallerIdActionListener {
        void onItemClick(CallerIdItem callerIdItem, boolean itemEnabled);

        void onInfoClick(CallerIdItem callerIdItem);
    }

    public CallerIdListAdapter(Context context, CallerIdActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
        // Read once here, so a later change to the flag only affects adapters created afterwards.
        this.showInfoButton = FeatureFlags2.isCallerIdInfoEnabled();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.ivInfo) {
            Object tag = v.getTag();
            if (tag instanceof CallerIdItem) {
                actionListener.onInfoClick((CallerIdItem) tag);
            }
        } else if (v.getId() == AppResources.ViewIds.callerItemLayout) {
            Object tag = v.getTag();
            if (tag instanceof CallerIdItem) {
                // Rows disabled in bind do not deliver clicks, so an item that reaches this point
                // is reported as enabled.
                actionListener.onItemClick((CallerIdItem) tag, true);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.zm_pbx_callerid_list_item, parent, false);
        return new CallerIdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        if (holder instanceof CallerIdViewHolder) {
            CallerIdItem callerIdItem = mData.get(position);
            ((CallerIdViewHolder) holder).bind(callerIdItem);

        }

    }

    public class CallerIdViewHolder extends RecyclerViewHolder {
        TextView labelView;
        TextView subLabelView;
        ImageView selectIcon;
        View rootView;
        ImageView infoIcon;
        TextView extensionView;
        ZMPrismImageButton alertIcon;

        public CallerIdViewHolder(View view) {
            super(view);
            this.rootView = view;
            // Row clicks reach the listener only if the inflated root view carries the
            // callerItemLayout id, because onClick filters by id.
            view.setOnClickListener(CallerIdListAdapter.this);
            labelView = view.findViewById(AppResources.ViewIds.txtLabel);
            subLabelView = view.findViewById(AppResources.ViewIds.txtSubLabel);
            selectIcon = view.findViewById(AppResources.ViewIds.ivSelect);
            infoIcon = view.findViewById(AppResources.ViewIds.ivInfo);
            infoIcon.setOnClickListener(CallerIdListAdapter.this);
            extensionView = view.findViewById(AppResources.ViewIds.txtExtension);
            alertIcon = view.findViewById(AppResources.ViewIds.icoRegisterAlert);
            alertIcon.setOnClickListener(v -> {
                if (alertIcon != null && alertIcon.getContext() != null) {
                    ZMPrismCoachMark.create(alertIcon.getContext(), 0, 0)
                            .setMessage(alertIcon.getContext().getString(AppResources.string.zm_pbx_caller_id_item_tips_1060305))
                            .show(alertIcon);
                }
            });

            // The sub label's Layout is null until its text has been laid out, so positioning runs
            // on each global layout pass instead of once here.
            alertIcon.getViewTreeObserver().addOnGlobalLayoutListener(this::positionAlertIcon);
        }

        // Places the alert icon right after the last character of the sub label.
        private void positionAlertIcon() {
            if (subLabelView == null) return;

            Layout layout = subLabelView.getLayout();
            if (layout == null) return;

            // Uses the offset at the end of the text. getPrimaryHorizontal gives the x just after
            // the last character on the line that holds it, so with wrapped text the icon follows
            // the last line.
            int end = subLabelView.length();
            int line = layout.getLineForOffset(end);
            float x = layout.getPrimaryHorizontal(end);
            int y = layout.getLineBaseline(line);

            int bottomMargin = alertIcon.getPaddingBottom();

            alertIcon.setX(subLabelView.getX() + x);
            // Centres the icon on the baseline, lifted by its bottom padding. Example: sub label y
            // 40, baseline 20, icon height 24 and padding 4 give 40 + 20 - 12 - 4 = 44. The height
            // is halved with integer division, so a height of 25 also gives 12.
            alertIcon.setY(subLabelView.getY() + y - alertIcon.getHeight() / 2 - bottomMargin);
        }


        public void bind(CallerIdItem callerIdItem) {

            // Holders are recycled, so the item travels on the view tags and onClick reads it from
            // the clicked view rather than from a position.
            rootView.setTag(callerIdItem);
            labelView.setText(callerIdItem.getLabel());
            infoIcon.setTag(callerIdItem);
            PhoneProtos.SipCallerIDProto callerIdProto = callerIdItem.getCallerIdProto();
            // The alert appears only when the caller ID data has the zone mismatch flag set. A
            // null proto hides it.
            if (callerIdProto != null && callerIdProto.getIsCnTollDdiSipZoneMismatch()) {
                alertIcon.setVisibility(View.VISIBLE);
                String contentDescription = getItemView().getContext()
                        .getString(AppResources.string.zm_phone_ax_phone_china_ddi_1076780, callerIdItem.getLabel());
                alertIcon.setContentDescription(contentDescription);
            } else {
                alertIcon.setVisibility(View.GONE);
            }
            // The info icon needs both a non-local item and the feature flag read in the
            // constructor.
            if (!callerIdItem.isLocal() && showInfoButton) {
                infoIcon.setVisibility(View.VISIBLE);
                String contentDescription = getItemView().getContext()
                        .getString(AppResources.string.zm_accessibility_icon_caller_info_tag_932747, callerIdItem.getLabel());
                infoIcon.setContentDescription(contentDescription);
            } else {
                infoIcon.setVisibility(View.GONE);
            }

            // Clearing the text and description keeps a recycled row from showing the previous
            // item's number. With empty text, alert positioning works from offset 0.
            if (StringUtils.isEmpty(callerIdItem.getNumber())) {
                subLabelView.setVisibility(View.GONE);
                subLabelView.setText("");
                subLabelView.setContentDescription("");
            } else {
                subLabelView.setVisibility(View.VISIBLE);
                CharSequence subLabel = callerIdItem.getSubLabel();
                // Prefers the sub label and falls back to the raw number when the sub label is
                // null.
                subLabelView.setText(subLabel == null ? callerIdItem.getNumber() : subLabel);
                // Splitting on the empty string yields one element per character, so a number text
                // of 123 is described as 1,2,3 and is read one character at a time.
                String contentDescription = StringUtils.join(callerIdItem.getNumberText().split(""), ",");
                subLabelView.setContentDescription(contentDescription);
            }
            SipLineManager sipLineManager = SipLineManager.getInstance();
            // When SIP lines are off, every view is forced back to enabled, because a recycled
            // holder may still carry a disabled state from an earlier item.
            if (sipLineManager.isSipLineEnabled()) {
                boolean enabled = callerIdItem.isEnabled();
                rootView.setEnabled(enabled);
                labelView.setEnabled(enabled);
                subLabelView.setEnabled(enabled);
                infoIcon.setEnabled(enabled);
            } else {
                rootView.setEnabled(true);
                labelView.setEnabled(true);
                subLabelView.setEnabled(true);
                infoIcon.setEnabled(true);
            }
            boolean selected = callerIdItem.isSelected();
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when selection changes.
            selectIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            labelView.setSelected(selected);
            subLabelView.setSelected(selected);
        }
    }

}
