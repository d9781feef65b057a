/*
 * Drives the question-and-answer screen for a meeting Q&A answerer: three tabs of open, answered
 * and dismissed questions shown in a view pager, with sort, refresh and "more" controls.
 * onCreateView inflates the layout, creates the pager adapter and reads the stored sort method,
 * and onResume then registers a Q&A listener and a conference UI command handler. Those callbacks
 * converge on updateViewState, which rebuilds the tab titles with counts, or on applySortMethod,
 * which persists the sort choice and pushes it into the visible tab fragment. onPause removes both
 * registrations. Every view-dependent method returns early until onCreateView has set the views.
 */
package us.zoom.feature.qa.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.a;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import us.zoom.feature.qa.QAQuestionsMode;
import us.zoom.feature.qa.QAUIApi;
import us.zoom.feature.qa.ZMQAHelperNew;
import us.zoom.feature.qa.ZmAbsQAUIApi;
import com.belrozo.videobox.SimpleActivity;
import us.zoom.feature.qa.QAManager;
import us.zoom.feature.qa.dialog.QAMoreDialog;
import us.zoom.feature.qa.dialog.QASortDialog;
import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.ConfStateHelper;
import us.zoom.proguard.OnTabSelectListener;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.QaTabFragment;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMSegmentTabLayout;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.AppResources;

/**
 * Acts as the click listener for its own buttons and as the SortMethodListener that QASortDialog
 * reports a chosen sort to.
 */
public class ZmQAAnswererFragment extends ZMDialogFragment implements View.OnClickListener, QASortDialog.SortMethodListener {
    private static final String TAG;
    /**
     * Conference UI command types that the handler is registered for in onResume and unregistered
     * for in onPause; the same set is passed both times.
     */
    private static final HashSet<ZmConfUICmdType> commandTypes;
    @Nullable
    private View contentPanel;
    @Nullable
    private TextView moderationText;
    @Nullable
    private ImageView moreButton;
    @Nullable
    private View noItemPanel;
    @Nullable
    private TextView noItemMsgText;
    @Nullable
    private StatusCommandHandler uiCommandHandler;
    @Nullable
    private ZMViewPager viewPager;
    @Nullable
    private ZMSegmentTabLayout segmentTabLayout;
    /**
     * Array order fixes the tab positions: 0 open, 1 answered, 2 dismissed. buildTabTitles and
     * TabPagerAdapter.getItem rely on that order, and the length sets the page count, the
     * offscreen limit and the tab width.
     */
    @NonNull
    private static int[] tabTitleResIds;
    @Nullable
    private TabPagerAdapter pagerAdapter;
    @Nullable
    private Button sortButton;
    /**
     * -1 means sorting is unavailable or unset. 1 selects the upvotes label and shows the refresh
     * button, and any other value selects the recent label. It is loaded from shared storage in
     * onCreateView and written back by applySortMethod.
     */
    private int sortMethod;
    /**
     * Created once and kept, so onPause removes the same instance that onResume added.
     */
    @Nullable
    private ZmAbsQAUIApi.QAUIListener qaListener;
    @Nullable
    private AppCompatImageButton refreshButton;

    static {
        TAG = "ZmQAAnswererFragment";
        commandTypes = new HashSet<>();
        commandTypes.add(ZmConfUICmdType.USER_EVENTS);
        commandTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        commandTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        commandTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        tabTitleResIds = new int[]{
                AppResources.string.zm_qa_tab_open,
                AppResources.string.zm_qa_tab_answered,
                AppResources.string.zm_qa_tab_dismissed_34305
        };
    }

    public ZmQAAnswererFragment() {
        // Stays -1 until onCreateView reads the stored sort method.
        sortMethod = -1;
    }

    public static void show(@NonNull ZMActivity zmActivity) {
        // Hosts the fragment in SimpleActivity by class name, with no arguments.
        SimpleActivity.show(zmActivity, ZmQAAnswererFragment.class.getName(), null, 0);
    }

    @Override
    public void onResume() {
        boolean shouldDismiss;
        super.onResume();

        // Closes the screen when ConfStateHelper reports that Q&A cannot be shown.
        shouldDismiss = !ConfStateHelper.canShowQa();
        if (shouldDismiss) {
            dismiss();
        }
        if (qaListener == null) {
            // Every callback ignores its arguments and calls updateViewState, which recounts
            // questions for the tab titles.
            qaListener = new ZmAbsQAUIApi.QAUIListener() {
                @Override
                public void onRecvQuestions(List<String> index) {
                    updateViewState();
                }

                @Override
                public void onRecvAnswers(List<String> index) {
                    updateViewState();
                }

                @Override
                public void onUpvoteQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    updateViewState();
                }

                @Override
                public void onRevokeUpvoteQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    updateViewState();
                }

                @Override
                public void onAddQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    updateViewState();
                }

                @Override
                public void onDeleteQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    updateViewState();
                }

                @Override
                public void onAddAnswer(ConfAppProtos.QAUserInfo userInfo, String qid) {
                    updateViewState();
                }

                @Override
                public void onQuestionMarkedAsDismissed(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    updateViewState();
                }

                @Override
                public void onUserLivingReply(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    updateViewState();
                }

                @Override
                public void onUserEndLiving(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    updateViewState();
                }

                @Override
                public void onQuestionMarkedAsAnswered(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    updateViewState();
                }

                @Override
                public void onReopenQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {
                    updateViewState();
                }
            };
        }
        // Added on each resume and removed in onPause, so the listener is active only while the
        // screen is resumed.
        QAUIApi.getInstance().addListener(this.qaListener);
        // The handler is reused across resumes, and setTarget points it back at this fragment.
        if (uiCommandHandler == null) {
            uiCommandHandler = new StatusCommandHandler(this);
        } else {
            uiCommandHandler.setTarget(this);
        }
        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, uiCommandHandler, commandTypes);
        if (moreButton != null) {
            // The "more" button is shown only in Q&A host mode.
            moreButton.setVisibility(ConfStateHelper.isQAHostMode() ? View.VISIBLE : View.GONE);
        }
        // Reapplies the sort method on every resume, so the buttons and the visible tab match the
        // stored value.
        applySortMethod(sortMethod);
    }

    @Override
    public void onSortMethodChanged(int sortType) {
        // The field is set first, so the field and the parameter that applySortMethod receives
        // hold the same value.
        sortMethod = sortType;
        applySortMethod(sortType);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; ids not listed here are ignored.
        int id = v.getId();
        if (id == AppResources.ViewIds.btnBack) {
            closeSelf();
        } else if (id == AppResources.ViewIds.btn_manual_refresh) {
            refreshCurrentTab();
        } else if (id == AppResources.ViewIds.zm_sort_method) {
            showSortDialog();
        } else if (id == AppResources.ViewIds.btnMore) {
            onMoreClicked();
        }
    }

    @Override
    public void dismiss() {
        // Every close path in this class ends here: the back button, the Q&A status check, loss of
        // host mode and the resume check.
        finishFragment(true);
    }

    @NonNull
    private String[] buildTabTitles() {
        // Builds one title per tab, in the order of tabTitleResIds.
        String[] tabTitles = new String[tabTitleResIds.length];
        QAManager qaManager = QAManager.getInstance();
        for (int index = 0; index < tabTitleResIds.length; ++index) {
            int count;
            // Index 0 takes the open count, 1 the answered count and anything else the dismissed
            // count, matching the array order.
            if (index == 0) {
                count = qaManager.getOpenQuestionCount();
            } else if (index == 1) {
                count = qaManager.getAnsweredQuestionCount();
            } else {
                count = qaManager.getDismissedQuestionCount();
            }
            // With no questions, the title is the plain label without a count.
            if (count == 0) {
                tabTitles[index] = getString(tabTitleResIds[index]);
                continue;
            }
            StringBuilder tabTitleBuilder = new StringBuilder();
            tabTitleBuilder.append(getString(tabTitleResIds[index]));
            tabTitleBuilder.append("(");
            // The builder holds the label and "(". The count text and ")" are passed with it to
            // a.o, whose result becomes the title. Counts over 99 become "99+", so a count of 150
            // is shown as "99+" and a count of 5 as "5".
            tabTitles[index] = a.o(count > 99 ? "99+" : Integer.toString(count), ")", tabTitleBuilder);
        }

        return tabTitles;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the listener registration done in onResume.
        QAUIApi.getInstance().removeListener(qaListener);
        if (uiCommandHandler != null) {
            // Unregisters only if onResume created the handler.
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, uiCommandHandler, commandTypes);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Inflated without attaching; the fragment machinery attaches the returned view.
        View localView = paramLayoutInflater.inflate(AppResources.layout.zm_qa_as_answerer, paramViewGroup, false);
        contentPanel = localView.findViewById(AppResources.ViewIds.llContent);
        moreButton = (ImageView) localView.findViewById(AppResources.ViewIds.btnMore);
        moderationText = (TextView) localView.findViewById(AppResources.ViewIds.txtModeration);
        segmentTabLayout = (ZMSegmentTabLayout)localView.findViewById(AppResources.ViewIds.zmSegmentTabLayout);
        Context context = this.getContext();
        if (context != null) {
            if (segmentTabLayout != null) {
                // The tab width comes from the helper, given the number of tabs (three).
                segmentTabLayout.setTabWidth(ZMQAHelperNew.getTabWidth(context, ZmQAAnswererFragment.tabTitleResIds.length));
            }
        }
        this.sortButton = (Button) localView.findViewById(AppResources.ViewIds.zm_sort_method);
        this.refreshButton = (AppCompatImageButton) localView.findViewById(AppResources.ViewIds.btn_manual_refresh);
        this.viewPager = (ZMViewPager) localView.findViewById(AppResources.ViewIds.viewPager);
        // If any required view is missing, null is returned before the adapter and click listeners
        // are set. Later methods then see null fields and do nothing.
        if ((this.moreButton == null) || (this.refreshButton == null)
                || (this.sortButton == null) || (this.moderationText == null)
                || (this.viewPager == null)) {
            return null;
        }

        int visibility;
        // The moderation text is visible only when ZmChatMultiInstHelper reports isMyDlpEnabled as
        // true.
        boolean isMyDlpEnabled = ZmChatMultiInstHelper.getInstance().isMyDlpEnabled();
        if (isMyDlpEnabled) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        this.moderationText.setVisibility(visibility);
        // The limit equals the tab count, so all three pages stay instantiated and the adapter's
        // cached fragments stay reachable.
        this.viewPager.setOffscreenPageLimit(tabTitleResIds.length);
        // Swiping is disabled, so pages change only through the segment tab layout.
        this.viewPager.setDisableScroll(true);
        // If no fragment manager is returned, pagerAdapter stays null and the pager receives a
        // null adapter. Sort and refresh actions then return early.
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager != null) {
            this.pagerAdapter = new TabPagerAdapter(fragmentManager);
        }
        this.viewPager.setAdapter(this.pagerAdapter);
        if (segmentTabLayout != null) {
            // Sets the initial titles with the current question counts.
            segmentTabLayout.setTabData(buildTabTitles());
            segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                                                        @Override
                                                        public void onTabSelect(int position) {
                                                            Logger2.d(ZmQAAnswererFragment.TAG, a.f(position, "onTabSelect: "));
                                                            // After switching pages, the shared sortMethod is
                                                            // pushed into the newly selected tab so that all
                                                            // tabs use one ordering. getFragmentAt can return
                                                            // null for a page not yet instantiated, and the
                                                            // instanceof check then skips it.
                                                            viewPager.setCurrentItem(position);
                                                            if (pagerAdapter != null) {
                                                                Fragment fragment = pagerAdapter.getFragmentAt(position);
                                                                if (fragment instanceof QaTabFragment) {
                                                                    ((QaTabFragment) fragment).setSortMethod(sortMethod);
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onTabReselect(int position) {
                                                            Logger2.d(ZmQAAnswererFragment.TAG, a.f(position, "onTabReselect: "));
                                                        }
                                                    }
            );
        }
        noItemPanel = localView.findViewById(AppResources.ViewIds.panelNoItemMsg);
        noItemMsgText = (TextView) localView.findViewById(AppResources.ViewIds.txtMsg);
        // The back button is looked up and wired without a null check, unlike the other views.
        localView.findViewById(AppResources.ViewIds.btnBack).setOnClickListener(this);
        moreButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        // Loaded after the views exist; onResume then applies it through applySortMethod.
        sortMethod = ConfMultiInstStorageManagerForJava.getSharedStorage().getQaSortMethod();
        return localView;
    }

    private void handleQaStatusChange() {
        // The screen is dismissed when Q&A is off or meeting Q&A is disabled. Either condition is
        // enough.
        boolean isQaOff = ConfStateHelper.isQANDAOff();
        boolean isMeetingQaEnabled = ConfStateHelper.isMeetingQAEnabled();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("handleQaStatusChange isQANDAOFF=%b  isMeetingQAEnabled=%b");
        Object[] objArr = new Object[2];
        objArr[0] = isQaOff;
        objArr[1] = isMeetingQaEnabled;
        // The two flags are passed as format arguments for the %b placeholders.
        Logger2.e("ZmQAAnswererFragment", stringBuilder.toString(), objArr);
        if (isQaOff || !isMeetingQaEnabled) {
            dismiss();
        }
    }

    private void closeSelf() {
        dismiss();
    }

    private void onMoreClicked() {
        FragmentActivity activity = getActivity();
        // Without an activity there is nothing to show the dialog on.
        if (activity == null) {
            return;
        }
        // QAMoreDialog.show needs a ZMActivity. Any other activity type is reported and nothing is
        // shown.
        if (!(activity instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException("ZmQAAnswererFragment-> onClickBtnMore: " + activity));
            return;
        }
        QAMoreDialog.show((ZMActivity)activity);
    }

    private void refreshCurrentTab() {
        // Only the tab currently shown in the pager is refreshed.
        if (pagerAdapter != null && viewPager != null) {
            Fragment fragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
            if (fragment instanceof QaTabFragment) {
                ((QaTabFragment) fragment).refresh();
            }
        }
    }

    private void updateMoreButton() {
        if (moreButton == null) {
            return;
        }
        // Losing host mode hides the button, closes any open "more" dialog and then dismisses this
        // whole screen.
        if (ConfStateHelper.isQAHostMode()) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                QAMoreDialog.dismissDialog(activity.getSupportFragmentManager());
            }
            dismiss();
        }
    }

    private void showSortDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (pagerAdapter == null) {
            return;
        }
        if (viewPager == null) {
            return;
        }
        // The dialog is seeded from the visible tab's own sort method, which overwrites the field.
        Fragment fragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
        if (fragment instanceof QaTabFragment) {
            sortMethod = ((QaTabFragment)fragment).getSortMethod();
            // When sorting is supported, -1 becomes 0, so the dialog gets a valid preselection.
            if (ZMQAHelperNew.isSortSupported() && sortMethod == -1) {
                sortMethod = 0;
            }
            // This fragment is passed as the listener, so the user's choice comes back through
            // onSortMethodChanged.
            QASortDialog.showSortDialog(activity.getSupportFragmentManager(), sortMethod, this);
        }
    }

    private void registerStatusSink() {
        // Queues a named task. When it runs, it calls handleQaStatusChange only if the event
        // target is a ZmQAAnswererFragment.
        getNonNullEventTaskManagerOrThrowException().push("sinkQAStatusChange", new EventTask() {
            @Override
            public void run(@NonNull EventTarget eventTarget) {
                if ((eventTarget instanceof ZmQAAnswererFragment)) {
                    ((ZmQAAnswererFragment)eventTarget).handleQaStatusChange();
                }
            }
        });
    }

    private void updateViewState() {
        // Requires every view used below; before onCreateView, or after it returned null, this is
        // a no-op.
        if (contentPanel == null || noItemPanel == null || noItemMsgText == null || refreshButton == null || sortButton == null || segmentTabLayout == null) {
            return;
        }
        // On a stream conflict, the list content is replaced by a message: the webinar wording
        // when BOConfigHelper reports a webinar, the meeting wording otherwise. The sort and
        // refresh buttons are hidden.
        if (ConfStateHelper.isStreamConflict()) {
            contentPanel.setVisibility(View.GONE);
            noItemPanel.setVisibility(View.VISIBLE);
            if (BOConfigHelper.isWebinar()) {
                noItemMsgText.setText(AppResources.string.zm_qa_msg_stream_conflict);
            } else {
                noItemMsgText.setText(AppResources.string.zm_qa_meeting_msg_stream_conflict);
            }
            sortButton.setVisibility(View.GONE);
            refreshButton.setVisibility(View.GONE);
        } else {
            contentPanel.setVisibility(View.VISIBLE);
            noItemPanel.setVisibility(View.GONE);
            // Only the content and titles are restored here. The sort and refresh button
            // visibility is set by applySortMethod, which calls this method last.
            segmentTabLayout.updateTabData(buildTabTitles());
        }
    }

    private void applySortMethod(int sortType) {
        // Returns before persisting anything if the views or the adapter are missing, so the
        // stored value is left unchanged.
        if (refreshButton == null || sortButton == null || pagerAdapter == null || viewPager == null) {
            return;
        }

        if (ZMQAHelperNew.isSortSupported()) {
            sortButton.setVisibility(View.VISIBLE);
            // All shown callers pass the current field value, so checking sortType here is the
            // same as checking sortMethod. For example, -1 with sorting supported becomes 0, which
            // shows the recent label and hides refresh.
            if (sortType == -1) {
                sortMethod = 0;
            }

            // Only value 1 shows the refresh button together with the upvotes label.
            if (sortMethod == 1) {
                refreshButton.setVisibility(View.VISIBLE);
                sortButton.setText(AppResources.string.zm_lbl_search_sort_by_upvotes_307413);
            } else {
                refreshButton.setVisibility(View.GONE);
                sortButton.setText(AppResources.string.zm_lbl_search_sort_by_recent_119637);
            }
        } else {
            // -1: sorting is not available
            sortMethod = -1;
            // Without sort support, the button is made INVISIBLE rather than GONE, so it keeps its
            // layout space, and any open sort dialog is closed.
            refreshButton.setVisibility(View.GONE);
            sortButton.setVisibility(View.INVISIBLE);
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null) {
                QASortDialog.dismiss(fragmentActivity.getSupportFragmentManager());
            }

        }
        // Persists the resolved value first, then applies it to the visible tab. updateViewState
        // runs last, so a stream conflict can still hide both buttons.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setQaSortMethod(sortMethod);
        Fragment fragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
        if (fragment instanceof QaTabFragment) {
            ((QaTabFragment) fragment).setSortMethod(sortMethod);
        }
        updateViewState();
    }

    /**
     * Routes conference UI commands and user status changes to the fragment held by mRef. Each
     * method returns false when the reference or the fragment is missing.
     */
    public static class StatusCommandHandler extends UICmdListenerBase<ZmQAAnswererFragment> {
        public StatusCommandHandler(@NonNull ZmQAAnswererFragment fragment) {
            super(fragment);
        }

        @Override
        public <T> boolean handleUICommand(@NonNull UICommand<T> cmd) {
            Object data;
            Logger2.d(this.getClass().getName(), "handleUICommand cmd=%s", cmd.toString());
            // mRef is checked, and then its get() result, so a handler that outlives its fragment
            // does nothing.
            if (this.mRef == null) {
                return false;
            }

            ZmQAAnswererFragment fragment = (ZmQAAnswererFragment) this.mRef.get();
            if (fragment == null) {
                return false;
            }

            ZmConfUICmdType type = cmd.getInfo().getCmdType();
            data = cmd.getData();
            if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                if (data instanceof ConfStatusEvent) {
                    // Only two status codes are acted on: 37 reapplies the fragment's current sort
                    // method, and 267 queues the status-change task. Any other code, or other
                    // data, returns false.
                    int statusCode = (int) ((ConfStatusEvent)data).getCmd();
                    if (statusCode == 37) {
                        applySortMethod(fragment, getSortMethod(fragment));
                        return true;
                    }
                    if (statusCode == 267) {
                        registerStatusSink(fragment);
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int confInst, int type, long userId, int status) {
            Logger2.d(this.getClass().getName(), "onUserStatusChanged cmd=%d userId=%d userAction=%d", type, userId, status);
            // Only user status types 1, 54 and 55 lead to updateMoreButton, which may dismiss the
            // screen; other types return false.
            boolean action = type == 1 || type == 54 || type == 55;
            if (!action) {
                return false;
            } else if (this.mRef == null) {
                return false;
            } else {
                ZmQAAnswererFragment fragment = (ZmQAAnswererFragment)this.mRef.get();
                if (fragment == null) {
                    return false;
                } else {
                    updateMoreButton(fragment);
                    return true;
                }
            }
        }
    }

    /**
     * Adds a per-position cache of the instantiated tab fragments on top of the standard state
     * pager adapter, so the screen can reach the live page for sorting and refresh.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Indexed by page position. Slots are null before instantiation and after destruction.
         */
        @NonNull
        private List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(@NonNull FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The page count equals the number of tab titles, three.
            return getTabTitleResIds().length;
        }

        @Nullable
        public Fragment getFragmentAt(int position) {
            // Returns null for positions past the list or for slots cleared by destroyItem.
            return position < this.fragments.size() ? this.fragments.get(position) : null;
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            // Positions 0 to 2 map to the open, answered and dismissed modes. Each mode's ordinal
            // is passed to the tab fragment.
            Object fragment = null;
            if (position == 0) {
                fragment = ZmQAAnswerTabFragment.newInstance(QAQuestionsMode.MODE_OPEN_QUESTIONS.ordinal());
            } else if (position == 1) {
                fragment = ZmQAAnswerTabFragment.newInstance(QAQuestionsMode.MODE_ANSWERED_QUESTIONS.ordinal());
            } else if (position == 2) {
                fragment = ZmQAAnswerTabFragment.newInstance(QAQuestionsMode.MODE_DISMISSED_QUESTIONS.ordinal());
            }

            // Any other position is reported and falls back to an open-questions tab, so a
            // non-null fragment is always returned.
            if (fragment == null) {
                ErrorReporter.report(new IllegalArgumentException("fragment cannot be null!"));
                fragment = ZmQAAnswerTabFragment.newInstance(QAQuestionsMode.MODE_OPEN_QUESTIONS.ordinal());
            }
            return (Fragment)fragment;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup paramViewGroup, int position) {
            // The superclass may return a fragment restored from saved state without calling
            // getItem. Recording the result here captures both cases.
            Object object = super.instantiateItem(paramViewGroup, position);
            Logger2.d(ZmQAAnswererFragment.TAG, "instantiateItem position=%d object=" + object, position);
            if ((object instanceof ZmQAAnswerTabFragment)) {
                ZmQAAnswerTabFragment tabFragment = (ZmQAAnswerTabFragment)object;
                // Pads the list with nulls so that set is in range. For example, instantiating
                // position 2 first on an empty list adds three nulls, then fills index 2.
                while (fragments.size() <= position) {
                    fragments.add(null);
                }

                fragments.set(position, tabFragment);
            } else {
                ErrorReporter.report("instantiateItem");
            }
            return object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup paramViewGroup, int position, @NonNull Object paramObject) {
            super.destroyItem(paramViewGroup, position, paramObject);
            // Clears the slot so getFragmentAt returns null for a destroyed page.
            this.fragments.set(position, null);
        }
    }

    /**
     * These static accessors give the nested handler and adapter access to private members and
     * fields.
     */
    public static void registerStatusSink(ZmQAAnswererFragment query) {
        query.registerStatusSink();
    }

    public static void updateViewState(ZmQAAnswererFragment query) {
        query.updateViewState();
    }

    public static void handleQaStatusChange(ZmQAAnswererFragment query) {
        query.handleQaStatusChange();
    }

    public static void updateMoreButton(ZmQAAnswererFragment query) {
        query.updateMoreButton();
    }

    public static void applySortMethod(ZmQAAnswererFragment query, int sortMethod) {
        query.applySortMethod(sortMethod);
    }

    /**
     * Returns the field as it stands, which the handler passes straight back to applySortMethod.
     */
    public static int getSortMethod(ZmQAAnswererFragment query) {
        return query.sortMethod;
    }

    public static ZMViewPager getViewPager(ZmQAAnswererFragment fragment) {
        return fragment.viewPager;
    }

    public static TabPagerAdapter getPagerAdapter(ZmQAAnswererFragment fragment) {
        return fragment.pagerAdapter;
    }

    /**
     * Returns the shared array itself, which TabPagerAdapter uses for its page count.
     */
    public static int[] getTabTitleResIds() {
        return tabTitleResIds;
    }
}
