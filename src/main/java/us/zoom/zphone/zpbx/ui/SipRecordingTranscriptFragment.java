/*
 * Shows the recording transcript for a call-history entry in a dialog fragment. show puts the
 * entry in the fragment's arguments and adds the fragment to a container through a transaction
 * runner, and does nothing when the fragment manager or the entry is null. onCreateView inflates
 * the layout, and onViewCreated then looks up the loading and transcript views before reading the
 * entry back from the arguments.
 */
package us.zoom.zphone.zpbx.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.TranscriptAdapter;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.PBXCallHistory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class SipRecordingTranscriptFragment extends ZMDialogFragment {
    private static final String CLASS_NAME = "us.zoom.zphone.zpbx.ui.SipRecordingTranscriptFragment";
    private static final String ARG_CALL_HISTORY = "pbx_call_history";
    private static final int POLL_LIMIT = 3;
    private static final int RETRY_LIMIT = 3;
    private TextView loadingText;
    private View loadingPanel;
    private ProgressBar loadingProgress;
    private RecyclerView transcriptList;
    private View transcriptPanel;
    private TranscriptAdapter transcriptAdapter;
    private int currentIndex = 0;
    private int pendingCount = 0;
    private boolean isPlaying = false;
    private MediaPlayer mediaPlayer;
    @NonNull
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {}
        }
    };
    @Nullable private PBXCallHistory callHistory;
    @NonNull private List<Long> timestamps = new ArrayList<>();
    @Nullable private String pendingText = null;

    public static void show(
            @Nullable FragmentManager fragmentManager, @IdRes int containerViewId, @Nullable PBXCallHistory callHistory) {
        if (fragmentManager == null || callHistory == null) {
            return;
        }

        SipRecordingTranscriptFragment fragment = new SipRecordingTranscriptFragment();
        Bundle bundle = new Bundle();
        // The entry travels as a Parcelable in the arguments under the same key that readArguments
        // reads, so the fragment gets it back from its arguments rather than from a constructor.
        bundle.putParcelable(ARG_CALL_HISTORY, callHistory);
        fragment.setArguments(bundle);

        new FragmentTransactionRunner(fragmentManager).run(
                transaction -> attachFragment(containerViewId, fragment, transaction));
    }

    private static void attachFragment(
            @IdRes int containerViewId,
            @NonNull SipRecordingTranscriptFragment fragment,
            @NonNull FragmentTransactionHelper transaction) {
        transaction.setReorderingAllowed(true);
        // The tag is the class's own name, the same text as CLASS_NAME.
        transaction.add(containerViewId, fragment, fragment.getClass().getName());
    }


    /**
     * callHistory stays null when there are no arguments.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            callHistory = bundle.getParcelable(ARG_CALL_HISTORY);
        }
    }

    private void prepareViews() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        transcriptPanel = view.findViewById(AppResources.ViewIds.panelRecordingTranscript);
        loadingPanel = view.findViewById(AppResources.ViewIds.panelTranscriptLoading);
        loadingProgress = view.findViewById(AppResources.ViewIds.pbTranscriptLoadingProgress);
        loadingText = view.findViewById(AppResources.ViewIds.tvTranscriptLoading);
        transcriptList = view.findViewById(AppResources.ViewIds.recordingTranscript);

        // Runs after the view lookups, so by the time the arguments are read, the panel, progress
        // and list fields already point at views.
        readArguments();
        prepareViews();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
                AppResources.layout.fragment_sip_recording_transcript, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
