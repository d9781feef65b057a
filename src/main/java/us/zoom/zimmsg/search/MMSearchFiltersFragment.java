/*
 * Shows a screen of message-search filters and hands the edited filter set back to the caller. A
 * static show method opens it in one of two ways: as a tablet dialog through another fragment, or
 * as a full activity with the filter values in its arguments. The fragment keeps one
 * MMSearchFilterParams instance as the state that every row reads and writes. Each option row
 * launches a picker, onActivityResult writes the picked value into that state, and refreshViews
 * redraws every row from it. Apply turns the chosen time preset into concrete start and end times,
 * sets the activity result and closes the screen.
 */
package us.zoom.zimmsg.search;

import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.mlkit_common.a;
import com.google.gson.Gson;
import com.belrozo.videobox.SimpleActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.BuddyNameUtils;
import us.zoom.proguard.ChannelConvertHelper;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PbxSessionService;
import us.zoom.proguard.PbxStateEvent;
import us.zoom.proguard.SearchFragmentNavigator;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZmEventBus;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.MMSearchFilterParams;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MMSearchFiltersFragment extends ZMDialogFragment implements View.OnClickListener {
    public static final String TAG = "MMSearchFiltersFragment";
    public static final String ARG_FILTER_PARAMS = "filterParams";
    public static final String ARG_FILTERS_TYPE = "filtersType";
    public static final String ARG_FILTERS_SESSION_ID = "filtersSessionId";
    /**
     * Request codes passed to the pickers; onActivityResult matches on them to decide which filter
     * field a result updates.
     */
    private static final int REQ_SEARCH_IN_PICK = 1;
    private static final int REQ_MEMBER_PICK = 2;
    private static final int REQ_SENT_BY_PICK = 3;
    private static final int REQ_WHEN_PICK = 4;
    private static final int REQ_FILE_TYPE_PICK = 5;
    private static final int REQ_SEARCH_TYPE_PICK = 6;


    @Nullable
    private View backButton;
    @Nullable
    private Button resetButton;
    @Nullable
    private TextView titleText;
    @Nullable
    private View searchTypePanel;
    @Nullable
    private View searchTypeOption;
    @Nullable
    private TextView searchTypeText;
    @Nullable
    private ImageView searchTypeArrow;
    @Nullable
    private View fileTypePanel;
    @Nullable
    private View fileTypeOption;
    @Nullable
    private TextView fileTypeText;
    @Nullable
    private ImageView fileTypeArrow;
    @Nullable
    private View searchInPanel;
    @Nullable
    private View searchInOption;
    @Nullable
    private TextView searchInText;
    @Nullable
    private View sentByOption;
    @Nullable
    private TextView sentByText;
    @Nullable
    private ImageView sentByArrow;
    @Nullable
    private View whenOption;
    @Nullable
    private TextView whenText;
    @Nullable
    private View atMePanel;
    @Nullable
    private View atMeLayout;
    @Nullable
    private CheckedTextView atMeCheck;
    @Nullable
    private Button applyButton;

    /**
     * The single filter state edited by every row. It is null until the arguments, saved state or
     * refreshViews supply one, and most handlers do nothing while it is null.
     */
    @Nullable
    private MMSearchFilterParams filterParams;
    /**
     * Stays 0 when no argument is given. Types 0 and 3 let the session pickers use the current
     * search type, and other values make them pass 2.
     */
    private int filtersType = 0;
    /**
     * When non-empty, the search is fixed to this session: refreshViews copies it into
     * filterParams on every refresh and hides the search-in row.
     */
    @Nullable
    private String filtersSessionId = null;
    /**
     * Shared by every applyWhenRange call, which overwrites its time each time.
     * Calendar.getInstance uses the device's default time zone, so all computed bounds are local
     * days.
     */
    @Nullable
    private final Calendar calendar = Calendar.getInstance();

    /**
     * Convenience overload that opens the filters with isFromSearchList set to false.
     */
    public static void show(@Nullable Fragment fragment, int requestCode, int filtersType, @Nullable String filtersSessionId,
                            @Nullable MMSearchFilterParams filterParams, String tagetId) {
        show(fragment, requestCode, filtersType, filtersSessionId, filterParams, tagetId, false);
    }

    /**
     * Does nothing when either fragment or filterParams is null.
     */
    public static void show(@Nullable Fragment fragment, int requestCode, int filtersType, @Nullable String filtersSessionId,
            @Nullable MMSearchFilterParams filterParams, String tagetId, boolean isFromSearchList) {
        if (fragment != null && filterParams != null) {
            // The Gson round trip builds a separate params instance, and only that instance is
            // handed to the tablet dialog.
            MMSearchFilterParams params = (MMSearchFilterParams) new Gson().fromJson(
                new Gson().toJson(filterParams),
                MMSearchFilterParams.class);

            // Tablets get the dialog variant and return here, so only phones reach the activity
            // path below.
            if (ZmDeviceUtils.isTablet(ZmBaseApplication.getInstance())) {
                MMSearchFiltersDialogFragment.showFilters(fragment, filtersSessionId, filtersType, params, requestCode,
                        tagetId, isFromSearchList);
                return;
            }

            Bundle args = new Bundle();
            args.putInt(ARG_FILTERS_TYPE, filtersType);
            args.putString(ARG_FILTERS_SESSION_ID, filtersSessionId);
            // The phone path stores filterParams in the arguments under ARG_FILTER_PARAMS, which
            // onActivityCreated reads back.
            args.putSerializable(ARG_FILTER_PARAMS, filterParams);
            SimpleActivity.show(fragment, MMSearchFiltersFragment.class.getName(), args, requestCode, 3, false, 1);
        }
    }

    /**
     * Every close in this class goes through this override to finishFragment(true): back, apply
     * and PBX state changes.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    /**
     * Reads the filter type, session and params from the arguments written by show. Missing
     * arguments leave the field defaults in place.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            this.filtersType = args.getInt(ARG_FILTERS_TYPE, 0);
            this.filtersSessionId = args.getString(ARG_FILTERS_SESSION_ID);
            this.filterParams = (MMSearchFilterParams) args.getSerializable(ARG_FILTER_PARAMS);
        }
    }

    /**
     * The whole method is ignored while filterParams is null. Each branch needs resultCode -1
     * (RESULT_OK) and non-null data, and a result that matches no branch still reaches
     * refreshViews.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (this.filterParams == null) {
            return;
        }
        // A missing extra falls back to file type 1.
        if (requestCode == REQ_FILE_TYPE_PICK && resultCode == -1 && data != null) {
            this.filterParams.setFileType(data.getIntExtra("selectedFileType", 1));
        } else if (requestCode == REQ_SEARCH_IN_PICK && resultCode == -1 && data != null) {
            // An empty selection means all sessions. After a session pick the sender is always
            // reset to anyone.
            String sessionId = data.getStringExtra("selectedItem");
            if (StringUtils.isEmpty(sessionId)) {
                sessionId = "filter_selected_type_all_session_id";
            }
            this.filterParams.setSearchInSelectedSessionId(sessionId);
            this.filterParams.setSentBySelectedJid("search_member_selected_type_anyone_jid");
        } else if (requestCode == REQ_SENT_BY_PICK && resultCode == -1 && data != null) {
            // An empty jid means anyone. The phone-number list from the picker is stored alongside
            // it and is null when the extra is absent.
            String jid = data.getStringExtra("selectedItem");
            if (StringUtils.isEmpty(jid)) {
                jid = "search_member_selected_type_anyone_jid";
            }
            this.filterParams.setSentBySelectedJid(jid);
            this.filterParams.setSentByPhoneNumbers(data.getStringArrayListExtra("selectedItemNumbers"));
        } else if (requestCode == REQ_MEMBER_PICK && resultCode == -1 && data != null) {
            // Member-list results use a different extra key than the sent-by picker, and an empty
            // jid again falls back to anyone.
            String jid = data.getStringExtra("memberSelectedBuddyJid");
            if (StringUtils.isEmpty(jid)) {
                jid = "search_member_selected_type_anyone_jid";
            }
            this.filterParams.setSentBySelectedJid(jid);
        } else if (requestCode == REQ_WHEN_PICK && resultCode == -1 && data != null) {
            // Missing extras give whenType 0 and zero times. For the preset types applyFilters
            // recomputes both times anyway.
            int whenType = data.getIntExtra("when_type", 0);
            long startTime = data.getLongExtra("when_start_time", 0);
            long endTime = data.getLongExtra("when_end_time", 0);
            this.filterParams.setWhenType(whenType);
            this.filterParams.setStartTime(startTime);
            this.filterParams.setEndTime(endTime);
        } else if (requestCode == REQ_SEARCH_TYPE_PICK && resultCode == -1 && data != null) {
            // The search-type picker returns its value under the same extra key as the file-type
            // picker.
            int searchType = data.getIntExtra("selectedFileType", 1);
            this.filterParams.setSearchType(searchType);
            // Reset the selected session and sender when they don't fit the chosen search type.
            if (searchType != 0 &&
                    (searchType == 3 ?
                            !StringUtils.safeString(filterParams.getSearchInSelectedSessionId())
                                    .startsWith("pbx_session#")
                                    && !StringUtils.safeString(filterParams.getSentBySelectedJid())
                                    .startsWith("pbx_contact#") :
                            StringUtils.safeString(filterParams.getSearchInSelectedSessionId())
                                    .startsWith("pbx_session#")
                                    || StringUtils.safeString(filterParams.getSentBySelectedJid())
                                    .startsWith("pbx_contact#"))) {
                // Type 0 never resets. Type 3 resets when neither the session carries pbx_session#
                // nor the sender carries pbx_contact#, and any other type resets when either one
                // does. For example, type 2 with session pbx_session#x clears both fields to all
                // and anyone.
                filterParams.setSearchInSelectedSessionId("filter_selected_type_all_session_id");
                filterParams.setSentBySelectedJid("search_member_selected_type_anyone_jid");
            }
        }

        // Runs after every result, including cancelled ones, so the rows always reflect
        // filterParams.
        refreshViews();
    }

    /**
     * Dispatches by comparing the clicked view with the stored row views, and a view that matches
     * none of them does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == this.backButton) {
            closeFragment();
        } else if (view == this.resetButton) {
            resetFilters();
        } else if (view == this.fileTypeOption) {
            openFileTypePicker();
        } else if (view == this.searchInOption) {
            openSearchInPicker();
        } else if (view == this.sentByOption) {
            openSentByPicker();
        } else if (view == this.whenOption) {
            openWhenPicker();
        } else if (view == this.atMeLayout) {
            toggleAtMe();
        } else if (view == this.applyButton) {
            applyFilters();
        } else if (view == this.searchTypeOption) {
            openSearchTypePicker();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this fragment under its result target id. Every picker below is opened with
        // this same id.
        FragmentResultHelper.register(this, getFragmentResultTargetId());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_search_filter_fragment, container, false);
        this.backButton = view.findViewById(R.id.btnBack);
        this.titleText = (TextView) view.findViewById(R.id.txtTitle);
        this.resetButton = (Button) view.findViewById(R.id.resetBtn);
        this.searchTypePanel = view.findViewById(R.id.search_type_panel);
        this.searchTypeOption = view.findViewById(R.id.optionSearchType);
        this.searchTypeText = (TextView) view.findViewById(R.id.txtSearchType);
        this.searchTypeArrow = (ImageView) view.findViewById(R.id.imgSearchTypeArrow);
        this.fileTypePanel = view.findViewById(R.id.file_type_panel);
        this.fileTypeOption = view.findViewById(R.id.optionFileType);
        this.fileTypeText = (TextView) view.findViewById(R.id.txtFileType);
        this.fileTypeArrow = (ImageView) view.findViewById(R.id.imgFileTypeArrow);
        this.searchInPanel = view.findViewById(R.id.search_in_panel);
        this.searchInOption = view.findViewById(R.id.optionSearchIn);
        this.searchInText = (TextView) view.findViewById(R.id.txtSearchIn);
        this.sentByOption = view.findViewById(R.id.optionSentBy);
        this.sentByText = (TextView) view.findViewById(R.id.txtSentBy);
        this.sentByArrow = (ImageView) view.findViewById(R.id.imgSentByArrow);
        this.whenOption = view.findViewById(R.id.optionWhen);
        this.whenText = (TextView) view.findViewById(R.id.txtWhen);
        this.atMePanel = view.findViewById(R.id.atMePanel);
        this.atMeLayout = view.findViewById(R.id.atMeLayout);
        this.atMeCheck = (CheckedTextView) view.findViewById(R.id.chkAtMe);
        this.applyButton = (Button) view.findViewById(R.id.btnApply);
        // Each found view gets this fragment as its click listener, and views missing from the
        // layout are skipped.
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this);
        }

        if (this.resetButton != null) {
            this.resetButton.setOnClickListener(this);
        }

        if (this.searchTypeOption != null) {
            this.searchTypeOption.setOnClickListener(this);
        }

        if (this.fileTypeOption != null) {
            this.fileTypeOption.setOnClickListener(this);
        }

        if (this.searchInOption != null) {
            this.searchInOption.setOnClickListener(this);
        }

        if (this.sentByOption != null) {
            this.sentByOption.setOnClickListener(this);
        }

        if (this.whenOption != null) {
            this.whenOption.setOnClickListener(this);
        }

        if (this.atMeLayout != null) {
            this.atMeLayout.setOnClickListener(this);
        }

        if (this.applyButton != null) {
            this.applyButton.setOnClickListener(this);
        }

        // When saved state is present, it replaces the params, type and session with the values
        // onSaveInstanceState wrote under these keys.
        if (savedInstanceState != null) {
            this.filterParams = (MMSearchFilterParams) savedInstanceState.getSerializable("mFilterParams");
            this.filtersType = savedInstanceState.getInt("mFiltersType");
            this.filtersSessionId = savedInstanceState.getString("mSessionId");
        }

        // Registered here and unregistered in onDestroyView, so PBX events arrive only while the
        // view exists.
        ZmEventBus.getInstance().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        ZmEventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Any PBX state event closes the screen unless the params are PBX-only. With null params the
     * screen stays open.
     */
    @Subscribe
    public void onPbxStateChanged(@NonNull PbxStateEvent event) {
        if (this.filterParams != null && !this.filterParams.isPbxOnly()) {
            this.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row on each resume. This is also where default params are created when
        // none were passed.
        this.refreshViews();

    }

    /**
     * The keys must stay identical to those read back in onCreateView.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mFiltersType", this.filtersType);
        outState.putString("mSessionId", this.filtersSessionId);
        outState.putSerializable("mFilterParams", this.filterParams);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void closeFragment() {
        this.dismiss();
    }

    private void resetFilters() {
        this.resetToDefaults();
    }

    private void toggleAtMe() {
        if (this.isAdded() && this.filterParams != null && this.atMeCheck != null) {
            if (this.atMeCheck.isChecked()) {
                this.filterParams.setAtType(0);
                this.atMeCheck.setChecked(false);
            } else {
                this.filterParams.setAtType(1);
                this.atMeCheck.setChecked(true);
            }

            this.updateSearchTypeText();
        }
    }

    /**
     * Passes the current file type to the picker, and the result is read back under
     * REQ_FILE_TYPE_PICK.
     */
    private void openFileTypePicker() {
        if (this.filterParams != null) {
            MMSearchFilterFileTypeFragment.showFileTypeFilter(
                    this, this.filterParams.getFileType(),
                    REQ_FILE_TYPE_PICK, getFragmentResultTargetId());
        }
    }

    /**
     * Needs params, an attached activity, a messenger and an initialized navigator; otherwise the
     * tap does nothing.
     */
    private void openSearchInPicker() {
        if (this.filterParams != null && this.getActivity() != null) {
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                Bundle bundle = new Bundle();
                SearchFragmentNavigator navigator = ServiceHub.AccountHelper.getInstance().getSearchNavigator();
                if (navigator.isInitialized()) {
                    // filtersType 0 and 3 pass the stored search type, and every other type passes
                    // 2.
                    int searchType = 2;
                    if (this.filtersType == 3 || this.filtersType == 0) {
                        searchType = this.filterParams.getSearchType();
                    }
                    navigator.openSearchSessionFragment(
                            this,
                            bundle,
                            true,
                            false,
                            zoomMessenger.isEnableMyNotes(),
                            1, 1,
                            this.filterParams.getSearchInSelectedSessionId(),
                            searchType,
                            getFragmentResultTargetId());

                }
            }

        }
    }

    private void openSearchTypePicker() {
        if (this.filterParams != null && this.filterParams.getAtType() != 1) {
            MMSearchFilterSearchTypeFragment.showSearchTypeFilter(
                    this, this.filterParams.getSearchType(),
                    REQ_SEARCH_TYPE_PICK, getFragmentResultTargetId());
        }
    }

    /**
     * Chooses the sender list from the current session. A specific PBX session opens the PBX
     * member list, and any other specific session opens that session's member list. The all and
     * starred markers open the session picker instead. The local named error holds the selected
     * sender jid.
     */
    private void openSentByPicker() {
        if (this.filterParams != null && this.getActivity() != null) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            String sessionId = this.filterParams.getSearchInSelectedSessionId();
            String error = this.filterParams.getSentBySelectedJid();
            if (!StringUtils.isSameString(sessionId, "filter_selected_type_all_session_id") && !StringUtils.isSameString(sessionId, "filter_selected_type_starred_session_id")) {
                if (sessionId != null && sessionId.startsWith("pbx_session#")) {
                    // The prefixes are stripped so the PBX list gets raw ids; for example,
                    // pbx_session#abc becomes abc.
                    sessionId = sessionId.replaceFirst("pbx_session#", "");
                    if (error != null && error.startsWith("pbx_contact#")) {
                        error = error.replaceFirst("pbx_contact#", "");
                    }

                    SearchFragmentNavigator navigator = ServiceHub.AccountHelper.getInstance().getSearchNavigator();
                    if (navigator.isInitialized()) {
                        navigator.openSearchPBXMemberListFragment(
                                this,
                                sessionId,
                                1,
                                error,
                                2,
                                getFragmentResultTargetId());
                    }
                    // Returns even when the navigator isn't initialized, so a PBX session never
                    // falls through to the regular member list.
                    return;
                }

                MMSearchMembersListFragment.showMembersList(this,
                        sessionId, 1,
                        error, 2,
                        getFragmentResultTargetId());
            } else {
                // With no single session to list members of, the session picker opens with the
                // current sender passed where the search-in picker passes the session id.
                Bundle bundle = new Bundle();
                SearchFragmentNavigator navigator = ServiceHub.AccountHelper.getInstance().getSearchNavigator();
                if (navigator.isInitialized()) {
                    int searchType = 2;
                    if (this.filtersType == 3 || this.filtersType == 0) {
                        searchType = this.filterParams.getSearchType();
                    }
                    navigator.openSearchSessionFragment(
                            this,
                            bundle,
                            true,
                            false,
                            zoomMessenger.isEnableMyNotes(),
                            3, 2,
                            error,
                            searchType,
                            getFragmentResultTargetId());
                }
            }
        }
        }
    }

    /**
     * Hands the current preset and times to the when picker, and its result is read back under
     * REQ_WHEN_PICK.
     */
    private void openWhenPicker() {
        if (this.filterParams != null) {
            MMSearchFilterWhenFragment.open(
                    this,
                    this.filterParams.getWhenType(),
                    this.filterParams.getStartTime(),
                    this.filterParams.getEndTime(),
                    REQ_WHEN_PICK,
                    getFragmentResultTargetId());
        }
    }

    /**
     * Times are resolved before the params go into the result Intent, and dismiss runs last.
     */
    private void applyFilters() {
        if (this.filterParams != null) {
            this.applyWhenRange(this.filterParams);
            Intent intent = new Intent();
            intent.putExtra("filters_serializable", this.filterParams);
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.setResult(-1, intent);
            }

            // On tablets the result is also delivered as a Bundle that copies the original
            // arguments and adds the params under the same key as the Intent.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                Bundle result = new Bundle(getArguments());
                result.putSerializable("filters_serializable", this.filterParams);
                setTabletFragmentResult(result);
            }

            this.dismiss();
        }

    }

    /**
     * Turns whenType into concrete local-day bounds using the server clock. Nothing changes when
     * that clock reads 0 or less. Type 0 clears both times, and whenType 5 and unknown values keep
     * the stored times.
     */
    private void applyWhenRange(@Nullable MMSearchFilterParams filterParams) {
        if (this.calendar != null && this.getContext() != null && filterParams != null) {
            long serverTime = CmmTime.currentTimeMillis();
            if (serverTime > 0L) {
                Date today = new Date(serverTime);
                int whenType = filterParams.getWhenType();
                if (whenType == 0) {
                    filterParams.setStartTime(0L);
                    filterParams.setEndTime(0L);
                } else if (whenType == 1) {
                    // Calendar fields 11, 12, 13 and 14 are HOUR_OF_DAY, MINUTE, SECOND and
                    // MILLISECOND, and 5 is DAY_OF_MONTH. End is set first to 23:59:59.000 today,
                    // then the same day is rewound to 00:00:00.000 for start.
                    this.calendar.setTime(today);
                    this.calendar.set(11, 23);
                    this.calendar.set(12, 59);
                    this.calendar.set(13, 59);
                    this.calendar.set(14, 0);
                    filterParams.setEndTime(this.calendar.getTimeInMillis());
                    this.calendar.set(11, 0);
                    this.calendar.set(12, 0);
                    this.calendar.set(13, 0);
                    this.calendar.set(14, 0);
                    filterParams.setStartTime(this.calendar.getTimeInMillis());
                } else if (whenType == 2) {
                    // Start is today's midnight minus one day, and end is today's midnight minus
                    // one second. From a Wednesday at 14:30 this gives Tuesday 00:00:00.000 to
                    // Tuesday 23:59:59.000.
                    this.calendar.setTime(today);
                    this.calendar.set(11, 0);
                    this.calendar.set(12, 0);
                    this.calendar.set(13, 0);
                    this.calendar.set(14, 0);
                    this.calendar.add(5, -1);
                    filterParams.setStartTime(this.calendar.getTimeInMillis());
                    this.calendar.setTime(today);
                    this.calendar.set(11, 0);
                    this.calendar.set(12, 0);
                    this.calendar.set(13, 0);
                    this.calendar.set(14, 0);
                    this.calendar.add(13, -1);
                    filterParams.setEndTime(this.calendar.getTimeInMillis());
                } else if (whenType == 3) {
                    this.calendar.setTime(today);
                    this.calendar.set(11, 23);
                    this.calendar.set(12, 59);
                    this.calendar.set(13, 59);
                    this.calendar.set(14, 0);
                    filterParams.setEndTime(this.calendar.getTimeInMillis());
                    this.calendar.set(11, 0);
                    this.calendar.set(12, 0);
                    this.calendar.set(13, 0);
                    this.calendar.set(14, 0);
                    // Going back 6 days from today's midnight gives a 7-day window that includes
                    // today. From a Wednesday this runs from the previous Thursday 00:00:00 to
                    // Wednesday 23:59:59.
                    this.calendar.add(5, -6);
                    filterParams.setStartTime(this.calendar.getTimeInMillis());
                } else if (whenType == 4) {
                    this.calendar.setTime(today);
                    this.calendar.set(11, 23);
                    this.calendar.set(12, 59);
                    this.calendar.set(13, 59);
                    this.calendar.set(14, 0);
                    filterParams.setEndTime(this.calendar.getTimeInMillis());
                    this.calendar.set(11, 0);
                    this.calendar.set(12, 0);
                    this.calendar.set(13, 0);
                    this.calendar.set(14, 0);
                    // Going back 29 days gives 30 calendar days including today.
                    this.calendar.add(5, -29);
                    filterParams.setStartTime(this.calendar.getTimeInMillis());
                }

                // Both bounds are logged with millisecond precision, formatted in the app locale.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS",
                        LocaleUtils.getLocale());
                Logger2.log(TAG,
                        a.p(TAG, "mStartTime: " + df.format(filterParams.getStartTime()), "mEndTime: ",
                                new Object[0]).append(df.format(filterParams.getEndTime())).toString());
            }
        }

    }

    /**
     * Resets the editable fields but keeps what the caller fixed: a pinned session survives,
     * filtersType 1 keeps its sender, and PBX-only params keep their file type. filtersType 2
     * resets to file type 7 instead of 1. Each row is then redrawn directly rather than through
     * refreshViews.
     */
    private void resetToDefaults() {
        if (this.filterParams != null) {
            this.filterParams.setSearchType(1);
            if (!this.filterParams.isPbxOnly()) {
                this.filterParams.setFileType(
                        this.filtersType != 2 ? 1 : 7);
            }

            if (StringUtils.isEmpty(this.filtersSessionId)) {
                this.filterParams.setSearchInSelectedSessionId("filter_selected_type_all_session_id");
            }

            if (this.filtersType != 1) {
                this.filterParams.setSentBySelectedJid("search_member_selected_type_anyone_jid");
            }

            this.filterParams.setWhenType(0);
            this.filterParams.setStartTime(0L);
            this.filterParams.setEndTime(0L);
            this.filterParams.setAtType(0);
            this.updateSearchTypeText();
            this.updateFileTypeText();
            this.updateSearchInText();
            this.updateSentByText();
            this.updateWhenText();
            this.updateAtMeCheck();
            this.updateAtMeEnabled();
        }
    }

    private void updateSearchTypeText() {
        if (this.isAdded()) {
            if (this.filterParams != null && this.searchTypeOption != null && this.searchTypeText != null) {
                boolean isBlockedZoomPhoneSMSSearch = false;
                boolean isPBXInit = ServiceHub.AccountHelper.getInstance().getPbxSessionService().isEnabled();
                if (isPBXInit) {
                    isBlockedZoomPhoneSMSSearch = ServiceHub.AccountHelper.getInstance()
                            .getPbxSessionService()
                            .isBlockZoomPhoneSMSFunction() || !ServiceHub.AccountHelper.getInstance()
                            .getPbxSessionService()
                            .isMsgSearchEnabled();
                    if (isBlockedZoomPhoneSMSSearch) {
                        this.filterParams.setSearchType(2);
                    }
                }
                this.searchTypeOption.setEnabled(this.filterParams.getAtType() != 1 && !isBlockedZoomPhoneSMSSearch);
                int searchType = this.filterParams.getSearchType();
                // Types 0 and 1 share the same label, and any other value leaves the previous
                // text.
                if (searchType == 0 || searchType == 1) {
                    this.searchTypeText.setText(R.string.zm_lbl_filters_search_type_all_365159);
                } else if (searchType == 2) {
                    this.searchTypeText.setText(R.string.zm_lbl_filters_search_type_chat_365159);
                } else if (searchType == 3) {
                    this.searchTypeText.setText(R.string.zm_lbl_filters_search_type_sms_365159);
                }

                if (this.filterParams.getAtType() == 1) {
                    if (this.filterParams.getSearchInSelectedSessionId() != null &&
                            this.filterParams.getSearchInSelectedSessionId().startsWith("pbx_session#")) {
                        this.filterParams.setSearchInSelectedSessionId(
                                "filter_selected_type_all_session_id");
                        this.updateSearchInText();
                    }

                    if (this.filterParams.getSentBySelectedJid() != null &&
                            this.filterParams.getSentBySelectedJid().
                                    startsWith("pbx_contact#")) {
                        this.filterParams.setSentBySelectedJid("search_member_selected_type_anyone_jid");
                        this.updateSentByText();
                    }
                }

                this.updateAtMeEnabled();
            }
        }
    }

    /**
     * filtersType 2 always shows the whiteboard label whatever the stored file type. Values
     * outside 1 to 9 leave the text as it was.
     */
    private void updateFileTypeText() {
        if (this.isAdded()) {
            if (this.filterParams != null && this.fileTypeText != null) {
                int fileType = this.filterParams.getFileType();
                if (this.filtersType == 2) {
                    this.fileTypeText.setText(this.getString(R.string.zm_lbl_filters_file_type_whiteboard_694379));
                    return;
                }

                switch(fileType) {
                    case 1:
                        this.fileTypeText.setText(R.string.zm_lbl_filters_file_type_all_type_212356);
                        break;
                    case 2:
                        this.fileTypeText.setText(R.string.zm_lbl_filters_file_type_image_212356);
                        break;
                    case 3:
                        this.fileTypeText.setText(R.string.zm_lbl_filters_file_type_video_212356);
                        break;
                    case 4:
                        this.fileTypeText.setText(R.string.zm_lbl_filters_file_type_document_212356);
                        break;
                    case 5:
                        this.fileTypeText.setText(R.string.zm_lbl_filters_file_type_presentation_212356);
                        break;
                    case 6:
                        this.fileTypeText.setText(R.string.zm_lbl_filters_file_type_spreadsheet_212356);
                        break;
                    case 7:
                        this.fileTypeText.setText(this.getString(R.string.zm_lbl_filters_file_type_whiteboard_694379));
                        break;
                    case 8:
                        this.fileTypeText.setText(R.string.zm_lbl_filters_file_type_other_212356);
                        break;
                    case 9:
                        this.fileTypeText.setText(R.string.zm_lbl_filters_file_type_docs_694379);
                }
            }

        }
    }

    /**
     * When whenType 5 lacks a start or end time the method returns early and the row keeps its old
     * text. Unknown types set the text to null.
     */
    private void updateWhenText() {
        if (this.isAdded()) {
            if (this.filterParams != null && this.whenText != null) {
                String strWhen = null;
                int whenType = this.filterParams.getWhenType();
                if (whenType == 0) {
                    strWhen = this.getString(R.string.zm_lbl_filters_when_anytime_212356);
                } else if (whenType == 1) {
                    strWhen = this.getString(R.string.zm_lbl_filters_when_toady_212356);
                } else if (whenType == 2) {
                    strWhen = this.getString(R.string.zm_lbl_filters_when_yesterday_212356);
                } else if (whenType == 3) {
                    strWhen = this.getString(R.string.zm_lbl_filters_when_last_7_days_212356);
                } else if (whenType == 4) {
                    strWhen = this.getString(R.string.zm_lbl_filters_when_last_30_days_212356);
                } else if (whenType == 5) {
                    if (this.filterParams.getStartTime() == 0L || this.filterParams.getEndTime() == 0L) {
                        return;
                    }

                    SimpleDateFormat fmt = new SimpleDateFormat("MMM dd, yyyy", LocaleUtils.getLocale());
                    String strStart = fmt.format(this.filterParams.getStartTime());
                    String strEnd = fmt.format(this.filterParams.getEndTime());
                    // A custom range that formats to the same day shows a single date; otherwise
                    // both dates fill the range string.
                    if (StringUtils.isSameString(strStart, strEnd)) {
                        strWhen = strStart;
                    } else {
                        strWhen = this.getString(R.string.zm_lbl_filters_when_custom_range_time_212356, new Object[]{strStart, strEnd});
                    }
                }

                this.whenText.setText(strWhen);
            }

        }
    }

    /**
     * Checked exactly when atType is 1.
     */
    private void updateAtMeCheck() {
        if (this.isAdded()) {
            if (this.filterParams != null && this.atMeCheck != null) {
                boolean isAtMe = this.filterParams.getAtType() == 1;
                this.atMeCheck.setChecked(isAtMe);
            }

        }
    }

    // The @me option is unavailable for SMS search and for PBX sessions or contacts.
    private void updateAtMeEnabled() {
        if (this.atMeLayout != null && this.filterParams != null) {
            this.atMeLayout.setEnabled(this.filterParams.getSearchType() != 3
                    && !StringUtils.safeString(this.filterParams.getSearchInSelectedSessionId()).startsWith("pbx_session#")
                    && !StringUtils.safeString(this.filterParams.getSentBySelectedJid()).startsWith("pbx_contact#"));
        }
    }

    /**
     * Resolves the selected session to a display name. The all and starred markers map to fixed
     * labels, pbx_session# ids go to the PBX service, and other ids go through the messenger as a
     * one-to-one or group chat. When no name comes out, the selection is rewritten to all
     * sessions; for example, a group id whose group lookup returns null.
     */
    private void updateSearchInText() {
        if (this.isAdded()) {
            if (this.filterParams != null && this.searchInText != null) {
                String text = null;
                String sessionId = this.filterParams.getSearchInSelectedSessionId();
                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (StringUtils.isSameString(sessionId, "filter_selected_type_all_session_id")) {
                    text = this.getString(R.string.zm_lbl_filters_search_type_all_365159);
                } else if (StringUtils.isSameString(sessionId, "filter_selected_type_starred_session_id")) {
                    text = this.getString(R.string.zm_mme_starred_message_title_name_274700);
                } else if (!StringUtils.isEmpty(sessionId)) {
                    if (sessionId != null && sessionId.startsWith("pbx_session#")) {
                        sessionId = sessionId.replaceFirst("pbx_session#", "");
                        PbxSessionService pbxSessionService = ServiceHub.AccountHelper.getInstance().getPbxSessionService();
                        if (pbxSessionService.isEnabled()) {
                            text = StringUtils.safeString(
                                    pbxSessionService.getPBXSessionName(sessionId));
                        }
                    } else if (zoomMessenger != null) {
                        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
                        if (session != null) {
                            if (!session.isGroup()) {
                                text = this.getDisplayNameForJid(sessionId);
                            } else {
                                ZoomGroup group = zoomMessenger.getGroupById(sessionId);
                                if (group != null) {
                                    text = group.getGroupDisplayName(this.getContext());
                                    // Shared-space general channels show the channel label
                                    // followed by the group name in parentheses.
                                    if (group.isSharedSpaceGeneralChannel()) {
                                        text = this.getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + text + ")";
                                    }
                                }
                            }
                        }
                    }
                }

                if (StringUtils.isEmpty(text)) {
                    text = this.getString(R.string.zm_lbl_filters_search_type_all_365159);
                    this.filterParams.setSearchInSelectedSessionId("filter_selected_type_all_session_id");
                }

                this.searchInText.setText(text);
            }

        }
    }

    /**
     * A pbx_contact# jid is checked first, so filtersType 1 shows the own-notes label only for
     * other jids. An unknown jid with no display name is reset to anyone.
     */
    private void updateSentByText() {
        if (this.isAdded()) {
            if (this.filterParams != null && this.sentByText != null) {
                String text = null;
                String selectedJid = this.filterParams.getSentBySelectedJid();
                if (selectedJid != null && selectedJid.startsWith("pbx_contact#")) {
                    selectedJid = selectedJid.replaceFirst("pbx_contact#", "");
                    PbxSessionService pbxSessionService = ServiceHub.AccountHelper.getInstance().getPbxSessionService();
                    if (pbxSessionService.isEnabled()) {
                        text = StringUtils.safeString(pbxSessionService.getPBXContactNameByNumber(selectedJid));
                    }
                } else if (this.filtersType == 1) {
                    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                    if (zoomMessenger != null) {
                        ZoomBuddy buddy = zoomMessenger.getMyself();
                        if (buddy != null) {
                            text = this.getString(R.string.zm_mm_msg_my_notes_65147, BuddyNameUtils.getDisplayName(buddy));
                        }
                    }

                    // Fallback label when the messenger or the own buddy is unavailable.
                    if (StringUtils.isEmpty(text)) {
                        text = this.getString(R.string.zm_lbl_content_you);
                    }
                } else if (StringUtils.isSameString(selectedJid, "search_member_selected_type_anyone_jid")) {
                    text = this.getString(R.string.zm_lbl_filters_sent_by_anyone_212356);
                } else {
                    text = this.getDisplayNameForJid(selectedJid);
                    if (StringUtils.isEmpty(text)) {
                        text = this.getString(R.string.zm_lbl_filters_sent_by_anyone_212356);
                        this.filterParams.setSentBySelectedJid("search_member_selected_type_anyone_jid");
                    }
                }

                this.sentByText.setText(text);
            }

        }
    }

    /**
     * Redraws all rows from filterParams, creating default params when none exist. It does nothing
     * while detached or when any of the ten checked views is missing.
     */
    private void refreshViews() {
        if (this.isAdded()) {
            if (this.filterParams == null) {
                this.filterParams = new MMSearchFilterParams();
            }

            if (this.searchTypePanel != null && this.fileTypePanel != null && this.fileTypeOption != null && this.atMePanel != null && this.whenOption != null && this.searchInPanel != null && this.sentByOption != null && this.searchTypeArrow != null && this.fileTypeArrow != null && this.sentByArrow != null) {
                // Visibility 0 is VISIBLE and 8 is GONE. For filtersType 3 the search-type row
                // needs an enabled PBX service, no pinned session and params that are not
                // PBX-only.
                if (this.filtersType == 3) {
                    boolean isSMSOpen = ServiceHub.AccountHelper.getInstance().getPbxSessionService().isEnabled();
                    if (isSMSOpen) {
                        if (StringUtils.isEmpty(this.filtersSessionId)) {
                            boolean isFromPbxOnly = this.filterParams.isPbxOnly();
                            this.searchTypePanel.setVisibility(!isFromPbxOnly ? 0 : 8);
                        } else {
                            this.searchTypePanel.setVisibility(8);
                        }
                    } else {
                        this.searchTypePanel.setVisibility(8);
                    }

                    this.fileTypePanel.setVisibility(8);
                    if (StringUtils.isEmpty(this.filtersSessionId)) {
                        this.searchInPanel.setVisibility(0);
                        this.atMePanel.setVisibility(!this.filterParams.isPbxOnly() ? 0 : 8);
                        this.updateSearchInText();
                    } else {
                        this.searchInPanel.setVisibility(8);
                        // A pinned session also hides @me when that session is a PBX session or
                        // the params are PBX-only.
                        this.atMePanel.setVisibility(!this.filtersSessionId.startsWith("pbx_session#") &&
                                !this.filterParams.isPbxOnly() ? 0 : 8);
                        // Rewritten on every refresh, so the pinned session always overrides
                        // whatever the params held.
                        this.filterParams.setSearchInSelectedSessionId(this.filtersSessionId);
                    }

                    this.updateSearchTypeText();
                    this.updateSentByText();
                    this.updateAtMeCheck();
                    this.updateAtMeEnabled();
                } else {
                    this.searchTypePanel.setVisibility(8);
                    this.fileTypePanel.setVisibility(0);
                    this.atMePanel.setVisibility(8);
                    // filtersType 2 locks the file-type row and filtersType 1 locks the sender
                    // row, and each also hides that row's arrow.
                    this.fileTypeOption.setClickable(this.filtersType != 2);
                    this.fileTypeArrow.setVisibility(this.filtersType != 2 ? 0 : 8);
                    this.sentByOption.setClickable(this.filtersType != 1);
                    this.sentByArrow.setVisibility(this.filtersType == 1 ? 8 : 0);
                    if (StringUtils.isEmpty(this.filtersSessionId)) {
                        this.searchInPanel.setVisibility(0);
                        this.updateSearchInText();
                    } else {
                        this.searchInPanel.setVisibility(8);
                        this.filterParams.setSearchInSelectedSessionId(this.filtersSessionId);
                    }

                    this.updateFileTypeText();
                    this.updateSentByText();
                }

                // The when row is shown for every filter type.
                this.whenOption.setVisibility(0);
                this.updateWhenText();
            }
        }

    }

    /**
     * Returns null for an empty jid or when no name is found. Without a messenger it uses the
     * channel helper's profile name wrapped in the own-notes string. With a messenger, the own jid
     * gets that same wrapper and any other jid gets the buddy's display name.
     */
    @Nullable
    private String getDisplayNameForJid(@Nullable String jid) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        String result = null;
        if (!StringUtils.isEmpty(jid)) {
            if (zoomMessenger == null) {
                ChannelConvertHelper channelConvertHelper = ServiceHub.AccountHelper.getInstance()
                        .getChannelConvertHelper();
                if (channelConvertHelper.isReady()) {
                    String name = channelConvertHelper.getUserProfileName(jid);
                    if (!StringUtils.isEmpty(name)) {
                        result = this.getString(R.string.zm_mm_msg_my_notes_65147, name);
                    }
                }
            } else {
                ZoomBuddy myself = zoomMessenger.getMyself();
                if (myself != null && StringUtils.isSameString(myself.getJid(), jid)) {
                    result = this.getString(R.string.zm_mm_msg_my_notes_65147, BuddyNameUtils.getDisplayName(myself));
                } else {
                    ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                    if (buddy != null) {
                        result = BuddyNameUtils.getDisplayName(buddy);
                    }
                }
            }
        }

        return result;
    }
}
