/*
 * Keeps the streams list and the adapter's rows in step. onCreateDialog and refreshStreamState
 * each take a new snapshot from getLiveStreams, turn it into labels with getRowTexts, and put
 * those labels in the ArrayAdapter. Row i therefore always matches streams.get(i), which
 * openStream relies on. The Stop button's visibility is set from canStopLiveStream when the dialog
 * first shows and again on each refresh.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfHelper;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The meeting's live streams in a list dialog: one row per channel that is live now; a tap opens the
 * channel's viewer page. A user who may stop the live stream (host, co-host) gets a Stop button.
 * Subclasses call {@link #refreshStreamState()} when that privilege may have changed.
 */
public abstract class ZmBaseLiveStreamDialog extends ZMDialogFragment {
    /**
     * Stays null until onCreateDialog runs; refreshStreamState does nothing before then.
     */
    @Nullable
    private ArrayAdapter<String> adapter;
    /**
     * Holds the snapshot the rows were built from. It is replaced together with the adapter's
     * contents so that row indexes stay valid.
     */
    @NonNull
    private List<LiveStreamChannelItem> streams = new ArrayList<>();

    /** The name the dialog is known by in the meeting's dialog bookkeeping. */
    @NonNull
    public abstract String getDialogName();

    /** The meeting's channels that are live now; empty when there is none. */
    @NonNull
    public List<LiveStreamChannelItem> getLiveStreams() {
        List<LiveStreamChannelItem> liveStreams = new ArrayList<>();
        IDefaultConfStatus confStatus = ConfContext2.getInstance().getDefaultConfStatus();
        List<LiveStreamChannelItem> channels = confStatus == null ? null : confStatus.getLiveChannelsList();
        // With no conference status or no channel list, the method returns an empty list.
        if (channels == null) {
            return liveStreams;
        }
        for (LiveStreamChannelItem channel : channels) {
            // Null entries and channels that are not live are skipped. For example, three channels
            // with one offline give two rows.
            if (channel != null && channel.isChannelIsLive()) {
                liveStreams.add(channel);
            }
        }
        return liveStreams;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireActivity();
        streams = getLiveStreams();
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, getRowTexts(context, streams));
        ZmAlertDialog dialog = new ZmAlertDialog.Builder(context)
                .setTitle(R.string.zm_lbl_live_stream_option_189037)
                .setAdapter(adapter, (dialogInterface, which) -> openStream(which))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_btn_stop_245134, (dialogInterface, which) -> ConfHelper.stopLiveStream())
                .create();
        // The dialog's buttons exist only after it is shown, so the Stop button's visibility is
        // set in the show listener.
        dialog.setOnShowListener(dialogInterface -> updateStopButton());
        return dialog;
    }

    /**
     * Reloads the live streams and the Stop button; the dialog closes when no stream is live any
     * more.
     */
    public void refreshStreamState() {
        if (!isAdded() || adapter == null) {
            return;
        }
        streams = getLiveStreams();
        // When no stream is live any more, the dialog closes rather than show an empty list.
        if (streams.isEmpty()) {
            dismiss();
            return;
        }
        // The same adapter is cleared and refilled, so the list view updates in place, in the
        // order of streams.
        adapter.clear();
        adapter.addAll(getRowTexts(requireContext(), streams));
        updateStopButton();
    }

    private void updateStopButton() {
        Dialog dialog = getDialog();
        if (dialog instanceof ZmAlertDialog) {
            View stop = ((ZmAlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            // getButton can return null, and in that case the Stop button is left as it is.
            if (stop != null) {
                stop.setVisibility(ConfHelper.canStopLiveStream() ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void openStream(int position) {
        // Guards against an index outside the current snapshot, for example a tap that arrives
        // after a refresh has shrunk the list.
        if (position < 0 || position >= streams.size()) {
            return;
        }
        String url = streams.get(position).getChannelViewerURL();
        if (!StringUtils.isEmpty(url)) {
            // The shared flag is set only when there is a URL to open, just before the page is
            // opened.
            ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveStreamLabelStartedByMySelf(true);
            DisplayUtils.openUrl(getActivity(), url);
        }
    }

    @NonNull
    private static List<String> getRowTexts(@NonNull Context context, @NonNull List<LiveStreamChannelItem> streams) {
        // The meeting-type word is looked up once and used in every row, each row adding its
        // channel name (empty when there is none).
        String meetingType = context.getString(ConfHelper.isWebinar()
                ? R.string.zm_livestream_meeting_type_webinar_826218 : R.string.zm_livestream_meeting_type_meeting_826218);
        List<String> rows = new ArrayList<>();
        for (LiveStreamChannelItem stream : streams) {
            rows.add(context.getString(R.string.zm_livestream_privilege_bottom_sheet_item_live_on_826218, meetingType,
                    StringUtils.safeString(stream.getChannelName())));
        }
        return rows;
    }
}
