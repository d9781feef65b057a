/*
 * Builds the interpretation dialog from the default conference instance's two managers. The first
 * part is a spoken-language list plus a mute-original checkbox, built only for a listener. The
 * second is a sign-language list, built whenever sign interpretation is enabled. Both lists go
 * through bindChoices, which puts a "none" row before the names and sends each tap to the
 * manager's setter as row minus one. The check moves to the new row only when that setter returns
 * true. Nothing is stored for later, so closing the dialog applies nothing more.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.SignInterpretationMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmLanguageInterpretationBinding;

/**
 * The meeting's interpretation page: the user picks the language to listen to (or the original audio), whether the
 * original audio is muted meanwhile, and the sign language to watch. Each pick goes to the meeting at once.
 */
public class LanguageInterpretationDialog extends ZMDialogFragment {
    private static final String TAG = "LanguageInterpretationDialog";

    /**
     * showNow commits the fragment transaction at once rather than posting it, and it only runs
     * when ZMDialogFragment.shouldShow allows the TAG on this activity's fragment manager.
     */
    public static void show(@NonNull ZMActivity activity) {
        if (ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            new LanguageInterpretationDialog().showNow(activity.getSupportFragmentManager(), TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands back the root from this method and the
        // framework attaches it.
        ZmLanguageInterpretationBinding binding = ZmLanguageInterpretationBinding.inflate(inflater, container, false);
        binding.txtTitle.setText(R.string.zm_lbl_interpretation_330759);
        binding.btnBack.setText(R.string.zm_btn_back);
        binding.btnDone.setText(R.string.zm_btn_done);
        // Back and Done behave the same: both only dismiss, because each pick below has already
        // been sent when it was tapped.
        binding.btnBack.setOnClickListener(v -> dismiss());
        binding.btnDone.setOnClickListener(v -> dismiss());

        InterpretationMgr interpretation = ConfContext2.getInstance().getDefaultConfInst().getInterpretationObj();
        // Listener means interpretation is enabled and the user is not an interpreter. When false,
        // the language list and the mute option are both GONE and none of their listeners or
        // adapters are set up.
        boolean spoken = ConfMeetingUtil.isInterpretationEnabled(interpretation) && !interpretation.isInterpreter();
        binding.llShowLanguages.setVisibility(spoken ? View.VISIBLE : View.GONE);
        binding.optionMuteOriginalAudio.setVisibility(spoken ? View.VISIBLE : View.GONE);
        if (spoken) {
            // Row 0 is the original audio and the manager's active index picks row active + 1. For
            // example, an active language of 2 checks row 3, and tapping row 0 calls
            // setParticipantActiveLan(-1).
            bindChoices(binding.showLanguages, getString(R.string.zm_lbl_interpretation_original_audio_mfmore),
                    interpretation.getLanguageNames(), interpretation.getParticipantActiveLan(),
                    interpretation::setParticipantActiveLan);
            binding.chkMuteOriginalAudio.setText(R.string.zm_lbl_interpretation_mute_original_mfmore);
            binding.chkMuteOriginalAudio.setChecked(interpretation.isMuteOriginal());
            binding.chkMuteOriginalAudio.setOnClickListener(v -> {
                // mute is the opposite of the box's state as read when the click is handled. It is
                // sent to the manager before the box is touched.
                boolean mute = !binding.chkMuteOriginalAudio.isChecked();
                // The box is set to mute only when setMuteOriginal returns true; on false this
                // listener leaves it alone.
                if (interpretation.setMuteOriginal(mute)) {
                    binding.chkMuteOriginalAudio.setChecked(mute);
                }
            });
        }

        // The sign section is decided apart from the spoken one, so an interpreter can still see
        // it; its row 0 means no sign language.
        SignInterpretationMgr sign = ConfContext2.getInstance().getDefaultConfInst().getSignInterpretationObj();
        boolean signShown = ConfMeetingUtil.isSignInterpretationEnabled(sign);
        binding.llShowSignlanguages.setVisibility(signShown ? View.VISIBLE : View.GONE);
        if (signShown) {
            bindChoices(binding.showSignlanguages, getString(R.string.zm_lbl_interpretation_no_sign_language_mfmore),
                    sign.getSignLanguageNames(), sign.getActiveSignLanguage(), sign::setActiveSignLanguage);
        }
        return binding.getRoot();
    }

    /** What a pick does: the meeting takes the language at index (-1: the first row, no language). */
    private interface Choice {
        /**
         * Returns the setter's result; bindChoices updates its remembered index only on true.
         */
        boolean select(int index);
    }

    /** Rows: noneLabel, then the names; the checked row follows the meeting's answer. */
    private void bindChoices(@NonNull ListView list, @NonNull String noneLabel, @NonNull String[] names, int active,
            @NonNull Choice choice) {
        // names[i] lands at row i + 1. For example, names {"French", "German"} gives rows none,
        // French, German, and an active index of 1 checks "German".
        List<String> rows = new ArrayList<>();
        rows.add(noneLabel);
        for (String name : names) {
            rows.add(name);
        }
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, rows));
        // active is expected in -1..names.length - 1 so that it maps to an existing row; -1 checks
        // the none row.
        list.setItemChecked(active + 1, true);
        // A one-element array lets the click lambda update the last accepted index, since captured
        // locals must be effectively final.
        int[] current = {active};
        // In single-choice mode the list has already checked the tapped row before this runs, so a
        // refused pick re-checks the previous row. For example, with current 0 (row 1), tapping
        // row 2 calls select(1); on false row 1 is checked again and current stays 0.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (!choice.select(position - 1)) {
                list.setItemChecked(current[0] + 1, true);
            } else {
                current[0] = position - 1;
            }
        });
    }
}
