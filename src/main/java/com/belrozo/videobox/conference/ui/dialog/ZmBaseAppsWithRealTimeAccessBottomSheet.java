/*
 * Shows a bottom sheet that lists the meeting's apps with real-time access, with a description
 * header above one row per app. onViewCreated loads the app helpers from the conference app
 * manager into the adapter. The adapter puts the header at position 0 and moves each app down by
 * one. Tapping a row opens the app's learn-more link, or, when the link is not known yet, asks the
 * manager for it and marks the row as pending. Later events come in through updateAppIcon and
 * updateAppLearnMore, which find rows by app id, patch them and refresh them through update with a
 * data index.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.conference.helper.ZmConfAppUIHelper;
import com.belrozo.videobox.conference.helper.ZmConfAppUIHelper.AppItemHelper;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.AlertDialogUtils;
import us.zoom.proguard.ConfAppIconUpdate;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfTextUtil;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.UrlOpener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter.RecyclerViewHolder;
import us.zoom.videomeetings.R;

public abstract class ZmBaseAppsWithRealTimeAccessBottomSheet extends ZMBaseBottomSheetFragment {
    private static final String TAG = "ZmBaseAppsWithRealTimeAccessBottomSheet";

    /**
     * Stays null until onViewCreated finds it, and both update methods return early while it is
     * null, so events that arrive before the view exists are dropped.
     */
    @Nullable
    protected RecyclerView recyclerView;

    /**
     * onViewCreated replaces this with the loaded helpers; until then it is empty and the update
     * loops find nothing.
     */
    @NonNull
    List<AppItemHelper> apps = new ArrayList<>();

    @NonNull
    AppsAdapter adapter = new AppsAdapter(getContext());

    /**
     * Stores a downloaded icon path on every app whose id matches the event and refreshes those
     * rows. An event with an empty id or path changes nothing. For apps [A, B, C] and an event for
     * B, data index 1 is updated and the adapter refreshes list position 2.
     */
    public void updateAppIcon(@NonNull ConfAppIconUpdate event) {
        if (null == recyclerView) return;

        String appId = event.getAppId();
        if (StringUtils.isEmpty(appId)) return;

        String localIconPath = event.getIconPath();
        if (StringUtils.isEmpty(localIconPath)) return;

        int sz = apps.size();
        for (int i = 0; i < sz; i++) {
            AppItemHelper appItem = apps.get(i);
            if (appItem.getItem().getId().equals(appId)) {
                Logger2.debug(TAG, androidx.appcompat.widget.a.f(i, "refreshAppIcon, position = "));

                appItem.setIconLocalPath(localIconPath);
                adapter.update(i, appItem);
            }
        }
    }

    /**
     * 第三方应用了解更多连接可用时刷新UI
     */
    public void updateAppLearnMore(@NonNull ConfAppIconUpdate event) {
        // The URL is read first but is only used after the matching rows have been reset.
        String learnMoreUrl = event.getLearnMoreUrl();

        if (null == recyclerView) return;
        if (StringUtils.isEmpty(learnMoreUrl)) return;

        String appId = event.getAppId();
        if (StringUtils.isEmpty(appId)) return;

        int sz = apps.size();
        for (int i = 0; i < sz; i++) {
            AppItemHelper appItem = apps.get(i);
            if (appItem.getItem().getId().equals(appId)) {
                Logger2.debug(TAG, androidx.appcompat.widget.a.f(i, "refreshAppLearnMore, position = "));

                // Clearing the selected flag ends the pending state that showProcessing set, so
                // the rebind shows the open-link icon again instead of the progress bar.
                appItem.setSelected(false);
                adapter.update(i, appItem);
            }
        }

        // The link opens even when no row matched the event's id.
        UrlOpener.openUrl(this, learnMoreUrl, "");
    }

    /**
     * Data index i appears at list position i + 1 because position 0 is the header; getItem
     * subtracts one and update adds one.
     */
    public static class AppsAdapter extends ListDataAdapter<AppItemHelper> {
        public AppsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // One extra position for the header, so two apps give a count of 3.
            return super.getItemCount() + 1;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return HEADER_TYPE;
            } else {
                // Every non-header row uses view type 2, so onCreateViewHolder builds an app row
                // for any type other than HEADER_TYPE.
                return 2;
            }
        }

        @Override
        @NonNull
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == HEADER_TYPE) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(
                                R.layout.zm_apps_with_real_time_access_bottom_sheet_header,
                                parent,
                                false
                        );
                return new HeaderViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.zm_app_with_real_time_access_item, parent, false);
                return new AppItemViewHolder(view);
            }
        }

        @Nullable
        @Override
        public AppItemHelper getItem(int position) {
            // Takes a list position, not a data index: the header at position 0 and positions past
            // the last row give null, and position 3 returns data index 2.
            if (mData == null || position > getItemCount() - 1 || position <= 0) {
                return null;
            }
            return mData.get(position - 1);
        }

        @Override
        public void update(int position, AppItemHelper appItemHelper) {
            // Unlike getItem, this takes a data index, and an index outside the data is ignored.
            if (mData == null || position > mData.size() - 1 || position < 0) return;

            mData.set(position, appItemHelper);

            //+1, due to header
            notifyItemChanged(position + 1);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            Logger2.debug(TAG, androidx.appcompat.widget.a.f(position, "Performance, onBindViewHolder "));
            // The header binds from the conference app manager, not from the data list.
            if (position == 0) {
                if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindDescription();
                }
            } else {
                // The row gets its list position, which its click handler turns back into a data
                // index for the multi-user dialog.
                if (holder instanceof AppItemViewHolder) {
                    ((AppItemViewHolder) holder).bindItem(position, getItem(position));
                }
            }
        }
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(
                R.layout.zm_apps_with_real_time_access_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onViewCreated, start");
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerViewApps);

        CmmConfAppMgr cmmConfAppMgr = ConfContext2.getInstance()
                .getDefaultConfInst()
                .getConfAppMgr();

        // The list is filled only when the manager exists, the layout holds the recycler view and
        // there are app items; otherwise the recycler view is left as inflated and the adapter
        // stays empty.
        if (null != cmmConfAppMgr
                && null != recyclerView
                && ZmConfAppUIHelper.hasConfAppItems(true)) {
            apps = ZmConfAppUIHelper.getConfAppItemHelpers(cmmConfAppMgr, true);

            adapter.setData(apps);

            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            // With touch exploration on, item animations are removed and stable ids are requested.
            // This must come before setAdapter, because RecyclerView refuses to change stable ids
            // once the adapter has observers.
            if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                recyclerView.setItemAnimator(null);
                adapter.setHasStableIds(true);
            }

            recyclerView.setAdapter(adapter);

            Logger2.debug(TAG, "onViewCreated, end");
        }
    }

    /**
     * Keeps the bound item and its position so that clicks act on the row's current app.
     */
    public static class AppItemViewHolder extends RecyclerViewHolder implements View.OnClickListener {
        @Nullable
        AvatarView avatar;
        @Nullable
        TextView  nameText;
        @Nullable
        TextView  usedByText;
        @Nullable
        View      usedByPanel;
        @Nullable
        View      processBar;
        @Nullable
        View      openUrlIcon;
        @Nullable
        View      audioIcon;
        @Nullable
        View      videoIcon;
        @Nullable
        View      chatIcon;
        @Nullable
        View      filesIcon;
        @Nullable
        private AppItemHelper appItem;
        private       int        position = 0;

        public AppItemViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.imgAppIcon);
            nameText = itemView.findViewById(R.id.txtAppName);
            usedByText = itemView.findViewById(R.id.txtUsedBy);
            usedByPanel = itemView.findViewById(R.id.panelUsedBy);
            processBar = itemView.findViewById(R.id.processbar);
            openUrlIcon = itemView.findViewById(R.id.imgOpenUrl);
            audioIcon = itemView.findViewById(R.id.icAudio);
            videoIcon = itemView.findViewById(R.id.icVideo);
            chatIcon = itemView.findViewById(R.id.icChat);
            filesIcon = itemView.findViewById(R.id.icFiles);
        }

        /**
         * Does nothing if any view is missing from the layout or the item is null, so in that case
         * the row keeps whatever it showed before.
         */
        public void bindItem(int position, @Nullable AppItemHelper appItem) {
            Logger2.debug(TAG, "Performance, refresh " + position + " start");

            //validation check
            if (null == avatar
                    || null == nameText
                    || null == usedByText
                    || null == usedByPanel
                    || null == processBar
                    || null == openUrlIcon
                    || null == audioIcon
                    || null == videoIcon
                    || null == chatIcon
                    || null == filesIcon
                    || null == appItem) {
                return;
            }

            this.position = position;
            this.appItem = appItem;

            // With no conference app manager, the row stores the item but shows nothing new.
            if (null == ConfContext2.getInstance().getDefaultConfInst().getConfAppMgr()) return;
            if (null == this.appItem) return;
            String appName = this.appItem.getItem().getName();

            // An empty name leaves the previous name text and the link's content description as
            // they were.
            if (!StringUtils.isEmpty(appName)) {
                nameText.setText(appName);
                String notice = VideoBoxApplication.getNonNullInstance()
                        .getString(R.string.zm_third_app_notice_learn_more_133459, appName);
                openUrlIcon.setContentDescription(notice);
            }

            avatar.setAvatar(this.appItem.getAvatarInfo());
            avatar.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
            usedByText.setVisibility(View.VISIBLE);
            usedByText.setText(this.appItem.getUsedByInfo());
            usedByPanel.setOnClickListener(this);
            openUrlIcon.setOnClickListener(this);
            itemView.setOnClickListener(this);

            // The selected flag means a learn-more request is pending: the progress bar replaces
            // the open-link icon until updateAppLearnMore clears the flag.
            processBar.setVisibility(this.appItem.isSelected() ? View.VISIBLE : View.GONE);
            openUrlIcon.setVisibility(this.appItem.isSelected() ? View.GONE : View.VISIBLE);
            // Each scope icon is shown only when the app holds that scope.
            audioIcon.setVisibility(this.appItem.hasAudioScope() ? View.VISIBLE : View.GONE);
            videoIcon.setVisibility(this.appItem.hasVideoScope() ? View.VISIBLE : View.GONE);
            chatIcon.setVisibility(this.appItem.hasZmsgScope() ? View.VISIBLE : View.GONE);
            filesIcon.setVisibility(this.appItem.hasFilesScope() ? View.VISIBLE : View.GONE);

            Logger2.debug(TAG, "Performance, refresh " + position + " end");
        }

        @Override
        public void onClick(View v) {
            // Clicks do nothing without a bound item, a conference app manager and an activity
            // reachable from the clicked view.
            if (null != appItem) {
                CmmConfAppMgr confAppHelper = ConfContext2.getInstance()
                        .getDefaultConfInst()
                        .getConfAppMgr();
                if (null != confAppHelper) {
                    ZMActivity activity = AlertDialogUtils.findActivity(v);
                    if (null != activity) {
                        if (v == itemView
                                || v == openUrlIcon) {
                            openLearnMore(activity, confAppHelper);
                        } else if (v == usedByPanel) {
                            // With a single user the panel goes straight to the link; with several
                            // users it opens a dialog for this app, indexed by data position.
                            if (!this.appItem.hasMultipleUsers()) {
                                openLearnMore(activity, confAppHelper);
                            } else {
                                // position includes the header row
                                ConfTextUtil.showAppDialog(activity, this.position - 1);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Opens a known link at once. With an empty link it requests one by app id and shows
         * progress, and the reply arrives later through updateAppLearnMore on the sheet.
         */
        public void openLearnMore(@NonNull ZMActivity activity, @NonNull CmmConfAppMgr confAppHelper) {
            if (null == appItem) return;

            String learnMoreUrl = this.appItem.getItem().getLearnMoreLink();
            if (StringUtils.isEmpty(learnMoreUrl)) {
                confAppHelper.requestConfAppLearnMoreLink(this.appItem.getItem().getId());
                showProcessing();
            } else {
                UrlOpener.openUrl(activity, learnMoreUrl, this.appItem.getItem().getName());
            }
        }

        /**
         * Sets the flag as well as the views, so the pending state survives a rebind of this row.
         */
        private void showProcessing() {
            if (null != appItem) {
                appItem.setSelected(true);
            }
            if (null != processBar) {
                processBar.setVisibility(View.VISIBLE);
            }
            if (null != openUrlIcon) {
                openUrlIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Negative, so it cannot clash with the app row type 2.
     */
    private static final int HEADER_TYPE = -2;

    public static class HeaderViewHolder extends RecyclerViewHolder {
        @Nullable
        private final TextView titleText;
        @Nullable
        private final TextView descText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.txtAppsTitle);
            descText = itemView.findViewById(R.id.txt_ai_apps_desc);
        }

        /**
         * Reloads the title and summary from the app manager on each bind, and missing text
         * becomes an empty string.
         */
        public void bindDescription() {
            CmmConfAppMgr cmmConfAppMgr = ConfContext2.getInstance()
                    .getDefaultConfInst()
                    .getConfAppMgr();
            if (null == cmmConfAppMgr) return;
            if (null == titleText || null == descText) return;

            titleText.setText(StringUtils.safeString(cmmConfAppMgr.getConfAppDescriptionTitle()));

            // Newlines become <br> because HTML parsing treats plain line breaks as whitespace.
            String desc = StringUtils.safeString(cmmConfAppMgr.getConfAppDescriptionSummary())
                    .replace("\n", "<br>");

            descText.setText(
                    TextLinkUtil.fromHtml(
                            descText.getContext(),
                            desc,
                            new TextLinkUtil.LinkClickListener() {
                                @Override
                                public void onLinkClick(View v, String url, String text) {
                                    // Links open through the activity that hosts the text view; if
                                    // there is no activity the click is ignored.
                                    ZMActivity activity = AlertDialogUtils.findActivity(descText);
                                    if (null != activity) {
                                        UrlOpener.openUrl(activity, url, text);
                                    }
                                }
                            },
                            R.color.zm_v2_txt_action,
                            false));
            // LinkMovementMethod lets taps on the link spans reach their click handlers.
            descText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
