/*
 * Shows the feedback issue types for one feature and lets the user pick one, then returns the
 * chosen reason type to the fragment that opened it. `show` passes the feature and the starting
 * reason type as arguments, and `onCreateView` lets saved state override them. The app is asked
 * for the feature's issue list, which is filtered to the type codes `issueMap` can label and given
 * to an `IssueAdapter` with the current reason type preselected. The adapter's selection callback
 * writes `reasonType` through `setReasonType`. The Back button and system back both go through
 * `submitResult`, which on tablets also posts the arguments plus the reason type as a tablet
 * fragment result.
 */
package com.belrozo.videobox.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class DiagnosticsProblemFragment extends ZMDialogFragment implements View.OnClickListener, SimpleActivity.FragmentKeyboardListener {

    @Nullable
    private RecyclerView issueList;

    private IssueAdapter issueAdapter;

    private TextView tipView;

    private Button backButton;

    /**
     * Both keys are shared by the launch arguments, the saved state and the results, so the values
     * travel under one name everywhere.
     */
    private static final String KEY_REASON_TYPE = "State_Reason_Type";

    private static final String KEY_FEATURE = "State_Feature";

    /**
     * -1 until `onCreateView` reads it from the arguments; `show` always writes both keys, so
     * `getInt` finds a value for fragments opened through it.
     */
    private int feature = -1;

    /**
     * -1 means no issue is selected; deselecting in the adapter sets it back to -1, and that value
     * is still returned.
     */
    private int reasonType = -1;


    /**
     * Maps backend issue type codes to label resources, and types missing here are left out of the
     * list. Some labels repeat (30 and 40; 43, 45 and 47; 44, 46 and 48), so two rows can read the
     * same while returning different codes.
     */
    private Map<Integer, Integer> issueMap = new HashMap<Integer, Integer>() {{
        put(30, R.string.zm_sip_send_log_opt_audio_101987);
        put(31, R.string.zm_sip_send_log_opt_video_114606);
        put(32, R.string.zm_sip_send_log_opt_screen_sharing_114606);
        put(33, R.string.zm_sip_send_log_opt_record_114606);
        put(34, R.string.zm_sip_send_log_opt_register_101987);
        put(35, R.string.zm_sip_send_log_opt_calling_101987);
        put(36, R.string.zm_sip_send_log_opt_message_114606);
        put(37, R.string.zm_sip_send_log_opt_contacts_114606);
        put(38, R.string.zm_sip_send_log_opt_fileTransfer_114606);
        put(39, R.string.zm_sip_send_log_opt_join_meeting_154762);
        put(40, R.string.zm_sip_send_log_opt_audio_101987);
        put(41, R.string.zm_report_problem_opt_contact_center_708262);
        put(42, R.string.zm_sip_send_log_opt_zcc_page_display_959439);
        put(43, R.string.zm_sip_send_log_opt_in_meeting_491022);
        put(44, R.string.zm_sip_send_log_opt_out_of_meeting_491022);
        put(45, R.string.zm_sip_send_log_opt_in_meeting_491022);
        put(46, R.string.zm_sip_send_log_opt_out_of_meeting_491022);
        put(47, R.string.zm_sip_send_log_opt_in_meeting_491022);
        put(48, R.string.zm_sip_send_log_opt_out_of_meeting_491022);
        put(52, R.string.zm_sip_send_log_opt_compose_new_mail_829056);
        put(54, R.string.zm_sip_send_log_opt_label_operations_829056);
        put(53, R.string.zm_sip_send_log_opt_search_result_829056);
        put(56, R.string.zm_sip_send_log_opt_unread_filter_829056);
        put(55, R.string.zm_sip_send_log_opt_unread_count_829056);
        put(57, R.string.zm_sip_send_log_opt_schedule_829056);
        put(58, R.string.zm_sip_send_log_opt_event_card_829056);
        put(59, R.string.zm_sip_send_log_opt_calendar_event_829056);
        put(60, R.string.zm_sip_send_log_opt_others_101987);
    }};

    /**
     * The result always carries `reasonType`, even -1 when nothing is chosen.
     */
    private void submitResult() {
        KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        Intent intent = new Intent();
        intent.putExtra(KEY_REASON_TYPE, reasonType);
        finishFragment(-1, intent);
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            // Copies the launch arguments so that the tablet result keeps the feature. The reason
            // type is then written over the original starting value.
            Bundle tabletData = new Bundle(getArguments());
            tabletData.putInt(KEY_REASON_TYPE, reasonType);
            setTabletFragmentResult(tabletData);
        }
    }

    /**
     * Has an empty body; it is called last in `onCreateView`, so anything added here runs after
     * the list and the tablet styling are set up.
     */
    private void initHook(){
    }

    /**
     * Show the fragment
     *
     * @param fragment    the parent fragment showing this fragment
     * @param requestCode request code which will be passed when {@link
     *                    Fragment#onActivityResult(int, int, Intent)} was called
     * @param feature     initial feature
     * @param reasonType  initial reason type
     */
    public static void show(@Nullable Fragment fragment, int requestCode, int feature, int reasonType) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(KEY_FEATURE, feature);
        args.putInt(KEY_REASON_TYPE, reasonType);
        SimpleActivity.show(fragment, DiagnosticsProblemFragment.class.getName(), args, requestCode, 3, false, 0);
    }

    /**
     * A static setter through which the anonymous adapter callback updates the private field.
     */
    public static void setReasonType(DiagnosticsProblemFragment self, int reasonType) {
        self.reasonType = reasonType;
    }

    /**
     * Back is handled here by submitting the result, so the caller always receives the reason type.
     */
    @Override
    public boolean onBackPressed() {
        // Submitting on back means leaving by any route delivers a result, and returning true
        // reports the press as handled here.
        submitResult();
        return true;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            submitResult();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_sip_diagnostics_problem, null);

        Bundle arguments = getArguments();
        if (arguments != null) {
            feature = arguments.getInt(KEY_FEATURE);
            reasonType = arguments.getInt(KEY_REASON_TYPE);
        }

        backButton = (Button) view.findViewById(R.id.btnBack);
        issueList = (RecyclerView) view.findViewById(R.id.list_problem_issue);
        backButton.setOnClickListener(this);

        tipView = view.findViewById(R.id.zm_problem_tip_view);
        // Parsed as HTML so that markup in the title string is shown as formatting rather than
        // literal tags.
        tipView.setText(Html.fromHtml(getString(R.string.zm_report_problem_what_problem_title_708262)));

        // Restored outside the context check, so rotation keeps the user's choice even when the
        // list cannot be built.
        if (savedInstanceState != null) {
            reasonType = savedInstanceState.getInt(KEY_REASON_TYPE);
            feature = savedInstanceState.getInt(KEY_FEATURE);
        }

        if (getContext() != null) {
            DividerItemDecoration decoration = new DividerItemDecoration(
                    getContext(),
                    DividerItemDecoration.VERTICAL
            );
            Drawable dividerDrawable = getResources().getDrawable(R.drawable.zm_divider_line_decoration);
            decoration.setDrawable(dividerDrawable);
            issueAdapter = new IssueAdapter(new IssueAdapter.IssueSelectionListener() {
                @Override
                public void onIssueSelectionChanged(boolean selected, int point) {
                    // A selection stores the issue's code, and clearing the selection resets the
                    // value to -1 rather than keeping the last code.
                    if (selected) {
                        DiagnosticsProblemFragment.setReasonType(DiagnosticsProblemFragment.this, point);
                    } else {
                        DiagnosticsProblemFragment.setReasonType(DiagnosticsProblemFragment.this, -1);
                    }
                }
            });
            if (issueList != null) {
                issueList.addItemDecoration(decoration);
                issueList.setAdapter(issueAdapter);
                issueList.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            // If the query returns null or has no entry for this feature, the adapter is never
            // filled and the list stays empty.
            PTAppProtos.FeedbackIssuesProto issuesProto = ZmPTApp.getInstance().getCommonApp().queryFeedbackIssues();
            if (issuesProto != null && issuesProto.containsIssues(feature)) {
                // `getIssuesOrThrow` cannot throw here because `containsIssues` was checked just
                // before.
                PTAppProtos.FeedbackTypeList feedbackTypeList = issuesProto.getIssuesOrThrow(feature);
                ArrayList<ZMReportIssueMapping> issueMappings = new ArrayList<>();
                if (feedbackTypeList != null && feedbackTypeList.getFeedbackTypeListCount() > 0) {
                    List<PTAppProtos.FeedbackIssueType> issueTypeList = feedbackTypeList.getFeedbackTypeListList();
                    for (PTAppProtos.FeedbackIssueType feedbackIssueType : issueTypeList) {
                        // Example: backend types [30, 49, 60] give mappings for 30 and 60 only,
                        // because 49 has no entry in `issueMap`.
                        if (issueMap.containsKey(feedbackIssueType.getType())) {
                            issueMappings.add(new ZMReportIssueMapping(feedbackIssueType.getType(),
                                    issueMap.get(feedbackIssueType.getType())));
                        }
                    }
                    // Passing the current reason type lets the adapter mark the previously chosen
                    // issue; this can be an empty list when no type was recognized.
                    issueAdapter.setIssues(issueMappings, reasonType);
                }

            }

        }

        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            view.findViewById(R.id.panelTitleBar).setBackgroundColor(
                    getResources().getColor(R.color.zm_white));
            backButton.setTextColor(
                    getResources().getColor(R.color.zm_v2_txt_primary));
        }
        initHook();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns false, and the keyboard callbacks below are empty, so none of these events changes
     * this screen.
     */
    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Both values are written before the superclass call, including -1 when nothing has been
        // picked.
        outState.putInt(KEY_REASON_TYPE, reasonType);
        outState.putInt(KEY_FEATURE, feature);
        super.onSaveInstanceState(outState);
    }

}
