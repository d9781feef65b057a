/*
 * Shows the user's custom emojis in a five-column grid and lets the user add or delete them.
 * Searches are sent by searchCustomEmojis and come back as callbacks on emojiUiListener, which is
 * registered in onCreate and removed in onDestroy. handleSearchResult accepts only the reply whose
 * id matches the latest request, and further pages are fetched as the last grid cell is bound. The
 * first grid cell is an add tile; like the add button, it requests permission and opens an image
 * picker whose result is handed to subclasses. Tapping an emoji owned by the current user makes it
 * the single selection, and deleting it sends a request whose id is tracked until its callback
 * removes the tile.
 */
package us.zoom.zmsg.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.CustomEmojiLoader;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.EmojiOperator;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.FileOpener;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.ptapp.callback.PrivateStickerUICallBack;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

/**
 * Abstract host for the emoji grid; subclasses supply the messenger instance and the emoji
 * operator, and decide what to do with a picked image.
 */
public abstract class CustomEmojiSettingFragment extends ZMDialogFragment {

    /**
     * Column count for the grid layout, and also the item count at or below which the grid skips
     * its accessibility info.
     */
    private static final int SPAN_COUNT = 5;
    /**
     * Request code passed to the image picker and matched again in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 100;
    /**
     * Used both for the permission check made by the add button and add tile, and to recognize the
     * matching onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 10000;
    /**
     * Status value that the messenger callbacks report on success; it is checked for both search
     * and delete results.
     */
    private static final int RESULT_SUCCESS = 0;

    @Nullable
    private RecyclerView recyclerView;

    @Nullable
    private View loadingView;

    @Nullable
    private ViewGroup emptyLayout;

    @Nullable
    private View emptyTipsView;

    @Nullable
    private Button deleteButton;

    /**
     * Paging cursor from the last successful search. Null means the next successful result
     * replaces the whole list instead of appending, so clearing it restarts from the first page.
     */
    @Nullable
    private String searchAfterToken;

    /**
     * Id of the most recent search request. Responses carrying any other id are dropped, so an
     * older, slower reply cannot overwrite a newer one.
     */
    @Nullable
    private String searchRequestId;

    @NonNull
    private final StickerAdapter adapter = new StickerAdapter();

    /**
     * Maps each delete request id this fragment issued to the file id of the emoji being deleted.
     * Only callbacks whose id is a key here are acted upon.
     */
    @NonNull
    private final Map<String, String> pendingDeletes = new HashMap<>();

    /**
     * Part of the user's jid before the first "@", set in onViewCreated. While it is null, no
     * sticker can be selected.
     */
    @Nullable
    private String myUsername = null;

    public CustomEmojiSettingFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK; cancelled picks and picks without data are ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == -1 && data != null) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                onImageUriPicked(imageUri);
            }
        }
    }

    /**
     * Subclasses must implement this to provide the MessengerInstance.
     */
    @NonNull
    public abstract MessengerInstance getMessengerInst();

    @NonNull
    public abstract EmojiOperator getEmojiOperator();

    /**
     * Receives the image chosen in the picker; what happens next is up to the subclass.
     */
    public abstract void onImageUriPicked(@NonNull Uri sourceImageUri);


    /**
     * Receives messenger callbacks from onCreate to onDestroy, which outlasts the view. That is
     * why the handlers guard with isAdded or with the pending-delete map.
     */
    private final PrivateStickerUICallBack.IZoomPrivateStickerUIListener emojiUiListener = new PrivateStickerUICallBack.SimpleZoomPrivateStickerUIListener() {

        @Override
        public void OnMyCustomEmojiDeleted(@NonNull String deletedId, int status, @NonNull String fileId) {
            super.OnMyCustomEmojiDeleted(deletedId, status, fileId);

            // Only deletes this fragment started are handled. Each is removed from the map, and
            // the waiting dialog is dismissed whatever the status.
            if (pendingDeletes.containsKey(deletedId)) {
                dismissWaitingDialog();
                pendingDeletes.remove(deletedId);
                
                // On success the tile is removed by the file id from the callback, not the one
                // stored in the map. Status 40090 shows the no-access toast, and any other failure
                // status shows nothing.
                if (status == RESULT_SUCCESS) {
                    if (!StringUtils.isEmpty(fileId)) {
                        removeEmojiById(fileId);
                    }
                } else if (status == 40090) {
                    ToastUtils.showToast(AppResources.string.zm_custom_emoji_edit_with_no_access_v2);
                }
            }
        }


        @Override
        public void OnNewCustomEmojiUploaded(@NonNull String uploadedId, int status) {
            super.OnNewCustomEmojiUploaded(uploadedId, status);
            // Clearing the cursor makes the next result count as a new search. After any upload
            // callback, whatever its status, the grid is therefore reloaded from the first page
            // instead of appended to.
            searchAfterToken = null;
            searchCustomEmojis();
        }


        @Override
        public void OnSearchCustomEmojis(@NonNull String searchId, int status,
                                         @Nullable String after,
                                         @Nullable IMProtos.StickerInfoList stickers) {
            super.OnSearchCustomEmojis(searchId, status, after, stickers);
            handleSearchResult(searchId, status, after, stickers);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the fragment hears search, upload and
        // delete results for its whole lifetime.
        PrivateStickerUICallBack.getInstance().addListener(emojiUiListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.layout.zm_fragment_custom_emoji_setting, container, false);

        View backButton = rootView.findViewById(AppResources.ViewIds.btnClose);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment(-1);
                }
            });
        }

        recyclerView = (RecyclerView) rootView.findViewById(AppResources.ViewIds.recyclerView);
        recyclerView.setAdapter(adapter);
        // Grid with SPAN_COUNT columns. The two overrides leave the grid's accessibility node info
        // unpopulated while every item fits in one row, for example four emojis plus the add tile.
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), SPAN_COUNT) {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull RecyclerView.Recycler recycler,
                                                           @NonNull RecyclerView.State state,
                                                           @NonNull AccessibilityNodeInfoCompat info) {
                if (adapter.getItemCount() <= SPAN_COUNT) {
                    // skip while all items fit in a single row
                } else {
                    super.onInitializeAccessibilityNodeInfo(recycler, state, info);
                }
            }

            @Override
            public void onInitializeAccessibilityNodeInfoForItem(RecyclerView.Recycler recycler, RecyclerView.State state, View host, AccessibilityNodeInfoCompat info) {
                if (adapter.getItemCount() <= SPAN_COUNT) {
                    // skip while all items fit in a single row
                } else {
                    super.onInitializeAccessibilityNodeInfoForItem(recycler, state, host, info);
                }
            }
        });
        // Five dp gaps between cells; GridSpacingItemDecoration decides which edges get them.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DisplayUtils.dip2px(5.0F), DisplayUtils.dip2px(5.0F)));

        loadingView = rootView.findViewById(AppResources.ViewIds.loadingView);
        emptyLayout = rootView.findViewById(AppResources.ViewIds.emptyLayout);
        emptyTipsView = rootView.findViewById(AppResources.ViewIds.emptyListTipsText);
        deleteButton = rootView.findViewById(AppResources.ViewIds.deleteButton);

        View addButton = rootView.findViewById(AppResources.ViewIds.addButton);
        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens at once only when the check passes. Otherwise the request's
                    // outcome arrives in onRequestPermissionsResult, which opens the picker later.
                    if (ZmPermissionUIUtils.checkAndRequestPermission(CustomEmojiSettingFragment.this, REQUEST_CAMERA_PERMISSION)) {
                        openImagePicker();
                    }
                }
            });
        }

        if (deleteButton != null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a menu whose single entry deletes the selected emoji.
                    showMoreMenu();
                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PrivateStickerUICallBack.getInstance().removeListener(emojiUiListener);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // Counts as granted only if there is at least one result and every result up to
            // permissions.length is PERMISSION_GRANTED. A denied or cancelled request leaves the
            // picker closed.
            boolean allowed = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allowed = false;
                    break;
                }
            }
            if (allowed) {
                EventTaskManager taskManager = getEventTaskManager();
                if (taskManager != null) {
                    // Opening the picker is posted as a task to the event task manager rather than
                    // run inline. The task opens it only when its target is a
                    // CustomEmojiSettingFragment.
                    taskManager.postTask("CustomEmojiSettingFragment", new EventTask("takePicture") {
                        @Override
                        public void run(@NonNull EventTarget target) {
                            if (target instanceof CustomEmojiSettingFragment) {
                                CustomEmojiSettingFragment.this.openImagePicker();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomBuddy myself = zoomMessenger.getMyself();
            if (myself != null) {
                String jid = myself.getJid();
                if (jid != null) {
                    // For example, "alice@host" gives "alice". With no "@", or "@" at index 0, the
                    // whole jid is kept.
                    int atIndex = jid.indexOf("@");
                    myUsername = jid.substring(0, atIndex > 0 ? atIndex : jid.length());
                }
            }
        }
        // First search, made with a null cursor, so its result fills the grid and hides the
        // loading view.
        searchCustomEmojis();
    }

    private void handleSearchResult(@NonNull String requestId,
                                    int result,
                                    @Nullable String afterToken,
                                    @Nullable IMProtos.StickerInfoList response) {
        // Drops replies that arrive after the fragment is detached, and replies to any request
        // other than the latest.
        if (!isAdded() || !StringUtils.isSameString(searchRequestId, requestId)) {
            return;
        }
        // Read before the cursor is overwritten below, so it reflects whether this reply answers
        // the first page.
        boolean isNewSearch = searchAfterToken == null;
        
        // Together these move the adapter from mode 1 to mode 2, or to mode 3 when the reply has
        // no next cursor. Only mode 2 lets binding the last cell fetch another page.
        adapter.setSelectionMode(false);
        
        if (StringUtils.isEmpty(afterToken)) {
            adapter.disableSelectionMode();
        }
        
        if (result == RESULT_SUCCESS) {
            searchAfterToken = afterToken;
            
            // A null response or a null list is treated as an empty page.
            List<IMProtos.StickerInfo> emojis = (response != null && response.getStickersList() != null)
                    ? response.getStickersList()
                    : Collections.emptyList();
            boolean isEmpty = CollectionUtils.isEmpty(emojis);
            // Worked paging: a first reply with cursor "t1" and 100 stickers gives 101 cells, with
            // the add tile first. Binding cell 100 requests the page after "t1". A later reply
            // with an empty cursor appends its stickers and sets mode 3, which ends paging.
            if (isNewSearch) {
                adapter.setStickers(emojis);
                setViewVisibility(loadingView, View.GONE);
                setViewVisibility(emptyLayout, isEmpty ? View.VISIBLE : View.GONE);
                setViewVisibility(recyclerView, isEmpty ? View.GONE : View.VISIBLE);
                // The tips line is shown beside a non-empty grid; updateSelectionUi hides it again
                // once something is selected.
                setViewVisibility(emptyTipsView, isEmpty ? View.GONE : View.VISIBLE);
            } else {
                adapter.addStickers(emojis);
            }
        } else if (isNewSearch) {
            setViewVisibility(loadingView, View.GONE);
            setViewVisibility(emptyLayout, adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Helper method to safely set visibility on a view that may be null.
     */
    private void setViewVisibility(@Nullable View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Helper method to set visibility for views that may be null.
     */
    private void setVisibilityIfNotNull(@Nullable View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }


    private void removeEmojiById(@NonNull String dirtyEmojiId) {
        if (adapter.getItems().isEmpty()) {
            return;
        }
        // Removes only the first cell whose sticker has this file id; the add tile has no sticker
        // and is skipped.
        Iterator<AdapterItem> iterator = adapter.getItems().iterator();
        while (iterator.hasNext()) {
            AdapterItem item = iterator.next();
            IMProtos.StickerInfo sticker = item.getStickerInfo();
            if (sticker != null && StringUtils.isSameString(dirtyEmojiId, sticker.getFileId())) {
                iterator.remove();
                break;
            }
        }
        // The selection is cleared even if no cell matched. updateSelectionUi then shows the tips
        // line and hides the delete button.
        adapter.notifyDataSetChanged();
        adapter.getSelectedStickers().clear();
        updateSelectionUi();
    }

    /**
     * Grid adapter whose first cell, after setStickers, is the add tile, with stickers after it.
     * It also holds the selection and the paging mode that is read when the last cell is bound.
     */
    public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts as the immutable empty list; setStickers swaps in a mutable list, which
         * addStickers relies on.
         */
        private List<AdapterItem> items = Collections.emptyList();

        /**
         * Holds at most one sticker, because the click handler clears it before adding.
         */
        private final List<IMProtos.StickerInfo> selectedStickers = new ArrayList<>();

        @Nullable
        private LayoutInflater inflater;

        // 1: search pending, 2: page loaded, 3: no further pages
        private int selectMode = 0;

        @NonNull
        public List<AdapterItem> getItems() {
            return items;
        }

        @NonNull
        public List<IMProtos.StickerInfo> getSelectedStickers() {
            return selectedStickers;
        }

        /**
         * Appends a later page after the existing cells and rebinds everything; an empty page
         * changes nothing.
         */
        public void addStickers(@NonNull List<IMProtos.StickerInfo> emojis) {
            if (CollectionUtils.isEmpty(emojis)) {
                return;
            }
            for (IMProtos.StickerInfo sticker : emojis) {
                items.add(new AdapterItem(sticker));
            }
            this.notifyDataSetChanged();
        }

        /**
         * Rebuilds the list as the add tile followed by the given stickers, so 3 stickers give 4
         * cells with the tile at position 0. The selection list is left as it is, and
         * updateSelectionUi refreshes the buttons.
         */
        public void setStickers(@NonNull List<IMProtos.StickerInfo> stickers) {
            items.clear();
            items = new ArrayList<>(stickers.size() + 1);
            AdapterItem item = new AdapterItem(null);
            item.markAsAddItem();
            items.add(item);
            for (IMProtos.StickerInfo sticker : stickers) {
                items.add(new AdapterItem(sticker));
            }
            this.notifyDataSetChanged();
            updateSelectionUi();
        }

        /**
         * true gives mode 1 (request in flight) and false gives mode 2.
         */
        public void setSelectionMode(boolean isSelectMode) {
            this.selectMode = isSelectMode ? 1 : 2;
        }

        public void disableSelectionMode() {
            this.selectMode = 3;
        }
        @NonNull
        public LayoutInflater getInflater(@NonNull ViewGroup parent) {
            // The inflater is created once from the first parent's context and reused for every
            // later holder.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            return inflater;
        }


        private void bindStickerItem(@NonNull StickerViewHolder holder,
                                     @NonNull IMProtos.StickerInfo sticker) {
            // Loads the image for the sticker's file id into the cell's image view.
            CustomEmojiLoader.load(CustomEmojiSettingFragment.this.getMessengerInst(),
                    holder.getImageView(), sticker.getFileId());

            // Membership is checked with equals on the sticker objects, so the highlight and
            // content description follow the selection list.
            boolean isSelected = selectedStickers.contains(sticker);
            if (isSelected) {
                holder.itemView.setContentDescription(getString(AppResources.string.zm_custom_emoji_delete_emoji_selected_accessibility_506846, StringUtils.safeString(sticker.getEmojiName())));
                holder.getSelectBackgroundView().setBackgroundResource(AppResources.drawable.zm_v2_light_bg);
            } else {
                holder.itemView.setContentDescription(getString(AppResources.string.zm_custom_emoji_delete_emoji_not_selected_accessibility_506846, StringUtils.safeString(sticker.getEmojiName())));
                holder.getSelectBackgroundView().setBackground(null);
            }

            holder.getSelectForegroundView().setVisibility(isSelected ? View.VISIBLE : View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // skip because can not operate on other's sticker
                if (myUsername == null || StringUtils.isEmpty(sticker.getOwnerId())) return;
                // The owner id is lowercased before comparison, so owner "Alice" matches username
                // "alice".
                if (!StringUtils.isSameString(myUsername, sticker.getOwnerId().toLowerCase(LocaleUtils.getLocale()))) return;

                // Single selection: tapping the selected sticker deselects it, and tapping another
                // replaces the selection.
                if (selectedStickers.contains(sticker)) {
                    selectedStickers.remove(sticker);
                } else {
                    if (!selectedStickers.isEmpty()) {
                        selectedStickers.clear();
                    }
                    selectedStickers.add(sticker);
                }
                // Rebinds every cell so the previous selection loses its highlight as well.
                StickerAdapter.this.notifyDataSetChanged();
                updateSelectionUi();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            AdapterItem item = items.get(position);
            // A null entry falls back to the add type.
            return item != null ? item.getViewType() : StickerAdapter.ItemViewType.ITEM_TYPE_ADD;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Paging trigger: when the last cell is a sticker and the mode is 2, binding it starts
            // the next page. searchCustomEmojis immediately sets mode 1, so rebinding that cell
            // before the reply does not send a duplicate request.
            if (holder instanceof StickerViewHolder && position == items.size() - 1
                    && selectMode == 2) {
                searchCustomEmojis();
            }
            AdapterItem item = items.get(position);
            if (holder instanceof StickerViewHolder) {
                StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
                IMProtos.StickerInfo sticker = item.getStickerInfo();
                if (sticker != null) {
                    bindStickerItem(stickerViewHolder, sticker);
                }
            } else if (holder instanceof AddViewHolder) {
                ((AddViewHolder) holder).getAddImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same permission-then-picker path as the add button.
                        if (ZmPermissionUIUtils.checkAndRequestPermission(CustomEmojiSettingFragment.this, REQUEST_CAMERA_PERMISSION)) {
                            openImagePicker();
                        }
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every view type other than the sticker type, including the add type, gets the add
            // holder.
            if (viewType == StickerAdapter.ItemViewType.ITEM_TYPE_STICKER) {
                View itemView = getInflater(parent).inflate(AppResources.layout.zm_custom_emoji_setting_item, parent, false);
                return new StickerViewHolder(itemView);
            } else { // ITEM_TYPE_ADD
                View itemView = getInflater(parent).inflate(AppResources.layout.zm_custom_emoji_setting_add_item, parent, false);
                return new AddViewHolder(itemView);
            }
        }

        /**
         * Integer view types returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private class ItemViewType {
            public static final int ITEM_TYPE_STICKER = 2;
            public static final int ITEM_TYPE_ADD = 10;
        }
    }

    /**
     * One grid cell: a sticker cell by default, or the add tile once markAsAddItem is called, in
     * which case stickerInfo is null.
     */
    public static class AdapterItem {
        @Nullable
        private final IMProtos.StickerInfo stickerInfo;
        private int viewType = StickerAdapter.ItemViewType.ITEM_TYPE_STICKER;

        public AdapterItem(@Nullable IMProtos.StickerInfo stickerInfo) {
            this.stickerInfo = stickerInfo;
        }

        public void markAsAddItem() {
            this.viewType = StickerAdapter.ItemViewType.ITEM_TYPE_ADD;
        }
        public int getViewType() {
            return viewType;
        }
        @Nullable
        public IMProtos.StickerInfo getStickerInfo() {
            return stickerInfo;
        }
    }

    /**
     * Holds the image and the two selection overlays of a sticker cell, looked up once when the
     * holder is created.
     */
    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final ImageView imageView;
        @NonNull
        private final View selectBackgroundView;
        @NonNull
        private final View selectForegroundView;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(AppResources.ViewIds.image);
            this.selectBackgroundView = itemView.findViewById(AppResources.ViewIds.selectBGView);
            this.selectForegroundView = itemView.findViewById(AppResources.ViewIds.selectFGView);
        }

        @NonNull
        public ImageView getImageView() {
            return imageView;
        }
        @NonNull
        public View getSelectBackgroundView() {
            return selectBackgroundView;
        }
        @NonNull
        public View getSelectForegroundView() {
            return selectForegroundView;
        }
    }

    /**
     * Holds the add tile's image, whose click listener is set again on every bind.
     */
    public static class AddViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final ImageView addImageView;
        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            this.addImageView = itemView.findViewById(AppResources.ViewIds.image);
        }
        @NonNull
        public ImageView getAddImageView() {
            return addImageView;
        }
    }


    /**
     * Puts the vertical gap above each cell and the horizontal gap to its right. The first row
     * gets no top gap and the last column gets no right gap.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacingV;
        private final int spacingH;
        public GridSpacingItemDecoration(int verticalSpacing, int horizontalSpacing) {
            this.spacingV = verticalSpacing;
            this.spacingH = horizontalSpacing;
        }
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Offsets stay at zero for layout managers other than a grid.
            if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
                return;
            }
            int column = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // While an item is being removed this can be NO_POSITION (-1), which here falls in row
            // 0 and keeps a right gap.
            int position = parent.getChildAdapterPosition(view);
            // With five columns, position 7 is row 1, column 2 and gets both top and right gaps.
            // Position 4 is row 0, column 4 and gets neither.
            int row = position / column;
            int col = position % column;
            outRect.set(0, this.spacingV, this.spacingH, 0);
            if (row == 0) {
                outRect.top = 0;
            }
            if (col == column - 1) {
                outRect.right = 0;
            }
        }
    }

    /**
     * Driven by the selection size, which the click handler keeps at 0 or 1.
     */
    private void updateSelectionUi() {
        int selectedCount = adapter.getSelectedStickers().size();

        // With no selection, the tips line shows and delete hides. Otherwise the delete button
        // shows plural text for the count; a count of 1 picks the singular form.
        if (selectedCount == 0) {
            setVisibilityIfNotNull(emptyTipsView, View.VISIBLE);
            setVisibilityIfNotNull(deleteButton, View.GONE);
        } else {
            setVisibilityIfNotNull(emptyTipsView, View.GONE);
            setVisibilityIfNotNull(deleteButton, View.VISIBLE);
            if (deleteButton != null) 
                deleteButton.setText(getResources().getQuantityString(
                        AppResources.plurals.zm_custom_emoji_edit_selected_tips_506846,
                        selectedCount,
                        selectedCount
                ));

        }
    }

    /**
     * Shows a context menu with a delete option for the selected emoji.
     */
    private void showMoreMenu() {

        // The menu cannot be built without a context, for example after the fragment detaches.
        Context ctx = getContext();
        if (ctx == null) {
            return; 
        }
        int contextMenuLayoutRef = AppResources.layout.zm_text_dialog_header;
        // Header view used as the menu's anchor.
        View contextMenuView = View.inflate(ctx, contextMenuLayoutRef, null);

        BaseListAdapter2<BaseMenuItem> menuAdapter = new BaseListAdapter2<BaseMenuItem>(ctx) {
            @Override
            @Nullable
            public String getItemText(@Nullable Object item) {
                return null;
            }
        };

        // The only entry, shown in red and centered. Any item click triggers deletion, since the
        // position is not checked.
        BaseMenuItem deleteMenuItem = new BaseMenuItem(getString(AppResources.string.zm_btn_delete), null);
        deleteMenuItem.setTextColor(ContextCompat.getColor(ctx, AppResources.color.zm_v2_btn_red_text_color));
        deleteMenuItem.setGravity(Gravity.CENTER);
        menuAdapter.add(deleteMenuItem);
        SimpleContextMenuDialog.Builder menuBuilder = new SimpleContextMenuDialog.Builder(ctx)
                .setAnchorView(contextMenuView)
                .setAdapter(menuAdapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        deleteSelectedEmoji();
                    }
                });
        SimpleContextMenuDialog contextDialog = menuBuilder.build();
        // The dialog theme value depends on whether the device is a tablet.
        contextDialog.setDialogTheme(ZmDeviceUtils.isTabletNew(ctx) ? 2 : 0);

        contextDialog.showDialog(getChildFragmentManager());
    }

    private void deleteSelectedEmoji() {
        // Only the first selected sticker is deleted.
        List<IMProtos.StickerInfo> selectedStickers = adapter.getSelectedStickers();
        if (CollectionUtils.isEmpty(selectedStickers)) {
            return;
        }
        IMProtos.StickerInfo selectedSticker = selectedStickers.get(0);
        MessengerInstance messenger = getMessengerInst();
        // Same branch as searchCustomEmojis: the custom emoji manager when its config is enabled,
        // else the private sticker manager. Each returns the request id that the delete callback
        // later reports.
        if (messenger.getCustomEmojiConfig().isEnabled()) {
            CustomEmojiMgr emojiMgr = messenger.getCustomEmojiMgr();
            if (emojiMgr != null) {
                String requestId = emojiMgr.deleteCustomEmojiByUser(selectedSticker.getFileId());
                pendingDeletes.put(requestId, selectedSticker.getFileId());
            }
        } else {
            MMPrivateStickerMgr pStickerMgr = messenger.getPrivateStickerMgr();
            if (pStickerMgr != null) {
                String requestId = pStickerMgr.deleteCustomEmoji(selectedSticker);
                pendingDeletes.put(requestId, selectedSticker.getFileId());
            }
        }

        // The dialog stays up until OnMyCustomEmojiDeleted sees a tracked id and dismisses it.
        showWaitingDialog();
    }

    private void showWaitingDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        // The tag must match the one dismissWaitingDialog looks up.
        AppHelper.showWaitingDialog(fm, AppResources.string.zm_msg_waiting, "WaitingDialog", true);
    }

    private void dismissWaitingDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag("WaitingDialog");
        // dismissAllowingStateLoss lets a callback close the dialog even after the fragment's
        // state has been saved.
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * Starts image selection; the result arrives in onActivityResult.
     */
    private void openImagePicker() {
        FileOpener.openImagePicker(this, AppResources.string.zm_select_a_image, REQUEST_PICK_IMAGE);
    }

    private void searchCustomEmojis() {
        // Mode 1 is set before anything else, so paging from onBindViewHolder pauses until a reply
        // arrives.
        adapter.setSelectionMode(true);
        MessengerInstance inst = getMessengerInst();
        if (inst == null) {
            return;
        }
        // Attribute type 3 with an empty value and pages of up to 100 entries. The stored cursor,
        // passed through StringUtils.safeString, selects which page follows.
        ZMsgProtos.CustomEmojiSearchAttribute searchAttribute = ZMsgProtos.CustomEmojiSearchAttribute.newBuilder()
                .setType(3)
                .setValue("")
                .build();
        ZMsgProtos.CustomEmojiSearchFilter searchFilter = ZMsgProtos.CustomEmojiSearchFilter.newBuilder()
                .addSearchAtrributes(searchAttribute)
                .setPageSize(100)
                .setSearchAfter(StringUtils.safeString(searchAfterToken))
                .build();
        if (inst.getCustomEmojiConfig().isEnabled()) {
            CustomEmojiMgr emojiMgr = inst.getCustomEmojiMgr();
            if (emojiMgr != null) {
                // Storing the new id makes handleSearchResult ignore replies to any earlier
                // search.
                searchRequestId = emojiMgr.searchCustomEmojiFromWeb(searchFilter);
            }
        } else {
            MMPrivateStickerMgr pStickerMgr = inst.getPrivateStickerMgr();
            if (pStickerMgr != null) {
                searchRequestId = pStickerMgr.searchCustomEmojiFromWeb(searchFilter);
            }
        }
    }
}
