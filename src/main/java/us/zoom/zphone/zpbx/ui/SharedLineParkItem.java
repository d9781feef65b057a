/*
 * Models one call-park row in the shared-line list and draws it through ParkViewHolder. The row
 * holds an active parked call, a park code slot, or both. bindViewHolder passes the item to the
 * holder, which reads the two nullable beans to pick the status icon, label, timer and which of
 * the park and pickup buttons is enabled. getKey prefers the parked call's id over the park code,
 * so the row's key changes when a setter adds or clears the parked call.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.proguard.CallerIdentityHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AccessibilityUtils2;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter.RecyclerViewHolder;
import us.zoom.videomeetings.R;

public class SharedLineParkItem extends AbstractSharedLineItem {

    @Nullable
    private CmmCallParkParamBean callParkParam;

    @Nullable
    private CmmAimedParkCodeInfoBean aimedParkCodeInfo;

    public static class ParkViewHolder extends RecyclerViewHolder {

        private ImageView statusImage;

        private TextView statusText;

        private TextView dividerView;

        private Chronometer durationChronometer;

        private TextView parkPositionText;

        private ImageView parkButton;

        private ImageView pickupButton;

        public ParkViewHolder(@NonNull View itemView, @Nullable SharedLineItemListener listener) {
            super(itemView);

            // One listener serves both buttons. The tapped button is disabled before the callback
            // so a second tap cannot fire again, and it stays disabled until a later bind sets its
            // enabled state. Without a listener, taps do nothing and the button stays enabled.
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        view.setEnabled(false);
                        listener.onItemClick(view, getAdapterPosition());
                    }
                }
            };

            statusImage = itemView.findViewById(R.id.imgStatus);
            statusText = itemView.findViewById(R.id.tv_parked_status);
            dividerView = itemView.findViewById(R.id.tv_divider);
            durationChronometer = itemView.findViewById(R.id.tv_duration);
            parkPositionText = itemView.findViewById(R.id.textParkPosition);
            parkButton = itemView.findViewById(R.id.btnPark);
            pickupButton = itemView.findViewById(R.id.btnPickup);

            parkButton.setOnClickListener(clickListener);
            pickupButton.setOnClickListener(clickListener);
        }

        /**
         * Three outcomes. With a parked call, the row shows busy status, the peer name, a
         * verification mark and a running timer, with only pickup enabled. With only a park code,
         * it shows a free slot whose park button follows isCanPark. With neither bean, nothing is
         * updated and the views keep what an earlier bind left.
         */
        private void updateParkStatus(@Nullable SharedLineParkItem item) {

            if (item == null) return;

            Context context = itemView.getContext();
            if (context == null) return;
            CmmCallParkParamBean callParkParamBean = item.getCallParkParam();
            CmmAimedParkCodeInfoBean aimedInfoBean = item.getAimedParkCodeInfo();
            if (callParkParamBean != null) {
                statusImage.setImageResource(R.drawable.zm_ic_park_status_busy);
                // A parked call with a park code shows the code and a visible but disabled park
                // button. Without a code, the park button is made invisible (keeping its space)
                // and the location number is shown instead.
                if (aimedInfoBean != null) {
                    parkButton.setVisibility(View.VISIBLE);
                    String parkCode = aimedInfoBean.getParkCode();
                    String parkAlias;
                    // Only a non-empty alias changes the label; without one, the park code alone
                    // is shown.
                    if (!StringUtils.isEmpty(aimedInfoBean.getAlias())) {
                        parkAlias = androidx.appcompat.widget.a.x(parkCode, " \u2022 ").append(aimedInfoBean.getAlias()).toString();
                    } else {
                        parkAlias = parkCode;
                    }
                    parkPositionText.setText(parkAlias);
                    parkPositionText.setContentDescription(null);
                } else {
                    parkButton.setVisibility(View.INVISIBLE);
                    if (callParkParamBean.getLocNum() != null) {
                        parkPositionText.setText(callParkParamBean.getLocNum());
                        // split("") yields one string per character ("123" gives "1", "2", "3"),
                        // which StringUtils.join combines with a comma separator for the content
                        // description.
                        parkPositionText.setContentDescription(StringUtils.join(callParkParamBean.getLocNum().split(""), ","));
                    } else {
                        parkPositionText.setText("");
                        parkPositionText.setContentDescription(null);
                    }
                }
                statusText.setText(callParkParamBean.getDisplayPeerName());
                statusText.setContentDescription(AccessibilityUtils2.getSpokenText(statusText));
                // The verified mark is added only when the peer number and attest level pass the
                // check. Otherwise any drawable left by an earlier bind is cleared.
                if (CallerIdentityHelper.isVerifiedCaller(callParkParamBean.getPeerNumber(), callParkParamBean.getAttestLevel(), 0)) {
                    CallerIdentityHelper.showVerifiedIcon(context, statusText, R.dimen.zm_padding_normal);
                } else {
                    statusText.setCompoundDrawablesRelative(null, null, null, null);
                }
                // Chronometer bases use elapsedRealtime, so the time since the call was parked is
                // moved onto that clock. For example, a call parked 90000 ms ago with
                // elapsedRealtime at 500000 gives a base of 410000, and the chronometer shows
                // 01:30.
                long ms = System.currentTimeMillis() - callParkParamBean.getBeginTime();
                long startTime = SystemClock.elapsedRealtime() - ms;

                dividerView.setVisibility(View.VISIBLE);
                durationChronometer.setVisibility(View.VISIBLE);
                durationChronometer.setBase(startTime);
                // Starting is posted to the chronometer's message queue instead of called
                // directly, so it runs after this bind returns.
                durationChronometer.post(() -> startTimerFor(this));
                parkButton.setEnabled(false);
                pickupButton.setEnabled(true);
            } else if (aimedInfoBean != null) {
                // Free slot: the divider and timer become invisible rather than gone, so their
                // space in the layout is kept.
                statusImage.setImageResource(R.drawable.zm_ic_park_status_default);
                String parkCode = aimedInfoBean.getParkCode();
                String parkAlias;
                if (!StringUtils.isEmpty(aimedInfoBean.getAlias())) {
                    parkAlias = androidx.appcompat.widget.a.x(parkCode, " \u2022 ").append(aimedInfoBean.getAlias()).toString();
                } else {
                    parkAlias = parkCode;
                }
                parkPositionText.setText(parkAlias);
                parkPositionText.setContentDescription(null);
                statusText.setText(R.string.zm_lbl_presence_status_available_40739);
                statusText.setCompoundDrawablesRelative(null, null, null, null);
                dividerView.setVisibility(View.INVISIBLE);
                durationChronometer.setVisibility(View.INVISIBLE);
                parkButton.setVisibility(View.VISIBLE);
                parkButton.setEnabled(aimedInfoBean.isCanPark());
                pickupButton.setEnabled(false);
            }
        }

        public static void startTimerFor(ParkViewHolder viewHolder) {
            viewHolder.startChronometer();
        }

        private void startChronometer() {
            durationChronometer.start();
        }

        public static void bindItem(ParkViewHolder viewHolder, SharedLineParkItem item) {
            viewHolder.updateParkStatus(item);
        }
    }

    /**
     * Each constructor fills one of the two beans; the other starts null and can be set later
     * through its setter.
     */
    public SharedLineParkItem(@Nullable CmmAimedParkCodeInfoBean aimedParkCodeInfo) {
        this.aimedParkCodeInfo = aimedParkCodeInfo;
    }

    public SharedLineParkItem(@Nullable CmmCallParkParamBean callParkParam) {
        this.callParkParam = callParkParam;
    }

    /**
     * Inflates the park row without attaching it to parent, since RecyclerView attaches rows
     * itself, and hands the listener to the holder.
     */
    @NonNull
    public static ListDataAdapter.RecyclerViewHolder createViewHolder(@NonNull ViewGroup parent,
            SharedLineItemListener listener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int viewId = R.layout.zm_shared_line_park_call_item;
        View view = inflater.inflate(viewId, parent, false);
        return new ParkViewHolder(view, listener);
    }

    @Override
    public void bindViewHolder(RecyclerViewHolder viewHolder, @Nullable List<Object> payload) {
        if (viewHolder instanceof ParkViewHolder) {
            ParkViewHolder.bindItem((ParkViewHolder) viewHolder, this);
        }
    }

    @Nullable
    @Override
    public String getKey() {
        // Returns null when neither bean is set, for example after both setters received null.
        if (callParkParam != null) {
            return callParkParam.getId();
        } else if (aimedParkCodeInfo != null) {
            return aimedParkCodeInfo.getParkCode();
        }

        return null;
    }

    public void setCallParkParam(@Nullable CmmCallParkParamBean callParkParam) {
        this.callParkParam = callParkParam;
    }

    public void setAimedParkCodeInfo(@Nullable CmmAimedParkCodeInfoBean aimedParkCodeInfo) {
        this.aimedParkCodeInfo = aimedParkCodeInfo;
    }

    @Override
    public int getItemViewType() {
        // The view type is the enum ordinal, so reordering SharedLineItemType changes this value.
        return SharedLineItemType.ITEM_CALL_PARK.ordinal();
    }

    @Nullable
    public CmmAimedParkCodeInfoBean getAimedParkCodeInfo() {
        return aimedParkCodeInfo;
    }

    public CmmCallParkParamBean getCallParkParam() {
        return callParkParam;
    }
}
