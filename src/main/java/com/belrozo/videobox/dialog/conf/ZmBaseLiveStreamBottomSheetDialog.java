/*
 * Shows a bottom sheet that lists the meeting's current live streams. It takes local streaming
 * users from the conference user list, then channels that the default conference status reports as
 * live. getItemList turns both into BottomSheetMenuItem rows, each tagged with an action code from
 * LiveStreamAdapter. The adapter uses that code as the row's view type and routes taps back to
 * this fragment's onItemClick and onItemLongClick. A label tap opens the row's URL and closes the
 * sheet; the stop button either ends one user's local stream by node id or stops the live stream
 * as a whole. refreshList rebuilds the rows and closes the sheet once none are left.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.AccessibilityUtils;

import us.zoom.proguard.BaseListAdapter;
import us.zoom.proguard.BottomSheetMenuItem;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ClientFeatureHelper;
import us.zoom.proguard.ConfHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.StyledText;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

/**
 * The fragment is its own adapter listener, so every row and stop-button tap the adapter
 * dispatches ends up in onItemClick or onItemLongClick below.
 */
public class ZmBaseLiveStreamBottomSheetDialog extends ZMBaseBottomSheetFragment
        implements ListDataAdapter.OnItemClickListener {

    /**
     * Tag for the Logger2 debug lines in this class.
     */
    private static final String LOG_TAG = "ZmBaseLiveStreamBottomSheetDialog";
    /**
     * Set in setupContentList and left null if no context was available then; refreshList and both
     * click handlers do nothing while it is null.
     */
    @Nullable
    private LiveStreamAdapter adapter;

    @Override
    public View onGetContentView(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup container) {
        // attachToRoot is false, so the inflated view is only returned here and the caller adds it
        // to the container.
        return layoutInflater.inflate(AppResources.layout.zm_livestream_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The adapter and list are built again each time the view is created, so the rows reflect
        // the state at that moment.
        setupContentList(v);
    }

    private void setupContentList(@NonNull View v) {
        Context context = getContext();
        // Without a context no adapter is built, which leaves every later entry point a no-op.
        if (context == null) {
            ErrorReporter.report("context invalid!");
            return;
        }

        // The stop, hide-name and read-only flags are read once here; refreshList only swaps data,
        // so later changes to these flags show up only when the view is created again.
        adapter = new LiveStreamAdapter(context,
                ConfHelper.canStopLiveStream(),
                ConfHelper.isLiveStreamUserNameHidden(),
                ConfHelper.isLiveStreamReadOnly());
        // Rows are loaded before the adapter is attached, so the first layout pass already has
        // them.
        adapter.addAll(getItemList());

        View listView = v.findViewById(AppResources.ViewIds.content_list);
        // Only a ZMRecyclerView gets the adapter and listener; with any other view the rows are
        // built but never shown and no clicks arrive.
        if (listView instanceof ZMRecyclerView) {
            // With accessibility enabled, item animations are turned off and stable ids are
            // requested from the adapter.
            if (AccessibilityUtils.isEnabled(getContext())) {
                ((ZMRecyclerView)listView).setItemAnimator(null);
                adapter.setHasStableIds(true);
            }
            ZMRecyclerView list = (ZMRecyclerView) listView;
            list.setAdapter(adapter);
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setMenuCount(3.0f);
            // Without this listener the adapter's dispatch methods find mListener null and drop
            // every tap.
            adapter.setOnRecyclerViewListener(this);
            // The sheet is made non-draggable.
            setDraggable(false);
        }
    }

    @NonNull
    private List<BottomSheetMenuItem> getItemList() {
        // User rows come first and channel rows after them; the click handlers look items up by
        // this position.
        List<BottomSheetMenuItem> items = new ArrayList<>();

        List<LiveStreamUserInfo> liveStreamUserInfos = getLocalLiveStreamUsers();
        if (liveStreamUserInfos != null && !liveStreamUserInfos.isEmpty()) {
            for (LiveStreamUserInfo info : liveStreamUserInfos) {
                if (info == null) {
                    continue;
                }

                // User rows are always TYPE_URL and carry the node id as a Long in extra data.
                // onItemClick relies on that extra to stop one user's stream rather than the whole
                // live stream. Channel rows use the constructor without a node id.
                items.add(new BottomSheetMenuItem(LiveStreamAdapter.TYPE_URL,
                        info.broadcastUrl, info.userName, info.broadcastName,
                        AppResources.drawable.zm_menu_ic_live, Long.valueOf(info.nodeId)));

                // Only the URL is logged; the user name is masked.
                Logger2.d(LOG_TAG, "getContent: item.userName: ***, item.url:" + info.broadcastUrl);
            }
        }

        List<LiveStreamChannelItem> liveChannelItems = getLiveChannelItems();
        if (liveChannelItems != null && !liveChannelItems.isEmpty()) {
            for (LiveStreamChannelItem info : liveChannelItems) {
                if (info == null) {
                    continue;
                }

                // Null entries are skipped, so the row count can be smaller than the channel list.
                items.add(buildChannelItem(info));
            }
        }

        return items;
    }

    @NonNull
    private BottomSheetMenuItem buildChannelItem(@NonNull LiveStreamChannelItem info) {
        // Channel keys are matched against localized key strings; a key matching none of them
        // becomes a generic URL row with the viewer URL as label and no node id.
        if (StringUtils.isSameString(info.getChannelKey(), getResources().getString(AppResources.string.zm_youtube_live_key))) {
            return new BottomSheetMenuItem(LiveStreamAdapter.TYPE_YOUTUBE,
                    info.getChannelViewerURL(),
                    info.getChannelName(),
                    AppResources.drawable.zm_ic_youtube);
        } else if (StringUtils.isSameString(info.getChannelKey(), getResources().getString(AppResources.string.zm_facebook_live_key_426839))) {
            return new BottomSheetMenuItem(LiveStreamAdapter.TYPE_FACEBOOK,
                    info.getChannelViewerURL(),
                    info.getChannelName(),
                    AppResources.drawable.zm_ic_livestream_facebook);
        } else if (StringUtils.isSameString(info.getChannelKey(), getResources().getString(AppResources.string.zm_fb_workplace_live_key_426839))) {
            return new BottomSheetMenuItem(LiveStreamAdapter.TYPE_WORKPLACE,
                    info.getChannelViewerURL(),
                    info.getChannelName(),
                    AppResources.drawable.zm_ic_workspace_by_facebook);
        } else if (StringUtils.isSameString(info.getChannelKey(), getResources().getString(AppResources.string.zm_twitch_live_key_426839))) {
            return new BottomSheetMenuItem(LiveStreamAdapter.TYPE_TWITCH,
                    info.getChannelViewerURL(),
                    info.getChannelName(),
                    AppResources.drawable.zm_ic_twitch);
        } else if (StringUtils.isSameString(info.getChannelKey(), getResources().getString(AppResources.string.zm_kvs_live_key_1058142))) {
            // KVS rows differ from the others: the channel name becomes the label and the
            // localized KVS key becomes the sub label, and applyLabelStyle shows that label as the
            // platform text.
            return new BottomSheetMenuItem(LiveStreamAdapter.TYPE_KVS,
                    info.getChannelName(),
                    getResources().getString(AppResources.string.zm_kvs_live_key_1058142),
                    AppResources.drawable.zm_menu_ic_live);
        } else {
            return new BottomSheetMenuItem(LiveStreamAdapter.TYPE_URL,
                    info.getChannelViewerURL(),
                    info.getChannelName(),
                    AppResources.drawable.zm_menu_ic_live);
        }
    }

    /**
     * Public so the sheet can be refreshed while it is open; it returns early before setup or once
     * the fragment is detached, which keeps dismiss and resource lookups off a detached fragment.
     */
    public void refreshList() {
        if (adapter == null || !isAdded()) {
            return;
        }

        List<BottomSheetMenuItem> items = getItemList();
        // When no users or channels are live anymore, the sheet closes instead of showing an empty
        // list.
        if (items.isEmpty()) {
            dismiss();
        } else if (adapter != null) {
            adapter.setData(items);
        }
    }

    @Nullable
    private List<LiveStreamUserInfo> getLocalLiveStreamUsers() {
        CmmUserList userList = ConfContext2.getInstance().getUserList(1);
        if (userList == null) {
            return null;
        }

        // A missing or empty list gives null rather than an empty list; getItemList treats the two
        // the same way.
        List<CmmUser> localLiveStreamingUserList = userList.getLocalLiveStreamingUserList();
        if (localLiveStreamingUserList == null || localLiveStreamingUserList.isEmpty()) {
            return null;
        }

        List<LiveStreamUserInfo> liveStreamUserInfos = new ArrayList<>();
        for (CmmUser user : localLiveStreamingUserList) {
            if (user == null) {
                continue;
            }

            ConfAppProtos.CmmLocalLiveStreamInfo liveStreamInfo = user.getLocalLiveStreamInfo();
            // Users without local stream info are left out.
            if (liveStreamInfo == null) {
                continue;
            }

            // The node id kept here is the target that updateLocalLiveStream later uses when this
            // user's row is stopped.
            LiveStreamUserInfo info = new LiveStreamUserInfo(
                    user.getScreenName(),
                    liveStreamInfo.getBroadcastUrl(),
                    liveStreamInfo.getBroadcastName(),
                    user.getNodeId());
            liveStreamUserInfos.add(info);
        }

        return liveStreamUserInfos;
    }

    /**
     * Keeps only channels that have a non-empty key and report themselves live. Returns null when
     * the status object or its list is missing or empty, and an empty list when no channel passes
     * the filter.
     */
    @Nullable
    private List<LiveStreamChannelItem> getLiveChannelItems() {
        IDefaultConfStatus confStatusObj = ConfContext2.getInstance().getDefaultConfStatus();
        if (confStatusObj == null) {
            return null;
        }
        List<LiveStreamChannelItem> liveStreamChannelList = confStatusObj.getLiveChannelsList();
        if (liveStreamChannelList == null || liveStreamChannelList.isEmpty()) {
            Logger2.d(LOG_TAG, "getLiveStreamChannelList: empty");
            return null;
        }

        List<LiveStreamChannelItem> liveStreamChannelItemList = new ArrayList<>();
        if (liveStreamChannelList.size() > 0) {
            for (LiveStreamChannelItem liveStreamChannelItem : liveStreamChannelList) {
                // Each channel is logged before filtering, so the log also shows channels that get
                // dropped.
                Logger2.d(LOG_TAG, "getLiveStreamChannelList: liveStreamChannelItem.getChannelKey() "
                        + liveStreamChannelItem.getChannelKey() + ", isChannelIsLive: " +
                        liveStreamChannelItem.isChannelIsLive());

                if (StringUtils.isEmpty(liveStreamChannelItem.getChannelKey())) {
                    continue;
                }
                if (liveStreamChannelItem.isChannelIsLive()) {
                    liveStreamChannelItemList.add(liveStreamChannelItem);
                }
            }
        }
        return liveStreamChannelItemList;
    }

    /**
     * Called for label taps, with the position captured at bind time, and for stop-button taps,
     * with the holder's position at click time.
     */
    @Override
    public void onItemClick(@NonNull View view, int position) {
        Logger2.d(LOG_TAG, "onItemClick() called with: view = [" + view + "], " +
                "position = [" + position + "]");

        Context context = getContext();
        // Only a ZMActivity host is handled; any other context ignores the tap.
        if (!(context instanceof ZMActivity)) {
            return;
        }
        // The position can be -1 or stale after the data changes, so it is checked against the
        // current item count before lookup.
        if (position < 0 || adapter == null || position >= adapter.getItemCount()) {
            return;
        }
        Object item = adapter.getItem(position);
        if (!(item instanceof BottomSheetMenuItem)) {
            return;
        }

        BottomSheetMenuItem meetingItem = (BottomSheetMenuItem) item;
        Logger2.d(LOG_TAG, "onItemClick: " + meetingItem.getLabel());

        // The stop button is told apart from label taps by the id of the clicked view.
        if (view.getId() == AppResources.ViewIds.btn_stop_livestream) {
            if (adapter.getItemViewType(position) == LiveStreamAdapter.TYPE_URL) {
                // A URL row with a node id is a local user stream. It is ended by sending that
                // node an update with living set to false that reuses the row's URL and the
                // broadcast name read from getIconPath; for example, node 42 gets
                // updateLocalLiveStream(42, info) and the meeting-wide stop is skipped.
                if (meetingItem.getExtraData() != null) {
                    ConfAppProtos.CmmLocalLiveStreamInfo liveStreamInfo = ConfAppProtos.CmmLocalLiveStreamInfo.newBuilder()
                            .setLiving(false)
                            .setBroadcastUrl(meetingItem.getLabel())
                            .setBroadcastName(meetingItem.getIconPath())
                            .build();
                    ConfHelper.updateLocalLiveStream(((Long) meetingItem.getExtraData()).longValue(), liveStreamInfo);
                    return;
                }
            }
            // Channel rows, and URL rows without a node id, fall through to the single
            // meeting-wide stop.
            ConfHelper.stopLiveStream();
        } else {
            String url = meetingItem.getLabel();
            if (!StringUtils.isEmpty(url)) {
                // The shared storage flag is set before the URL opens in an outside viewer.
                ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveStreamLabelStartedByMySelf(true);
                DisplayUtils.openUrl(context, url);
            }
            // The sheet closes even when the row had no URL to open.
            dismiss();
        }
    }

    /**
     * Long press only acts on TYPE_URL rows: it shows a toast built from the row's getIconPath
     * text, which for user rows is the broadcast name, and returns true to consume the press.
     */
    @Override
    public boolean onItemLongClick(@NonNull View view, int position) {
        Context context = getContext();
        if (!(context instanceof ZMActivity)) {
            return false;
        }
        if (position < 0 || adapter == null || position >= adapter.getItemCount()) {
            return false;
        }
        Object item = adapter.getItem(position);
        if (!(item instanceof BottomSheetMenuItem)) {
            return false;
        }

        BottomSheetMenuItem meetingItem = (BottomSheetMenuItem) item;
        if (meetingItem.getAction() == LiveStreamAdapter.TYPE_URL) {
            String tip = context.getResources().getString(
                    AppResources.string.zm_livestream_privilege_bottom_sheet_item_live_on_426839,
                    StringUtils.safeString(meetingItem.getIconPath()));
            ToastUtils.show(tip, 17);
            return true;
        }
        return false;
    }

    /**
     * Renders each BottomSheetMenuItem with one item layout and uses its action code as the view
     * type. It routes label and stop-button taps to the listener set through
     * setOnRecyclerViewListener.
     */
    public static class LiveStreamAdapter<T extends BottomSheetMenuItem> extends BaseListAdapter<T> {

        /**
         * The TYPE_ codes are also the view types that getItemViewType returns, and
         * applyLabelStyle picks the platform text by them.
         */
        public static final int TYPE_URL = 1;
        public static final int TYPE_YOUTUBE = 2;
        public static final int TYPE_TWITCH = 3;
        public static final int TYPE_FACEBOOK = 4;
        public static final int TYPE_WORKPLACE = 5;
        public static final int TYPE_KVS = 6;

        /**
         * These three flags are fixed at construction.
         */
        private boolean canStopLive;
        private boolean hideUserName;
        /**
         * When set, labels get no pop icon, no click listeners and no clickable span, and the stop
         * button is hidden.
         */
        private boolean readOnly;

        public LiveStreamAdapter(Context context, boolean canStopLive, boolean hideUserName,
                boolean readOnly) {
            super(context);
            this.canStopLive = canStopLive;
            this.hideUserName = hideUserName;
            this.readOnly = readOnly;
        }

        @Override
        @NonNull
        public ListDataAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every view type inflates the same layout; the two row forms differ only by the
            // visibility set in bind.
            return new ListDataAdapter.RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.layout.zm_livestream_bottom_sheet_item, parent, false));
        }

        @Override
        public void bind(@Nullable ListDataAdapter.RecyclerViewHolder holder, @Nullable T item) {
            // Nothing is bound while the holder, item or context is missing.
            if (holder == null || item == null || mContext == null) {
                return;
            }
            TextView tvUserName = holder.itemView.findViewById(AppResources.ViewIds.livestream_user);
            TextView tvLabel = holder.itemView.findViewById(AppResources.ViewIds.livestream_on);
            AppCompatImageView btnStopLivestream = holder.itemView.findViewById(AppResources.ViewIds.btn_stop_livestream);

            String userName = item.getSubLabel();
            String url = item.getLabel();
            // A row with an empty label is left unbound, since that label is both the shown text
            // and the URL.
            if (StringUtils.isEmpty(url)) {
                return;
            }

            // The label listeners below capture this bind-time position, while the stop button
            // reads the holder's position only when it is clicked.
            int position = holder.getAdapterPosition();
            int type = getItemViewType(position);

            // Without a user name, or when names are hidden, the row collapses to one line: the
            // styled label goes into the user-name view and the label view is hidden.
            if (StringUtils.isEmpty(userName) || hideUserName) {
                tvLabel.setVisibility(View.GONE);
                applyLabelStyle(url, type, tvUserName);
                tvUserName.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_small_minus_size));

                // Rows that are editable and not KVS get the pop icon and click handlers;
                // otherwise both are cleared so a recycled view does not keep an earlier row's
                // handlers.
                if (!readOnly && !isKvsType(type)) {
                    tvUserName.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            mContext.getResources().getDrawable(AppResources.drawable.zm_ic_livestream_pop),
                            null);
                    tvUserName.setOnClickListener(v -> notifyItemClick(position, v));
                    tvUserName.setOnLongClickListener(v -> notifyItemLongClick(position, v));
                } else {
                    tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvUserName.setOnClickListener(null);
                    tvUserName.setOnLongClickListener(null);
                }
            } else {
                tvUserName.setVisibility(View.VISIBLE);
                tvLabel.setVisibility(View.VISIBLE);
                applyLabelStyle(url, type, tvLabel);
                tvLabel.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_small_minus_size));

                // URL rows show the user's name; every other type shows a fixed localized string
                // in its place.
                tvUserName.setText(type == LiveStreamAdapter.TYPE_URL ? userName
                        : mContext.getResources().getString(AppResources.string.zm_lbl_waiting_room_chat_title_host));

                if (!readOnly && !isKvsType(type)) {
                    tvLabel.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            mContext.getResources().getDrawable(AppResources.drawable.zm_ic_livestream_pop),
                            null);
                    tvLabel.setOnClickListener(v -> notifyItemClick(position, v));
                    tvLabel.setOnLongClickListener(v -> notifyItemLongClick(position, v));
                } else {
                    tvLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvLabel.setOnClickListener(null);
                    tvLabel.setOnLongClickListener(null);
                }
            }
            // The stop button is shown only when stopping is allowed and the sheet is not
            // read-only.
            btnStopLivestream.setVisibility(canStopLive && !readOnly ? View.VISIBLE : View.GONE);
            if (canStopLive) {
                btnStopLivestream.setOnClickListener(v -> dispatchHolderClick(holder, v));
            }
        }

        private boolean isKvsType(int type) {
            return type == LiveStreamAdapter.TYPE_KVS;
        }

        /**
         * Builds a sentence that names the stream platform and styles the platform text in it. For
         * unknown types the kind stays empty and the view's text is left unchanged.
         */
        private void applyLabelStyle(String label, int type, TextView tvLabel) {
            String kind = "";
            if (type == LiveStreamAdapter.TYPE_URL) {
                kind = mContext.getResources().getString(AppResources.string.zm_livestream_privilege_bottom_sheet_item_live_on_url_426839);
            } else if (type == LiveStreamAdapter.TYPE_YOUTUBE) {
                kind = mContext.getResources().getString(AppResources.string.zm_lbl_YouTube_option_189037);
            } else if (type == LiveStreamAdapter.TYPE_TWITCH) {
                kind = mContext.getResources().getString(AppResources.string.zm_livestream_privilege_bottom_sheet_item_live_on_twitch_426839);
            } else if (type == LiveStreamAdapter.TYPE_FACEBOOK) {
                kind = mContext.getResources().getString(AppResources.string.zm_lbl_Facebook_option_189037);
            } else if (type == LiveStreamAdapter.TYPE_WORKPLACE) {
                kind = mContext.getResources().getString(AppResources.string.zm_lbl_Facebook_workplace_option_189037);
            } else if (isKvsType(type)) {
                // For KVS the row label itself, which is the channel name, serves as the platform
                // text.
                kind = label;
            }

            if (StringUtils.isEmpty(kind)) {
                return;
            }

            final boolean isWebinar = ConfHelper.isWebinar();
            StyledText s;
            // The custom live label template is used only when the meeting enables it and the
            // client supports it; otherwise the generic template is used.
            if (ConfHelper.isCustomLiveLabelEnabled() && ClientFeatureHelper.isCustomLiveLabelSupported()) {
                s = new StyledText(isWebinar ? mContext.getResources().getString(AppResources.string.zm_lbl_jpmc_webinar_on_live_1017618, kind)
                        : mContext.getResources().getString(AppResources.string.zm_lbl_jpmc_meeting_on_live_1017618, kind));
            } else {
                String str1 = mContext.getResources().getString(AppResources.string.zm_livestream_meeting_type_meeting_826218);
                // The meeting word is the default and is replaced by the webinar word only for
                // webinars.
                String str2 = isWebinar ? mContext.getResources().getString(AppResources.string.zm_livestream_meeting_type_webinar_826218) : str1;

                String str = mContext.getResources().getString(AppResources.string.zm_livestream_privilege_bottom_sheet_item_live_on_826218,
                        str2,
                        kind);
                s = new StyledText(str);
            }
            // The current text color is captured so that the underlined span keeps the view's own
            // color rather than a link color.
            int textColor = tvLabel.getCurrentTextColor();
            // The styles are keyed to the kind text. Read-only and KVS rows get only normal style;
            // the others get an underlined span drawn in the captured color.
            s.setStyles(kind, new CharacterStyle[]{
                    new StyleSpan(Typeface.NORMAL),
                    (readOnly || isKvsType(type)) ? new StyleSpan(Typeface.NORMAL) : new ClickableSpan() {

                        @Override
                        public void onClick(@NonNull View widget) {
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(textColor);
                            ds.setUnderlineText(true);
                        }
                    }
            });
            tvLabel.setText(s);
            // KVS rows get no link movement method, matching their non-clickable span.
            if (!isKvsType(type)) {
                tvLabel.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        private boolean notifyItemLongClick(int position, View v) {
            return dispatchItemLongClick(position, v);
        }

        private void notifyItemClick(int position, View v) {
            dispatchItemClick(position, v);
        }

        /**
         * The position is read at click time, so the stop button works with the holder's current
         * place in the list.
         */
        private void dispatchHolderClick(ListDataAdapter.RecyclerViewHolder holder, View v) {
            if (mListener != null) {
                mListener.onItemClick(v, holder.getAdapterPosition());
            }
        }

        private void dispatchItemClick(int position, View v) {
            if (mListener != null) {
                mListener.onItemClick(v, position);
            }
        }

        /**
         * Returns false when no listener is set, so the long press is not consumed.
         */
        private boolean dispatchItemLongClick(int position, View v) {
            if (mListener != null) {
                return mListener.onItemLongClick(v, position);
            }
            return false;
        }

        /**
         * The row's action code is its view type; a missing item reports TYPE_YOUTUBE.
         */
        @Override
        public int getItemViewType(int position) {
            BottomSheetMenuItem item = (BottomSheetMenuItem) getItem(position);
            if (item == null) {
                return LiveStreamAdapter.TYPE_YOUTUBE;
            } else {
                return item.getAction();
            }
        }
    }

    /**
     * Holds one local streaming user's data between getLocalLiveStreamUsers and getItemList. The
     * outer class reads its private fields directly.
     */
    public static class LiveStreamUserInfo {

        @Nullable
        private String userName;

        @Nullable
        private String broadcastUrl;

        @Nullable
        private String broadcastName;

        /**
         * Becomes the row's extra data and later the target of updateLocalLiveStream.
         */
        private long nodeId;

        public LiveStreamUserInfo(@Nullable String userName,
                @Nullable String broadcastUrl, @Nullable String broadcastName, long nodeId) {
            this.userName = userName;
            this.broadcastUrl = broadcastUrl;
            this.broadcastName = broadcastName;
            this.nodeId = nodeId;
        }
    }
}
