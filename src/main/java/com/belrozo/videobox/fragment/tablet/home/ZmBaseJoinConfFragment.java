/*
 * Hosts the join-meeting screen, either as a dialog or as a full page, around a pager. The pager
 * always holds a meeting-join child page, and adds an events page with a tab bar when opened from
 * the "welcome" source. Child pages talk to this fragment only through fragment results on the
 * child fragment manager. Upward, they send back, join-by-number, join-by-URL and terms or privacy
 * requests. Downward, this fragment sends init data, tab selection, call status and config events.
 * Joining starts a conference from the host activity and then leaves the page by dismissing the
 * dialog or finishing the activity.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.JoinConfPageType;
import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZMJoinById;
import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZMJoinByUrl;
import com.belrozo.videobox.fragment.PrivacyPolicyFragment;
import com.belrozo.videobox.fragment.SettingAboutUrlLoaderFragment;
import com.belrozo.videobox.fragment.ZmJoinMeetingChildFragment;
import com.belrozo.videobox.navigation.ZMTabLayout;
import com.belrozo.videobox.ptapp.PTUI;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.annoation.MethodEntry;
import us.zoom.libtools.annoation.MethodMonitor;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.DeviceUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.AccountManagerProvider;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.JoinInfoCache;
import us.zoom.proguard.UrlOpener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

public class ZmBaseJoinConfFragment extends ZMDialogFragment {

    private static final String TAG = "ZmBaseJoinConfFragment";
    /**
     * Argument keys read from the arguments bundle. KEY_FROM_SOURCE picks the title and the page
     * set, and ZmCallRoomDialogFragment writes KEY_HANGOUT_NUMBER and KEY_URL_ACTION.
     */
    public static final String KEY_HANGOUT_NUMBER = "hangoutNumber";
    public static final String KEY_SCREEN_NAME = "screenName";
    public static final String KEY_URL_ACTION = "urlAction";
    public static final String KEY_FROM_SOURCE = "fromSource";
    /**
     * Request keys that child pages pass to setFragmentResult. Each one is registered in
     * registerFragmentResultListeners and routed in handleFragmentResult.
     */
    public static final String KEY_ON_BACK = "onBack";
    public static final String KEY_JOIN_BY_NUMBER = "joinByNumber";
    public static final String KEY_JOIN_BY_URL = "joinByUrl";
    public static final String KEY_ON_CLICK_TERMS_OR_PRIVACY_URL = "onClickTermsOrPrivacyUrl";
    public static final String KEY_ON_CLICK_SPOKEN_FEEDBACK = "onClickWithSpokenFeedbackEnabled";
    @Nullable
    private ZMTabLayout tabLayout;
    @Nullable
    private ViewPager2 viewPager;
    @Nullable
    private TabLayoutMediator tabLayoutMediator;
    @NonNull
    private final List<JoinConfPageType> pageTypes = new ArrayList<>();
    @Nullable
    private ImageButton backButton;
    @Nullable
    private ZMDynTextSizeTextView titleView;

    @NonNull
    private final FragmentResultListener fragmentResultListener = new FragmentResultListener() {

        @Override
        public void onFragmentResult(@NonNull String requestKey,
                @NonNull Bundle result) {
            handleFragmentResult(requestKey, result);
        }
    };

    @NonNull
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            highlightTab(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Resource 0 clears the image, undoing the background that highlightTab set.
            View view = tab.getCustomView();
            if (view != null) {
                ((ImageView) view.findViewById(R.id.zm_join_conf_tab_item_image)).setImageResource(0);
            }
            // Tells the meeting page it lost selection. This pairs with "key_on_tablet_select" in
            // onTabSelected.
            if (JoinConfPageType.Meeting.equals(pageTypes.get(tab.getPosition()))) {
                getChildFragmentManager().setFragmentResult("key_on_tablet_unselect", new Bundle());
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            highlightTab(tab);
            // Each time the events tab is selected, the keyboard is hidden and the no-title-bar
            // load-URL update is sent again.
            if (JoinConfPageType.ZoomEvents.equals(pageTypes.get(tab.getPosition()))) {
                KeyboardUtils.hideSoftKeyboard(getContext(), getView());
                sendUpdateUiLoadUrlResult();
            } else if (JoinConfPageType.Meeting.equals(pageTypes.get(tab.getPosition()))) {
                getChildFragmentManager().setFragmentResult("key_on_tablet_select", new Bundle());
            }
        }

    };

    /**
     * Routes child requests. Both "onBack" and "key_on_back" exit, and unknown keys are ignored.
     * Missing bundle values fall back to the Bundle defaults: a result holding only confNumber 123
     * joins with a null screen name and vanity URL, and with noAudio and noVideo false.
     */
    private void handleFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        switch (requestKey) {
            case KEY_ON_BACK:
            case "key_on_back":
                exitPage();
                break;
            case KEY_JOIN_BY_NUMBER:
                long number = result.getLong(ArgumentKeys.NumberJoinKeys.CONF_NUMBER);
                String screenName = result.getString(ArgumentKeys.NumberJoinKeys.SCREEN_NAME);
                String vanityUrl = result.getString(ArgumentKeys.NumberJoinKeys.VANITY_URL);
                boolean noAudio = result.getBoolean(ArgumentKeys.NumberJoinKeys.NO_AUDIO);
                boolean noVideo = result.getBoolean(ArgumentKeys.NumberJoinKeys.NO_VIDEO);
                joinByNumber(number, screenName, vanityUrl, noAudio, noVideo);
                break;
            case KEY_JOIN_BY_URL:
                String joinUrl = result.getString(ArgumentKeys.ScreenUrlKeys.JOIN_URL);
                String screenName2 = result.getString(ArgumentKeys.ScreenUrlKeys.SCREEN_NAME);
                joinByUrl(joinUrl, screenName2);
                break;
            case KEY_ON_CLICK_TERMS_OR_PRIVACY_URL:
                String url = result.getString(ArgumentKeys.UrlKeys.JOIN_URL);
                openTermsOrPrivacy(StringUtils.safeString(url));
                break;
            case KEY_ON_CLICK_SPOKEN_FEEDBACK:
                showOptionsDialog();
                break;
        }
    }

    /**
     * Views are looked up first because updateTitle and setupTabs need them. The init data is sent
     * after the pager exists; the child manager keeps a result until a child registers for that
     * key, so pages created later still receive it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zm_join_conf, container, false);
        tabLayout = rootView.findViewById(R.id.zm_join_conf_tablayout);
        viewPager = rootView.findViewById(R.id.zm_join_conf_viewpager2);
        backButton = rootView.findViewById(R.id.join_conf_btn_back);
        titleView = rootView.findViewById(R.id.join_conf_title_view);

        if (backButton != null) {
            backButton.setOnClickListener(v -> {
                KeyboardUtils.hideSoftKeyboard(getContext(), getView());
                exitPage();
            });
        }

        // Without arguments, no title is set and no adapter is attached, so the pager stays empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String fromSource = arguments.getString(KEY_FROM_SOURCE);
            updateTitle(fromSource);
            setupTabs(inflater, fromSource);
            getChildFragmentManager().setFragmentResult("key_join_meeting_init_data", arguments);
        }

        registerFragmentResultListeners();
        // ViewModelProvider(this) returns the same instance for this fragment on every call. The
        // removal in onDestroyView therefore passes the object registered here.
        PTUI.getInstance().addPTUIListener(new ViewModelProvider(this).get(HomeViewModel.class));
        FragmentActivity act = getActivity();
        // With no activity, the method returns before the soft-input mode is set or any observer
        // is attached.
        if (act == null) {
            return rootView;
        }
        float w = DisplayUtils.getDisplayWidthDp(act);
        boolean isPad = DisplayUtils.isTablet(act);
        boolean isSmallScreenPhone = DisplayUtils.isPhone(act) && w > 540;
        // Tablets, and phones wider than 540 dp, open with the keyboard visible. For example, a
        // 600 dp phone shows it and a 400 dp phone hides it.
        if (isSmallScreenPhone || isPad) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_STATE_VISIBLE);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_STATE_HIDDEN);
        }
        observeViewModel();

        return rootView;
    }

    /**
     * Meeting is always page 0. The events page is added as page 1 only for "welcome", and only
     * then are the tab bar and mediator set up.
     */
    private void setupTabs(@NonNull LayoutInflater inflater, String fromSource) {
        if (viewPager == null) {
            return;
        }
        pageTypes.clear();
        pageTypes.add(JoinConfPageType.Meeting);
        if (fromSource.equals("welcome")) {
            pageTypes.add(JoinConfPageType.ZoomEvents);
        }
        // A FragmentStateAdapter built on this fragment places its pages in the child fragment
        // manager. That is why the pages' results reach the listeners registered here.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                JoinConfPageType pageType = pageTypes.get(position);
                if (JoinConfPageType.ZoomEvents.equals(pageType)) {
                    IZmZappInternalPtService zmZappService =
                            ServiceLocator2.getInstance().getService(IZmZappInternalPtService.class);
                    if (zmZappService != null) {
                        return zmZappService.getZEAuthFragmentInstance();
                    }
                    // If the service is absent, the error is reported and the code falls through
                    // to the meeting page, so the pager never gets a null fragment.
                    ErrorReporter.report(new RuntimeException());
                }
                return new ZmJoinMeetingChildFragment();
            }

            @Override
            public int getItemCount() {
                return pageTypes.size();
            }
        });

        if (pageTypes.size() >= 2 && tabLayout != null) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                    (tab, position) -> createTabItemView(inflater, tab, position));
            tabLayoutMediator.attach();
            // The listener is added after attach, so the selection made during attach never
            // reaches tabSelectedListener. The highlight and the load-URL update below are applied
            // by hand for that reason.
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
            int meetingTabPosition = pageTypes.indexOf(JoinConfPageType.Meeting);
            // Swiping is off and every page is kept offscreen, so pages change only through tabs
            // and neither page is destroyed while switching.
            viewPager.setUserInputEnabled(false);
            viewPager.setOffscreenPageLimit(pageTypes.size());
            viewPager.setCurrentItem(meetingTabPosition, false);
            TabLayout.Tab tab = tabLayout.getTabAt(meetingTabPosition);
            if (tab != null) {
                highlightTab(tab);
            }
            // Sent once here; the child manager holds it until the events page listens for that
            // key.
            sendUpdateUiLoadUrlResult();
        }
    }

    /**
     * Inflated without a parent. The label comes from the page type's resource id, and the image
     * stays empty until highlightTab fills it.
     */
    private void createTabItemView(LayoutInflater inflater, TabLayout.Tab tab, int position) {
        View view = inflater.inflate(R.layout.zm_join_conf_tab_item_layout, null, false);
        TextView text = view.findViewById(R.id.zm_join_conf_tab_item_text);
        text.setText(pageTypes.get(position).getResId());
        tab.setCustomView(view);
    }

    @Override
    public void onDestroyView() {
        // The same view-model instance that onCreateView registered is removed here.
        PTUI.getInstance().removePTUIListener(new ViewModelProvider(this).get(HomeViewModel.class));
        super.onDestroyView();
        // Detach the mediator from the tab layout, the pager and its adapter.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }

        // setupTabs shows the tab bar only when "welcome" adds the second page, the same case in
        // which updateTitle registers the configs listener. This removal pairs with that
        // registration.
        if (tabLayout != null && tabLayout.getVisibility() == View.VISIBLE) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            PTUI.getInstance().removeNotifyGetConfigsForZEListener(new ViewModelProvider(this).get(HomeViewModel.class));
        }
    }

    /**
     * Reselecting a tab runs this again, which reapplies the same background.
     */
    private void highlightTab(@NonNull TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            ((ImageView) view.findViewById(R.id.zm_join_conf_tab_item_image))
                    .setImageResource(R.drawable.zm_corner_bg_ffffff_10);
        }
    }

    /**
     * In dialog mode the fragment dismisses itself, which reaches onDismiss. Otherwise the host
     * activity finishes with a fade-in and slide-out-bottom transition.
     */
    private void exitPage() {
        if (getShowsDialog()) {
            dismiss();
            return;
        }

        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
            ActivityAnimationHelper.overridePendingTransition(activity,
                    R.anim.zm_fade_in,
                    R.anim.zm_slide_out_bottom);
        }
    }

    /**
     * The listeners are bound to this fragment's lifecycle, so results are delivered only while it
     * is at least started. Setting a key again replaces that key's earlier listener.
     */
    private void registerFragmentResultListeners() {
        final FragmentManager childFragmentManager = getChildFragmentManager();
        childFragmentManager.setFragmentResultListener(KEY_ON_BACK, this, fragmentResultListener);
        childFragmentManager.setFragmentResultListener("key_on_back", this, fragmentResultListener);
        childFragmentManager.setFragmentResultListener(KEY_JOIN_BY_NUMBER, this, fragmentResultListener);
        childFragmentManager.setFragmentResultListener(KEY_JOIN_BY_URL, this, fragmentResultListener);
        childFragmentManager.setFragmentResultListener(KEY_ON_CLICK_TERMS_OR_PRIVACY_URL,
                this, fragmentResultListener);
        childFragmentManager.setFragmentResultListener(
                KEY_ON_CLICK_SPOKEN_FEEDBACK, this, fragmentResultListener);
    }

    /**
     * Observers use the view lifecycle, so they end with the view and a recreated view adds fresh
     * ones.
     */
    private void observeViewModel() {
        HomeViewModel homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.getCallStatusData().observe(getViewLifecycleOwner(), new Observer<HomeViewModel.CallStatusEvent>() {
            @Override
            public void onChanged(@NonNull HomeViewModel.CallStatusEvent event) {
                int type = event.getType();
                // 0 and 1 refresh the screen name panel, 22 forwards the call result.
                if (type == 0 || type == 1) {
                    getChildFragmentManager()
                            .setFragmentResult("key_refresh_screen_name_panel", new Bundle());
                } else if (type == 22) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("result", event.getResult());
                    getChildFragmentManager()
                            .setFragmentResult("key_update_ui_for_call_status", bundle);
                }
            }
        });
        homeViewModel.getZeConfigData().observe(getViewLifecycleOwner(), new Observer<HomeViewModel.ZeConfigEvent>() {
            @Override
            public void onChanged(@NonNull HomeViewModel.ZeConfigEvent event) {
                Bundle bundle = new Bundle();
                // The two flags of the config event are relayed as booleans under the keys the
                // child page reads.
                bundle.putBoolean("key_is_with_ein", event.isWithEin);
                bundle.putBoolean("key_is_default_url", event.isDefaultUrl);
                getChildFragmentManager().setFragmentResult("key_get_ze_config_for_domain", bundle);
            }
        });
    }

    /**
     * For "welcome", the configs listener is registered here and removed in onDestroyView.
     */
    private void updateTitle(String fromSource) {
        if (titleView == null) {
            return;
        }

        if (fromSource.equals("welcome")) {
            titleView.setText(R.string.zm_lbl_join_a_meeting_21854);
            PTUI.getInstance().addNotifyGetConfigsForZEListener(
                    new ViewModelProvider(this).get(HomeViewModel.class));
        } else {
            titleView.setText(R.string.zm_title_join_conf);
        }
    }

    /**
     * Only these two exact tokens act; any other value does nothing.
     */
    private void openTermsOrPrivacy(@NonNull String url) {
        if (url.equals("terms_of_service")) {
            SettingAboutUrlLoaderFragment.start(this, 2);
        } else if (url.equals("privacy_statement")) {
            PrivacyPolicyFragment.show(this);
        }
    }

    private void showOptionsDialog() {
        showPrivacyAndTermsDialog();
    }

    /**
     * The positive button opens the privacy statement and the negative button opens terms of
     * service. Each opens a URL only when it is non-empty. Back cancels the dialog, but a touch
     * outside does not.
     */
    private void showPrivacyAndTermsDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ZmAlertDialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle(R.string.zm_context_menu_title_130965).setCancelable(true).setVerticalOptionStyle(true)
                .setPositiveButton(R.string.zm_context_menu_privacy_statement_289221, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String privacyUrl = DeviceUtils.getPrivacyStatementUrl();
                        if (!StringUtils.isEmpty(privacyUrl)) {
                            UrlOpener.openUrl(ZmBaseJoinConfFragment.this, privacyUrl,
                                    getString(R.string.zm_context_menu_privacy_statement_289221));
                        }
                    }
                }).setNegativeButton(R.string.zm_msg_terms_service_137212, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = AccountManagerProvider.getInstance().getAccountManager().getURLByType(10);
                        if (!StringUtils.isEmpty(url)) {
                            UrlOpener.openUrl(ZmBaseJoinConfFragment.this, url,
                                    getString(R.string.zm_msg_terms_service_137212));
                        }
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    /**
     * The conference number and screen name are cached before the conference starts; for example,
     * 1234567890 is stored as "1234567890". Without an activity, nothing is cached and the page
     * stays open.
     */
    @MethodMonitor(index = "onJoinByNumber", name = "JoinMeeting", entry = MethodEntry.PROCESS)
    private void joinByNumber(long longMeetingNo, String screenName, String vanityUrl,
            boolean noAudio, boolean noVideo) {
        Logger2.e(TAG, "onJoinByNumber  confNumber == " + longMeetingNo);
        final FragmentActivity act = getActivity();
        if (act == null) {
            return;
        }

        JoinInfoCache.setConfNumber(String.valueOf(longMeetingNo));
        JoinInfoCache.setScreenName(screenName);

        new ZMJoinById(
                longMeetingNo,
                screenName,
                vanityUrl,
                null,
                noAudio,
                noVideo).startConfrence(act);

        exitPage();
    }

    /**
     * Exit is requested before the start call. Neither dismiss nor finish detaches this fragment
     * at once, so the activity is still returned here.
     */
    @MethodMonitor(index = "onJoinByUrl", name = "JoinMeeting", entry = MethodEntry.PROCESS)
    private void joinByUrl(String joinUrl, String screenName) {
        exitPage();
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            new ZMJoinByUrl(joinUrl, screenName, false).startConfrence(activity);
        }
    }

    private void sendUpdateUiLoadUrlResult() {
        Bundle result = new Bundle();
        // Tells the loading page to lay out without its own title bar.
        result.putBoolean("key_has_title_bar", false);
        getChildFragmentManager().setFragmentResult("key_update_ui_load_url", result);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Closing the dialog also finishes the host when it is a JoinByURLActivity; any other host
        // stays open.
        if (getShowsDialog()) {
            Activity activity = getActivity();
            if (activity instanceof JoinByURLActivity) {
                activity.finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Bundle keys that child pages must use when sending results. UrlKeys.JOIN_URL and
     * ScreenUrlKeys.JOIN_URL share the value "joinUrl".
     */
    public interface ArgumentKeys {
        interface UrlKeys {
            String JOIN_URL = "joinUrl";
        }

        interface NumberJoinKeys {
            String CONF_NUMBER = "confNumber";
            String SCREEN_NAME = "screenName";
            String VANITY_URL = "vanityUrl";
            String NO_AUDIO = "noAudio";
            String NO_VIDEO = "noVideo";
        }

        interface ScreenUrlKeys {
            String JOIN_URL = "joinUrl";
            String SCREEN_NAME = "screenName";
        }
    }
}
