/*
 * Lists the product rows for a problem report. It shows only the rows the core maps to a feature
 * and checks the row whose feature equals the current one. onCreateView fills rows by product name
 * and rowFeatures by row view. onClick looks up the tapped view in rowFeatures to get its feature,
 * checks it and submits at once. The feature survives re-creation through saved state, which wins
 * over the arguments.
 */
package com.belrozo.videobox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.ZmPTCommonApp;

import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmSipDiagnosticsTypeBinding;

/**
 * The problem report's product page: one row per product the core reports a feature for, the current
 * feature ("State_Feature" in the arguments) checked. A tap answers with the row's feature as
 * "State_Feature" (the arguments with it, through setTabletFragmentResult, in the dialog forms).
 */
public class DiagnosticsProductTypeFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String KEY_FEATURE = "State_Feature";

    @Nullable
    private ZmSipDiagnosticsTypeBinding binding;

    /**
     * -1 when no feature is current, so no check mark shows.
     */
    private int feature = -1;

    /** Each product row and its check mark, by the product's name as the page names it. */
    @NonNull
    private final Map<String, View[]> rows = new LinkedHashMap<>();

    /** The feature of each row the core reports (rows without one are hidden). */
    @NonNull
    private final Map<View, Integer> rowFeatures = new LinkedHashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmSipDiagnosticsTypeBinding b = ZmSipDiagnosticsTypeBinding.inflate(inflater, container, false);
        binding = b;
        Bundle args = getArguments();
        if (args != null) {
            feature = args.getInt(KEY_FEATURE, -1);
        }
        if (savedInstanceState != null) {
            feature = savedInstanceState.getInt(KEY_FEATURE, feature);
        }
        // Each entry holds the row view at index 0 and its check image at index 1. LinkedHashMap
        // keeps this order for the passes below.
        rows.put("Meeting", new View[] {b.optMeeting, b.imgMeeting});
        rows.put("Webinar", new View[] {b.optWebinar, b.imgWebinar});
        rows.put("Phone", new View[] {b.optPhone, b.imgPhone});
        rows.put("Chat", new View[] {b.optChat, b.imgChat});
        rows.put("Mail", new View[] {b.optMail, b.imgMail});
        rows.put("Calendar", new View[] {b.optCalendar, b.imgCalendar});
        rows.put("ContactCenter", new View[] {b.optContactCenter, b.imgContactCenter});
        rows.put("Whiteboard", new View[] {b.optWhiteboard, b.imgWhiteboard});
        rows.put("Docs", new View[] {b.optDocs, b.imgDocs});
        rows.put("Notes", new View[] {b.optNotes, b.imgNotes});
        rows.put("Others", new View[] {b.optOthers, b.imgOthers});
        ZmPTCommonApp commonApp = ZmPTApp.getInstance().getCommonApp();
        for (Map.Entry<String, View[]> row : rows.entrySet()) {
            // A negative feature from the core hides the row and leaves it with no click listener
            // and no entry in rowFeatures, so it can never be picked.
            int rowFeature = commonApp.getFeedbackProductFeature(row.getKey());
            View option = row.getValue()[0];
            option.setVisibility(rowFeature < 0 ? View.GONE : View.VISIBLE);
            if (rowFeature >= 0) {
                rowFeatures.put(option, rowFeature);
                option.setOnClickListener(this);
            }
        }
        b.btnBack.setOnClickListener(this);
        updateChecks();
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        // Both maps hold views of the destroyed layout. The next onCreateView fills them again
        // with the new views, and without clearing, stale view keys would stay in rowFeatures.
        rows.clear();
        rowFeatures.clear();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(KEY_FEATURE, feature);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        ZmSipDiagnosticsTypeBinding b = binding;
        if (b == null) {
            return;
        }
        if (v == b.btnBack) {
            finishFragment(true);
            return;
        }
        // Views that are not in rowFeatures give null and are ignored.
        Integer rowFeature = rowFeatures.get(v);
        if (rowFeature != null) {
            feature = rowFeature;
            updateChecks();
            submitResult();
        }
    }

    private void submitResult() {
        // The arguments are copied so the tablet result carries them along with the new feature.
        // For example, a "State_Feature" of 2 in the arguments becomes 5 after tapping a row whose
        // feature is 5.
        Bundle result = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        result.putInt(KEY_FEATURE, feature);
        setTabletFragmentResult(result);
        Intent data = new Intent();
        data.putExtra(KEY_FEATURE, feature);
        // -1 is Activity.RESULT_OK, and the same feature goes back as the State_Feature extra.
        finishFragment(-1, data);
    }

    private void updateChecks() {
        for (View[] row : rows.values()) {
            // INVISIBLE keeps each mark's space in the layout. Only a row whose feature equals the
            // current one shows its mark, so feature -1 marks none, because hidden rows have no
            // entry.
            Integer rowFeature = rowFeatures.get(row[0]);
            ((ImageView) row[1]).setVisibility(rowFeature != null && rowFeature == feature ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
