/*
 * Shows a message session's attachments in one of two modes: a linear list of files or a grid of
 * images, loaded in pages of up to PAGE_SIZE items. Callers set the session id, and optionally the
 * empty-state container and click listener, then call loadContent. After that, pull-to-refresh,
 * load-more and data-service events all branch on viewMode into loadImages or loadFiles. Those
 * methods read the session's total count and page info, gather matching attachments through
 * collectPageItems, merge them into the active adapter and update the empty-state views.
 * setViewMode swaps the adapter and layout manager and then reloads. Clicks forward file ids to
 * the listener, except that hidden files show a tip instead.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.AttachmentItem;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.FileDownloadManager;
import us.zoom.proguard.AttachmentTypeUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PbxContentFileClickListener;
import us.zoom.proguard.SipCallerIdInfo;
import us.zoom.proguard.SpacingItemDecoration;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.uicommon.widget.recyclerview.pinned.SwipeRefreshPinnedSectionRecyclerView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

/**
 * Acts as its own load-more listener and item click listener, so paging callbacks and clicks from
 * both adapters come back into this class.
 */
public class PBXContentFilesListView extends SwipeRefreshPinnedSectionRecyclerView
        implements SwipeRefreshPinnedSectionRecyclerView.OnLoadListener, ListDataAdapter.OnItemClickListener {
    private static final String TAG = "PBXContentFilesListView";

    /**
     * 每页显示数量
     */
    private static final int PAGE_SIZE = 30;

    /**
     * Filled in by setupEmptyView; until it gets a non-null container, showEmptyState returns
     * without changing anything.
     */
    @Nullable
    private View emptyContainer;

    @Nullable
    private View loadingView;

    @Nullable
    private View emptyView;

    @Nullable
    private TextView loadingErrorView;

    /**
     * Key passed to CmmSIPMessageManager.getSession; while it is empty, every load path returns
     * before reaching a session.
     */
    @Nullable
    private String sessionId;

    /**
     * Values for viewMode. Most methods test viewMode == MODE_IMAGES and treat any other value as
     * files, while setupAdapter and the item count in showEmptyState test MODE_FILES.
     */
    public static final int MODE_FILES = 0;
    public static final int MODE_IMAGES = 1;

    /**
     * Starts in files mode, so the constructors build only filesAdapter; imagesAdapter is first
     * assigned when setViewMode switches to MODE_IMAGES.
     */
    private int viewMode = MODE_FILES;

    /**
     * Each adapter is assigned only in setupAdapter and replaced with a new instance on every
     * switch into its mode.
     */
    private PbxSmsAdapter filesAdapter;
    private PbxImageAdapter imagesAdapter;
    /**
     * One shared decoration: created on the first switch to images, added in images mode and
     * removed when files mode is set up, so switching back and forth does not stack spacing.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * May be null; clicks then stop after the hidden-file check and long clicks return false.
     */
    private PbxContentFileClickListener clickListener;

    @Nullable
    private TextView emptyTitleView;

    @Nullable
    private TextView emptyHintView;

    public PBXContentFilesListView(@NonNull Context context) {
        super(context);
        init();
    }

    public PBXContentFilesListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors: builds the adapter for the current mode, registers for
     * load-more callbacks and subscribes to data-service events, a subscription that
     * onDetachedFromWindow removes.
     */
    private void init() {
        setupAdapter();
        setOnLoadListener(this);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
    }

    /**
     * Pull-to-refresh path. It clears the adapter's loading flag and forces a load with isRefresh
     * true, which takes the first page when the adapter is empty and the page after the last key
     * otherwise. Unlike reloadContent, it keeps existing items.
     */
    @Override
    public void refresh() {
        if (viewMode == MODE_IMAGES) {
            imagesAdapter.setLoading(false);
            loadImages(true, true);
        } else {
            filesAdapter.setLoading(false);
            loadFiles(true, true);
        }

        // The load above finishes on this thread, so the refresh indicator can be stopped right
        // away.
        setRefreshing(false);
    }

    /**
     * A null container is ignored and keeps any views found earlier; the child views are looked up
     * by id from the given container.
     */
    public void setupEmptyView(@Nullable View emptyContainer) {
        if (emptyContainer == null) {
            return;
        }
        this.emptyContainer = emptyContainer;
        loadingView = emptyContainer.findViewById(AppResources.id.txtContentLoading);
        emptyView = emptyContainer.findViewById(AppResources.id.txtEmptyView);
        loadingErrorView = emptyContainer.findViewById(AppResources.id.txtLoadingError);
        emptyTitleView = emptyContainer.findViewById(AppResources.id.txtEmptyTitle);
        emptyHintView = emptyContainer.findViewById(AppResources.id.txtEmptyHint);
    }

    /**
     * Shows the container only while the active adapter has no items. While loading, only the
     * loading view is visible; otherwise errorCode 0 shows the plain empty message and any other
     * value shows the error view. Nothing changes unless this view is VISIBLE.
     */
    private void showEmptyState(boolean isLoading, int errorCode) {
        if (emptyContainer == null || loadingView == null || emptyView == null || loadingErrorView == null || getVisibility() != VISIBLE) {
            return;
        }
        int itemCount = 0;
        if (viewMode == MODE_FILES) {
            itemCount = filesAdapter.getItemCount();
        } else {
            itemCount = imagesAdapter.getItemCount();
        }
        emptyContainer.setVisibility(itemCount == 0 ? VISIBLE : GONE);

        if (isLoading) {
            // 正在加载，显示等待UI
            loadingView.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
            loadingErrorView.setVisibility(GONE);
        } else {
            loadingView.setVisibility(GONE);
            // Example: not loading, errorCode 0 and no items shows emptyView and hides
            // loadingErrorView; every call in this class passes 0.
            emptyView.setVisibility(errorCode == 0 ? VISIBLE : GONE);
            loadingErrorView.setVisibility(errorCode == 0 ? GONE : VISIBLE);

            // Title and hint are reset on each non-loading call, so after setViewMode they match
            // the current mode.
            if (viewMode == MODE_IMAGES) {
                emptyTitleView.setText(AppResources.string.zm_lbl_no_images_yet_210437);
                emptyHintView.setText(AppResources.string.zm_lbl_no_images_hint_210437);
            } else {
                emptyTitleView.setText(AppResources.string.zm_lbl_no_files_yet_210437);
                emptyHintView.setText(AppResources.string.zm_lbl_no_files_hint_210437);
            }
        }
    }

    /**
     * Entry point for callers. delay becomes kickOff, and isRefresh is true only while the adapter
     * is empty. A first call therefore loads from index 0, while a later call with delay false
     * only hides the empty container. It returns early in the layout editor, so no session lookup
     * happens there.
     */
    public void loadContent(boolean delay) {
        if (isInEditMode()) {
            return;
        }
        if (viewMode == MODE_IMAGES) {
            loadImages(delay, imagesAdapter.getItemCount() == 0);
        } else {
            loadFiles(delay, filesAdapter.getItemCount() == 0);
        }
    }

    /**
     * Load-more callback: isRefresh false makes the load fetch the page before the adapter's first
     * key.
     */
    @Override
    public void onLoadMore() {
        if (viewMode == MODE_IMAGES) {
            loadImages(true, false);
        } else {
            loadFiles(true, false);
        }
    }

    /**
     * Without kickOff, an adapter that already has items just hides the empty container. Otherwise
     * it shows the loading state, picks a start index, collects images, starts their preview
     * downloads, merges them and ends the loading state. Example: 100 messages and an empty
     * adapter give collectPageItems(0, 100, true), which stops after 30 images.
     */
    private void loadImages(boolean kickOff, boolean isRefresh) {
        Logger2.debug(TAG, "loadImages, [isForceLoad:%s] [doRefresh:%s]", kickOff, isRefresh);
        if (!kickOff && imagesAdapter.getItemCount() > 0) {
            emptyContainer.setVisibility(GONE);
            return;
        }
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(this.sessionId);
        if (session == null) {
            return;
        }
        // 无论是否需要加载更多，先显示“正在加载数据”的View
        showEmptyState(true, 0);
        // A total of zero ends in the empty state without touching the adapter.
        int totalCount = session.getTotalCount();
        Logger2.debug(TAG, androidx.appcompat.widget.a.f(totalCount, "loadImages, totalCount :"));
        if (totalCount == 0) {
            // 没有消息数据，显示空界面
            showEmptyState(false, 0);
            return;
        }

        List<AttachmentItem> files = null;
        // Three cases: an empty adapter starts at index 0; a refresh with items asks for the page
        // after the last key; a load-more asks for the page before the first key. A missing key,
        // missing page info, negative begin index or nothing loaded returns without merging.
        if (isRefresh) {
            if (imagesAdapter.getItemCount() == 0) {
                files = collectPageItems(0, totalCount, true);
            } else {
                String lastFileId = imagesAdapter.getLastKey();
                if (StringUtils.isEmpty(lastFileId)) {
                    return;
                }
                PhoneProtos.MessagesPageInfo pageInfo = session.getPageInfoAfter(lastFileId, PAGE_SIZE);
                if (pageInfo == null || pageInfo.getBeginIndex() < 0 || pageInfo.getActualCountLoaded() <= 0) {
                    return;
                }
                // Only the page's begin index is used; collectPageItems rescans from there and
                // keeps its own count of matching items.
                files = collectPageItems(pageInfo.getBeginIndex(), totalCount, true);
            }
        } else {
            String firstFileId = imagesAdapter.getFirstKey();
            if (StringUtils.isEmpty(firstFileId)) {
                return;
            }
            PhoneProtos.MessagesPageInfo pageInfo = session.getPageInfoBefore(firstFileId, PAGE_SIZE);
            if (pageInfo == null || pageInfo.getBeginIndex() < 0 || pageInfo.getActualCountLoaded() <= 0) {
                return;
            }
            files = collectPageItems(pageInfo.getBeginIndex(), totalCount, true);
        }
        if (files != null) {
            // Previews are started before merging, tagged with the session's extension id, or with
            // null when the session has no extension.
            PhoneProtos.PBXExtension object = session.getExtension();
            autoDownloadPreviews(files, object == null ? null : object.getId());
            imagesAdapter.mergeMessages(files);
            imagesAdapter.notifyDataSetChanged();
        }
        showEmptyState(false, 0);
    }

    /**
     * Starts one download per image attachment in the batch. Nothing starts when the list is empty
     * or the message API is null.
     */
    private void autoDownloadPreviews(@Nullable List<AttachmentItem> files, @Nullable String sessionId) {
        if (CollectionUtils.isEmpty(files) || CmmSIPMessageManager.getInstance().getMessageAPI() == null) {
            return;
        }
        for (AttachmentItem file : files) {
            if (file == null) {
                continue;
            }
            // Non-image types and hidden attachments are skipped, so hidden files never start a
            // preview download here.
            if (!AttachmentTypeUtils.isImageType(file.getFileType()) || file.isHidden()) {
                continue;
            }
            FileDownloadManager.getInstance().startDownload(file, true, false, sessionId);
            Logger2.debug(TAG, "autoDownloadPicturesPreview, [fileID:%s][sessionID:%s]", file.getFileId(), file.getSessionId());
        }
    }

    /**
     * Same paging as loadImages, but it keeps non-image attachments, starts no preview downloads
     * and calls onDataLoaded on the adapter between merging and notifying.
     */
    private void loadFiles(boolean kickOff, boolean isRefresh) {
        Logger2.debug(TAG, "loadFiles, [isForceLoad:%s] [doRefresh:%s]", kickOff, isRefresh);
        if (!kickOff && filesAdapter.getItemCount() > 0) {
            emptyContainer.setVisibility(GONE);
            return;
        }
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(this.sessionId);
        if (session == null) {
            return;
        }
        // 无论是否需要加载更多，先显示“正在加载数据”的View
        showEmptyState(true, 0);
        int totalCount = session.getTotalCount();
        Logger2.debug(TAG, androidx.appcompat.widget.a.f(totalCount, "loadFiles, totalCount :"));
        if (totalCount == 0) {
            // 没有消息数据，显示空界面
            showEmptyState(false, 0);
            return;
        }

        List<AttachmentItem> files = null;
        if (isRefresh) {
            if (filesAdapter.getItemCount() == 0) {
                files = collectPageItems(0, totalCount, false);
            } else {
                String lastFileId = filesAdapter.getLastKey();
                if (StringUtils.isEmpty(lastFileId)) {
                    return;
                }
                PhoneProtos.MessagesPageInfo pageInfo = session.getPageInfoAfter(lastFileId, PAGE_SIZE);
                if (pageInfo == null || pageInfo.getBeginIndex() < 0 || pageInfo.getActualCountLoaded() <= 0) {
                    return;
                }
                files = collectPageItems(pageInfo.getBeginIndex(), totalCount, false);
            }
        } else {
            String firstFileId = filesAdapter.getFirstKey();
            if (StringUtils.isEmpty(firstFileId)) {
                return;
            }
            PhoneProtos.MessagesPageInfo pageInfo = session.getPageInfoBefore(firstFileId, PAGE_SIZE);
            if (pageInfo == null || pageInfo.getBeginIndex() < 0 || pageInfo.getActualCountLoaded() <= 0) {
                return;
            }
            files = collectPageItems(pageInfo.getBeginIndex(), totalCount, false);
        }
        if (files != null) {
            filesAdapter.mergeMessages(files);
            filesAdapter.onDataLoaded();
            filesAdapter.notifyDataSetChanged();
        }
        showEmptyState(false, 0);
    }

    /**
     * load消息
     */
    @Nullable
    private List<AttachmentItem> collectPageItems(int beginIndex, int totalCount, boolean isLoadImages) {
        // Walks messages from beginIndex, wraps each one as an AttachmentItem, drops null or
        // invalid items and keeps those on the requested side of isSupportedImageType, stopping
        // once PAGE_SIZE are kept. Returns null when sessionId is empty, totalCount is not
        // positive or the session is missing, and an empty list when nothing matches.
        List<AttachmentItem> files = null;
        if (!StringUtils.isEmpty(sessionId) && totalCount > 0) {
            IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(this.sessionId);
            if (session == null) {
                return null;
            }
            files = new ArrayList<>();
            int collectCount = 0;
            // The bound counts totalCount steps from beginIndex. Example: beginIndex 0, totalCount
            // 100, images only at even indices: loading images keeps indices 0, 2, up to 58, then
            // returns 30 items.
            for (int index = 0; index < totalCount; index++) {
                AttachmentItem file = AttachmentItem.create(session.getMessageAt(beginIndex + index));
                if (file == null || file.isInvalid()) {
                    continue;
                }
                int fileType = file.getFileType();
                if (isLoadImages) {
                    if (isSupportedImageType(fileType)) {
                        files.add(file);
                        ++collectCount;
                    } else {
                        continue;
                    }
                } else {
                    if (!isSupportedImageType(fileType)) {
                        files.add(file);
                        ++collectCount;
                    } else {
                        continue;
                    }
                }

                // The check comes right after an add, so the list never grows past PAGE_SIZE.
                if (collectCount >= PAGE_SIZE) {
                    return files;
                }
            }
        }
        return files;
    }

    /**
     * A fixed set of type codes that send an attachment to the image grid; every other type goes
     * to the file list.
     */
    private boolean isSupportedImageType(int fileType) {
        return fileType == 1
                || fileType == 5
                || fileType == 4;
    }

    /**
     * Builds a new adapter for the current mode and installs it with a matching layout manager: a
     * vertical list for files, and a grid for images whose column count comes from an integer
     * resource.
     */
    private void setupAdapter() {
        if (viewMode == MODE_FILES) {
            filesAdapter = new PbxSmsAdapter(this.getContext());
            getRecyclerView().setAdapter(filesAdapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
            getRecyclerView().setLayoutManager(layoutManager);

            if (itemDecoration != null) {
                getRecyclerView().removeItemDecoration(itemDecoration);
            }

            // 适配器-设置监听
            filesAdapter.setOnRecyclerViewListener(this);
        } else {
            imagesAdapter = new PbxImageAdapter(this.getContext());
            getRecyclerView().setAdapter(imagesAdapter);

            final int columns = getResources().getInteger(AppResources.integer.zm_content_max_images_each_line);
            GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), columns);
            // Label and footer positions span every column, and other cells take one. With 3
            // columns, for example, a label fills its own row and images sit three to a row.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The adapter is read through the static accessor at lookup time, so it is
                    // whatever imagesAdapter holds when the grid lays out.
                    PbxImageAdapter adapter = getImageAdapter(PBXContentFilesListView.this);
                    if (adapter != null && (adapter.isLabelPosition(position) || getImageAdapter(PBXContentFilesListView.this).isFooterPosition(position))) {
                        return columns;
                    } else {
                        return 1;
                    }
                }
            });
            getRecyclerView().setLayoutManager(layoutManager);

            // Reuses the existing decoration so repeated switches into images mode add the same
            // instance.
            if (itemDecoration == null) {
                itemDecoration = new SpacingItemDecoration(10, 10);
            }
            getRecyclerView().addItemDecoration(itemDecoration);

            // 适配器-设置监听
            imagesAdapter.setOnRecyclerViewListener(this);
        }
    }

    // 数据服务-回调基类
    @NonNull
    private final IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {
        // Ignores a null or empty list and reacts only when the changed bits include option 105; a
        // match clears and reloads the current mode's content.
        @Override
        public void OnPBXFeatureOptionsChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> bits) {
            super.OnPBXFeatureOptionsChanged(bits);
            // 变化的PBXFeature选项内容
            if (bits == null || bits.size() == 0) {
                return;
            }
            // PBXFeature选项-是否有选项发生变化
            boolean isChanged = FeatureFlags2.hasFeatureOption(bits, 105);
            if (!isChanged) {
                return;
            }
            // 刷新消息List
            refreshView(PBXContentFilesListView.this);
        }

        // Either restriction value triggers the same full reload.
        @Override
        public void onRestrictByIPControl(boolean isRestrict) {
            super.onRestrictByIPControl(isRestrict);
            // 刷新消息List
            refreshView(PBXContentFilesListView.this);
        }
    };

    /**
     * Pairs with the registration in init, so the singleton stops calling back into this view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
    }

    /**
     * Hidden files show a tip and stop there. Otherwise the listener gets the clicked id plus a
     * list: every file id in the image adapter for images, or only the clicked id for files.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (viewMode == MODE_IMAGES) {
            final PbxImageAdapter.Item item = imagesAdapter.getItem(position);
            if (item == null || item.file == null) {
                return;
            }
            if (showHiddenFileTip(item.file)) {
                return;
            }
            final ArrayList<String> items = new ArrayList<>();
            // Entries without a file are left out, so the list holds only file ids, in adapter
            // order.
            for (PbxImageAdapter.Item dataItem : imagesAdapter.getData()) {
                if (dataItem == null || dataItem.file == null) {
                    continue;
                }
                items.add(dataItem.file.getFileId());
            }
            if (clickListener != null) {
                clickListener.onPBXContentFileClick(item.file.getFileId(), items);
            }
        } else {
            final PbxSmsAdapter.Row item = filesAdapter.getItem(position);
            if (item == null || item.file == null) {
                return;
            }
            if (showHiddenFileTip(item.file)) {
                return;
            }
            final ArrayList<String> items = new ArrayList<>();
            items.add(item.file.getFileId());
            if (clickListener != null) {
                clickListener.onPBXContentFileClick(item.file.getFileId(), items);
            }
        }
    }

    /**
     * Returns the listener's result, or false when there is no listener or no file at the
     * position; hidden files get no tip here.
     */
    @Override
    public boolean onItemLongClick(View view, int position) {
        if (viewMode == MODE_IMAGES) {
            final PbxImageAdapter.Item item = imagesAdapter.getItem(position);
            if (item == null || item.file == null) {
                return false;
            }
            if (clickListener != null) {
                return clickListener.onPBXContentFileLongClick(item.file.getFileId());
            }
        } else {
            final PbxSmsAdapter.Row item = filesAdapter.getItem(position);
            if (item == null || item.file == null) {
                return false;
            }
            final ArrayList<String> items = new ArrayList<>();
            for (PbxSmsAdapter.Row dataItem : filesAdapter.getData()) {
                if (dataItem == null || dataItem.file == null) {
                    continue;
                }
                items.add(dataItem.file.getFileId());
            }
            if (clickListener != null) {
                return clickListener.onPBXContentFileLongClick(item.file.getFileId());
            }
        }
        return false;
    }

    /**
     * hidden file content tip
     */
    private boolean showHiddenFileTip(@NonNull AttachmentItem file) {
        // For a hidden file it shows a message dialog and returns true, which callers treat as
        // consuming the click; other files return false with no UI.
        Logger2.debug(TAG, "isFileExist = %s , isRestrictByIPControl = %s", file.isFileExist(), SipApi.isRestrictByIPControl());
        if (file.isHidden()) {
            ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(getContext());
            builder.setMessage(getResources().getString(AppResources.string.zm_pbx_hide_sms_file_tip_506052));
            builder.create().show();
            return true;
        }
        return false;
    }

    /**
     * Only preview downloads in image mode change anything: the file is rebuilt from the session
     * by message id and passed to addPreview.
     */
    public void onFileTransferDownloaded(@Nullable PhoneProtos.WebFileIndex info, int result) {
        if (info == null) {
            return;
        }
        Logger2.debug(TAG, "OnFileTransferDownloaded,[sessionID:%s][messageID:%s][webFileID:%s][result:%d]",
                info.getSessionId(), info.getMsgId(), info.getWebFileid(), result);

        if (viewMode == MODE_IMAGES && info.getIsDownloadPreview()) {
            // 更新预览信息
            imagesAdapter.addPreview(findFileByIndex(info));
        }
    }

    /**
     * Returns null for a null index, an index from another session or a missing session, so
     * addPreview can receive null.
     */
    @Nullable
    private AttachmentItem findFileByIndex(@Nullable PhoneProtos.WebFileIndex index) {
        if (index == null
                || !StringUtils.isSameString(index.getSessionId(), sessionId)) {
            return null;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(this.sessionId);
        if (session == null) {
            return null;
        }
        // The message is looked up by the index's message id.
        return AttachmentItem.create(session.getMessageById(index.getMsgId()));
    }

    public void setOnPbxContentFileClickListener(PbxContentFileClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Only stores the id. Nothing reloads until loadContent, refresh or a data event, and current
     * adapter items stay.
     */
    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Setting the same mode does nothing. Otherwise setupAdapter installs a new adapter and layout
     * for the mode, and refresh loads into it.
     */
    public void setViewMode(int viewMode) {
        if (viewMode == this.viewMode) {
            return;
        }
        this.viewMode = viewMode;
        setupAdapter();
        // 重新加载数据
        refresh();
    }

    /**
     * Redraws the active adapter without reloading, then re-evaluates the empty state as not
     * loading.
     */
    public void notifyDataChanged() {
        if (viewMode == MODE_IMAGES) {
            if (imagesAdapter != null) {
                imagesAdapter.notifyDataSetChanged();
            }
        } else {
            if (filesAdapter != null) {
                filesAdapter.notifyDataSetChanged();
            }
        }
        showEmptyState(false, 0);
    }

    /**
     * The filter goes only to the active adapter; the other mode's adapter keeps its own, and
     * setupAdapter does not apply one.
     */
    public void setFromNumberBean(@Nullable SipCallerIdInfo callerInfo) {
        if (viewMode == MODE_IMAGES) {
            if (imagesAdapter != null) {
                imagesAdapter.setFilter(callerInfo);
            }
        } else {
            if (filesAdapter != null) {
                filesAdapter.setFilter(callerInfo);
            }
        }
    }

    /**
     * Stores the parent state and session id under fixed keys that onRestoreInstanceState reads
     * back; adapter contents are not saved.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        //存储父类的状态
        bundle.putParcelable("superState", super.onSaveInstanceState());
        //存储会话id
        bundle.putString("sessionid", sessionId);
        return bundle;
    }

    /**
     * Non-Bundle states go straight to the parent. Restoring sets only sessionId, so items come
     * back only through a later load.
     */
    @Override
    public void onRestoreInstanceState(@Nullable Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            //获取会话id
            sessionId = bundle.getString("sessionid");
            //恢复父类的状态
            super.onRestoreInstanceState(bundle.getParcelable("superState"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Static helpers used by the anonymous listener and the span lookup to reach this instance's
     * private members.
     */
    public static void refreshView(PBXContentFilesListView view) {
        view.reloadContent();
    }

    public static PbxImageAdapter getImageAdapter(PBXContentFilesListView view) {
        return view.imagesAdapter;
    }

    /**
     * Unlike refresh, it clears the adapter first, so the forced load takes the empty-adapter
     * branch and starts again from index 0.
     */
    private void reloadContent() {
        if (viewMode == MODE_IMAGES) {
            imagesAdapter.setLoading(false);
            imagesAdapter.clear();
            loadImages(true, true);
        } else {
            filesAdapter.setLoading(false);
            filesAdapter.clear();
            loadFiles(true, true);
        }
        setRefreshing(false);
    }
}
