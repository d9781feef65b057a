/*
 * Shows a bottom sheet listing conference apps that have real-time access: a header with title and
 * description from the conference app manager, then one row per app with its icon, used-by text
 * and scope icons. onViewCreated loads the items into AppsAdapter and registers a conference-app
 * listener. Icon and learn-more results from that listener are posted to a main-looper handler and
 * then applied to the rows whose app id matches. Tapping a row or its link icon opens the app's
 * learn-more URL, or requests it and shows a spinner until the learn-more callback opens it.
 * onDestroyView removes the listener and any queued posts.
 */
package us.zoom.internal.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.conference.helper.ZmConfAppUIHelper;
import com.belrozo.videobox.conference.ui.dialog.ZmNewAppUsersBottomSheet;
import com.belrozo.videobox.sdk.SDKDimensionUIType;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.internal.event.NewSDKConfAppEventHandler;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ConfAppIconUpdate;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfUiStateManager;
import us.zoom.proguard.DimensionUIManager;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.UrlOpener;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.R;

/**
 * 第三方应用列表 BottomSheet
 */
public class SDKZmAppsWithRealTimeAccessBottomSheet extends ZMBaseBottomSheetFragment {

    public static final String TAG = "SDKZmAppsWithRealTimeAccessBottomSheet";

    /**
     * Adapter with a header row at position 0, so every data index is one less than its adapter
     * position.
     */
    @NonNull
    AppsAdapter adapter;
    @Nullable
    private RecyclerView recyclerView;

    /**
     * Rows as loaded in onViewCreated. The refresh methods scan it by app id and pass the index
     * they find to adapter.update as a data index. It starts empty, so refreshes before loading
     * match nothing.
     */
    @NonNull
    List<ZmConfAppUIHelper.AppItemHelper> appList = new ArrayList<>();

    /**
     * Assigned only after the early checks in onViewCreated pass, so it stays null if that method
     * returned early.
     */
    private NewSDKConfAppEventHandler.ISDKConfAppEventListener confAppListener;

    /**
     * Main-looper handler, so posted refreshes run on the UI thread whatever thread the listener
     * callback came from.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public SDKZmAppsWithRealTimeAccessBottomSheet() {
        adapter = new AppsAdapter(getContext());
    }

    /**
     * Creates and shows a new sheet under TAG only when shouldShow allows it; showNow commits at
     * once, so the fragment is attached when this returns.
     */
    public static void show(@Nullable FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            SDKZmAppsWithRealTimeAccessBottomSheet fragment = new SDKZmAppsWithRealTimeAccessBottomSheet();
            fragment.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener and queued posts are removed before recyclerView is cleared; a refresh that
        // still runs sees the null view and returns.
        NewSDKConfAppEventHandler.getInstance().removeListener(confAppListener);
        handler.removeCallbacksAndMessages(null);
        recyclerView = null;
        ConfUiStateManager.getInstance().release();
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_apps_with_real_time_access_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.log(TAG, "onViewCreated, start");
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerViewApps);

        CmmConfAppMgr mgr = ConfContext2.getInstance().getDefaultConfInst().getConfAppMgr();

        // If any of these is missing, the list stays hidden and no listener is registered, so no
        // icon or learn-more refreshes happen for this view.
        if (mgr == null || recyclerView == null || !ZmConfAppUIHelper.hasConfAppItems(true)) {
            return;
        }

        appList = ZmConfAppUIHelper.getConfAppItemHelpers(mgr, true);
        adapter.setData(appList);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }

        recyclerView.setAdapter(adapter);

        Logger2.log(TAG, "onViewCreated, end");

        // Each callback wraps its result in a ConfAppIconUpdate. Icon updates carry an empty
        // learn-more URL and learn-more updates carry an empty icon path, so each refresh method
        // reads only its own field. isSuccess is not checked; results are filtered only by the
        // empty-string checks in the refresh methods.
        confAppListener = new NewSDKConfAppEventHandler.SimpleSDKConfAppEventListener() {
            @Override
            public void onConfAppIconUpdated(boolean isSuccess, String appId, String localIconPath) {

                dispatchIconUpdate(SDKZmAppsWithRealTimeAccessBottomSheet.this, new ConfAppIconUpdate(appId, localIconPath, ""));
            }

            @Override
            public void onRequestConfAppLearnMoreLink(boolean isSuccess, String appId, String link) {
                dispatchLearnMoreUpdate(SDKZmAppsWithRealTimeAccessBottomSheet.this, new ConfAppIconUpdate(appId, "", link));
            }
        };
        NewSDKConfAppEventHandler.getInstance().addListener(confAppListener);
    }

    /**
     * Applies a downloaded icon path to the matching rows and redraws them. An empty id or path,
     * or a destroyed view, makes it a no-op. Example: a match at appList index 2 calls
     * adapter.update(2, ...), which redraws RecyclerView row 3 because the header takes row 0.
     */
    private void refreshAppIcon(@NonNull ConfAppIconUpdate updateParameter) {
        if (recyclerView == null) {
            return;
        }
        String appId = updateParameter.getAppId();
        String localIconPath = updateParameter.getIconPath();

        if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(localIconPath)) {
            return;
        }

        // Scans every row rather than stopping at the first match, so rows with a duplicate id are
        // all updated.
        int position = 0;
        for (ZmConfAppUIHelper.AppItemHelper appInfo : appList) {
            if (appInfo.getItem().getId().equals(appId)) {
                Logger2.log(TAG, "refreshAppIcon, position = " + position);
                appInfo.setIconLocalPath(localIconPath);
                adapter.update(position, appInfo);
            }
            position++;
        }
    }

    /**
     * Clears the loading state on matching rows, then opens the link. As long as both id and link
     * are non-empty, the link is opened even when no row matches.
     */
    private void refreshAppLearnMore(@NonNull ConfAppIconUpdate updateParameter) {
        String link = updateParameter.getLearnMoreUrl();
        if (recyclerView == null || StringUtils.isEmpty(link)) {
            return;
        }

        String appId = updateParameter.getAppId();
        if (StringUtils.isEmpty(appId)) {
            return;
        }

        int position = 0;
        for (ZmConfAppUIHelper.AppItemHelper appInfo : appList) {
            if (appInfo.getItem().getId().equals(appId)) {
                Logger2.log(TAG, "refreshAppLearnMore, position = " + position);
                // Unselecting makes the rebind hide the progress bar and show the link icon again.
                appInfo.setSelected(false);
                adapter.update(position, appInfo);
            }
            position++;
        }
        UrlOpener.openUrl(this, link, "");
    }

    /**
     * Drops the update when the fragment has no activity; otherwise it defers the refresh to the
     * main thread. A runnable that has not run yet is cleared in onDestroyView.
     */
    private void postIconUpdate(@NonNull ConfAppIconUpdate updateParameter) {
        if (getActivity() == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                doRefreshAppIcon(SDKZmAppsWithRealTimeAccessBottomSheet.this, updateParameter);
            }
        });
    }

    /**
     * Same path as postIconUpdate, ending in refreshAppLearnMore.
     */
    private void postLearnMoreUpdate(@NonNull ConfAppIconUpdate updateParameter) {
        if (getActivity() == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                doRefreshLearnMore(SDKZmAppsWithRealTimeAccessBottomSheet.this, updateParameter);
            }
        });
    }

    public static void doRefreshLearnMore(SDKZmAppsWithRealTimeAccessBottomSheet target, ConfAppIconUpdate updateParameter) {
        target.refreshAppLearnMore(updateParameter);
    }

    public static void doRefreshAppIcon(SDKZmAppsWithRealTimeAccessBottomSheet target, ConfAppIconUpdate updateParameter) {
        target.refreshAppIcon(updateParameter);
    }

    /**
     * Dismisses the sheet registered under TAG and returns the base helper's result.
     */
    public static boolean dismiss(@Nullable FragmentManager manager) {
        return ZMBaseBottomSheetFragment.dismiss(manager, TAG);
    }

    /**
     * Static entry points used by the listener; each forwards to the instance's post method, which
     * moves the work onto the handler.
     */
    public static void dispatchIconUpdate(SDKZmAppsWithRealTimeAccessBottomSheet target, ConfAppIconUpdate updateParameter) {
        target.postIconUpdate(updateParameter);
    }

    public static void dispatchLearnMoreUpdate(SDKZmAppsWithRealTimeAccessBottomSheet target, ConfAppIconUpdate updateParameter) {
        target.postLearnMoreUpdate(updateParameter);
    }

    /**
     * apps 列表的 Adapter
     */
    public static class AppsAdapter extends ListDataAdapter<ZmConfAppUIHelper.AppItemHelper> {

        public AppsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // Counts one extra row for the header: three apps give a count of 4, covering
            // positions 0 to 3.
            return super.getItemCount() + 1; // 1: header
        }

        @Override
        @Nullable
        public ZmConfAppUIHelper.AppItemHelper getItem(int position) {
            // Maps an adapter position to data index position - 1. Position 0 (the header) and
            // out-of-range positions give null. Example: position 1 returns mData.get(0).
            if (mData != null && position <= getItemCount() - 1 && position > 0) {
                return mData.get(position - 1);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // -2 marks the header and 2 marks every app row; onCreateViewHolder picks the layout
            // by these values.
            if (position == 0) {
                return -2;
            }
            return 2;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @NonNull
        @Override
        public ListDataAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerViewHolder holder;
            if (viewType == -2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_apps_with_real_time_access_bottom_sheet_header, parent, false);
                holder = new HeaderViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_app_with_real_time_access_item, parent, false);
                holder = new AppItemViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ListDataAdapter.RecyclerViewHolder holder, int position) {
            Logger2.log(TAG, "Performance, onBindViewHolder " + position);
            // The header binds from the conference app manager, not from adapter data. App rows
            // receive their adapter position, which the holder keeps for the used-by sheet.
            if (position == 0) {
                if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder)holder).bindContent();
                }
            } else {
                if (holder instanceof AppItemViewHolder) {
                    ((AppItemViewHolder)holder).bindAppInfo(position, getItem(position));
                }
            }
        }

        @Override
        public void update(int position, ZmConfAppUIHelper.AppItemHelper item) {
            // Takes a data index, not an adapter position. It bounds-checks against mData,
            // replaces the item, then notifies position + 1 to skip the header. Example: update(0,
            // item) redraws adapter row 1.
            if (mData == null || position > mData.size() - 1 || position < 0) {
                return;
            }
            mData.set(position, item);
            notifyItemChanged(position + 1);
        }
    }

    /**
     * apps bottom sheet 的 Header view Holder
     */
    public static class HeaderViewHolder extends ListDataAdapter.RecyclerViewHolder {

        @Nullable
        private final TextView titleView;
        @Nullable
        private final TextView descView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtAppsTitle);
            descView = itemView.findViewById(R.id.txt_ai_apps_desc);
        }

        public static TextView getDescView(HeaderViewHolder holder) {
            return holder.descView;
        }

        /**
         * Returns without binding if the manager or either text view is missing. Newlines in the
         * summary become <br> because the text is parsed as HTML, where plain newlines would
         * collapse.
         */
        public void bindContent() {
            CmmConfAppMgr mgr = ConfContext2.getInstance().getDefaultConfInst().getConfAppMgr();
            if (mgr == null || titleView == null || descView == null) {
                return;
            }
            titleView.setText(StringUtils.safeString(mgr.getConfAppDescriptionTitle()));
            String content = StringUtils.safeString(mgr.getConfAppDescriptionSummary()).replace("\n", "<br>");
            // Links in the description open through UrlOpener from the activity that hosts the
            // view and are ignored when none is found.
            descView.setText(TextLinkUtil.fromHtml(descView.getContext(),
                content,
                new TextLinkUtil.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(@NonNull View widget, @NonNull String link,
                                  @Nullable String linkText) {
                        FragmentActivity activity = DisplayUtils.getFragmentActivity(descView);
                        if (activity == null) {
                            return;
                        }
                        UrlOpener.openUrl(activity, link, linkText);
                    }
                },
                R.color.zm_v2_txt_action,
                false));
            // LinkMovementMethod is what lets taps reach the clickable link spans in the text.
            descView.setMovementMethod(LinkMovementMethod.getInstance());

            DimensionUIManager.getInstance().registerView(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ANN_PANNEL, itemView);
        }
    }

    /**
     * 每个 App 的 View Holder
     */
    public static class AppItemViewHolder extends ListDataAdapter.RecyclerViewHolder implements View.OnClickListener {

        @Nullable
        AvatarView avatarView;
        @Nullable
        TextView nameView;
        @Nullable
        TextView usedByView;
        @Nullable
        View usedByPanel;
        @Nullable
        View progressBar;
        @Nullable
        View openUrlView;

        @Nullable
        TextView audioIcon;
        @Nullable
        TextView videoIcon;
        @Nullable
        TextView chatIcon;
        @Nullable
        TextView filesIcon;

        @Nullable
        private ZmConfAppUIHelper.AppItemHelper appInfo;
        /**
         * Adapter position from the last bind, so it is 1 for the first app; onClick subtracts one
         * to get the app's index for the users sheet.
         */
        private int position = 0;

        public AppItemViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.imgAppIcon);
            nameView = itemView.findViewById(R.id.txtAppName);
            usedByView = itemView.findViewById(R.id.txtUsedBy);
            usedByPanel = itemView.findViewById(R.id.panelUsedBy);
            progressBar = itemView.findViewById(R.id.processbar);
            openUrlView = itemView.findViewById(R.id.imgOpenUrl);

            audioIcon = itemView.findViewById(R.id.icAudio);
            videoIcon = itemView.findViewById(R.id.icVideo);
            chatIcon = itemView.findViewById(R.id.icChat);
            filesIcon = itemView.findViewById(R.id.icFiles);
        }

        /**
         * A missing view or a null item aborts before any state is saved, leaving the row as it
         * was last bound. Position and item are stored before the manager check, so clicks act on
         * this item even when the manager is missing.
         */
        public void bindAppInfo(int position, @Nullable ZmConfAppUIHelper.AppItemHelper appInfo) {
            Logger2.log(TAG, "Performance, refresh " + position + " start");
            if (avatarView == null
                || nameView == null
                || usedByView == null
                || usedByPanel == null
                || progressBar == null
                || openUrlView == null
                || audioIcon == null
                || videoIcon == null
                || chatIcon == null
                || filesIcon == null
                || appInfo == null) {
                return;
            }

            this.position = position;
            this.appInfo = appInfo;
            CmmConfAppMgr mgr = ConfContext2.getInstance().getDefaultConfInst().getConfAppMgr();
            if (mgr == null || this.appInfo == null) {
                return;
            }

            String appName = this.appInfo.getItem().getName();

            // The name and the learn-more accessibility text are set only for a non-empty name;
            // otherwise those views keep the text they already held.
            if (!StringUtils.isEmpty(appName)) {
                nameView.setText(appName);

                openUrlView.setContentDescription(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_third_app_notice_learn_more_133459,
                    appName));
            }

            avatarView.setAvatar(this.appInfo.getAvatarInfo());
            avatarView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
            usedByView.setVisibility(View.VISIBLE);
            usedByView.setText(this.appInfo.getUsedByInfo());
            // All three click targets share onClick, which tells them apart by view identity.
            usedByPanel.setOnClickListener(this);
            openUrlView.setOnClickListener(AppItemViewHolder.this);
            itemView.setOnClickListener(AppItemViewHolder.this);

            // isSelected marks a pending learn-more request: it shows the spinner in place of the
            // link icon until refreshAppLearnMore clears it.
            progressBar.setVisibility(this.appInfo.isSelected() ? View.VISIBLE : View.GONE);
            openUrlView.setVisibility(this.appInfo.isSelected() ? View.GONE : View.VISIBLE);

            // Each scope icon is shown only when the app has that scope, and gone otherwise.
            audioIcon.setVisibility(this.appInfo.hasAudioScope() ? View.VISIBLE : View.GONE);
            videoIcon.setVisibility(this.appInfo.hasVideoScope() ? View.VISIBLE : View.GONE);
            chatIcon.setVisibility(this.appInfo.hasZmsgScope() ? View.VISIBLE : View.GONE);
            filesIcon.setVisibility(this.appInfo.hasFilesScope() ? View.VISIBLE : View.GONE);

            DimensionUIManager.getInstance().registerView(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ANN_PANNEL, itemView);

            Logger2.log(TAG, "Performance, refresh " + position + " end");
        }

        /**
         * 加载 App 的 Learn more 链接时显示占位的 progressbar
         */
        private void showLearnMoreLoading() {
            // Marking the item selected keeps the spinner if the row is rebound before the link
            // arrives.
            if (appInfo != null) {
                appInfo.setSelected(true);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (openUrlView != null) {
                openUrlView.setVisibility(View.GONE);
            }
        }

        /**
         * Opens the known learn-more link directly. When no link is known, it asks the manager for
         * one and shows the loading state; the answer comes back through
         * onRequestConfAppLearnMoreLink and is opened by refreshAppLearnMore.
         */
        public void openLearnMore(@NonNull Activity activity, @NonNull CmmConfAppMgr mgr) {
            if (appInfo == null) {
                return;
            }
            String url = appInfo.getItem().getLearnMoreLink();
            if (StringUtils.isEmpty(url)) {
                mgr.requestConfAppLearnMoreLink(appInfo.getItem().getId());
                showLearnMoreLoading();
            } else {
                UrlOpener.openUrl(activity, url, appInfo.getItem().getName());
            }
        }

        @Override
        public void onClick(View v) {
            if (appInfo == null) {
                return;
            }
            CmmConfAppMgr mgr = ConfContext2.getInstance().getDefaultConfInst().getConfAppMgr();
            if (mgr == null) {
                return;
            }

            FragmentActivity activity = DisplayUtils.getFragmentActivity(v);
            if (activity == null) {
                return;
            }

            // The row and the link icon always go to learn more. The used-by panel does too,
            // unless the app has several users; then it opens the users sheet instead.
            if (v == itemView || v == openUrlView) {
                openLearnMore(activity, mgr);
            } else if (v == usedByPanel) {
                if (!appInfo.hasMultipleUsers()) {
                    openLearnMore(activity, mgr);
                } else {
                    // position - 1 skips the header row
                    ZmNewAppUsersBottomSheet.showAtPosition(activity.getSupportFragmentManager(), position - 1);
                }
            }
        }
    }
}
