/*
 * Shows the attendee-side Q&A screen. It has a two-tab pager (all questions, my questions), an
 * empty-state panel, ask, sort, refresh and back controls, and an optional legal-notice panel.
 * onCreateView binds the views and builds the pager. onResume registers a Q&A listener and a
 * conference UI-command handler, refreshes QAManager, applies the stored sort method and
 * recomputes the view state; onPause and onDestroyView unregister them again.
 * QAAskerUICommandHandler turns conference commands into calls on the static trigger methods, and
 * several of these queue an EventTask so the work runs later against the fragment as an
 * EventTarget. The sortMethod field is shared by the sort dialog, the tab fragments and the
 * multi-instance shared storage.
 */
package us.zoom.feature.qa.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.a;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import us.zoom.feature.qa.QAManager;
import us.zoom.feature.qa.QAQuestionsMode;
import us.zoom.feature.qa.QAUIApi;
import us.zoom.feature.qa.ZMQAHelperNew;
import us.zoom.feature.qa.ZmAbsQAUIApi;
import com.belrozo.videobox.SimpleActivity;
import us.zoom.feature.qa.dialog.QAAskDialog;
import us.zoom.feature.qa.dialog.QASortDialog;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfStateHelper;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.OnTabSelectListener;
import us.zoom.proguard.QaTabFragment;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.proguard.UICommand;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.widget.view.ZMSegmentTabLayout;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.AppResources;

/**
 * The fragment closes itself through dismiss in several cases: when Q&A is turned off or meeting
 * Q&A is disabled, when it resumes in Q&A host mode, and when a queued host/co-host check finds
 * host mode after a user status command.
 */
public class ZmQAAskerFragment extends ZMDialogFragment implements View.OnClickListener, QASortDialog.SortMethodListener {
    private static final String TAG = "ZmQAAnswererFragment";
    /**
     * Conference UI command types for uiCommandHandler. The same set is passed to register in
     * onResume and to unregister in onPause and onDestroyView.
     */
    private static final HashSet<ZmConfUICmdType> CONF_CMD_TYPES = new HashSet<>();
    @NonNull
    private static final int[] TAB_TITLE_IDS;
    @NonNull
    private static final int[] EMPTY_MSG_IDS;
    @Nullable
    private ZMViewPager viewPager;
    @Nullable
    private QAAskerPagerAdapter pagerAdapter;
    @Nullable
    private ZMSegmentTabLayout tabLayout;
    @Nullable
    private View noItemPanel;
    @Nullable
    private TextView moderationText;
    @Nullable
    private TextView noMessageTitleText;
    @Nullable
    private TextView noItemText;
    @Nullable
    private TextView askButtonText;
    @Nullable
    private Button sortButton;
    @Nullable
    private AppCompatImageButton refreshButton;
    @Nullable
    private View askButton;
    @Nullable
    private View backButton;
    @Nullable
    private ZmLegelNoticeQuestionPanel legalNoticePanel;
    @Nullable
    private QAAskerUICommandHandler uiCommandHandler;
    private ZmAbsQAUIApi.QAUIListener qaUIListener;
    @Nullable
    private View contentView;
    /**
     * Current sort method, where -1 means none is set or sorting is unsupported. applySortMethod
     * shows the upvotes label and the refresh button for 1, and the recent label for any other
     * supported value. It is loaded from shared storage in onCreateView and written back by
     * applySortMethod.
     */
    private int sortMethod = -1;

    static {
        CONF_CMD_TYPES.add(ZmConfUICmdType.USER_EVENTS);
        CONF_CMD_TYPES.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        CONF_CMD_TYPES.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        CONF_CMD_TYPES.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        TAB_TITLE_IDS = new int[]{AppResources.string.zm_qa_tab_all_question_41047, AppResources.string.zm_qa_tab_my_question_41047};
        int[] emptyMsgIds = new int[2];
        emptyMsgIds[1] = emptyMsgIds[0] = AppResources.string.zm_qa_msg_no_question;
        EMPTY_MSG_IDS = emptyMsgIds;
    }

    /**
     * This and the other static accessors let the anonymous tab listener and the command handler
     * reach private state.
     */
    public static ZMViewPager getViewPager(ZmQAAskerFragment fragment) {
        return fragment.viewPager;
    }

    @Override
    public void onSortMethodChanged(int method) {
        sortMethod = method;
        applySortMethod(method);
    }

    @NonNull
    private String[] getTabTitles() {
        String[] titles = new String[TAB_TITLE_IDS.length];
        QAManager manager = QAManager.getInstance();
        int i = 0;
        while (true) {
            int[] ids = TAB_TITLE_IDS;
            if (i >= ids.length) {
                return titles;
            }
            int count;
            if (i == 0) {
                count = manager.getAllQuestionCount();
            } else {
                count = manager.getMyQuestionCount();
            }
            if (count == 0) {
                titles[i] = getString(ids[i]);
            } else {
                StringBuilder builder = new StringBuilder().append(getString(ids[i])).append("(");
                // Counts above 99 are passed as "99+", so 150 questions give "99+" while 7 give
                // "7".
                titles[i] = a.o(count > 99 ? "99+" : String.valueOf(count), ")", builder);
            }
            i++;
        }
    }

    public static int[] getTabIds() {
        return TAB_TITLE_IDS;
    }

    /**
     * The screen stays open only while Q&A is on and meeting Q&A is enabled. For example,
     * isQANDAOff=false with enabled=true returns early, and any other combination dismisses.
     */
    private void handleQaStatusChange() {
        Object[] args = new Object[2];
        boolean isQANDAOff = ConfStateHelper.isQANDAOff();
        boolean isMeetingQAEnabled = ConfStateHelper.isMeetingQAEnabled();
        args[0] = isQANDAOff;
        args[1] = isMeetingQAEnabled;
        Logger2.info("ZmQAAnswererFragment", "handleQaStatusChange isQANDAOFF=%b  isMeetingQAEnabled=%b", args);
        if (!isQANDAOff && isMeetingQAEnabled) {
            return;
        }
        dismiss();
    }

    private void openAskDialog() {
        // The ask dialog needs a ZMActivity host; any other host does nothing.
        if (getActivity() instanceof ZMActivity) {
            QAAskDialog.show((ZMActivity) getActivity());
        }
    }

    private void closeSelf() {
        dismiss();
    }

    private void showLegalNoticeDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The notice text depends on three flags: whether attendees may view all questions,
        // whether anonymous questions are allowed, and whether this is a webinar. Together they
        // choose one of eight strings. For example, view-all true, anonymous false and not a
        // webinar gives zm_legal_notice_qa_public_meeting_357017.
        boolean allowAttendeeViewAllQuestion = ConfContext2.getInstance().getCurrentConfInst().isAllowAttendeeViewAllQuestion();
        boolean allowAskQuestionAnonymously = ConfContext2.getInstance().getCurrentConfInst().isAllowAskQuestionAnonymously();
        int messageId = !allowAttendeeViewAllQuestion
                ? !allowAskQuestionAnonymously
                ? BOConfigHelper.isWebinar() ? AppResources.string.zm_legal_notice_qa_standard_260939
                : AppResources.string.zm_legal_notice_qa_standard_meeting_357017
                : BOConfigHelper.isWebinar() ? AppResources.string.zm_legal_notice_qa_anonymous_260939
                : AppResources.string.zm_legal_notice_qa_anonymous_meeting_357017
                : !allowAskQuestionAnonymously
                ? BOConfigHelper.isWebinar() ? AppResources.string.zm_legal_notice_qa_public_260939
                : AppResources.string.zm_legal_notice_qa_public_meeting_357017
                : BOConfigHelper.isWebinar() ? AppResources.string.zm_legal_notice_qa_public_anonymous_260939
                : AppResources.string.zm_legal_notice_qa_public_anonymous_meeting_357017;
        // Shown with type 2, the same type refreshLegalNoticeDialog looks up to detect an open
        // notice.
        ZMLegalNoticeAlertDialog.showWithResources(activity.getSupportFragmentManager(), 2,
                AppResources.string.zm_legal_notice_question_qa_260953, messageId);
    }

    /**
     * Only the tab currently showing is refreshed. Nothing happens when the adapter or pager is
     * missing, or when that tab has no recorded fragment yet and getFragmentAt returns null.
     */
    private void refreshQuestions() {
        QAAskerPagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            ViewPager pager = viewPager;
            if (pager != null) {
                Fragment fragment = adapter.getFragmentAt(pager.getCurrentItem());
                if (fragment instanceof QaTabFragment) {
                    ((QaTabFragment) fragment).refresh();
                }
            }
        }
    }

    private void sinkHostCoHostChange() {
        // The host-mode check happens when the queued task runs, not when it is pushed, so it sees
        // the state at run time.
        getNonNullEventTaskManagerOrThrowException().push("sinkHostCoHostChange", new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmQAAskerFragment && ConfStateHelper.isQAHostMode()) {
                    ((ZmQAAskerFragment) target).dismiss();
                }
            }
        });
    }

    /**
     * Re-shows the notice only when a type-2 legal notice dialog is already present, so an open
     * dialog picks up changed flags. No new dialog is opened otherwise.
     */
    private void refreshLegalNoticeDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null || ZMLegalNoticeAlertDialog.findByType(activity.getSupportFragmentManager(), 2) == null) {
            return;
        }
        showLegalNoticeDialog();
    }

    private void showSortDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            QAAskerPagerAdapter adapter = pagerAdapter;
            if (adapter != null) {
                ViewPager pager = viewPager;
                if (pager != null) {
                    Fragment fragment = adapter.getFragmentAt(pager.getCurrentItem());
                    if (fragment instanceof QaTabFragment) {
                        // The dialog's initial choice comes from the visible tab's own sort
                        // method. When sorting is supported, -1 becomes 0 so the dialog always has
                        // a selection. No dialog appears if the activity, adapter, pager or tab
                        // fragment is missing.
                        sortMethod = ((QaTabFragment) fragment).getSortMethod();
                        if (ZMQAHelperNew.isSortSupported() && sortMethod == -1) {
                            sortMethod = 0;
                        }
                        QASortDialog.showSortDialog(activity.getSupportFragmentManager(), sortMethod, this);
                    }
                }
            }
        }
    }

    private void sinkQAStatusChange() {
        // Like the other sink methods, this queues a named task that calls back into the target
        // fragment later instead of acting immediately.
        getNonNullEventTaskManagerOrThrowException().push("sinkQAStatusChange", new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmQAAskerFragment) {
                    ZmQAAskerFragment.onQaStatusChanged((ZmQAAskerFragment) target);
                }
            }
        });
    }

    private void sinkRefreshQALegalNotice() {
        getNonNullEventTaskManagerOrThrowException().push("sinkRefreshQALegalNotice", new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmQAAskerFragment) {
                    ZmQAAskerFragment.onLegalNoticeRefresh((ZmQAAskerFragment) target);
                }
            }
        });
    }

    private void sinkRefreshQAData() {
        getNonNullEventTaskManagerOrThrowException().push("sinkRefreshQAData", new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmQAAskerFragment) {
                    ZmQAAskerFragment.triggerViewStateUpdate((ZmQAAskerFragment) target);
                }
            }
        });
    }

    /**
     * Does nothing until every bound view exists. It picks one of three states: stream conflict,
     * no questions, or questions present. Visibility 0 is View.VISIBLE and 8 is View.GONE.
     */
    private void updateViewState() {
        QAManager manager = QAManager.getInstance();
        if (contentView != null && noItemPanel != null && noMessageTitleText != null && noItemText != null
                && askButtonText != null && askButton != null && tabLayout != null) {
            boolean isStreamConflict = ConfStateHelper.isStreamConflict();
            int visible = 0;
            // Stream conflict takes priority. It hides the content and the ask button, shows a
            // webinar or meeting conflict message, and returns before the tab titles are
            // refreshed.
            if (isStreamConflict) {
                contentView.setVisibility(8);
                noItemPanel.setVisibility(0);
                noMessageTitleText.setVisibility(8);
                noItemText.setVisibility(0);
                if (BOConfigHelper.isWebinar()) {
                    noItemText.setText(AppResources.string.zm_qa_msg_stream_conflict);
                } else {
                    noItemText.setText(AppResources.string.zm_qa_meeting_msg_stream_conflict);
                }
                askButton.setVisibility(8);
                return;
            }
            int questionCount = manager.getAllQuestionCount();
            boolean allowAttendeeSubmitQuestion = ConfContext2.getInstance().getCurrentConfInst().isAllowAttendeeSubmitQuestion();
            if (questionCount > 0) {
                contentView.setVisibility(0);
                noItemPanel.setVisibility(8);
            } else {
                contentView.setVisibility(8);
                noItemPanel.setVisibility(0);
                noMessageTitleText.setVisibility(0);
                noItemText.setVisibility(allowAttendeeSubmitQuestion ? 0 : 8);
                askButtonText.setVisibility(allowAttendeeSubmitQuestion ? 0 : 8);
                if (allowAttendeeSubmitQuestion) {
                    noMessageTitleText.setText(AppResources.string.zm_qa_attendee_title_162313);
                    if (ConfContext2.getInstance().getCurrentConfInst().isAllowAttendeeViewAllQuestion()) {
                        if (BOConfigHelper.isWebinar()) {
                            noItemText.setText(AppResources.string.zm_qa_attendee_msg_162313);
                        } else {
                            noItemText.setText(AppResources.string.zm_qa_meeting_asker_msg_357017);
                        }
                    } else if (BOConfigHelper.isWebinar()) {
                        noItemText.setText(AppResources.string.zm_qa_no_question_196163);
                    } else {
                        noItemText.setText(AppResources.string.zm_qa_meeting_no_question_357017);
                    }
                } else {
                    noMessageTitleText.setText(AppResources.string.zm_qa_meeting_msg_disallow_submit_question);
                }
            }
            // The top ask button shows only when there are questions and submitting is allowed.
            // With no questions, askButtonText in the empty panel is the ask control instead; for
            // example, 0 questions keeps the button GONE.
            askButton.setVisibility(questionCount <= 0 || !allowAttendeeSubmitQuestion ? 8 : visible);
            // Rebuilding the titles keeps the counts in parentheses in step with the latest
            // QAManager data.
            tabLayout.refreshTabTitles(getTabTitles());
        }
    }

    /**
     * Requires all four views, otherwise nothing changes, not even storage. When sorting is
     * supported, the refresh button appears only for method 1. When it is not, sortMethod is
     * forced to -1, the sort button becomes INVISIBLE (4) so the layout keeps its space, and any
     * open sort dialog is dismissed.
     */
    private void applySortMethod(int method) {
        if (refreshButton != null && sortButton != null && pagerAdapter != null && viewPager != null) {
            if (ZMQAHelperNew.isSortSupported()) {
                sortButton.setVisibility(0);
                // The -1 check reads the argument, but the later checks read the field.
                // onSortMethodChanged stores the argument in the field first, and the other
                // callers pass the field itself.
                if (method == -1) {
                    sortMethod = 0;
                }
                if (sortMethod == 1) {
                    refreshButton.setVisibility(0);
                    sortButton.setText(AppResources.string.zm_lbl_search_sort_by_upvotes_307413);
                } else {
                    refreshButton.setVisibility(8);
                    sortButton.setText(AppResources.string.zm_lbl_search_sort_by_recent_119637);
                }
            } else {
                sortMethod = -1;
                refreshButton.setVisibility(8);
                sortButton.setVisibility(4);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    QASortDialog.dismiss(activity.getSupportFragmentManager());
                }
            }
            // The result is saved to shared storage, which onCreateView reads back, so the choice
            // survives recreation. Only the visible tab is updated here; the other tab receives
            // the value in onTabSelect.
            ConfMultiInstStorageManagerForJava.getSharedStorage().setQaSortMethod(sortMethod);
            Fragment fragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
            if (fragment instanceof QaTabFragment) {
                ((QaTabFragment) fragment).setSortMethod(sortMethod);
            }
        }
    }

    public static void show(@NonNull ZMActivity activity) {
        // Opens the fragment inside SimpleActivity with no arguments.
        SimpleActivity.show(activity, ZmQAAskerFragment.class.getName(), null, 0);
    }

    public static QAAskerPagerAdapter getPagerAdapter(ZmQAAskerFragment fragment) {
        return fragment.pagerAdapter;
    }

    public static int getSortMethod(ZmQAAskerFragment fragment) {
        return fragment.sortMethod;
    }

    public static void onQaStatusChanged(ZmQAAskerFragment fragment) {
        fragment.handleQaStatusChange();
    }

    /**
     * The trigger methods whose targets are sink methods only queue tasks. onQaStatusChanged,
     * onLegalNoticeRefresh, triggerViewStateUpdate and triggerSortUpdate act immediately.
     */
    public static void triggerCoHostChange(ZmQAAskerFragment fragment) {
        fragment.sinkHostCoHostChange();
    }

    public static void onLegalNoticeRefresh(ZmQAAskerFragment fragment) {
        fragment.refreshLegalNoticeDialog();
    }

    public static void triggerQaStatusRegistration(ZmQAAskerFragment fragment) {
        fragment.sinkQAStatusChange();
    }

    public static void triggerLegalNoticeRefresh(ZmQAAskerFragment fragment) {
        fragment.sinkRefreshQALegalNotice();
    }

    public static void triggerQaDataRefresh(ZmQAAskerFragment fragment) {
        fragment.sinkRefreshQAData();
    }

    public static void triggerViewStateUpdate(ZmQAAskerFragment fragment) {
        fragment.updateViewState();
    }

    public static void triggerSortUpdate(ZmQAAskerFragment fragment, int method) {
        fragment.applySortMethod(method);
    }

    @Override
    public void dismiss() {
        // Every closing path (back button, Q&A turned off, host mode) ends here, finishing the
        // fragment rather than dismissing a dialog window.
        finishFragment(true);
    }

    @Override
    public void onClick(View view) {
        // Views are matched in this order: back, ask (askButton or askButtonText), refresh by id,
        // sort by id, then the legal-notice panel. Any other view is ignored.
        if (view == backButton) {
            closeSelf();
            return;
        }
        if (view != askButton && view != askButtonText) {
            if (view.getId() == AppResources.ViewIds.btn_manual_refresh) {
                refreshQuestions();
                return;
            }
            if (view.getId() == AppResources.ViewIds.zm_sort_method) {
                showSortDialog();
                return;
            }
            if (view == legalNoticePanel) {
                showLegalNoticeDialog();
            }
            return;
        }
        openAskDialog();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null, with no listeners attached, if any required view is missing from the
        // layout. This includes moderationText, which is checked separately.
        View view = inflater.inflate(AppResources.layout.zm_qa_as_asker, container, false);
        contentView = view.findViewById(AppResources.ViewIds.llContent);
        tabLayout = (ZMSegmentTabLayout) view.findViewById(AppResources.ViewIds.zmSegmentTabLayout);
        Context context = getContext();
        ZMSegmentTabLayout layout = tabLayout;
        if (layout != null && context != null) {
            // The tab width is derived from the number of tabs.
            layout.setTabWidth(ZMQAHelperNew.getTabWidth(context, TAB_TITLE_IDS.length));
        }
        sortButton = (Button) view.findViewById(AppResources.ViewIds.zm_sort_method);
        refreshButton = (AppCompatImageButton) view.findViewById(AppResources.ViewIds.btn_manual_refresh);
        viewPager = (ZMViewPager) view.findViewById(AppResources.ViewIds.viewPager);
        askButton = view.findViewById(AppResources.ViewIds.btnAsk);
        backButton = view.findViewById(AppResources.ViewIds.btnBack);
        noItemPanel = view.findViewById(AppResources.ViewIds.panelNoItemMsg);
        moderationText = (TextView) view.findViewById(AppResources.ViewIds.txtModeration);
        noMessageTitleText = (TextView) view.findViewById(AppResources.ViewIds.txtNoMessageTitle);
        noItemText = (TextView) view.findViewById(AppResources.ViewIds.txtNoItemMsg);
        askButtonText = (TextView) view.findViewById(AppResources.ViewIds.txtBtnAsk);
        ZmLegelNoticeQuestionPanel panel = legalNoticePanel = (ZmLegelNoticeQuestionPanel) view.findViewById(AppResources.ViewIds.panelLegelNotice);
        if (askButton != null && backButton != null && askButtonText != null && sortButton != null
                && refreshButton != null && viewPager != null && tabLayout != null && panel != null) {
            View moderationView = moderationText;
            if (moderationView != null) {
                // The moderation label is shown only when ZmChatMultiInstHelper reports DLP
                // enabled for this user.
                moderationView.setVisibility(ZmChatMultiInstHelper.getInstance().isMyDlpEnabled() ? 0 : 8);
                askButton.setOnClickListener(this);
                backButton.setOnClickListener(this);
                askButtonText.setOnClickListener(this);
                sortButton.setOnClickListener(this);
                refreshButton.setOnClickListener(this);
                // Swiping is disabled, so pages change only through the tab layout's listener.
                viewPager.setDisableScroll(true);
                // The adapter is created only when a type-2 fragment manager exists. Otherwise a
                // null adapter is set, and later pagerAdapter null checks skip their work.
                FragmentManager fragmentManagerByType = getFragmentManagerByType(2);
                if (fragmentManagerByType != null) {
                    pagerAdapter = new QAAskerPagerAdapter(fragmentManagerByType);
                }
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setTabData(getTabTitles());
                // Selecting a tab moves the pager and then pushes the current sortMethod to that
                // tab. This is needed because applySortMethod only updates whichever tab is
                // visible at the time.
                tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        ZmQAAskerFragment.getViewPager(ZmQAAskerFragment.this).setCurrentItem(position);
                        QAAskerPagerAdapter adapter = ZmQAAskerFragment.getPagerAdapter(ZmQAAskerFragment.this);
                        if (adapter != null) {
                            Fragment fragment = adapter.getFragmentAt(position);
                            if (fragment instanceof QaTabFragment) {
                                ((QaTabFragment) fragment).setSortMethod(ZmQAAskerFragment.getSortMethod(ZmQAAskerFragment.this));
                            }
                        }
                    }

                    @Override
                    public void onTabReselect(int position) {}
                });
                // The panel is shown, and made clickable, only when the default conference context
                // reports a Q&A legal notice. A missing context hides it.
                if (legalNoticePanel != null) {
                    IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
                    if (confContext != null && confContext.isQALegalNoticeAvailable()) {
                        legalNoticePanel.setVisibility(0);
                        legalNoticePanel.setMessage(AppResources.string.zm_legal_notice_question_qa_260953);
                        legalNoticePanel.setOnClickListener(this);
                    } else {
                        legalNoticePanel.setVisibility(8);
                    }
                }
                // Restores the last stored sort method; onResume applies it.
                sortMethod = ConfMultiInstStorageManagerForJava.getSharedStorage().getQaSortMethod();
                return view;
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // Unregisters with the same session type and command set used at registration, since the
        // view may be destroyed without a matching onPause having removed it.
        QAAskerUICommandHandler handler = uiCommandHandler;
        if (handler != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, handler, CONF_CMD_TYPES);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener and handler are removed here and added back in onResume, so updates arrive
        // only while the fragment is resumed.
        QAUIApi.getInstance().removeListener(qaUIListener);
        QAAskerUICommandHandler handler = uiCommandHandler;
        if (handler != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, handler, CONF_CMD_TYPES);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Host mode triggers dismiss, but the rest of onResume still runs.
        if (ConfStateHelper.isQAHostMode()) {
            dismiss();
        }
        // The listener is created once and reused, so removeListener in onPause removes the same
        // instance that was added.
        if (qaUIListener == null) {
            // Every callback just recomputes the view state so counts, titles and panels follow
            // the change.
            qaUIListener = new ZmAbsQAUIApi.SimpleQAUIListener() {
                @Override
                public void onAddQuestion(ConfAppProtos.QAUserInfo userInfo, String id) {
                    ZmQAAskerFragment.triggerViewStateUpdate(ZmQAAskerFragment.this);
                }

                @Override
                public void onAddAnswer(ConfAppProtos.QAUserInfo userInfo, String id) {
                    ZmQAAskerFragment.triggerViewStateUpdate(ZmQAAskerFragment.this);
                }

                @Override
                public void onQuestionMarkedAsAnswered(ConfAppProtos.QAUserInfo userInfo, String id) {
                    ZmQAAskerFragment.triggerViewStateUpdate(ZmQAAskerFragment.this);
                }

                @Override
                public void onQuestionMarkedAsDismissed(ConfAppProtos.QAUserInfo userInfo, String id) {
                    ZmQAAskerFragment.triggerViewStateUpdate(ZmQAAskerFragment.this);
                }

                @Override
                public void onReopenQuestion(ConfAppProtos.QAUserInfo userInfo, String id) {
                    ZmQAAskerFragment.triggerViewStateUpdate(ZmQAAskerFragment.this);
                }

                @Override
                public void onRevokeUpvoteQuestion(ConfAppProtos.QAUserInfo userInfo, String id) {
                    ZmQAAskerFragment.triggerViewStateUpdate(ZmQAAskerFragment.this);
                }

                @Override
                public void onUpvoteQuestion(ConfAppProtos.QAUserInfo userInfo, String id) {
                    ZmQAAskerFragment.triggerViewStateUpdate(ZmQAAskerFragment.this);
                }

                @Override
                public void onUserLivingReply(ConfAppProtos.QAUserInfo userInfo, String id) {
                    ZmQAAskerFragment.triggerViewStateUpdate(ZmQAAskerFragment.this);
                }

                @Override
                public void onUserEndLiving(ConfAppProtos.QAUserInfo userInfo, String id) {
                    ZmQAAskerFragment.triggerViewStateUpdate(ZmQAAskerFragment.this);
                }

                @Override
                public void onDeleteQuestion(ConfAppProtos.QAUserInfo userInfo, String id) {
                    ZmQAAskerFragment.triggerViewStateUpdate(ZmQAAskerFragment.this);
                }

                @Override
                public void onRecvAnswers(List<String> list) {
                    // QAManager is refreshed before the update so the counts include the newly
                    // received answers.
                    QAManager.getInstance().refresh();
                    ZmQAAskerFragment.triggerViewStateUpdate(ZmQAAskerFragment.this);
                }

                @Override
                public void onRecvQuestions(List<String> list) {
                    ZmQAAskerFragment.triggerViewStateUpdate(ZmQAAskerFragment.this);
                }
            };
        }
        QAUIApi.getInstance().addListener(qaUIListener);
        // The handler is created once; later resumes retarget it to this fragment before it is
        // registered again.
        UICmdListenerBase<ZmQAAskerFragment> handler = uiCommandHandler;
        if (handler == null) {
            uiCommandHandler = new QAAskerUICommandHandler(this);
        } else {
            handler.setTarget(this);
        }
        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, uiCommandHandler, CONF_CMD_TYPES);
        // Data is refreshed and a RefreshEvent posted before sorting and view state are applied,
        // so the counts they read are current.
        QAManager.getInstance().refresh();
        AppContextProvider provider = AppContextProvider.INSTANCE;
        provider.getEventBus().post(provider.getScope(), new CustomEvent.RefreshEvent());
        applySortMethod(sortMethod);
        updateViewState();
    }

    /**
     * Keeps its own position-indexed list of live tab fragments so the host can reach the visible
     * tab. A slot is null until its page is instantiated and again after it is destroyed.
     */
    public static class QAAskerPagerAdapter extends FragmentStatePagerAdapter {
        @NonNull
        private final List<Fragment> fragments = new ArrayList<>();

        public QAAskerPagerAdapter(@NonNull FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Nullable
        public Fragment getFragmentAt(int position) {
            // Positions beyond the list give null, as do cleared slots.
            if (position < fragments.size()) {
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            // Clearing the slot stops getFragmentAt from returning a fragment whose page is gone.
            fragments.set(position, null);
        }

        @Override
        public int getCount() {
            // Always two pages, taken from the tab title ids.
            return ZmQAAskerFragment.getTabIds().length;
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            // Position 0 gets the all-questions mode and any other position the my-questions mode,
            // each passed as an enum ordinal.
            if (position == 0) {
                return ZmQAAskerTabFragment.newInstance(QAQuestionsMode.MODE_ATTENDEE_ALL_QUESTIONS.ordinal());
            }
            return ZmQAAskerTabFragment.newInstance(QAQuestionsMode.MODE_ATTENDEE_MY_QUESTIONS.ordinal());
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);
            Logger2.log("ZmQAAnswererFragment", "instantiateItem position=%d object=" + object, Integer.valueOf(position));
            if (object instanceof ZmQAAskerTabFragment) {
                ZmQAAskerTabFragment fragment = (ZmQAAskerTabFragment) object;
                // The list is padded with nulls so any position can be set. For example,
                // instantiating position 1 first gives [null, fragment].
                while (fragments.size() <= position) {
                    fragments.add(null);
                }
                fragments.set(position, fragment);
                return object;
            }
            // An item of any other type is reported and returned without being recorded, so
            // getFragmentAt keeps returning null for it.
            ErrorReporter.report("instantiateItem");
            return object;
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            Logger2.log("ZmQAAnswererFragment", "restoreState state=" + state);
            // The list is cleared before the superclass restores state, so stale references are
            // dropped and the list refills as instantiateItem runs again.
            fragments.clear();
            super.restoreState(state, loader);
        }
    }

    /**
     * Routes conference commands to the fragment through the base class's reference. Each method
     * returns false when that reference is null or cleared, and true only when it acted.
     */
    public static class QAAskerUICommandHandler extends UICmdListenerBase<ZmQAAskerFragment> {
        public QAAskerUICommandHandler(@NonNull ZmQAAskerFragment fragment) {
            super(fragment);
        }

        @Override
        public <T> boolean handleUICommand(@NonNull UICommand<T> command) {
            Logger2.log(getClass().getName(), "handleUICommand cmd=%s", command.toString());
            Reference mRef = this.mRef;
            if (mRef == null) {
                return false;
            }
            ZmQAAskerFragment fragment = (ZmQAAskerFragment) mRef.get();
            if (fragment == null) {
                return false;
            }
            ZmConfUICmdType type = command.getInfo().getCmdType();
            T data = command.getData();
            // Only CONF_CMD_STATUS_CHANGED with a ConfStatusEvent is handled. Code 34 refreshes
            // the legal notice, 33 refreshes the Q&A data, 36 does both, 37 re-applies the
            // fragment's current sortMethod, and 267 queues the Q&A status check. Any other code
            // returns false.
            if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED && data instanceof ConfStatusEvent) {
                int status = (int) ((ConfStatusEvent) data).getCmd();
                if (status == 34) {
                    ZmQAAskerFragment.triggerLegalNoticeRefresh(fragment);
                    return true;
                }
                if (status == 33) {
                    ZmQAAskerFragment.triggerQaDataRefresh(fragment);
                    return true;
                }
                if (status == 36) {
                    ZmQAAskerFragment.triggerLegalNoticeRefresh(fragment);
                    ZmQAAskerFragment.triggerQaDataRefresh(fragment);
                    return true;
                }
                if (status == 37) {
                    ZmQAAskerFragment.triggerSortUpdate(fragment, ZmQAAskerFragment.getSortMethod(fragment));
                    return true;
                }
                if (status == 267) {
                    ZmQAAskerFragment.triggerQaStatusRegistration(fragment);
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int confInstType, int cmd, long userId, int userAction) {
            Logger2.log(getClass().getName(), "onUserStatusChanged cmd=%d userId=%d userAction=%d", Integer.valueOf(cmd),
                    Long.valueOf(userId), Integer.valueOf(userAction));
            // Only cmds 1, 54 and 55 are handled, each queuing the host-mode check. Other cmds
            // return false before the reference is read.
            if (cmd != 1 && cmd != 54 && cmd != 55) {
                return false;
            }
            Reference mRef = this.mRef;
            if (mRef == null) {
                return false;
            }
            ZmQAAskerFragment fragment = (ZmQAAskerFragment) mRef.get();
            if (fragment == null) {
                return false;
            }
            ZmQAAskerFragment.triggerCoHostChange(fragment);
            return true;
        }
    }
}
