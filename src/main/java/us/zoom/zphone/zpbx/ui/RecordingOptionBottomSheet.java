/*
 * Shows a bottom sheet whose top bar has a title and a close icon, and whose list offers recording
 * options. When a row is chosen, the option's id goes to a listener and the sheet closes. Create
 * it with newInstance, which puts the title into the fragment arguments and builds the
 * RecordingOptionAdapter; the adapter keeps a reference back to the sheet so a row click can
 * dismiss it. Call setOnOptionSelectedListener after newInstance, because it forwards the listener
 * to that adapter; until then a row click only dismisses the sheet.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.zoom.prism.bottomsheet.ZMPrismListBottomSheet;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public class RecordingOptionBottomSheet extends ZMPrismListBottomSheet {
    private static final String TAG = "RecordingOptionBottomSheet";

    private static final String ARG_TITLE = "title";

    /**
     * Kept alongside the adapter's own copy; only the adapter's copy is read when a row is
     * clicked.
     */
    private RecordingOptionBottomSheet.OptionSelectedListener listener;

    public static final int STATE_UNSELECTED = 0;
    public static final int STATE_SELECTED = 1;

    public interface OptionSelectedListener {
        void onOptionSelected(int selectedId);
    }

    public static class Option {
        public final String title;
        public final String subtitle;
        public final int optionId;

        public Option(String title, String subtitle, int optionId) {
            this.title = title;
            this.subtitle = subtitle;
            this.optionId = optionId;
        }
    }

    /**
     * Set only by newInstance and never written to the arguments or saved state, so it is null
     * when the framework recreates the sheet.
     */
    private RecordingOptionAdapter adapter4;

    public static RecordingOptionBottomSheet newInstance(Context context, String title, List<Option> callMode) {
        RecordingOptionBottomSheet recordingOptionBottomSheet = new RecordingOptionBottomSheet();
        Bundle args = new Bundle();
        // The title goes through the arguments so it survives recreation, unlike the option list
        // and the listener.
        args.putString(ARG_TITLE, title);
        recordingOptionBottomSheet.setArguments(args);

        recordingOptionBottomSheet.adapter4 = new RecordingOptionAdapter(context, callMode, recordingOptionBottomSheet);
        recordingOptionBottomSheet.setAdapter(recordingOptionBottomSheet.adapter4);

        return recordingOptionBottomSheet;
    }

    /**
     * Adds the sheet under the fixed TAG through the base class's safeShow.
     */
    public void show(FragmentManager fragmentManager) {
        safeShow(fragmentManager, TAG);
    }

    private void dismissSheet(View v) {
        dismiss();
    }

    /**
     * Static entry point that closes the given sheet; the view is passed along to dismissSheet,
     * which does not read it.
     */
    public static void onCloseClicked(RecordingOptionBottomSheet sheet, View view) {
        sheet.dismissSheet(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A sheet rebuilt by the framework has no options or listener, so it closes at once.
        if (adapter4 == null) {
            dismiss();
            return;
        }
        // Without a dialog there is no top bar to set up, so setup stops here.
        if (getDialog() == null) {
            return;
        }
        ZMPrismDefaultTopBar topBar = getDialog().getTitleBar();
        topBar.setVisibility(View.VISIBLE);
        // Falls back to an empty title when the sheet has no arguments, for example if it was
        // built without newInstance.
        String title = getArguments() != null ? getArguments().getString(ARG_TITLE) : "";
        topBar.setTitle(title);
        topBar.setNavigationAction(0);
        topBar.addIcon(AppResources.drawable.zm_prism_icon_close_medium_fill, getString(AppResources.string.zm_prism_acc_close))
                .setOnClickListener(this::dismissSheet);
    }

    public void setOnOptionSelectedListener(RecordingOptionBottomSheet.OptionSelectedListener listener) {
        this.listener = listener;

        // The null check covers sheets built without newInstance; for those the listener is only
        // stored on the sheet and no row click will see it.
        if (adapter4 != null) adapter4.setListener(listener);
    }

    public static class RecordingOptionAdapter extends RecyclerView.Adapter<RecordingOptionAdapter.ViewHolder> {
        private final List<Option> options;
        private final Context context;
        private final RecordingOptionBottomSheet sheet;
        private RecordingOptionBottomSheet.OptionSelectedListener listener;

        public RecordingOptionAdapter(Context context, List<Option> options, RecordingOptionBottomSheet sheet) {
            this.context = context;
            this.options = options;
            this.sheet = sheet;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.layout.zm_recording_option_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Option option = options.get(position);

            holder.titleView.setText(option.title);
            // A null or empty subtitle hides the second line with GONE, so the row shrinks to the
            // title; a recycled row is set back to VISIBLE when its new option has a subtitle.
            if (!TextUtils.isEmpty(option.subtitle)) {
                holder.subtitleView.setText(option.subtitle);
                holder.subtitleView.setVisibility(View.VISIBLE);
            } else {
                holder.subtitleView.setVisibility(View.GONE);
            }

            // A fresh click listener is attached on every bind, so a recycled row always reports
            // the option now at its position.
            holder.itemView.setOnClickListener(view -> handleOptionClick(option, view));
        }

        public static void onOptionClicked(RecordingOptionAdapter adapter, Option option, View view) {
            adapter.handleOptionClick(option, view);
        }

        /**
         * Notifies first, then dismisses, and a click still closes the sheet when no listener is
         * set. For example, choosing an option built with optionId 2 calls onOptionSelected(2) and
         * then dismisses the sheet.
         */
        private void handleOptionClick(Option option, View view) {
            if (listener != null) {
                listener.onOptionSelected(option.optionId);
            }
            sheet.dismiss();
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        public void setListener(RecordingOptionBottomSheet.OptionSelectedListener listener) {
            this.listener = listener;
        }

        /**
         * Looks up both text views once per inflated row so binding does not search the row's
         * views again.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            ZMPrismTextView titleView;
            ZMPrismTextView subtitleView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(AppResources.ViewIds.txtLabel);
                subtitleView = itemView.findViewById(AppResources.ViewIds.txtSubLabel);
            }
        }
    }
}
