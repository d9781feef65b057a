/*
 * Shows a suggestion list above a message input for four kinds of trigger: bot slash commands,
 * @-mentions of people and mention groups, channels, and emoji shortcuts. The constructor loads a
 * starting list into allItems for the chosen commandType. After that, updateFilter takes the typed
 * text and the caret, pulls out the token after the trigger character and rebuilds visibleItems
 * through filterByType. applyFilterAndRefresh then copies visibleItems into adapterItems, the
 * exact list object the adapter reads, and resizes and shows the window. Asynchronous search
 * answers come back through the public on...Response and onSearchResult callbacks, which drop
 * results whose id or keyword no longer matches the current filter. Subclasses supply the buddy
 * queries, mention search, loading state and view setup.
 */
package us.zoom.zmsg.view.mm;

import us.zoom.proguard.AvatarHelper;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.EmojiTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.AvatarConfig;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.BuddyNameComparator;
import us.zoom.proguard.ChannelSessionUtils;
import us.zoom.proguard.ChatListItem2;
import us.zoom.proguard.ChatSpanMarker;
import us.zoom.proguard.ChatLogHelper;
import us.zoom.proguard.ChatViewFactory;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.CustomEmojiLoader;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.EmojiItem;
import us.zoom.proguard.EmojiSessionPolicy;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.GroupSortHelper;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LocaleCollator;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.SelectedEmojiHelper;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.ScreenUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.WindowInsetsHelper;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatBotList;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.BuddyItemView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;

/**
 * Subclasses must implement the abstract query hooks (queryAtBuddies, queryBuddies,
 * queryLocalSearch, searchMentions), isLoading, setupViews, supportsMentionFilter and
 * acceptsBuddy. Everything else here drives them.
 */
public abstract class MMSlashCommandPopupView extends PopupWindow {
    private static final String TAG = "MMSlashCommandPopupView";
    /**
     * The next two values are sentinels returned by getRealFilter instead of a real token.
     * updateFilter checks for either one and dismisses the popup, so no real token may equal these
     * strings.
     */
    private static final String COMMAND_DELETED = "command_deleted";
    private static final String COMMAND_CONTAIN_SPAN = "command_contain_span";
    /**
     * Jid given to the synthetic "everyone" row. The adapter matches on this value to pick the
     * everyone layout, and isEnabled uses it to gate that row through canUseAtAllInGroup.
     */
    public static final String JID_SELECT_EVERYONE = "jid_select_everyone";
    /**
     * The command type picks what the constructor loads, which filter branch runs, and which row
     * builder the adapter uses for every row.
     */
    public static final int TYPE_SLASH_COMMAND = 1;
    public static final int TYPE_AT_BUDDY = 2;
    public static final int TYPE_CHANNEL = 3;
    public static final int TYPE_EMOJI = 4;
    public static final int TYPE_EMOJI_DEFAULT = 4;
    public static final int TYPE_OTHER = 5;
    protected Context context;

    @Nullable
    private View popupView;
    @Nullable
    private View footerView;
    @Nullable
    private View anchorView;

    /**
     * topOffset is the anchor's top in window coordinates minus the status bar height, and it
     * becomes the popup height. listTopY is topOffset minus the list height. It is the y inside
     * the popup above which the touch listener treats a tap as outside the list.
     */
    private int topOffset;
    private int listTopY;

    /**
     * measuredListHeight holds the summed row height, or maxListHeight once there are more than
     * five rows. maxListHeight caps the list. adjustHeight uses minListHeight as a floor.
     */
    private int measuredListHeight;
    private int maxListHeight;
    private int minListHeight;
    private int extraOffset;

    @Nullable
    private ListView slashListView;

    @Nullable
    private String everyoneLabel;

    @Nullable
    private View progressView;

    /**
     * Upper bound sent to the local channel search, to the group member filter and as the page
     * size of the channel member search.
     */
    private static final int MAX_SEARCH_RESULTS = 500;

    /**
     * Set only through setHasMoreMember. It decides whether updateFooter shows a "more members"
     * footer.
     */
    protected boolean hasMoreMembers;
    protected SlashCommandAdapter commandAdapter;

    /**
     * Used twice: as the number of placeholder rows appended while a search runs, and as the
     * largest visible count that still allows placeholders (isWithinLimit).
     */
    private static final int MAX_PLACEHOLDER_COUNT = 5;

    /**
     * lastSearchId and lastSearchTime are written by startExhaustiveSearch and startChannelSearch.
     * isSearchPending treats the search as pending for one second. onSearchResult ignores any
     * result whose id differs from lastSearchId.
     */
    @Nullable
    protected String lastSearchId;

    protected long lastSearchTime;

    /**
     * allItems is the unfiltered list loaded at construction, visibleItems is the current filtered
     * result, and adapterItems mirrors visibleItems for the adapter. Because the adapter holds
     * adapterItems by reference, refreshes clear and refill it in place and never replace it.
     */
    @NonNull
    private List<Object> allItems = new ArrayList<>();

    @NonNull
    protected List<Object> visibleItems = new ArrayList<>();

    @NonNull
    protected List<Object> adapterItems = new ArrayList<>();

    /**
     * Index just past the trigger character found by getRealFilter. It is passed to onCommandClick
     * so the listener knows where the token starts, then reset to -1 after each click.
     */
    private int pendingSelectedIndex = -1;

    /**
     * The last token after trimming and locale lower-casing. When the popup dismisses on empty
     * text or a sentinel, it holds the raw text instead.
     */
    protected String filter;

    /**
     * The caret position from the previous updateFilter call. handleBackgroundSpan compares it
     * with the new caret to tell whether the caret moved left or right.
     */
    private int selectionIndex = -1;

    @NonNull
    protected final MessengerInstance messengerProvider;

    @Nullable
    protected String channelId;

    protected boolean isGroupChat;

    @NonNull
    private final NavContext viewFactory;

    private int commandType;

    @Nullable
    private List<String> allowedJids;

    @Nullable
    protected String secondaryJid;

    /**
     * Maps a search request key (a search id for local channel search, a keyword for group search)
     * to the filter active when the request was sent. A response is used only while that stored
     * filter still equals the current filter.
     */
    @NonNull
    protected Map<String, String> pendingSearchFilters = new HashMap<>();

    @NonNull
    private final ConfDocsUIProxy quickSearchHelper;

    @Nullable
    private EmojiSessionPolicy searchFilter;

    /**
     * filterByMentionResult acts only when its keyword equals this value.
     */
    @Nullable
    protected String lastMentionKeyword = null;

    private boolean isLimitedMode = false;

    @Nullable
    private OnCommandClickListener commandClickListener;

    @Nullable
    private OnActionClickListener actionClickListener;

    @Nullable
    private OnCloseListener closeListener;

    /**
     * Runs on every layout pass of the anchor's view tree, so the list height and position follow
     * the anchor as the input or keyboard changes. dismiss unregisters it.
     */
    @NonNull
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    updateHeight();
                    updatePosition();
                }
            };

    public MMSlashCommandPopupView(@NonNull Context context, View anchorView,
            int commandType, String channelId, boolean isGroup,
            @NonNull MessengerInstance messengerProvider,
            @NonNull NavContext viewFactory) {
        // Delegates with no secondary jid, limited mode off and no allowed-jid list.
        this(context, anchorView, commandType, channelId, null, isGroup, false, messengerProvider, viewFactory);
    }

    public MMSlashCommandPopupView(@NonNull Context context, @Nullable View anchorView,
            int commandType, @Nullable String channelId, @Nullable String secondaryJid,
            boolean isGroup, boolean isLimited, @NonNull MessengerInstance messengerProvider,
            @NonNull NavContext viewFactory) {
        // Delegates with no allowed-jid list, so the at-buddy branch falls back to the general
        // buddy queries unless limited mode is on.
        this(context, anchorView, commandType, channelId, secondaryJid, isGroup, isLimited, null, messengerProvider, viewFactory);
    }

    public MMSlashCommandPopupView(@NonNull Context context, @Nullable View anchorView,
            int commandType, @Nullable String channelId, @Nullable String secondaryJid,
            boolean isGroup, boolean isLimited, @Nullable List<String> allowedJids,
            @NonNull MessengerInstance messengerProvider,
            @NonNull NavContext viewFactory) {
        // Main constructor: stores the configuration, builds the window, loads the starting items
        // for the command type and wires the click, touch and emoji-result listeners.
        Logger2.debug(TAG, "MMSlashCommandPopupView: commandType:" + commandType);
        this.messengerProvider = messengerProvider;
        this.viewFactory = viewFactory;
        this.context = context;
        this.anchorView = anchorView;
        this.commandType = commandType;
        this.allowedJids = allowedJids;
        quickSearchHelper = new ConfDocsUIProxy(messengerProvider);
        this.channelId = channelId;
        this.isGroupChat = isGroup;
        this.isLimitedMode = isLimited;
        this.secondaryJid = secondaryJid;

        // The list view and progress view are looked up once here. Later code null-checks them
        // because findViewById returns null when an id is absent.
        popupView = View.inflate(context, R.layout.zm_mm_slash_command_popup, null);
        slashListView = popupView.findViewById(R.id.slash_command_listView);
        progressView = popupView.findViewById(R.id.progress);

        everyoneLabel = context.getString(R.string.zm_lbl_select_everyone);
        pendingSearchFilters.clear();

        setContentView(popupView);

        // This abstract call runs inside the superclass constructor. A subclass override therefore
        // runs before the subclass's own field initializers and constructor body, so it must not
        // depend on subclass fields.
        setupViews();

        // Not focusable, so the EditText keeps input focus and the keyboard stays up while the
        // list shows. Outside touches are handled by the content touch listener instead.
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(false);
        setAnimationStyle(R.style.zm_popwindow_anim_style);

        // 监听高度变化
        if (anchorView != null) {
            // Registered only when an anchor exists, which matches the null check in dismiss that
            // removes it.
            anchorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }

        // Starting data for mentions. Limited mode asks for room members with an empty filter. A
        // non-empty allowed list resolves each jid and prepends the everyone row. Otherwise the
        // two subclass queries are appended one after the other and the everyone row is added if
        // permitted.
        if (commandType == MMSlashCommandPopupView.TYPE_AT_BUDDY) {
            if (isLimited) {
                allItems.addAll(queryRoomMembers(""));
            } else if (!CollectionUtils.isEmpty((Collection) allowedJids)) {
                ZMBuddySyncInstance buddySyncInstance = messengerProvider.getBuddySyncInstance();
                for (int i = 0; i < allowedJids.size(); i++) {
                    String jid = allowedJids.get(i);
                    if (StringUtils.isEmpty(jid)) {
                        continue;
                    }
                    // Each resolved buddy is marked as a channel member and as coming from a
                    // mention, so the row renders with no "not in channel" treatment. Empty jids
                    // and lookups without a jid are skipped.
                    ZmBuddyMetaInfo buddyMeta = buddySyncInstance.getBuddyByJid(jid, true);
                    if (buddyMeta != null && buddyMeta.getJid() != null) {
                        buddyMeta.setNotInChannelMember(false);
                        buddyMeta.setMetaInfoFromMention(true);
                        allItems.add(buddyMeta);
                    }
                }
                // filter is still null here, so addEveryoneItem's filter check passes and the row
                // is inserted at index 0.
                addEveryoneItem(allItems);
            } else {
                allItems.addAll(getAllBuddies());
                allItems.addAll(getDefaultBuddies());
                addEveryoneIfAllowed(allItems);
            }
        } else if (commandType == MMSlashCommandPopupView.TYPE_CHANNEL) {
            allItems.addAll(getRecentGroups());
        } else if (commandType == MMSlashCommandPopupView.TYPE_EMOJI) {
            // Searching with an empty key loads the whole emoji set as the unfiltered base list.
            List<EmojiItem> emojis = viewFactory.getEmojiHelper().searchEmojis("");
            if (!CollectionUtils.isEmpty(emojis)) {
                this.allItems.addAll(emojis);
            }
        } else {
            allItems.addAll(loadRobotCommands());
        }

        // The adapter and click handling are created only when the starting list is non-empty.
        // Otherwise commandAdapter stays null until loadMentionedBuddies creates it, and
        // applyFilterAndRefresh returns early in the meantime.
        if (!allItems.isEmpty()) {
            visibleItems.addAll(allItems);
            adapterItems.clear();
            adapterItems.addAll(allItems);
            commandAdapter = new SlashCommandAdapter(context, adapterItems, commandType, viewFactory.getChatViewFactory());
            // The add-buddy button on a row is first reported as a normal selection (using the
            // item's index in adapterItems) and then forwarded to actionClickListener. canAddBuddy
            // lets that listener decide whether the button applies.
            commandAdapter.setOnActionClickListner(new BuddyItemView.ActionListenerAdapter() {
                @Override
                public void onAddBuddyClick(@Nullable ZmBuddyMetaInfo buddyItem) {
                    // indexOf returns -1 for an item no longer in the list. The range check then
                    // skips the command callback but still forwards the action.
                    int position = adapterItems.indexOf(buddyItem);
                    if (commandClickListener != null && position >= 0 && position < adapterItems.size()) {
                        commandClickListener.onCommandClick(adapterItems.get(position),
                                pendingSelectedIndex, position);
                        pendingSelectedIndex = -1;
                    }
                    if (actionClickListener != null) {
                        actionClickListener.onActionClick(buddyItem);
                    }
                }

                @Override
                public boolean canAddBuddy(@Nullable Object buddyItem) {
                    return actionClickListener != null && actionClickListener.shouldHandleAction(buddyItem);
                }
            });
            updateFooter("");
            slashListView.setAdapter(commandAdapter);
            // A row tap logs the click, tells quickSearchHelper, and reports the item with the
            // trigger offset. Dismiss is posted to the anchor so it runs after the listener
            // returns. Divider rows keep the popup open.
            slashListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (commandClickListener != null && position >= 0 && position < adapterItems.size()) {
                        ChatLogHelper.logCommandClick(messengerProvider, !StringUtils.isEmpty(secondaryJid));
                        quickSearchHelper.onItemClicked();
                        commandClickListener.onCommandClick(adapterItems.get(position),
                                pendingSelectedIndex, position);
                        pendingSelectedIndex = -1;

                        final View anchor = MMSlashCommandPopupView.this.anchorView;
                        if (anchor != null) {
                            anchor.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (commandAdapter.isDividerItem(position)) {
                                        return;
                                    }
                                    dismiss();
                                }
                            });
                        }
                    }
                }
            });
        }

        // maxListHeight must be known before the first updateHeight, because updateHeight clamps
        // the list against it.
        maxListHeight = computeMaxListHeight();
        updateHeight();

        // The popup is as tall as the space above the anchor, so a touch with y below listTopY
        // lands in the empty area above the list. That closes the popup and hides the keyboard.
        // Returning false lets the touch still reach child views.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getY() < listTopY) {
                    dismiss();
                    Context currentContext = MMSlashCommandPopupView.this.context;
                    if (currentContext != null) {
                        View target = MMSlashCommandPopupView.this.anchorView;
                        if (target != null) {
                            KeyboardUtils.hideSoftKeyboard(currentContext, target);
                        }
                    }
                }
                return false;
            }
        });

        // The providers read commandType and filter at call time, so each remote emoji search uses
        // the current token and not the one present at construction.
        quickSearchHelper.setFilterProvider(new ConfDocsUIProxy.FilterProvider() {
                    @Override
                    public int getCommandType() {
                        return MMSlashCommandPopupView.this.commandType;
                    }

                    @Override
                    @Nullable
                    public String getFilter() {
                        return filter;
                    }
                })
                .setResultListener(new ConfDocsUIProxy.ResultListener() {
                    // Merges remote emoji results without duplicates. The keys of emojis already
                    // visible are collected first, then only results with a non-null key not yet
                    // present are appended. Example: visible keys a and b, results a, c and a null
                    // key: only c is added.
                    @Override
                    public void onResult(@NonNull List<EmojiItem> emojis) {
                        // 如果新表情和已有的表情重复了，需要去掉新表情
                        List<Object> originalCodes = new LinkedList<>();
                        for (Object o : visibleItems) {
                            if (o instanceof EmojiItem) {
                                originalCodes.add(((EmojiItem) o).getKey());
                            }
                        }

                        for (EmojiItem bean : emojis) {
                            if (bean.getKey() != null && !originalCodes.contains(bean.getKey())) {
                                visibleItems.add(bean);
                            }
                        }

                        // Nothing to show, so the popup is left as it is rather than refreshed.
                        if (visibleItems.isEmpty()) {
                            return;
                        }

                        applyFilterAndRefresh();
                    }
                });
    }

    /**
     * Channel filtering. An empty prefix restores the full recent list synchronously. Otherwise
     * the list is cleared and two asynchronous searches start, and their responses refill
     * visibleItems. A missing messenger or search manager closes the popup.
     */
    private void filterLocalContacts(@Nullable String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            visibleItems.clear();
            visibleItems.addAll(allItems);
        } else {
            visibleItems.clear();
            ZoomMessenger zoomMessenger = this.messengerProvider.getZoomMessenger();
            if (zoomMessenger == null) {
                dismiss();
                return;
            }
            SearchMgr searchMgr = messengerProvider.getSearchMgr();
            if (searchMgr == null) {
                dismiss();
                return;
            }
            searchLocalContacts(searchMgr, zoomMessenger, prefix);
            queryLocalSearch(searchMgr, zoomMessenger, prefix);
        }
    }

    /**
     * Sends the token to the filter for the current command type. Each branch replaces
     * visibleItems or clears it to wait for asynchronous results. An at-buddy popup that matches
     * none of its branches leaves visibleItems unchanged.
     */
    private void filterByType(@Nullable String prefix) {
        if (commandType == TYPE_AT_BUDDY) {
            if (isLimitedMode) {
                visibleItems.clear();
                visibleItems.addAll(queryRoomMembers(prefix));
                return;
            }
            // In group chats the list is rebuilt synchronously, then placeholders are appended if
            // an exhaustive search is still running.
            if (isGroupChat) {
                filterGroupChatBuddies(prefix);
                addPlaceHoldersWhenLoading();
            } else if (!CollectionUtils.isEmpty(allowedJids)) {
                filterAllowedBuddies(prefix);
            } else if (supportsMentionFilter()) {
                filterMentions(prefix);
            }

        } else if (commandType == TYPE_CHANNEL) {
            filterLocalContacts(prefix);
        } else if (commandType == TYPE_EMOJI) {
            // Emoji tokens of zero or one character clear the list, so the later refresh
            // dismisses. Two characters search locally only, and three or more also start a remote
            // search. Example: ":sm" gives filter "sm" (local only), while ":smi" also searches
            // remotely.
            if (StringUtils.isEmpty(prefix) || prefix.length() <= 1) {
                visibleItems.clear();
            } else {
                filterEmojis(prefix);
                if (!StringUtils.isEmpty(prefix) && prefix.length() >= 3) {
                    quickSearchHelper.search(prefix);
                }
            }
        } else {
            filterSlashCommands(prefix);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.quickSearchHelper.cancel();
        if (closeListener != null) {
            closeListener.onClosed();
        }

        final View anchor = anchorView;
        if (anchor != null) {
            anchor.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Appends five references to one PlaceHolderItem only when the subclass reports loading, an
     * exhaustive search began less than a second ago, no more than five items are visible and the
     * window is showing. clearPlaceHolders later removes them by type.
     */
    private void addPlaceHoldersWhenLoading() {
        if (isLoading() && isSearchPending() && isWithinLimit() && isShowing()) {
            Object placeholder = new PlaceHolderItem();
            for (int i = 0; i < MAX_PLACEHOLDER_COUNT; i++) {
                visibleItems.add(placeholder);
            }
        }
    }

    /**
     * A search counts as pending for 1000 ms after it starts. Example: started at t, checked at
     * t+999 gives true, at t+1000 gives false. It also needs a non-empty search id.
     */
    private boolean isSearchPending() {
        return System.currentTimeMillis() - lastSearchTime < 1000L
                && !TextUtils.isEmpty(lastSearchId);
    }

    /**
     * Builds the starting channel list. It takes the union of last-opened and starred session ids
     * (the HashSet drops duplicates) and keeps group sessions, other than the current channel and
     * self, whose group is a room with a non-empty title. These are sorted with LocaleCollator and
     * converted to MMZoomGroup. It returns an empty list without a context or messenger.
     */
    @NonNull
    private List<MMZoomGroup> getRecentGroups() {
        List<MMZoomGroup> groups = new ArrayList<>();

        if (context == null) {
            return groups;
        }

        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        if (zoomMessenger == null) {
            return groups;
        }

        HashSet<String> recentSet = new HashSet<>();

        List<String> lastOpenedSession = zoomMessenger.getLastOpenedSessions();
        if (!CollectionUtils.isEmpty(lastOpenedSession)) {
            recentSet.addAll(lastOpenedSession);
        }

        List<String> starredSessions = zoomMessenger.starSessionGetAll();
        if (!CollectionUtils.isEmpty(starredSessions)) {
            recentSet.addAll(starredSessions);
        }

        ZoomBuddy buddy = zoomMessenger.getMyself();

        String selfJid = null;
        if (buddy != null) {
            selfJid = buddy.getJid();
        }

        List<ChatListItem2> chatSessionInfos = new ArrayList<>();
        for (String sid : recentSet) {
            ZoomChatSession session = zoomMessenger.getSessionById(sid);
            if (session == null) {
                continue;
            }

            if (StringUtils.isEmpty(session.getSessionId())) {
                continue;
            }

            if (session.isGroup()
                    && !StringUtils.isSameString(session.getSessionId(), channelId)
                    && !StringUtils.isSameString(session.getSessionId(), selfJid)) {
                ZoomGroup group = zoomMessenger.getGroupById(session.getSessionId());

                if (group != null && group.isRoom()) {
                    ChatListItem2 chatSessionInfo = ChatListItem2.fromSession(session, zoomMessenger, context, messengerProvider, viewFactory);
                    if (chatSessionInfo != null
                            && !StringUtils.isEmpty(chatSessionInfo.getTitle())) {
                        chatSessionInfos.add(chatSessionInfo);
                    }
                }
            }
        }

        // Sorting happens on ChatListItem2 titles before conversion, so the MMZoomGroup list keeps
        // that order.
        if (chatSessionInfos.size() > 1) {
            Collections.sort(chatSessionInfos, new LocaleCollator(viewFactory));
        }

        for (int i = 0; i < chatSessionInfos.size(); i++) {
            ChatListItem2 item = (ChatListItem2) chatSessionInfos.get(i);
            if (item == null) {
                continue;
            }

            if (StringUtils.isEmpty(item.getSessionId())) {
                continue;
            }

            // The group is looked up again by id. Items whose group has disappeared by now are
            // dropped from the result.
            ZoomGroup group = zoomMessenger.getGroupById(item.getSessionId());
            if (group != null) {
                groups.add(MMZoomGroup.initWithZoomGroup(group, messengerProvider));
            }
        }

        return groups;
    }

    /**
     * A null info or one without the field counts as no more members, which removes the footer on
     * the next updateFooter.
     */
    public void setHasMoreMember(@Nullable IMProtos.AtMentionSortedListInfo sortedListInfo) {
        if (sortedListInfo == null || !sortedListInfo.hasHasMoreMember()) {
            hasMoreMembers = false;
        } else {
            hasMoreMembers = sortedListInfo.getHasMoreMember();
        }
    }

    @NonNull
    private List<ZmBuddyMetaInfo> getAllBuddies() {
        return queryAtBuddies("");
    }

    @NonNull
    private List<ZmBuddyMetaInfo> getDefaultBuddies() {
        return getFilteredBuddies("");
    }

    /**
     * Asks the messenger for the room's member jids matching filter and resolves each one as an
     * in-channel mention entry. The empty cases return Collections.emptyList(), which is
     * immutable, so callers only read it or addAll from it.
     */
    @NonNull
    private List<ZmBuddyMetaInfo> queryRoomMembers(@Nullable String filter) {
        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        if (zoomMessenger == null) {
            return Collections.emptyList();
        }

        List<String> jidList = zoomMessenger.getZRSortListByRoomMeetingSlashCommand(channelId, filter);
        if (jidList == null || jidList.isEmpty()) {
            return Collections.emptyList();
        }

        List<ZmBuddyMetaInfo> buddies = new ArrayList<>();
        ZMBuddySyncInstance buddySyncInstance = messengerProvider.getBuddySyncInstance();
        for (String jid : jidList) {
            if (StringUtils.isEmpty(jid)) {
                continue;
            }
            ZmBuddyMetaInfo buddyMeta = buddySyncInstance.getBuddyByJid(jid, true);
            if (buddyMeta != null && buddyMeta.getJid() != null) {
                buddyMeta.setNotInChannelMember(false);
                buddyMeta.setMetaInfoFromMention(true);
                buddies.add(buddyMeta);
            }
        }

        return buddies;
    }

    /**
     * Loads the messenger's sorted mention candidates as in-channel entries. loadMentionedBuddies
     * replaces visibleItems and refreshes or dismisses.
     */
    private void applyMentionFilter(@Nullable String filter,
            @NonNull ZoomMessenger zoomMessenger,
            @NonNull MentionGroupMgr mentionGroupMgr) {
        List<String> defaultJids = getSortedMentionJids(channelId, secondaryJid, filter);
        loadMentionedBuddies(defaultJids, zoomMessenger, mentionGroupMgr, false);
    }

    @NonNull
    private List<ZmBuddyMetaInfo> getFilteredBuddies(@NonNull String key) {
        return queryBuddies(key);
    }

    public void showProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Decides between a remote mention search and the local sorted list. It is false unless
     * mentioning people outside the channel is enabled, and then true for keywords of three or
     * more characters or when the messenger setting is on. Example: "ab" with the setting off
     * returns false and takes the local path.
     */
    public boolean shouldSearchWith(@NonNull String keyword) {
        if (!isMentionNotInChannelEnabled()) {
            return false;
        }

        return keyword.length() >= 3 || isMentionSettingEnabled();
    }

    public abstract boolean supportsMentionFilter();

    public boolean isMentionSettingEnabled() {
        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        return zoomMessenger.isSettingsEnabled(3);
    }

    public boolean isImprovedSortEnabled() {
        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        return zoomMessenger.isEnableImprovedMentionSortLogic();
    }

    public boolean isMentionNotInChannelEnabled() {
        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        return zoomMessenger.isMentionNotInChannelEnabled();
    }

    /**
     * Recent proactive contacts resolved through the sync instance and marked as not in the
     * channel. Jids that do not resolve are skipped.
     */
    @NonNull
    public List<ZmBuddyMetaInfo> getRecentContacts() {
        List<ZmBuddyMetaInfo> buddies = new ArrayList<>();

        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        if (zoomMessenger == null) {
            return buddies;
        }

        List<String> recentBuddies = zoomMessenger.getRecentProactiveContacts();
        if (CollectionUtils.isEmpty(recentBuddies)) {
            return buddies;
        }

        for (int i = 0; i < recentBuddies.size(); i++) {
            String jid = recentBuddies.get(i);
            if (StringUtils.isEmpty(jid)) {
                continue;
            }

            ZMBuddySyncInstance buddySyncInstance = messengerProvider.getBuddySyncInstance();
            ZmBuddyMetaInfo buddyMeta = buddySyncInstance.getBuddyByJid(jid, true);
            if (buddyMeta != null && buddyMeta.getJid() != null) {
                buddyMeta.setNotInChannelMember(true);
                buddyMeta.setMetaInfoFromMention(true);
                buddies.add(buddyMeta);
            }

        }

        return buddies;
    }

    /**
     * Returns a new ArrayList even on failure. Callers pass it to buildBuddyListFromJids, which
     * removes entries through an iterator, so the list must be mutable.
     */
    @NonNull
    public List<String> getSortedMentionJids(@Nullable String currentChannelId,
            @Nullable String sessionId,
            String filter) {
        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        if (zoomMessenger == null) {
            return new ArrayList<>();
        }

        IMProtos.AtMentionSortedListInfo defaultBuddies = zoomMessenger.getAtMentionSortedListForP2P(
                currentChannelId, sessionId, filter, false, false);
        if (defaultBuddies == null || defaultBuddies.getBuddJidsList() == null) {
            return new ArrayList<>();
        }

        return new ArrayList<>(defaultBuddies.getBuddJidsList());
    }

    /**
     * Starts a local search for channels only (buddies off, channel members off), capped at
     * MAX_SEARCH_RESULTS, with the localized "my notes" name when the current user is known. The
     * returned id is stored with the filter so onChannelSearchResponse can match it. An empty id
     * stores nothing, so any response for it is ignored.
     */
    private void searchLocalContacts(@NonNull SearchMgr searchMgr,
            @NonNull ZoomMessenger zoomMessenger, @NonNull String filter) {
        ZoomBuddy myself = zoomMessenger.getMyself();
        ZmBuddyMetaInfo selfInfo;
        String selfNoteName = "";
        if (myself != null
                && (selfInfo = ZmBuddyMetaInfo.fromZoomBuddy(myself, messengerProvider)) != null
                && context != null) {
            selfNoteName = context.getString(R.string.zm_mm_msg_my_notes_65147, selfInfo.getScreenName());
        }

        IMProtos.LocalSearchContactFilter localSearchContactFilter =
                IMProtos.LocalSearchContactFilter.newBuilder()
                        .setKeyWord(filter)
                        .setMaxCount(MAX_SEARCH_RESULTS)
                        .setNeedSearchBuddy(false)
                        .setNeedSearchChannel(true)
                        .setMyNoteL10N(selfNoteName)
                        .setNeedMatchChannelMember(false)
                        .build();
        String searchId = searchMgr.localSearchContact(localSearchContactFilter);
        if (!StringUtils.isEmpty(searchId)) {
            pendingSearchFilters.put(searchId, filter);
        }
    }

    public void setOnActionClickListener(@Nullable OnActionClickListener listener) {
        this.actionClickListener = listener;
    }

    public void setOnCommandClickListener(@Nullable OnCommandClickListener listener) {
        this.commandClickListener = listener;
    }

    public void setOnCloseListener(@Nullable OnCloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * filterEmojis reads this: custom image emojis are kept only when a policy is set and it is
     * not E2E, external or restricted.
     */
    public void setSearchFilter(@Nullable EmojiSessionPolicy filter) {
        this.searchFilter = filter;
    }

    /**
     * The adapter uses the result as the avatar-selected state of each regular buddy row.
     */
    public abstract boolean acceptsBuddy(@NonNull ZmBuddyMetaInfo buddyItem);

    /**
     * Called for every regular buddy row after it is bound, so subclasses can adjust it. The
     * default does nothing.
     */
    public void onBindBuddyItemView(@Nullable BuddyItemView buddyItemView) {
        // do nothing
    }

    /**
     * Returning true hides that robot's commands in loadRobotCommands. The default hides none.
     */
    public boolean handleBotCheck(@Nullable String jid) {
        return false;
    }

    /**
     * The mask and the compared constant are the same value, so this is true exactly when that
     * single bit of option is set.
     */
    public boolean isFlagSet(long option) {
        return (option & 0x800000000L) == 34359738368L;
    }

    /**
     * Finds the token being typed. It returns a sentinel when the caret is past the text, when
     * there is no editor text, or when the caret sits in a highlight or mention span. Otherwise it
     * scans from the end of text for the last '@', '#', '/' or ':' that is at index 0 or not
     * preceded by an ASCII letter, digit or underscore. It records the offset after that character
     * and returns the rest of the text.
     */
    @NonNull
    private String getRealFilter(@NonNull String text, int activeSelection, @Nullable EditText edit) {
        if (text.length() < activeSelection) {
            return COMMAND_DELETED;
        }
        if (edit == null) {
            return COMMAND_DELETED;
        }
        if (edit.getText() == null) {
            return COMMAND_DELETED;
        }
        // handleBackgroundSpan can move the caret as a side effect before reporting true.
        if (handleBackgroundSpan(edit, activeSelection)) {
            return COMMAND_CONTAIN_SPAN;
        }

        if (isInsideMentionSpan(edit, activeSelection)) {
            return COMMAND_CONTAIN_SPAN;
        }

        for (int i = text.length() - 1; i >= 0; i--) {
            char ch = text.charAt(i);
            if (ch == '@' || ch == '#' || ch == '/' || ch == ':') {
                // Example: "hi @Jo" finds '@' at index 3, preceded by a space, so
                // pendingSelectedIndex becomes 4 and "Jo" is returned. In "a@b" the '@' follows a
                // letter and is skipped, so the result is COMMAND_DELETED.
                if (i == 0) {
                    pendingSelectedIndex = i + 1;
                    return text.substring(pendingSelectedIndex);
                } else {
                    char ch2 = text.charAt(i - 1);
                    if ((ch2 >= '0' && ch2 <= '9') || (ch2 >= 'A' && ch2 <= 'Z')
                            || (ch2 >= 'a' && ch2 <= 'z') || (ch2 == '_')) {
                        continue;
                    }
                    pendingSelectedIndex = i + 1;
                    return text.substring(pendingSelectedIndex);
                }
            }
        }

        return COMMAND_DELETED;
    }

    /**
     * Entry point for every text or caret change. Empty text, a caret at 0 and sentinel tokens are
     * handled first. The token is trimmed and lower-cased, and an unchanged token returns early so
     * caret moves do not refilter. Otherwise it filters and refreshes. Channel search and
     * large-group mention search return before refreshing because their results arrive
     * asynchronously.
     */
    public void updateFilter(@NonNull String text, int activeSelection, @Nullable EditText edit) {
        Logger2.debug(TAG, "setFilter: " + text + ";selectionIndex:" + (activeSelection - 1 >= 0));
        if (text.length() == 0) {
            this.selectionIndex = activeSelection;
            this.filter = text;
            pendingSearchFilters.clear();
            dismiss();
            return;
        }

        if (activeSelection == 0) {
            this.selectionIndex = activeSelection;
            return;
        }

        String realFilter = getRealFilter(text, activeSelection, edit);
        // Assigned only after getRealFilter, so handleBackgroundSpan still compares against the
        // previous caret to tell which way it moved.
        this.selectionIndex = activeSelection;

        if (StringUtils.isSameString(realFilter, COMMAND_CONTAIN_SPAN)
                || StringUtils.isSameString(realFilter, COMMAND_DELETED)) {
            this.filter = text;
            this.pendingSearchFilters.clear();
            dismiss();
            return;
        }
        Logger2.debug(TAG, "getRealFilter: " + realFilter);
        final String filterKey = filter == null ? "" : filter;
        realFilter = realFilter.trim().toLowerCase(LocaleUtils.getLocale());
        if (StringUtils.isSameString(filterKey, realFilter)) {
            return;
        }
        this.filter = realFilter;
        filterByType(realFilter);
        // The channel search results will fill the list later through onChannelSearchResponse.
        // Refreshing now would find an empty list and dismiss.
        if (this.commandType == TYPE_CHANNEL && !StringUtils.isEmpty(this.filter)) {
            return;
        }
        // In large groups a non-empty mention token is resolved through asynchronous member
        // search, so the list is not refreshed here.
        if (isBuddyMode()
                && !StringUtils.isEmpty(realFilter)
                && messengerProvider.isLargeGroup(channelId)) {
            return;
        }

        refreshOrDismiss();
    }

    private boolean isBuddyMode() {
        return commandType == TYPE_AT_BUDDY && !isLimitedMode;
    }

    /**
     * An empty list closes the popup. Otherwise the adapter is resynced and the window shown.
     */
    public void refreshOrDismiss() {
        if (visibleItems.isEmpty()) {
            dismiss();
        } else {
            applyFilterAndRefresh();
        }
    }

    /**
     * True when selection falls in (start, end] of any mention span, so a caret right after a
     * completed mention does not reopen the popup.
     */
    private boolean isInsideMentionSpan(@Nullable EditText edit, int selection) {
        if (edit == null) {
            return false;
        }
        Editable text = edit.getText();
        if (text == null) {
            return false;
        }

        ChatSpanMarker[] spans = text.getSpans(0, text.length(), ChatSpanMarker.class);
        if (spans != null && spans.length > 0) {
            for (ChatSpanMarker span : spans) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                Logger2.debug(TAG, "span: start: %1$d, end: %2$d ", start, end);
                // Example: a span covering 4 to 8 matches selections 5 through 8 but not 4, so a
                // caret just before the mention still counts as normal text.
                if (start < selection && selection <= end) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Keeps the caret out of highlighted blocks. If the caret lies after a span's start and at or
     * before its end, it reports true. A caret at the end stays put. Otherwise it jumps to the
     * start when moving left (new caret below the previous selectionIndex) or to the end when
     * moving right. Example: span 2 to 6, previous caret 6, new caret 5 moves to 2.
     */
    private boolean handleBackgroundSpan(@Nullable EditText edit, int selection) {
        if (edit == null) {
            return false;
        }
        Editable text = edit.getText();
        if (text == null) {
            return false;
        }

        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        if (spans != null && spans.length > 0) {
            for (BackgroundColorSpan span : spans) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                Logger2.debug(TAG, "span: start: %1$d, end: %2$d ", start, end);
                if (start < selection && selection <= end) {
                    if (selection == end) {
                        return true;
                    }
                    if (selection < selectionIndex) {
                        // user press left arrow key
                        if (start <= edit.length()) {
                            edit.setSelection(start);
                        }
                    } else {
                        // user press right arrow key
                        if (end <= edit.length()) {
                            edit.setSelection(end);
                        }
                    }
                    return true;
                }
            }
        }

        return false;
    }

    public int getCommandType() {
        return commandType;
    }

    /**
     * Decides if the everyone row can be picked. An allowed-jid list always permits it. Sub-groups
     * use their own check. Otherwise atAllOption 0 permits everyone, 1 permits only owners, admins
     * and sub-admins, and any other value or a missing group or property denies it.
     */
    private boolean canUseAtAllInGroup() {
        if (!CollectionUtils.isEmpty((Collection) allowedJids)) {
            return true;
        }

        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        ZoomGroup group = zoomMessenger.getGroupById(channelId);
        if (group == null) {
            return false;
        }

        if (group.isSubCmc()) {
            return group.canIUseAtAllInSubCmc();
        }

        IMProtos.zGroupProperty groupPro = group.getGroupProperty();
        if (groupPro == null) {
            return false;
        }

        int atAllOption = groupPro.getAtAllOption();
        if (atAllOption == 0) {
            return true;
        }

        if (atAllOption == 1) {
            return group.amIGroupOwner() || group.amIGroupAdmin() || group.amIGroupSubAdmin();
        }
        return false;
    }

    /**
     * With improved sorting or in a large group the everyone row is never added here.
     */
    private void addEveryoneIfAllowed(@NonNull List<Object> items) {
        if (isImprovedSortEnabled()
                || messengerProvider.isLargeGroup(channelId)) {
            return;
        }
        addEveryoneItem(items);
    }

    /**
     * Skips the row when a token exists and everyoneLabel does not start with it (a case-sensitive
     * test on the label as stored). Inserting at index 0 keeps the row first.
     */
    private void addEveryoneItem(@NonNull List<Object> items) {
        if (!StringUtils.isEmpty(filter)
                && (everyoneLabel == null || !everyoneLabel.startsWith(filter))) {
            return;
        }
        ZmBuddyMetaInfo metaInfo = new ZmBuddyMetaInfo(messengerProvider);
        metaInfo.setJid(JID_SELECT_EVERYONE);
        metaInfo.setScreenName(context.getString(R.string.zm_lbl_select_everyone));
        items.add(0, metaInfo);
    }

    /**
     * Used as the predicate in clearPlaceHolders.
     */
    private static boolean isPlaceHolder(Object item) {
        return item instanceof PlaceHolderItem;
    }

    /**
     * Builds slash command rows. Robots come from the group's robot list, from the chat peer if it
     * is a robot, or otherwise from a buddy group fetched by type. Self, rooms, non-robots and
     * robots rejected by handleBotCheck are dropped. Each remaining command becomes a row, the
     * rows are sorted, and the last used command may be put on top. It returns an empty list
     * without a messenger, session or self.
     */
    @NonNull
    private List<SlashCommandItem> loadRobotCommands() {
        List<SlashCommandItem> items = new ArrayList<SlashCommandItem>();

        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        if (zoomMessenger == null) {
            return items;
        }

        ZoomChatSession chatSession = zoomMessenger.getSessionById(channelId);
        if (chatSession == null) {
            return items;
        }

        // is there one robot in this session
        boolean bIsOnlyOneRobot = false;
        boolean bIsChannelMeeting = false;

        List<String> robotBuddies = new ArrayList<String>();

        if (chatSession.isGroup()) {
            robotBuddies = zoomMessenger.getAllRobotBuddies(channelId);
        } else {
            ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(channelId);
            if (zoomBuddy != null && zoomBuddy.isRobot()) {
                // Marks a one-to-one chat with a robot. The last-used row is then never added,
                // because every row already belongs to that robot.
                bIsOnlyOneRobot = true;
                robotBuddies.add(zoomBuddy.getJid());
            } else {
                ZoomBuddyGroup robotsGroup = zoomMessenger.getBuddyGroupByType(61);
                if (robotsGroup != null) {
                    int count = robotsGroup.getBuddyCount();
                    for (int i = 0; i < count; i++) {
                        ZoomBuddy buddy = robotsGroup.getBuddyAt(i);
                        if (buddy != null) {
                            String jid = buddy.getJid();
                            if (jid != null) {
                                robotBuddies.add(jid);
                            }
                        }
                    }
                }
            }
        }

        // The flag is set when the channel id is non-empty and channel meetings are not enabled
        // for it. While set, commands whose action is "channel meeting" are left out, both from
        // the list and as the last-used row.
        if (!TextUtils.isEmpty(channelId) && !ChannelSessionUtils.isChannelMeetingEnabled(channelId)) {
            bIsChannelMeeting = true;
        }

        // Guards against a null list from getAllRobotBuddies in the group branch.
        if (robotBuddies != null) {
            String myJid;
            ZoomBuddy selfBuddy = zoomMessenger.getMyself();
            if (selfBuddy == null) {
                return items;

            }
            myJid = selfBuddy.getJid();

            for (int i = 0; i < robotBuddies.size(); i++) {
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(robotBuddies.get(i));
                if (buddy == null) {
                    Logger2.error(TAG, "load robot Buddies, robotBuddies.getBudyAt() returns null. index=%d", i);
                } else {
                    if (StringUtils.isSameString(buddy.getJid(), myJid)) {
                        continue;
                    }

                    if (buddy.isZoomRoom()) {
                        continue;
                    }
                    if (!buddy.isRobot()) {
                        continue;
                    }
                    if (handleBotCheck(buddy.getJid())) {
                        continue;
                    }
                    ZmBuddyMetaInfo buddyMeta = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerProvider);
                    if (buddyMeta == null) {
                        continue;
                    }
                    List<IMProtos.RobotCommand> robotCommands = buddyMeta.getRobotCommands();
                    if (!CollectionUtils.isEmpty(robotCommands)) {
                        for (IMProtos.RobotCommand robotCommand : robotCommands) {
                            if (bIsChannelMeeting
                                    && TextUtils.equals(robotCommand.getAction(), "channel meeting")) {
                                continue;
                            }
                            items.add(new SlashCommandItem(buddyMeta, robotCommand));
                        }
                    }
                }
            }
        }

        // Sorting comes before the last-used row is inserted, so that row stays at index 0, which
        // the adapter's header logic expects.
        if (items.size() > 1) {
            Collections.sort(items, new SlashCommandComparator(LocaleUtils.getLocale()));
        }

        IMProtos.RobotCommand lastRobotCmd = zoomMessenger.getLastUsedRobotCommand();
        if (lastRobotCmd != null && !TextUtils.isEmpty(lastRobotCmd.getCommand()) && !bIsOnlyOneRobot) {
            boolean needShowLastCmdButtom = true;
            // filter channel meeting last used slash command
            if (bIsChannelMeeting
                    && TextUtils.equals(lastRobotCmd.getAction(), "channel meeting")) {
                needShowLastCmdButtom = false;
            }

            String jid = lastRobotCmd.getJid();
            if (needShowLastCmdButtom && !TextUtils.isEmpty(jid)) {
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                if(buddy != null) {
                    // fromZoomBuddy may yield null. SlashCommandItem then keeps an empty name and
                    // jid and a null prefix.
                    items.add(0, new SlashCommandItem(
                            ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerProvider),
                            lastRobotCmd,
                            SlashCommandAdapter.ITEM_TYPE_LAST_SLASH));
                }
            }
        }
        return items;
    }

    /**
     * Local emoji match for the token. Emoji is cleared entirely when chat emoji is disabled, and
     * kept only for selected emojis when that mode is on. Custom image emojis are merged through
     * quickSearchHelper under a permissive session policy, and removed otherwise.
     */
    private void filterEmojis(@Nullable String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            visibleItems.clear();
            return;
        }

        visibleItems.clear();

        List<EmojiItem> emojis = viewFactory.getEmojiHelper().searchEmojis(prefix);
        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        if (zoomMessenger != null) {
            if (!messengerProvider.isChatEmojiEnabled()) {
                emojis.clear();
            } else if (zoomMessenger.isSelectedChatEmojiEnabled()) {
                Iterator<EmojiItem> it = emojis.iterator();
                while (it.hasNext()) {
                    EmojiItem emoji = it.next();
                    // An emoji without a glyph is tested with an empty code against the selected
                    // set.
                    String emojiCode = emoji.getEmoji() != null ? emoji.getEmoji().toString() : "";

                    if (!SelectedEmojiHelper.isSelected(emojiCode)) {
                        it.remove();
                    }
                }
            }
        }

        if (searchFilter != null
                && !searchFilter.isE2E()
                && !searchFilter.isExternal()
                && !searchFilter.isRestricted()) {
            quickSearchHelper.mergeLocalResults(emojis);
        } else {
            Iterator<EmojiItem> it = emojis.iterator();
            while (it.hasNext()) {
                EmojiItem emoji = it.next();
                if (!StringUtils.isEmpty(emoji.getImagePath())) {
                    it.remove();
                }
            }
        }

        visibleItems.addAll(emojis);
    }

    /**
     * Returns whether any placeholder was removed. applyLargeGroupResults starts its change flag
     * from this value.
     */
    private boolean clearPlaceHolders() {
        if (!CollectionUtils.isEmpty(visibleItems)) {
            return visibleItems.removeIf(MMSlashCommandPopupView::isPlaceHolder);
        }
        return false;
    }

    /**
     * Sizes the window for the current anchor position. topOffset becomes the popup height, the
     * list is clamped to maxListHeight or wraps its content, and listTopY marks where the list
     * starts. Example: anchor top 1800 px, status bar 80 gives topOffset 1720. A 400 px list gives
     * listTopY 1320.
     */
    public void updateHeight() {
        if (slashListView == null || anchorView == null || context == null) {
            return;
        }

        final Rect rect = new Rect();
        anchorView.getGlobalVisibleRect(rect);
        topOffset = rect.top - ScreenUtils.getStatusBarHeight(context);

        measureListHeight();

        ViewGroup.LayoutParams layoutParams =
                slashListView.getLayoutParams();
        if (measuredListHeight >= maxListHeight) {
            layoutParams.height = maxListHeight;
            measuredListHeight = maxListHeight;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        slashListView.setLayoutParams(layoutParams);
        listTopY = topOffset - measuredListHeight;
        setHeight(topOffset);
    }

    /**
     * Variant that sizes the window to the list itself: the cap when the measured list reaches it,
     * otherwise the measured height raised to at least minListHeight.
     */
    public void adjustHeight() {
        if (anchorView == null || context == null) {
            return;
        }
        maxListHeight = computeMaxListHeight();
        measureListHeight();
        if (measuredListHeight >= maxListHeight) {
            setHeight(maxListHeight);
            return;
        }
        setHeight(Math.max(measuredListHeight, minListHeight));
    }

    /**
     * The list gets the room above the anchor minus the status bar, a 44 dp leading area and 8 dp
     * padding, capped at 250 dp. Example at 2x density: anchor top 900 px, status bar 50 gives
     * 900-50-88-16 = 746, so the cap of 500 px wins.
     */
    private int computeMaxListHeight() {
        int defaultHeight = DisplayUtils.dip2px(context, 250.0f);
        // 计算当前可用的高度
        if (slashListView != null && anchorView != null && context != null) {
            Rect rect = new Rect();
            anchorView.getGlobalVisibleRect(rect);
            int leadingViewHeight = DisplayUtils.dip2px(context, 44.0f);
            int paddingHeight = DisplayUtils.dip2px(context, 8.0f);
            return Math.min(rect.top - ScreenUtils.getStatusBarHeight(context) - leadingViewHeight - paddingHeight, defaultHeight);
        }
        return defaultHeight;
    }

    /**
     * More than five rows is treated as needing the full cap without measuring. Otherwise each row
     * is built through the adapter with no parent and measured with unspecified specs (0, 0), and
     * the heights are summed. The footer is not included.
     */
    private void measureListHeight() {
        if (commandAdapter == null || slashListView == null) {
            return;
        }

        measuredListHeight = 0;
        int count = commandAdapter.getCount();
        if (count > 5) {
            measuredListHeight = maxListHeight;
            return;
        }

        for (int i = 0; i < count; i++) {
            View view = commandAdapter.getView(i, null, null);

            if (view != null) {
                // 测量 itemView 的宽度和高度
                view.measure(0, 0);
                // 累加每个 itemView 的高度
                measuredListHeight += view.getMeasuredHeight();
            }
        }
    }

    /**
     * Tells the close listener the content changed, then posts showPopup so it runs after the
     * current layout pass, once updateHeight has set the new height.
     */
    public void scheduleShow() {
        if (anchorView == null || context == null) {
            return;
        }

        if (closeListener != null) {
            closeListener.onContentChanged();
        }

        anchorView.post(new Runnable() {
            @Override
            public void run() {
                showPopup();
            }
        });
    }

    /**
     * Places the window so its bottom edge meets the anchor's top: y is the anchor's screen y
     * minus the popup height. On tablets x is shifted by the window's left offset and inset. An
     * open window is moved in place rather than shown again. With touch exploration on, the first
     * row gets accessibility focus.
     */
    public void showPopup() {
        if (visibleItems.isEmpty()) {
            return;
        }

        // 在 anchor 的正上方显示面板
        int[] location = new int[2];
        if (anchorView != null) {
            anchorView.getLocationOnScreen(location);
        }
        int popupHeight = getHeight();

        int offsetX = 0;
        if (ZmDeviceUtils.isTabletNew(context)) {
            boolean isInMultiWindowMode = DisplayUtils.isInMultiWindowMode(context);
            DisplayUtils.Insets rect = WindowInsetsHelper.getInsets(context, isInMultiWindowMode);
            offsetX = rect.getLeftOffset() + rect.getLeftInset();
        }
        int offsetY = location[1] - popupHeight;
        // 显示在 anchor 正上方，使用负的 popupHeight 作为偏移量

        if (isShowing()) {
            update(offsetX, offsetY, getWidth(), getHeight());
        } else {
            showAtLocation(anchorView, Gravity.NO_GRAVITY, offsetX, offsetY);
        }

        if (AccessibilityUtils.isTouchExplorationEnabled(context) && slashListView != null) {
            getContentView().post(new Runnable() {
                @Override
                public void run() {
                    View itemView = slashListView.getChildAt(0);
                    AccessibilityUtils.sendFocusEvent(itemView, 1000L);
                }
            });
        }
    }

    /**
     * Starts a server-side contact search for the mention token. The contact type string is "0",
     * or "0,1" when mention apps are enabled. The time and id are recorded for isSearchPending and
     * for matching in onSearchResult.
     */
    public void startExhaustiveSearch(@Nullable String channelId, @Nullable String filter) {
        SearchMgr mgr = messengerProvider.getSearchMgr();
        if (mgr == null) {
            return;
        }

        String searchContactType;
        ZoomChatBotList chatBotList = messengerProvider.getChatBotList();
        if (chatBotList != null && chatBotList.isMentionAppEnabled()) {
            searchContactType = TextUtils.join(",", new Integer[]{0, 1});
        } else {
            searchContactType = String.valueOf(0);
        }

        IMProtos.ExhaustiveContactSearchFilter filterList =
                IMProtos.ExhaustiveContactSearchFilter.newBuilder()
                        .setChannelId(channelId)
                        .setSearchKey(filter)
                        .setSortType(1)
                        .setContactType(searchContactType)
                        .build();

        lastSearchTime = System.currentTimeMillis();
        lastSearchId = mgr.exhaustiveSearchContact(filterList);
    }

    /**
     * Placeholders are added only while the real list is short, at most five items.
     */
    private boolean isWithinLimit() {
        return visibleItems.size() <= MAX_PLACEHOLDER_COUNT;
    }

    /**
     * Same as addPlaceHoldersWhenLoading without the subclass loading check. Used after group
     * search results arrive.
     */
    private void addPlaceHolders() {
        if (isSearchPending() && isWithinLimit() && isShowing()) {
            Object placeHolder = new PlaceHolderItem();
            for (int i = 0; i < MAX_PLACEHOLDER_COUNT; i++) {
                visibleItems.add(placeHolder);
            }
        }
    }

    /**
     * Matches commands against "/" + token. If the token is longer than a bot's prefix, it must
     * start with that prefix (ignoring case) and the remainder must begin the command text with
     * the prefix removed. Otherwise the prefix must start with the token. Example: prefix
     * "/weather", token "wea" matches. Token "weather to" matches the command "/weather today".
     */
    private void filterSlashCommands(@Nullable String filter) {
        if (allItems.isEmpty()) {
            return;
        }

        if (TextUtils.isEmpty(filter)) {
            visibleItems.clear();
            visibleItems.addAll(allItems);
        } else {
            visibleItems.clear();

            filter = "/" + filter;

            if (!allItems.isEmpty()) {
                // The unchecked cast holds because allItems contains only SlashCommandItem in
                // slash mode, the only mode that reaches this method.
                for (SlashCommandItem bean : (List<SlashCommandItem>) (List) allItems) {
                    String prefix = bean.getRobotCmdPrefix();
                    if (TextUtils.isEmpty(prefix)) {
                        continue;
                    }

                    if (filter.length() > prefix.length()) {
                        if (filter.toLowerCase().startsWith(prefix.toLowerCase())) {
                            String command = filter.substring(prefix.length()).trim();
                            if (TextUtils.isEmpty(command)) {
                                visibleItems.add(bean);
                            } else {
                                IMProtos.RobotCommand robotCommand = bean.getCommand2();
                                if (robotCommand != null) {
                                    String cmd = robotCommand.getCommand();
                                    // A command identical to its prefix is treated as having no
                                    // command text, so it matches only when the token stops at the
                                    // prefix.
                                    if (TextUtils.equals(prefix.trim(), cmd.trim())) {
                                        cmd = "";
                                    } else if (cmd.startsWith(prefix)) {
                                        cmd = cmd.replace(prefix, "").trim();
                                    }
                                    if (!TextUtils.isEmpty(cmd)
                                            &&
                                            cmd.toLowerCase().startsWith(command.toLowerCase())) {
                                        visibleItems.add(bean);
                                    }
                                }
                            }
                        }
                    } else {
                        if (prefix.toLowerCase().startsWith(filter.toLowerCase())) {
                            visibleItems.add(bean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds mentions for a group chat from both subclass queries with the token (empty when
     * null), then adds the everyone row if permitted. It does nothing when the starting list was
     * empty.
     */
    private void filterGroupChatBuddies(@Nullable String filter) {
        if (allItems.isEmpty()) {
            return;
        }

        String filterKey = StringUtils.isEmpty(filter) ? "" : filter;

        visibleItems.clear();
        visibleItems.addAll(queryAtBuddies(filterKey));
        List<ZmBuddyMetaInfo> matchedBuddies = getFilteredBuddies(filterKey);
        visibleItems.addAll(matchedBuddies);

        addEveryoneIfAllowed(visibleItems);
    }

    /**
     * With an allowed-jid list, an empty token reloads every allowed jid freshly (picking up buddy
     * changes) plus the everyone row. A non-empty token goes to the subclass mention search.
     */
    private void filterAllowedBuddies(@Nullable String filter) {
        if (CollectionUtils.isEmpty((Collection) this.allowedJids)
                || this.allItems.isEmpty()) {
            return;
        }

        if (StringUtils.isEmpty(filter)) {
            visibleItems.clear();
            ZMBuddySyncInstance buddySyncInstance = messengerProvider.getBuddySyncInstance();
            for (int i = 0; i < allowedJids.size(); i++) {
                String jid = allowedJids.get(i);
                if (StringUtils.isEmpty(jid)) {
                    continue;
                }
                ZmBuddyMetaInfo buddyMeta = buddySyncInstance.getBuddyByJid(jid, true);
                if (buddyMeta != null && buddyMeta.getJid() != null) {
                    buddyMeta.setNotInChannelMember(false);
                    buddyMeta.setMetaInfoFromMention(true);
                    visibleItems.add(buddyMeta);
                }
            }
            addEveryoneItem(visibleItems);
        } else {
            searchMentions(filter);
        }

    }

    /**
     * Mention filtering outside group chats. Without the not-in-channel feature, or for short
     * tokens, it uses the messenger's sorted list. An empty token combines that list with recent
     * contacts. Longer tokens go to the subclass search. A missing messenger or mention manager
     * closes the popup.
     */
    private void filterMentions(@Nullable String filter) {
        ZoomMessenger zoomMessenger = this.messengerProvider.getZoomMessenger();
        if (zoomMessenger == null) {
            dismiss();
            return;
        }

        MentionGroupMgr mentionGroupMgr = zoomMessenger.getMentionGroupMgr();
        if (mentionGroupMgr == null) {
            dismiss();
            return;
        }

        if (!isMentionNotInChannelEnabled()) {
            applyMentionFilter(filter, zoomMessenger, mentionGroupMgr);
            return;
        }

        if (StringUtils.isEmpty(filter)) {
            // The default candidates come first, then recent contacts not already present. Passing
            // true excludes robots from the not-in-channel part.
            ArrayList<String> allJids = new ArrayList<>();
            List<String> defaultJids = getSortedMentionJids(channelId, secondaryJid, filter);
            if (!CollectionUtils.isEmpty(defaultJids)) {
                allJids.addAll(defaultJids);
            }

            List<String> recentContacts = zoomMessenger.getRecentProactiveContacts();
            if (!CollectionUtils.isEmpty(recentContacts)) {
                for (String jid : recentContacts) {
                    if (!allJids.contains(jid)) {
                        allJids.add(jid);
                    }
                }
            }
            loadMentionedBuddies(allJids, zoomMessenger, mentionGroupMgr, true);
        } else {
            if (!shouldSearchWith(filter)) {
                applyMentionFilter(filter, zoomMessenger, mentionGroupMgr);
            } else {
                searchMentions(filter);
            }
        }
    }

    /**
     * Linear scan by group id, used to avoid adding a channel that is already listed.
     */
    private boolean containsGroup(@Nullable String gid) {
        for (int i = 0; i < visibleItems.size(); i++) {
            Object item = visibleItems.get(i);
            if (!(item instanceof MMZoomGroup)) {
                continue;
            }

            MMZoomGroup currentGroup = (MMZoomGroup) item;
            String currentGid = currentGroup.getGroupId();
            if (StringUtils.isSameString(currentGid, gid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the first buddy entry with the given jid in allItems with freshly built data. It
     * does the same for the first match in visibleItems, then resyncs the adapter. It does nothing
     * outside mention mode or when the buddy cannot be resolved.
     */
    public void updateBuddy(@Nullable String jid) {
        if (commandType != TYPE_AT_BUDDY || allItems.isEmpty()) {
            return;
        }
        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
        if (buddy == null) {
            return;
        }
        ZmBuddyMetaInfo buddyMeta = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerProvider);
        if (buddyMeta == null) {
            return;
        }
        for (int i = 0; i < allItems.size(); i++) {
            Object item = allItems.get(i);
            if (item instanceof ZmBuddyMetaInfo
                    && TextUtils.equals(((ZmBuddyMetaInfo) item).getJid(), buddyMeta.getJid())) {
                allItems.set(i, buddyMeta);
                if (commandAdapter != null) {
                    for (int j = 0; j < visibleItems.size(); j++) {
                        Object visibleItem = visibleItems.get(j);
                        if (visibleItem instanceof ZmBuddyMetaInfo
                                && TextUtils.equals(((ZmBuddyMetaInfo) visibleItem).getJid(), buddyMeta.getJid())) {
                            visibleItems.set(j, buddyMeta);
                            break;
                        }
                    }
                    adapterItems.clear();
                    adapterItems.addAll(visibleItems);
                    commandAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * Removes the first channel with the given id from allItems and then from visibleItems, and
     * resyncs the adapter. Only applies in channel mode.
     */
    public void removeGroup(@Nullable String groupId) {
        if (commandType != TYPE_CHANNEL || StringUtils.isEmpty(groupId) || allItems.isEmpty()) {
            return;
        }
        for (int i = 0; i < allItems.size(); i++) {
            Object item = allItems.get(i);
            if (item instanceof MMZoomGroup && StringUtils.isSameString(groupId, ((MMZoomGroup) item).getGroupId())) {
                allItems.remove(i);
                if (commandAdapter != null) {
                    for (int j = 0; j < visibleItems.size(); j++) {
                        Object visibleItem = visibleItems.get(j);
                        if (visibleItem instanceof MMZoomGroup
                                && StringUtils.isSameString(groupId, ((MMZoomGroup) visibleItem).getGroupId())) {
                            visibleItems.remove(j);
                            break;
                        }
                    }
                    adapterItems.clear();
                    adapterItems.addAll(visibleItems);
                    commandAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * Group member match for a token. In a large group with a non-empty token it starts an
     * asynchronous member search and returns an empty list, and results arrive in
     * onChannelMemberSearchResponse. Otherwise it asks the group for up to MAX_SEARCH_RESULTS
     * members and converts them.
     */
    @NonNull
    private List<ZmBuddyMetaInfo> searchGroupMembers(@NonNull String filter) {
        List<ZmBuddyMetaInfo> buddies = new ArrayList<>();
        if (context == null) {
            return buddies;
        }
        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        if (zoomMessenger == null || zoomMessenger.getMyself() == null) {
            return buddies;
        }

        if (!isGroupChat || StringUtils.isEmpty(channelId)) {
            return buddies;
        }

        List<String> memberJids = null;
        if (!StringUtils.isEmpty(filter)
                && messengerProvider.isLargeGroup(channelId)) {
            searchChannelMembers(filter);
            return buddies;
        }

        ZoomGroup group = zoomMessenger.getGroupById(channelId);
        if (group != null) {
            memberJids = group.getGroupMembersByFilter(filter, MAX_SEARCH_RESULTS);
        }

        if (memberJids == null || memberJids.size() == 0) {
            return buddies;
        }

        buddies = toBuddyList(zoomMessenger, memberJids);
        return buddies;
    }

    /**
     * Turns member jids into sorted buddy entries. It drops unknown buddies, self, rooms, room
     * devices, robots, audit robots, accounts with status 1, jids with no sync entry, and buddies
     * whose phone number equals the user's own. It returns an empty list when self is unknown.
     */
    @NonNull
    private List<ZmBuddyMetaInfo> toBuddyList(@NonNull ZoomMessenger zoomMessenger,
            @NonNull List<String> memberJids) {
        List<ZmBuddyMetaInfo> buddies = new ArrayList<>();
        String myPhoneNumber = ServiceHub.AccountHelper.getInstance().getUserService().getMyPhoneNumber();
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return buddies;
        }
        ZmBuddyMetaInfo buddyMeta;

        for (int i = 0; i < memberJids.size(); i++) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(memberJids.get(i));
            if (buddy == null || buddy.getJid() == null) {
                Logger2.error(TAG, "load group Buddies, returns null. index=%d", i);
                continue;
            }
            if (StringUtils.isSameString(buddy.getJid(), myself.getJid())) {
                continue;
            }
            // filter the zoom room group
            if (buddy.isZoomRoom()) {
                continue;
            }
            if (buddy.getIsRoomDevice()) {
                continue;
            }
            if (buddy.isRobot() || buddy.isAuditRobot()) {
                continue;
            }
            if (buddy.getAccountStatus() == 1) {
                continue;
            }
            buddyMeta = messengerProvider.getBuddySyncInstance().getBuddyByJid(buddy.getJid());
            if (buddyMeta == null || buddyMeta.getJid() == null) {
                continue;
            }
            IBuddyExtendInfo extendInfo = buddyMeta.getBuddyExtendInfo();
            if (extendInfo != null
                    && !StringUtils.isEmpty(myPhoneNumber)
                    && myPhoneNumber.equals(extendInfo.getBuddyPhoneNumber())) {
                continue;
            }
            buddies.add(buddyMeta);
        }
        if (buddies.size() != 0) {
            if (buddies.size() > 1) {
                Collections.sort(buddies, new BuddyNameComparator(LocaleUtils.getLocale()));
            }
        }

        return buddies;
    }

    /**
     * Like startExhaustiveSearch, but always searches contact type "0" and sends an empty string
     * when there is no channel id.
     */
    public void startChannelSearch(@Nullable String filter) {
        SearchMgr mgr = messengerProvider.getSearchMgr();
        if (mgr == null) {
            return;
        }

        IMProtos.ExhaustiveContactSearchFilter filterList =
                IMProtos.ExhaustiveContactSearchFilter.newBuilder()
                        .setChannelId(StringUtils.safeString(channelId))
                        .setSearchKey(filter)
                        .setSortType(1)
                        .setContactType(String.valueOf(0))
                        .build();

        lastSearchTime = System.currentTimeMillis();
        lastSearchId = mgr.exhaustiveSearchContact(filterList);
    }

    /**
     * Handles exhaustive search results. Progress is hidden even for stale results. Results are
     * used only when both the id and the keyword match the latest request and current token. Group
     * chats go through applyLargeGroupResults. Other chats load only defaultList, and resultList
     * is not used there.
     */
    public void onSearchResult(@Nullable String searchKey,
            @Nullable String searchId,
            @Nullable List<String> resultList,
            @Nullable List<String> defaultList) {
        hideProgress();

        if (!StringUtils.isSameString(searchId, lastSearchId) || !StringUtils.isSameString(searchKey, filter)) {
            return;
        }

        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        if (zoomMessenger == null) {
            dismiss();
            return;
        }
        MentionGroupMgr mentionGroupMgr = zoomMessenger.getMentionGroupMgr();
        if (mentionGroupMgr == null) {
            dismiss();
            return;
        }
        SearchMgr searchMgr = messengerProvider.getSearchMgr();
        if (searchMgr == null) {
            dismiss();
            return;
        }

        if (isGroupChat) {
            applyLargeGroupResults(searchKey, resultList, defaultList, zoomMessenger, mentionGroupMgr, searchMgr);
        } else {
            loadMentionedBuddies(defaultList, zoomMessenger, mentionGroupMgr, false);
        }
    }

    /**
     * Narrows the current buddy rows to jids from a mention result, but only for the keyword
     * recorded in lastMentionKeyword and while no token is typed. The everyone row and mention
     * groups always stay, and an empty jid list keeps every buddy. Rows that are not buddies, such
     * as placeholders, are dropped.
     */
    public void filterByMentionResult(@Nullable String keyword, @Nullable List<String> jids) {
        if (StringUtils.isEmpty(keyword)
                || StringUtils.isEmpty(lastMentionKeyword)
                || !StringUtils.isSameString(keyword, lastMentionKeyword)
                || !StringUtils.isEmpty(filter)
                || CollectionUtils.isEmpty(visibleItems)) {
            return;
        }

        List<Object> filteredItems = new ArrayList<>();
        for (Object item : visibleItems) {
            if (item instanceof ZmBuddyMetaInfo) {
                ZmBuddyMetaInfo buddyMeta = (ZmBuddyMetaInfo) item;
                if (!StringUtils.isSameString(buddyMeta.getJid(), JID_SELECT_EVERYONE)
                        && !buddyMeta.isMentionGroup()
                        && !CollectionUtils.isEmpty(jids)
                        && !jids.contains(buddyMeta.getJid())) {
                    continue;
                }
                filteredItems.add(item);
            }
        }
        // Reassigning visibleItems is safe for the adapter because it reads adapterItems, which
        // applyFilterAndRefresh refills next.
        visibleItems = filteredItems;
        applyFilterAndRefresh();
    }

    /**
     * Adds local channel search results for the current token. Stale responses are removed from
     * the pending map and ignored. Placeholders are cleared, then each channel not already listed
     * is added from the local group if known. Otherwise it is built from the result's name, id and
     * option flag. An empty list closes the popup.
     */
    public void onChannelSearchResponse(String searchId, int result,
            @Nullable IMProtos.ChannelSearchResponse response) {
        if (StringUtils.isEmpty(searchId) || response == null) {
            return;
        }

        String filterKeyword = this.pendingSearchFilters.get(searchId);
        if (StringUtils.isEmpty(filterKeyword)) {
            return;
        }

        if (!StringUtils.isSameString(filterKeyword, filter)) {
            pendingSearchFilters.remove(searchId);
            return;
        }

        pendingSearchFilters.remove(searchId);

        ZoomMessenger zoomMessenger = this.messengerProvider.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        clearPlaceHolders();
        List<IMProtos.ChannelSearchResult> channels = response.getChannelInfoList();
        if (!CollectionUtils.isEmpty((Collection) channels)) {
            for (IMProtos.ChannelSearchResult channel : channels) {
                String groupId = channel.getChannelId();
                if (containsGroup(groupId)) {
                    continue;
                }
                ZoomGroup zoomGroup = zoomMessenger.getGroupById(groupId);
                if (zoomGroup != null) {
                    visibleItems.add(MMZoomGroup.initWithZoomGroup(zoomGroup, messengerProvider));
                    continue;
                }
                MMZoomGroup group = new MMZoomGroup(channel.getName(), groupId, isFlagSet(channel.getOption()));
                visibleItems.add(group);
            }
        }

        if (CollectionUtils.isEmpty(visibleItems)) {
            dismiss();
            return;
        }

        if (commandAdapter != null) {
            adapterItems.clear();
            adapterItems.addAll(visibleItems);

            commandAdapter.notifyDataSetChanged();
            updateHeight();
            scheduleShow();
        }
    }

    /**
     * Group search responses are keyed by keyword, not by id. Matching results replace the list
     * with sorted groups that are rooms or broadcasts, other than the current channel.
     * Placeholders are then added if an exhaustive search is still pending.
     */
    public void onGroupSearchResponse(@Nullable String keyword, @Nullable List<String> groups) {
        if (StringUtils.isEmpty(keyword)) {
            return;
        }

        String filterKeyword = this.pendingSearchFilters.get(keyword);
        if (StringUtils.isEmpty(filterKeyword)) {
            return;
        }

        if (!StringUtils.isSameString(filterKeyword, filter)) {
            pendingSearchFilters.remove(keyword);
            return;
        }

        pendingSearchFilters.remove(keyword);

        ZoomMessenger zoomMessenger = this.messengerProvider.getZoomMessenger();
        if (zoomMessenger == null) {
            dismiss();
            return;
        }

        visibleItems.clear();
        if (!CollectionUtils.isEmpty(groups)) {
            List<String> sortedGroups = GroupSortHelper.sortGroups(new ArrayList<>(groups), messengerProvider);
            for (int i = 0; sortedGroups != null && i < sortedGroups.size(); i++) {
                ZoomGroup zoomGroup = zoomMessenger.getGroupById(sortedGroups.get(i));
                if (zoomGroup != null
                        && (zoomGroup.isRoom() || zoomGroup.isBroadcast())
                        && !TextUtils.equals(zoomGroup.getGroupID(), channelId)) {
                    final MMZoomGroup group = MMZoomGroup.initWithZoomGroup(zoomGroup, messengerProvider);
                    visibleItems.add(group);
                }
            }
        }

        addPlaceHolders();
        if (commandAdapter != null) {
            adapterItems.clear();
            adapterItems.addAll(visibleItems);

            commandAdapter.notifyDataSetChanged();
            updateHeight();
            scheduleShow();
        }
    }

    /**
     * Pushes visibleItems to the adapter, updates the footer, resizes and schedules showing. In
     * emoji mode, a token ending in ':' means a closing colon was typed. The first row whose
     * shortcut equals ":" + token, ignoring case, is then picked automatically. Example: typing
     * ":smile:" gives token "smile:", which matches ":smile:".
     */
    public void applyFilterAndRefresh() {
        if (commandAdapter == null) {
            return;
        }

        adapterItems.clear();
        adapterItems.addAll(visibleItems);
        updateFooter(filter);
        commandAdapter.notifyDataSetChanged();
        updateHeight();
        scheduleShow();

        // Scan for exact shortcut matches after notifying the adapter
        if (commandType == MMSlashCommandPopupView.TYPE_EMOJI && filter.endsWith(String.valueOf(':'))) {
            for (int i = 0; i < commandAdapter.getCount(); i++) {
                Object next = commandAdapter.getItem(i);
                if (next instanceof EmojiItem) {
                    EmojiItem emoji = (EmojiItem) next;
                    String shortcut = emoji.getShortcut();
                    if (!StringUtils.isEmpty(shortcut) && shortcut.equalsIgnoreCase(":" + filter)) {
                        if (commandClickListener != null) {
                            commandClickListener.onCommandClick(emoji,
                                    pendingSelectedIndex, i);
                            pendingSelectedIndex = -1;
                            final View anchor = anchorView;
                            if (anchor != null) {
                                anchor.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismiss();
                                    }
                                });
                            }
                        }
                        break;
                    }

                }
            }
        }
    }

    /**
     * Divider text for people outside the conversation. The wording depends on whether the
     * conversation is a chat or a channel. Returns an empty string without a context.
     */
    @Nullable
    public String getDividerText(boolean isNotInChat) {
        if (context != null) {
            if (isNotInChat) {
                return context.getString(R.string.zm_mm_mention_not_in_chat_devider_content_731062);
            }
            return context.getString(R.string.zm_mm_mention_not_in_channel_devider_content_731062);
        }
        return "";
    }

    /**
     * Footer has three modes. With the not-in-channel feature, a plain footer shows only when more
     * members exist. With improved sorting or a large group, a hint footer's text depends on
     * whether sourceKey is empty. Otherwise no footer. The old footer is always removed before
     * adding, so it never appears twice, and it is added as not selectable.
     */
    public void updateFooter(@Nullable String sourceKey) {
        if (isMentionNotInChannelEnabled()) {
            // mention feature
            if (!hasMoreMembers) {
                if (footerView != null && slashListView != null) {
                    slashListView.removeFooterView(footerView);
                }
                return;
            }
            if (footerView != null && slashListView != null) {
                slashListView.removeFooterView(footerView);
            }
            footerView = inflateSplashFooter(footerView);
            if (slashListView != null) {
                slashListView.setFooterDividersEnabled(false);
                slashListView.addFooterView(footerView, null, false);
            }
        } else if (isImprovedSortEnabled()
                || messengerProvider.isLargeGroup(channelId)) {
            if (!hasMoreMembers) {
                if (footerView != null && slashListView != null) {
                    slashListView.removeFooterView(footerView);
                }
                return;
            }
            String key = sourceKey;
            String hint;
            if (StringUtils.isEmpty(key)) {
                hint = this.context.getString(R.string.zm_at_buddy_list_overmany_hint_when_key_empty_384998);
            } else {
                hint = this.context.getString(R.string.zm_at_buddy_list_overmany_hint_when_key_not_empty_384998);
            }
            if (this.footerView != null
                    && slashListView != null) {
                slashListView.removeFooterView(this.footerView);
            }
            this.footerView = inflateHintFooter(this.footerView, hint);
            if (slashListView != null) {
                slashListView.setFooterDividersEnabled(false);
                slashListView.addFooterView(this.footerView, null, false);
            }
        } else {
            if (footerView != null && slashListView != null) {
                slashListView.removeFooterView(footerView);
            }
        }
    }

    /**
     * Reuses the existing footer view when there is one and only updates its text.
     */
    @NonNull
    private View inflateHintFooter(@Nullable View footer,
            String contentText) {
        View view = footer;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.footer_input_hint_splash_command_popupwindow, null);
        }
        TextView textView = view.findViewById(R.id.center_text);
        textView.setText(contentText);
        return view;
    }

    @NonNull
    private View inflateSplashFooter(@Nullable View footer) {
        View view = footer;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.footer_input_hint_splash_command_popupwindow_new, null);
        }
        return view;
    }

    /**
     * Removes the footer only while hasMoreMembers is true, the only state in which updateFooter
     * adds one.
     */
    public void removeFooter() {
        if (hasMoreMembers && footerView != null && slashListView != null) {
            slashListView.removeFooterView(footerView);
        }
    }

    /**
     * Called after searchLocalContacts while filtering channels, so subclasses can start their own
     * local search for the same token.
     */
    public abstract void queryLocalSearch(@NonNull SearchMgr searchMgr, @NonNull ZoomMessenger zoomMessenger,
            @NonNull String filter);

    /**
     * queryAtBuddies and queryBuddies supply buddy rows for a key. The constructor calls both with
     * an empty key, and filterGroupChatBuddies calls both with the token.
     */
    @NonNull
    public abstract List<ZmBuddyMetaInfo> queryAtBuddies(@NonNull String key);

    @NonNull
    public abstract List<ZmBuddyMetaInfo> queryGroupBuddies(@NonNull String keyword);

    @NonNull
    public abstract List<ZmBuddyMetaInfo> queryBuddies(@NonNull String key);

    /**
     * Subclass mention search for non-empty tokens in allowed-list and not-in-channel modes.
     */
    public abstract void searchMentions(@Nullable String filter);

    public abstract boolean isLoading();

    public abstract void setupViews();

    /**
     * Same placement math as showPopup, but it only moves a window that is already showing with
     * items. Driven by the global layout listener.
     */
    private void updatePosition() {
        if (visibleItems.isEmpty() || !this.isShowing()) {
            return;
        }

        int[] location = new int[2];
        if (anchorView != null) {
            anchorView.getLocationOnScreen(location);
        }
        int popupHeight = getHeight();

        int offsetX = 0;
        if (ZmDeviceUtils.isTabletNew(context)) {
            boolean isInMultiWindowMode = DisplayUtils.isInMultiWindowMode(context);
            DisplayUtils.Insets rect = WindowInsetsHelper.getInsets(context, isInMultiWindowMode);
            offsetX = rect.getLeftOffset() + rect.getLeftInset();
        }
        int offsetY = location[1] - popupHeight;
        update(offsetX, offsetY, getWidth(), getHeight());
    }

    /**
     * Changes only later filtering and isBuddyMode. The list loaded at construction stays as
     * built.
     */
    public void setLimitedMode(boolean limited) {
        this.isLimitedMode = limited;
    }

    /**
     * Starts a server-side member search of the current channel with the progress view shown, page
     * 1, up to MAX_SEARCH_RESULTS members. onChannelMemberSearchResponse accepts only page number
     * 0.
     */
    public void searchChannelMembers(@NonNull String filter) {
        SearchMgr mgr = messengerProvider.getSearchMgr();
        if (mgr == null) {
            return;
        }
        showProgress();
        IMProtos.ChannelMemberSearchFilter.Builder builder = IMProtos.ChannelMemberSearchFilter.newBuilder();
        builder.setKeyWord(filter);
        builder.setChannelId(channelId);
        builder.setPageNum(1);
        builder.setPageSize(MAX_SEARCH_RESULTS);
        mgr.searchChannelMember(builder.build());
    }

    /**
     * Applies member search results. An empty answer clears the adapter list, resets the footer
     * and leaves the popup open. Otherwise jids and roles are sorted by the search manager for the
     * token, the footer is updated, and the rows are rebuilt: mention groups become synthetic
     * entries and buddies come from the sync instance.
     */
    public void onChannelMemberSearchResponse(@Nullable String channelId, int pageNum,
            @Nullable IMProtos.ChannelMemberSearchResponse searchResponse) {
        hideProgress();
        if (pageNum != 0) {
            return;
        }

        List<IMProtos.ChannelMemberSearchResult> members;
        if (searchResponse != null) {
            members = searchResponse.getMembersList();
        } else {
            members = Collections.emptyList();
        }

        if (CollectionUtils.isEmpty((Collection) members)) {
            adapterItems.clear();
            setHasMoreMember((IMProtos.AtMentionSortedListInfo) null);
            updateFooter(filter);
            if (commandAdapter != null) {
                commandAdapter.notifyDataSetChanged();
            }
            return;
        }

        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        SearchMgr searchMgr = messengerProvider.getSearchMgr();
        if (searchMgr == null) {
            return;
        }

        MentionGroupMgr mentionGroupMgr = zoomMessenger.getMentionGroupMgr();
        if (mentionGroupMgr == null) {
            return;
        }

        visibleItems.clear();
        List<String> buddies = new ArrayList<>();
        // types is a parallel array: types[i] is the role of the jid at buddies[i].
        int[] types = new int[members.size()];
        for (int i = 0; i < members.size(); i++) {
            IMProtos.ChannelMemberSearchResult buddy = members.get(i);
            buddies.add(buddy.getJid());
            types[i] = buddy.getRole();
        }

        IMProtos.AtMentionSortedListInfo defaultBuddies = searchMgr.sortChannelMemberSearchResult(
                filter, this.channelId, secondaryJid, buddies, types);
        setHasMoreMember(defaultBuddies);
        updateFooter(filter);
        if (defaultBuddies != null) {
            List<String> defaultList = defaultBuddies.getBuddJidsList();
            if (CollectionUtils.isEmpty(defaultList)) {
                return;
            }

            for (String jid : defaultList) {
                if (mentionGroupMgr.isMentionGroup(jid)) {
                    IMProtos.MentionGroupInfo groupInfo = mentionGroupMgr.getMentionGroupInfo(jid);
                    if (groupInfo == null) {
                        continue;
                    }
                    ZmBuddyMetaInfo metaInfo = new ZmBuddyMetaInfo(messengerProvider);
                    metaInfo.setJid(jid);
                    metaInfo.setScreenName(groupInfo.getName());
                    metaInfo.setMentionGroup(true);
                    visibleItems.add(metaInfo);
                } else {
                    ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                    if (buddy == null || buddy.getJid() == null) {
                        Logger2.error(TAG, "Indicate_SearchChannelMemberResponse,searchResults returns null");
                        continue;
                    }
                    ZMBuddySyncInstance buddySyncInstance = messengerProvider.getBuddySyncInstance();
                    ZmBuddyMetaInfo metaInfo = buddySyncInstance.getBuddyByJid(buddy.getJid());
                    visibleItems.add(metaInfo);
                }
            }

            if (commandAdapter != null) {
                adapterItems.clear();
                adapterItems.addAll(visibleItems);

                commandAdapter.notifyDataSetChanged();
                updateHeight();
                scheduleShow();
            }
        }
    }

    /**
     * Merges exhaustive search results in a group chat. In a large group, sorted channel members
     * replace the list. A single empty jid is sent when there are no results. Recent candidates
     * outside the channel are then appended after a divider. Nothing to show dismisses. The
     * adapter refreshes only when something changed, including removed placeholders.
     */
    public void applyLargeGroupResults(@Nullable String keyword, @Nullable List<String> buddies,
            @Nullable List<String> recentDefaultBuddies, @NonNull ZoomMessenger zoomMessenger,
            @NonNull MentionGroupMgr mentionGroupMgr, @NonNull SearchMgr searchMgr) {
        boolean hasChanges = clearPlaceHolders();
        if (messengerProvider.isLargeGroup(channelId)) {
            int[] types;
            List<String> buddyList;
            if (CollectionUtils.isEmpty(buddies)) {
                buddyList = new ArrayList<>();
                buddyList.add("");
                types = new int[1];
            } else {
                buddyList = buddies;
                types = new int[buddies.size()];
            }
            IMProtos.AtMentionSortedListInfo defaultBuddies =
                    searchMgr.sortChannelMemberSearchResult(keyword, this.channelId, secondaryJid, buddyList, types);

            setHasMoreMember(defaultBuddies);
            updateFooter(this.filter);
            List<String> defaultList = defaultBuddies != null ? defaultBuddies.getBuddJidsList() : null;
            // A non-empty keyword that produced no channel members and no outside candidates means
            // nothing matches, so the popup closes.
            if (CollectionUtils.isEmpty(defaultList)
                && CollectionUtils.isEmpty(recentDefaultBuddies)
                && !StringUtils.isEmpty(keyword)) {
                adapterItems.clear();
                visibleItems.clear();
                if (commandAdapter != null) {
                    commandAdapter.notifyDataSetChanged();
                }
                dismiss();
                return;
            }
            if (!CollectionUtils.isEmpty(defaultList)
                    || !CollectionUtils.isEmpty(recentDefaultBuddies)) {
                visibleItems.clear();
                hasChanges = true;
            }
            // The non-short-circuit '|' makes addMentionedBuddies run even when hasChanges is
            // already true.
            hasChanges = addMentionedBuddies(zoomMessenger, mentionGroupMgr, defaultList, false, false, false) | hasChanges;
        }

        if (!CollectionUtils.isEmpty(recentDefaultBuddies)) {
            addNotInChannelDivider(visibleItems);

            boolean addedRecent = addMentionedBuddies(zoomMessenger, mentionGroupMgr, recentDefaultBuddies, true, false, false);

            hasChanges |= addedRecent;
        }

        if (CollectionUtils.isEmpty(this.visibleItems)) {
            adapterItems.clear();
            visibleItems.clear();
            if (commandAdapter != null) {
                commandAdapter.notifyDataSetChanged();
            }
            dismiss();
            return;
        }

        if (commandAdapter != null && hasChanges) {
            adapterItems.clear();
            adapterItems.addAll(visibleItems);

            commandAdapter.notifyDataSetChanged();
            updateHeight();
            scheduleShow();
        }
    }

    /**
     * Rebuilds mention rows from a jid list. The current chat, self and allowed jids are pulled
     * out first as in-channel entries. The remaining jids follow a divider as entries outside the
     * channel. It closes when the list is empty or no real buddy was added after the divider. It
     * creates the adapter if the constructor did not.
     */
    private void loadMentionedBuddies(@Nullable List<String> resultList,
            @NonNull ZoomMessenger zoomMessenger,
            @NonNull MentionGroupMgr mentionGroupMgr,
            boolean isMentionNotInChannel) {
        visibleItems.clear();
        if (CollectionUtils.isEmpty(resultList)) {
            dismiss();
            return;
        }

        List<ZmBuddyMetaInfo> buddies = buildBuddyListFromJids(zoomMessenger, resultList);
        if (!CollectionUtils.isEmpty(buddies)) {
            visibleItems.addAll(buddies);
        }

        // buildBuddyListFromJids removes entries from resultList, so it can be empty by now. The
        // divider and outside entries are then skipped.
        if (!CollectionUtils.isEmpty(resultList)) {
            addNotInChannelDivider(visibleItems);
            boolean added = addMentionedBuddies(zoomMessenger, mentionGroupMgr, resultList, true, false, isMentionNotInChannel);
            if (!added)  {
                dismiss();
                return;
            }
        }

        if (commandAdapter == null) {
            commandAdapter = new SlashCommandAdapter(context, adapterItems, commandType, viewFactory.getChatViewFactory());
            commandAdapter.setOnActionClickListner(new BuddyItemView.ActionListenerAdapter() {
                @Override
                public void onAddBuddyClick(@Nullable ZmBuddyMetaInfo buddyItem) {
                    int position = adapterItems.indexOf(buddyItem);
                    if (commandClickListener != null && position >= 0 && position < adapterItems.size()) {
                        commandClickListener.onCommandClick(adapterItems.get(position),
                                pendingSelectedIndex, position);
                        pendingSelectedIndex = -1;
                    }
                    if (actionClickListener != null) {
                        actionClickListener.onActionClick(buddyItem);
                    }
                }

                @Override
                public boolean canAddBuddy(@Nullable Object buddyItem) {
                    return actionClickListener != null && actionClickListener.shouldHandleAction(buddyItem);
                }
            });
            if (slashListView != null) {
                slashListView.setAdapter(commandAdapter);
                slashListView.setOnItemClickListener((adapterView, v, position, id) -> onCommandItemClick(adapterView, v, position, id));
            }
        }
        if (commandAdapter != null) {
            adapterItems.clear();
            adapterItems.addAll(visibleItems);
            commandAdapter.notifyDataSetChanged();
            updateHeight();
            scheduleShow();
        }
    }

    /**
     * Same selection path as the constructor's item listener, without the click logging and the
     * quickSearchHelper notification.
     */
    private void onCommandItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (commandClickListener != null && position >= 0 && position < adapterItems.size()) {
            commandClickListener.onCommandClick(adapterItems.get(position), pendingSelectedIndex, position);
            pendingSelectedIndex = -1;
            final View anchor = anchorView;
            if (anchor != null) {
                anchor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (commandAdapter.isDividerItem(position)) {
                            return;
                        }
                        dismiss();
                    }
                });
            }
        }
    }

    /**
     * Removes the matching jids from the caller's list through the iterator, so the caller's list
     * shrinks as a side effect. Those buddies are returned flagged as in-channel entries shown in
     * this popup. Jids that do not resolve are still removed.
     */
    @NonNull
    private List<ZmBuddyMetaInfo> buildBuddyListFromJids(@NonNull ZoomMessenger zoomMessenger, @NonNull List<String> jidList) {
        List<ZmBuddyMetaInfo> buddies = new ArrayList<>();
        ZoomBuddy buddy = zoomMessenger.getMyself();
        String selfJid = buddy == null ? "" : buddy.getJid();
        for (Iterator<String> it = jidList.iterator(); it.hasNext(); ) {
            String jid = it.next();
            if (TextUtils.isEmpty(jid)) {
                continue;
            }
            // only the current chat, myself and allowed jids are taken out of the list
            if (!TextUtils.equals(jid, channelId)
                    && !TextUtils.equals(jid, selfJid)
                    && (CollectionUtils.isEmpty((Collection) allowedJids)
                    || !allowedJids.contains(jid))) {
                continue;
            }
            it.remove();
            ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(jid);
            if (zoomBuddy == null) {
                continue;
            }
            ZMBuddySyncInstance buddySyncInstance = messengerProvider.getBuddySyncInstance();
            ZmBuddyMetaInfo buddyItem = buddySyncInstance.getBuddyByJid(zoomBuddy.getJid());
            if (buddyItem != null) {
                buddyItem.setNotInChannelMember(false);
                buddyItem.setMetaInfoFromMention(true);
                buddyItem.setShowInCommandPopupView(true);
                buddies.add(buddyItem);
            }
        }
        return buddies;
    }

    /**
     * Appends one entry per jid to visibleItems. Mention groups become synthetic rows. Buddies are
     * skipped if unknown, if they are self or the channel when isFilterMeetChat is set, if they
     * are robots when isMentionNotInChannel is set, or if they are rooms. Returns true only if at
     * least one real buddy was added, so a list of only mention groups counts as nothing added.
     */
    public boolean addMentionedBuddies(@NonNull ZoomMessenger zoomMessenger,
            @NonNull MentionGroupMgr mentionGroupMgr,
            @Nullable List<String> recentDefaultBuddies,
            boolean isNotInChannelMember,
            boolean isFilterMeetChat,
            boolean isMentionNotInChannel) {
        ZMBuddySyncInstance buddySyncInstance;
        ZoomBuddy myself = zoomMessenger.getMyself();
        String myJid = myself == null ? "" : myself.getJid();
        boolean added = false;
        if (!CollectionUtils.isEmpty(recentDefaultBuddies)) {
            for (String jid : recentDefaultBuddies) {
                ZmBuddyMetaInfo buddyItem;
                if (mentionGroupMgr.isMentionGroup(jid)) {
                    IMProtos.MentionGroupInfo groupInfo = mentionGroupMgr.getMentionGroupInfo(jid);
                    if (groupInfo == null) {
                        continue;
                    }
                    buddyItem = new ZmBuddyMetaInfo(messengerProvider);
                    buddyItem.setJid(jid);
                    buddyItem.setScreenName(groupInfo.getName());
                    buddyItem.setMentionGroup(true);
                    buddyItem.setShowInCommandPopupView(true);
                    visibleItems.add(buddyItem);
                } else {
                    ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                    if (buddy == null || buddy.getJid() == null) {
                        continue;
                    }

                    if (isFilterMeetChat && (TextUtils.equals(jid, myJid)
                            || TextUtils.equals(jid, channelId))) {
                        continue;
                    }

                    if (isMentionNotInChannel && buddy.isRobot()) {
                        continue;
                    }

                    if (buddy.isZoomRoom()) {
                        continue;
                    }
                    buddySyncInstance = messengerProvider.getBuddySyncInstance();
                    buddyItem = buddySyncInstance.getBuddyByJid(buddy.getJid());
                    if (buddyItem == null) {
                        continue;
                    }
                    buddyItem.setNotInChannelMember(isNotInChannelMember);
                    buddyItem.setMetaInfoFromMention(true);
                    buddyItem.setShowInCommandPopupView(true);
                    visibleItems.add(buddyItem);
                    added = true;
                }
            }
        }

        return added;
    }

    /**
     * The divider is a buddy entry with only the divider flag set. The adapter gives it its own
     * row type, and tapping it does not close the popup.
     */
    public void addNotInChannelDivider(@NonNull List<Object> buddies) {
        ZmBuddyMetaInfo divider = new ZmBuddyMetaInfo(messengerProvider);
        divider.setNotInChannelDivider(true);

        buddies.add(divider);
    }

    /**
     * Marker class only. The adapter maps instances to the placeholder layout, and
     * clearPlaceHolders removes them by type.
     */
    public static class PlaceHolderItem {
    }

    /**
     * Copies the bot's name, jid and command prefix when built, so later changes to the buddy do
     * not reach existing rows. itemType separates normal rows from the last-used row.
     */
    public static class SlashCommandItem {

        @Nullable
        private String screenName = "";

        @Nullable
        private String jid = "";

        private String robotCmdPrefix;

        private IMProtos.RobotCommand command;

        private int itemType;

        public SlashCommandItem(ZmBuddyMetaInfo buddyMeta, @Nullable IMProtos.RobotCommand command) {
            this(buddyMeta, command, SlashCommandAdapter.ITEM_TYPE_NORMAL_SLASH);
        }

        /**
         * A null buddyMeta leaves screenName and jid as empty strings and robotCmdPrefix null.
         */
        public SlashCommandItem(@Nullable ZmBuddyMetaInfo buddyMeta, @Nullable IMProtos.RobotCommand command, int itemType) {
            this.command = command;
            this.itemType = itemType;
            if (buddyMeta != null) {
                this.screenName = buddyMeta.getScreenName();
                this.jid = buddyMeta.getJid();
                this.robotCmdPrefix = buddyMeta.getRobotCmdPrefix();
            }
        }

        @Nullable
        public String getJid2() {
            return jid;
        }

        public void setJid(@Nullable String jid) {
            this.jid = jid;
        }

        @Nullable
        public String getScreenName() {
            return this.screenName;
        }

        public void setScreenName(@Nullable String screenName) {
            this.screenName = screenName;
        }

        public String getRobotCmdPrefix() {
            return robotCmdPrefix;
        }

        public void setRobotCmdPrefix(@Nullable String robotCmdPrefix) {
            this.robotCmdPrefix = robotCmdPrefix;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getItemType() {
            return itemType;
        }

        public IMProtos.RobotCommand getCommand2() {
            return this.command;
        }

        public void setCommand(@Nullable IMProtos.RobotCommand command) {
            this.command = command;
        }
    }

    /**
     * Inner, non-static class, so row builders read the outer filter, channelId, allowedJids and
     * messengerProvider live at bind time. mList is the list handed in, adapterItems in every
     * shown call, so changes to it show up after notifyDataSetChanged.
     */
    public class SlashCommandAdapter extends BaseAdapter {
        @Nullable
        private Context context;
        @NonNull
        private List<Object> mList ;
        private static final String TAG_BUDDY_AT_ALL_ITEM = "everyone_item";
        private static final String TAG_GROUPS_ITEM = "group_item";
        private static final String TAG_EMOJI_ITEM = "emoji_item";
        private int mCommandType;
        @NonNull
        private final ChatViewFactory mChatViewFactory;
        @Nullable
        private BuddyItemView.ActionListener mOnActionClickListner;

        /**
         * ListView requires getItemViewType to return values from 0 up to getViewTypeCount() - 1.
         * These eight constants fill that range, and each row only receives a recycled view of its
         * own type.
         */
        private static final int ITEM_TYPE_COUNT = 8;
        private static final int ITEM_TYPE_AT_BUDDY = 0;
        private static final int ITEM_TYPE_AT_All_BUDDY = 1;
        private static final int ITEM_TYPE_AT_MENTION_GROUP = 2;
        private static final int ITEM_TYPE_SELECT_CHANNEL = 3;
        private static final int ITEM_TYPE_NORMAL_SLASH = 4;
        private static final int ITEM_TYPE_LAST_SLASH = 5;
        private static final int ITEM_TYPE_NOT_IN_CHANNEL_DIVIDER = 6;
        private static final int ITEM_TYPE_PLACE_HOLDER = 7;

        public SlashCommandAdapter(@Nullable Context context,
                @NonNull List<Object> list,
                int commandType,
                @NonNull ChatViewFactory chatViewFactory) {
            mList = new ArrayList<>();
            this.mList = list;
            this.context = context;
            this.mCommandType = commandType;
            this.mChatViewFactory = chatViewFactory;
        }

        /**
         * Swaps in a different list and redraws.
         */
        public void setData(@NonNull List<Object> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        /**
         * Returns null for out-of-range positions. Several row builders rely on that null to
         * return early.
         */
        @Nullable
        @Override
        public Object getItem(int position) {
            if (position < 0 || position >= mList.size()) {
                return null;
            }
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @NonNull
        public List<Object> getDataList() {
            return mList;
        }

        /**
         * The row builder is chosen by the popup's command type, not per item. A null from a
         * builder becomes an empty View so the ListView never gets null.
         */
        @Nullable
        @Override
        public View getView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {
            if (position >= 0 && position <= getCount()) {
                View view;
                if (mCommandType == MMSlashCommandPopupView.TYPE_AT_BUDDY) {
                    view = createAtBuddyItemView(position, convertView, parent);
                } else if (mCommandType == MMSlashCommandPopupView.TYPE_CHANNEL) {
                    view = createMMZoomGroupView(position, convertView, parent);
                } else if (mCommandType == MMSlashCommandPopupView.TYPE_EMOJI) {
                    view = createEmojiItemView(position, convertView, parent);
                } else {
                    view = createSlashItemView(position, convertView, parent);
                }
                if (view == null) {
                    view = new View(context);
                }
                return view;
            } else {
                return new View(context);
            }
        }

        /**
         * Binds a channel row: room, PMC or plain group avatar, E2E flag, muted colour,
         * shared-space title prefix, and the first occurrence of the token highlighted. Views are
         * reused only when tagged as group rows.
         */
        @Nullable
        private View createMMZoomGroupView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {
            if (getItemViewType(position) == ITEM_TYPE_PLACE_HOLDER) {
                return createPlaceHolderItemView(convertView);
            }

            MMZoomGroup mmZoomGroup = (MMZoomGroup) getItem(position);
            if (mmZoomGroup == null) {
                return null;
            }

            if (convertView == null || !TAG_GROUPS_ITEM.equals(convertView.getTag())) {
                convertView = View.inflate(context, R.layout.zm_contacts_group_item, null);
                convertView.setTag(TAG_GROUPS_ITEM);
            }

            ZMPrismAvatarView avatarView = convertView.findViewById(R.id.avatarView);
            ZmSessionBriefInfoTitleView sessionListItemView = convertView.findViewById(R.id.sessionListItemView);
            TextView tvGroupName = null;
            if (sessionListItemView != null) {
                tvGroupName = sessionListItemView.getTitleView(viewFactory);
            }
            View txtMemberNo = AvatarUtils.getDescriptionView(convertView, mChatViewFactory);
            ImageView e2e = convertView.findViewById(R.id.imgE2EFlag);

            CheckedTextView checkTxt = convertView.findViewById(R.id.check);
            CheckedTextView checkView = (CheckedTextView) checkTxt;
            checkView.setVisibility(View.GONE);
            e2e.setVisibility(mmZoomGroup.isE2E() ? View.VISIBLE : View.GONE);
            AvatarConfig avatarConfig = new AvatarConfig();
            AvatarController avatarController = AvatarHelper.getAvatarController(avatarView, messengerProvider);
            if (mmZoomGroup.isRoom()) {
                IMProtos.ChannelIconInfo iconInfo = mmZoomGroup.getChannelIconInfo();
                String iconId = null;
                // A custom channel icon is applied only when the icon info has type 0 and a
                // non-empty id. Otherwise the default room icon shows.
                if (iconInfo != null && iconInfo.getChannelIconType() == 0) {
                    iconId = iconInfo.getChannelIconId();
                }
                AvatarController.ParamsBuilder builder = new AvatarController.ParamsBuilder(0).setDefaultIcon(R.drawable.zm_ic_avatar_room, null);
                if (!StringUtils.isEmpty(iconId)) {
                    Context appContext = AppContextHolder.getContext();
                    builder.setChannelIcon(iconId, ContextCompat.getColor(appContext, R.color.zm_v2_svg_avatar_group2));
                }
                avatarController.applyParamsBuilder(builder);
            } else if (mmZoomGroup.isPMCGroup()) {
                if (mmZoomGroup.isPMCRecurring()) {
                    avatarController.applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(R.drawable.zm_ic_pmc_recurring, null));
                } else {
                    avatarController.applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(R.drawable.zm_ic_pmc, null));
                }
            } else {
                avatarController.applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(R.drawable.zm_ic_avatar_group, null));
            }

            String title = mmZoomGroup.getGroupName();
            if (tvGroupName != null) {
                if (context != null) {
                    tvGroupName.setTextColor(ContextCompat.getColor(context, mmZoomGroup.isMuted() ? R.color.zm_v2_txt_secondary : R.color.zm_v2_txt_primary_color));
                }
                if (mmZoomGroup.isGeneralSharedSpaceChannel()) {
                    String groupName = mmZoomGroup.getGroupName();
                    if (!StringUtils.isEmpty(groupName)) {
                        title = MMSlashCommandPopupView.this.context.getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + groupName + ")";
                    }
                }
                // The match is case-insensitive and the first occurrence is coloured and bolded.
                // Example: title "Design Team" with token "team" highlights indices 7 to 11.
                if (!StringUtils.isEmpty(filter) && !TextUtils.isEmpty(title)) {
                    String lowerCaseTitle = title.toLowerCase();
                    int colorStart = lowerCaseTitle.indexOf(filter.toLowerCase());
                    int colorEnd = colorStart + filter.length();
                    if (colorStart >= 0 && colorEnd <= title.length()) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(MMSlashCommandPopupView.this.context, R.color.zm_v2_txt_action));
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        SpannableStringBuilder ssb = new SpannableStringBuilder(title);
                        ssb.setSpan(colorSpan, colorStart, colorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(styleSpan, colorStart, colorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvGroupName.setText(ssb);
                    } else {
                        tvGroupName.setText(title);
                    }
                } else {
                    tvGroupName.setText(title);
                }
            }
            if (txtMemberNo != null) {
                txtMemberNo.setVisibility(View.GONE);
            }

            if (tvGroupName != null) {
                String str = context.getResources().getString(R.string.zm_accessibility_group_pre_77383, tvGroupName.getText().toString());
                convertView.setContentDescription(context.getString(R.string.zm_description_tab_selected, str));
            }

            avatarConfig.setMuted(mmZoomGroup.isMuted());
            avatarConfig.setArchived(mmZoomGroup.isArchive());
            if (sessionListItemView != null) {
                sessionListItemView.setStatus(avatarConfig, false);
            }

            return convertView;
        }

        /**
         * Binds an emoji row: the glyph in an EmojiTextView, or a loaded image when the emoji has
         * an image path. The shortcut text has the token highlighted by a case-sensitive
         * first-occurrence match. Example: shortcut ":smile:" with token "mi" highlights indices 2
         * to 4.
         */
        @NonNull
        private View createEmojiItemView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {
            EmojiItem emoji = (EmojiItem) getItem(position);
            View view;
            if (convertView == null || !TAG_EMOJI_ITEM.equals(convertView.getTag())) {
                view = View.inflate(context, R.layout.zm_contacts_emoji_item, null);
                view.setTag(TAG_EMOJI_ITEM);
            } else {
                view = convertView;
            }

            EmojiTextView emojiTextView = MMSlashCommandPopupView.this.viewFactory
                    .getChatViewFactory().createEmojiTextView(view, R.id.subEmojiTextView, R.id.inflatedEmojiTextView);

            if (emojiTextView != null) {
                ViewGroup.LayoutParams layoutParams = emojiTextView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                emojiTextView.setLayoutParams(layoutParams);
                emojiTextView.setGravity(Gravity.CENTER);
                emojiTextView.setTextSize(24.0f);
            } else {
                ErrorReporter.report("emojiTextView is null");
            }


            ImageView iv = view.findViewById(R.id.image);
            TextView tv = view.findViewById(R.id.shortcut);

            if (emoji != null && emojiTextView != null) {
                String code = StringUtils.safeString(emoji.getShortcut());
                emojiTextView.setText(emoji.getEmoji());
                emojiTextView.setContentDescription(code);
                iv.setContentDescription(code);
                if (StringUtils.isEmpty(emoji.getImagePath())) {
                    emojiTextView.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);
                    CustomEmojiLoader.clear(iv);

                } else {
                    emojiTextView.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    CustomEmojiLoader.load(messengerProvider, iv, emoji.getImagePath());
                }

                String shortcut = emoji.getShortcut();
                if (StringUtils.isEmpty(shortcut)) {
                    tv.setText(shortcut);
                } else if (StringUtils.isEmpty(filter)) {
                    tv.setText(shortcut);
                } else {
                    int startIndex = shortcut.indexOf(filter);
                    int endIndex = startIndex + filter.length();
                    if (startIndex < 0 || endIndex > shortcut.length()) {
                        tv.setText(shortcut);

                    } else {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(MMSlashCommandPopupView.this.context, R.color.zm_v2_txt_action));
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        SpannableStringBuilder ssb = new SpannableStringBuilder(emoji.getShortcut());
                        ssb.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(styleSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv.setText(ssb);
                    }
                }
            }
            return view;
        }

        /**
         * Binds the everyone row. The member count is the group's member count, or the allowed-jid
         * count plus one when that list is set. An audited group subtracts one, never going below
         * zero. Example: four allowed jids show 5, or 4 if the group is audited. When at-all is
         * not permitted, the row is greyed and disabled.
         */
        @NonNull
        private View createEveryoneItemView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {

            if (convertView == null || !TAG_BUDDY_AT_ALL_ITEM.equals(convertView.getTag())) {
                convertView = View.inflate(context, R.layout.zm_contacts_group_item, null);
                convertView.setTag(TAG_BUDDY_AT_ALL_ITEM);
            }

            ZMPrismAvatarView avatarView = convertView.findViewById(R.id.avatarView);
            ZmSessionBriefInfoTitleView sessionListItemView = convertView.findViewById(R.id.sessionListItemView);
            TextView tvGroupName = null;
            if (sessionListItemView != null) {
                tvGroupName = sessionListItemView.getTitleView(viewFactory);
            }
            TextView groupDesc = AvatarUtils.getDescriptionView(convertView, viewFactory.getChatViewFactory());
            convertView.findViewById(R.id.txtMemberNo).setVisibility(View.GONE);
            convertView.findViewById(R.id.check).setVisibility(View.GONE);
            int memberCount;
            if (CollectionUtils.isEmpty((Collection) allowedJids)) {
                memberCount = messengerProvider.getGroupMemberCount(channelId);
            } else {
                memberCount = allowedJids.size() + 1;
            }
            ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
            if (!StringUtils.isEmpty(channelId) && zoomMessenger != null) {
                ZoomGroup group = zoomMessenger.getGroupById(channelId);
                if (group != null && group.isAudited()) {
                    memberCount--;
                    memberCount = Math.max(memberCount, 0);
                }
            }
            AvatarController avatarController = AvatarHelper.getAvatarController(avatarView, messengerProvider);
            avatarController.applyParamsBuilder(
                    new AvatarController.ParamsBuilder(0).setDefaultIcon(R.drawable.zm_ic_avatar_at_all, null));
            if (tvGroupName != null) {
                if (context != null) {
                    tvGroupName.setText(String.format("@%s (%d)",
                            context.getString(R.string.zm_lbl_select_everyone_127953),
                            memberCount));
                }
                if (groupDesc != null) {
                    if (canUseAtAllInGroup()) {
                        if (context != null) {
                            groupDesc.setText(context.getString(R.string.zm_mm_msg_at_all_desc_127952));
                        }
                    } else {
                        if (context != null) {
                            final boolean isPmcChat = zoomMessenger != null && zoomMessenger.isPMCGroup(channelId);
                            groupDesc.setText(context.getString(isPmcChat ?
                                    R.string.zm_mm_msg_at_all_disabled_for_chat_1004829 : R.string.zm_mm_msg_at_all_disabled_467643) );
                            tvGroupName.setTextColor(context.getColor(R.color.zm_text_disable));
                            groupDesc.setTextColor(context.getColor(R.color.zm_text_disable));
                        }
                        tvGroupName.setEnabled(false);
                        groupDesc.setEnabled(false);
                    }
                    groupDesc.setVisibility(View.VISIBLE);
                    convertView.setContentDescription(tvGroupName.getText().toString() + groupDesc.getText().toString());
                }
            }

            return convertView;
        }

        @Nullable
        private View createMentionGroupItemView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {
            if (convertView == null || !TAG_BUDDY_AT_ALL_ITEM.equals(convertView.getTag())) {
                convertView = View.inflate(context, R.layout.zm_contacts_group_item, null);
                convertView.setTag(TAG_BUDDY_AT_ALL_ITEM);
            }

            ZMPrismAvatarView avatarView = convertView.findViewById(R.id.avatarView);
            ZmSessionBriefInfoTitleView sessionListItemView = convertView.findViewById(R.id.sessionListItemView);
            TextView tvGroupName = null;
            if (sessionListItemView != null) {
                tvGroupName = sessionListItemView.getTitleView(viewFactory);
            }
            TextView groupDesc = AvatarUtils.getDescriptionView(convertView, mChatViewFactory);
            convertView.findViewById(R.id.txtMemberNo).setVisibility(View.GONE);
            convertView.findViewById(R.id.check).setVisibility(View.GONE);

            ZmBuddyMetaInfo mmZoomGroup = (ZmBuddyMetaInfo) getItem(position);
            if (mmZoomGroup == null || StringUtils.isEmpty(mmZoomGroup.getJid())) {
                return null;
            }

            ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
            if (zoomMessenger == null) {
                return null;
            }

            MentionGroupMgr mentionGroupMgr = zoomMessenger.getMentionGroupMgr();
            if (mentionGroupMgr == null) {
                return null;
            }

            IMProtos.MentionGroupInfo groupInfo = mentionGroupMgr.getMentionGroupInfo(mmZoomGroup.getJid());
            if (groupInfo == null) {
                return null;
            }

            String groupName = String.format("@%s (%d)",
                    groupInfo.getName(),
                    groupInfo.getCount());

            StringBuilder groupDescBuilder = new StringBuilder();
            List<String> memberList = mentionGroupMgr.getMentionGroupMembers(groupInfo.getId());
            int size = 0;
            // size counts every member reached, including unresolved ones, so an unknown member
            // still uses one of the three name slots.
            for (String groupMember : memberList) {
                ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(groupMember);
                if (zoomBuddy != null) {
                    ZmBuddyMetaInfo buddyMeta = ZmBuddyMetaInfo.fromZoomBuddy(zoomBuddy, messengerProvider);
                    if (buddyMeta != null) {
                        if (size == 0) {
                            groupDescBuilder.append(buddyMeta.getScreenName());
                        } else if (size > 2) {
                            break;
                        } else {
                            groupDescBuilder.append(", ");
                            groupDescBuilder.append(buddyMeta.getScreenName());
                        }
                    }
                }
                size++;
            }

            if (memberList.size() > 3) {
                groupDescBuilder.append(" + ").append(memberList.size() - 3);
            }

            AvatarController avatarController = AvatarHelper.getAvatarController(avatarView, messengerProvider);
            avatarController.applyParamsBuilder(
                    new AvatarController.ParamsBuilder(0).setDefaultIcon(R.drawable.zm_ic_avatar_at_all, null));
            if (tvGroupName != null) {
                tvGroupName.setText(groupName);

                if (groupDesc != null) {
                    groupDesc.setText(groupDescBuilder.toString());
                    groupDesc.setVisibility(View.VISIBLE);
                    convertView.setContentDescription(tvGroupName.getText().toString() + groupDesc.getText().toString());
                }
            }

            return convertView;
        }

        /**
         * Binds the divider row. The text and the tip dialog use the chat wording when channelId
         * is not a room, and the channel wording otherwise. The tip icon opens the dialog on a
         * post.
         */
        private View createNotInChannelDividerItemView(@Nullable View convertView) {
            View view = convertView;
            ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
            final boolean isNotInChat = zoomMessenger != null && !zoomMessenger.isRoom(channelId);
            if (view == null) {
                view = View.inflate(context, R.layout.zm_mm_slash_command_not_in_channel_divider, null);
            }

            if (view != null) {
                TextView text = view.findViewById(R.id.tv_divider);
                ImageView image = view.findViewById(R.id.iv_not_in_channel_tip);
                if (image != null) {
                    image.setOnClickListener(v -> handleDividerTipClick(image, isNotInChat, v));
                }
                if (text != null) {
                    text.setText(getDividerText(isNotInChat));
                }
            }

            return view;
        }

        private View createPlaceHolderItemView(@Nullable View convertView) {
            View view = convertView;
            if (view == null) {
                view = View.inflate(context, R.layout.zm_mm_slash_command_place_holder, null);
            }
            return view;
        }

        private void handleDividerTipClick(ImageView icon, boolean isNotInChat, View anchor) {
            icon.post(new Runnable() {
                @Override
                public void run() {
                    showNotInChannelTipDialog(anchor, isNotInChat);
                }
            });
        }

        private void showNotInChannelTipDialog(@NonNull View anchor, boolean isNotInChat) {
            new ZmAlertDialog.Builder(anchor.getContext())
                    .setMessage(isNotInChat ? R.string.zm_mm_mention_not_in_chat_tip_827736 : R.string.zm_mm_mention_not_in_channel_tip_827736)
                    .setPositiveButton(R.string.zm_btn_ok, null).create().show();
        }

        /**
         * Picks the row kind from getItemViewType. Regular buddies are built by BuddyMetaHelper,
         * show their signature, get the avatar-selected state from acceptsBuddy and the action
         * listener, and then go through onBindBuddyItemView.
         */
        @Nullable
        private View createAtBuddyItemView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == ITEM_TYPE_AT_All_BUDDY) {
                return createEveryoneItemView(position, convertView, parent);
            }

            if (type == ITEM_TYPE_AT_MENTION_GROUP) {
                return createMentionGroupItemView(position, convertView, parent);
            }

            if (type == ITEM_TYPE_NOT_IN_CHANNEL_DIVIDER) {
                return createNotInChannelDividerItemView(convertView);
            }

            if (type == ITEM_TYPE_PLACE_HOLDER) {
                return createPlaceHolderItemView(convertView);
            }

            ZmBuddyMetaInfo buddyItem = (ZmBuddyMetaInfo) getItem(position);
            if (buddyItem == null) {
                return null;
            }
            BuddyItemView view = BuddyMetaHelper.createBuddyItemView(
                    context,
                    convertView,
                    buddyItem,
                    false,
                    false,
                    true,
                    MMSlashCommandPopupView.this.viewFactory, messengerProvider);
            if (view != null) {
                if (!TextUtils.isEmpty(buddyItem.getSignature())) {
                    view.showCustomMessage(buddyItem.getSignature());
                }
                if (context != null) {
                    view.setContentDescription(view.getDescription());
                }
            }
            view.setAvatarSelected(MMSlashCommandPopupView.this.acceptsBuddy(buddyItem));
            if (mOnActionClickListner != null) {
                view.setOnActionClickListner(mOnActionClickListner);
                view.updateAddBuddyButton();
            }
            MMSlashCommandPopupView.this.onBindBuddyItemView(view);
            return view;
        }

        /**
         * Binds a slash row. A normal row shows the bot header (name and avatar) only when it
         * starts a bot's group: row 0, row 1 under a last-used row, or a screen name that differs
         * from the row above. A new group below the top also gets top spacing. The last-used row
         * shows the command with the prefix removed.
         */
        @Nullable
        private View createSlashItemView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {
            int type = getItemViewType(position);
            View view = convertView;
            // A non-null convertView can be reused without checking its layout, because ListView
            // recycles only views of the same view type.
            if (view == null) {
                if (type == ITEM_TYPE_NORMAL_SLASH) {
                    view = LayoutInflater.from(context).inflate(R.layout.zm_mm_slash_command_item, parent, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.zm_mm_slash_command_last_item, parent, false);
                }
            }

            SlashCommandItem robotCmd = (SlashCommandItem) getItem(position);
            if (robotCmd == null) {
                return null;
            }

            StringBuilder stringBuilder = new StringBuilder();

            if (type == ITEM_TYPE_NORMAL_SLASH) {
                final View topBlankView = view.findViewById(R.id.slash_command_item_top_blank);

                ZMPrismAvatarView avatarView = view.findViewById(R.id.slash_command_item_owner_avatar);
                final View ownerLinearView = view.findViewById(R.id.slash_command_item_owner_linear);
                final TextView ownerView = view.findViewById(R.id.slash_command_item_owner);
                final TextView robotCmdPrefixView = view.findViewById(R.id.slash_command_item_command_prefix);
                final TextView commandView = view.findViewById(R.id.slash_command_item_command);
                final TextView decView = view.findViewById(R.id.slash_command_item_dec);

                // When row 0 is a normal command, no last used row exists.
                if (position == 0) {
                    topBlankView.setVisibility(View.GONE);
                    ownerLinearView.setVisibility(View.VISIBLE);
                    ownerView.setText(robotCmd.getScreenName());
                    displayAvatar(avatarView, robotCmd.getJid2());
                    stringBuilder.append(ownerView.getText().toString());
                } else if (position >= 1) {
                    if (position == 1 && getItemViewType(0) == ITEM_TYPE_LAST_SLASH) {
                        topBlankView.setVisibility(View.GONE);
                        ownerLinearView.setVisibility(View.VISIBLE);
                        ownerView.setText(robotCmd.getScreenName());
                        displayAvatar(avatarView, robotCmd.getJid2());
                        stringBuilder.append(ownerView.getText().toString());
                    } else {
                        SlashCommandItem lastRobotCmd = (SlashCommandItem) getItem(position - 1);
                        if (robotCmd.getScreenName().equals(lastRobotCmd.getScreenName())) {
                            ownerLinearView.setVisibility(View.GONE);
                            topBlankView.setVisibility(View.GONE);
                        } else {
                            ownerLinearView.setVisibility(View.VISIBLE);
                            ownerView.setText(robotCmd.getScreenName());
                            topBlankView.setVisibility(View.VISIBLE);
                            displayAvatar(avatarView, robotCmd.getJid2());
                            stringBuilder.append(ownerView.getText().toString());
                        }
                    }
                } else {
                    topBlankView.setVisibility(View.GONE);
                    ownerLinearView.setVisibility(View.GONE);
                }

                robotCmdPrefixView.setText(robotCmd.getRobotCmdPrefix());
                stringBuilder.append(" ").append(robotCmdPrefixView.getText().toString());
                if (robotCmd.getCommand2() != null) {
                    commandView.setText(robotCmd.getCommand2().getCommand());
                    stringBuilder.append(" ").append(commandView.getText().toString());

                    if (TextUtils.isEmpty(robotCmd.getCommand2().getShortDescription())) {
                        decView.setVisibility(View.GONE);
                    } else {
                        decView.setVisibility(View.VISIBLE);
                        decView.setText(robotCmd.getCommand2().getShortDescription());
                        stringBuilder.append(", ").append(decView.getText().toString());
                    }
                }
            } else {
                TextView robotCmdPrefixView = (TextView) view.findViewById(R.id.slash_command_item_last_used_prefix);
                TextView commandView = (TextView) view.findViewById(R.id.slash_command_item_last_used);
                TextView titleView = (TextView) view.findViewById(R.id.slash_command_item_last_used_title);

                String commandPrefix = StringUtils.safeString(robotCmd.getRobotCmdPrefix());
                robotCmdPrefixView.setText(commandPrefix);
                stringBuilder.append(titleView.getText()).append(" ");

                stringBuilder.append(commandPrefix);

                // Example: prefix "/weather" with command "/weather today" shows " today". A
                // command equal to its prefix shows nothing.
                String command = robotCmd.getCommand2().getCommand();
                if (TextUtils.equals(commandPrefix.trim(), command.trim())) {
                    command = "";
                } else if (command.startsWith(commandPrefix)) {
                    command = command.replace(commandPrefix, "");
                }
                commandView.setText(command);
                stringBuilder.append(command);
            }

            if (context != null) {
                view.setContentDescription(stringBuilder.toString());
            }
            return view;
        }

        /**
         * Looks up the buddy for jid and applies its avatar. A missing view, jid, messenger or
         * buddy leaves the avatar untouched.
         */
        private void displayAvatar(@Nullable ZMPrismAvatarView avatarView, @Nullable String jid) {
            if (avatarView == null || TextUtils.isEmpty(jid)) {
                return;
            }
            ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            ZmBuddyMetaInfo buddyMeta = ZmBuddyMetaInfo.fromZoomBuddy(zoomMessenger.getBuddyWithJID(jid), messengerProvider);
            if (buddyMeta != null) {
                AvatarHelper.getAvatarController(avatarView, messengerProvider)
                        .applyParamsBuilder(AvatarController.buildParamsBuilder(buddyMeta));
            }
        }

        public void setOnActionClickListner(@Nullable BuddyItemView.ActionListener onActionClickListner) {
            this.mOnActionClickListner = onActionClickListner;
        }

        @Override
        public int getViewTypeCount() {
            return ITEM_TYPE_COUNT;
        }

        /**
         * In slash mode, anything other than a normal row, including a missing item, counts as the
         * last-used type. In mention mode, items are checked in turn: placeholder, everyone jid,
         * mention group, divider, otherwise a buddy. Channel and emoji modes return placeholder or
         * the channel type.
         */
        @Override
        public int getItemViewType(int position) {
            if (mCommandType == MMSlashCommandPopupView.TYPE_SLASH_COMMAND) {
                SlashCommandItem robotCmd = (SlashCommandItem) getItem(position);
                if (robotCmd != null && robotCmd.itemType == ITEM_TYPE_NORMAL_SLASH) {
                    return ITEM_TYPE_NORMAL_SLASH;
                }
                return ITEM_TYPE_LAST_SLASH;
            }
            if (mCommandType == MMSlashCommandPopupView.TYPE_AT_BUDDY){
                if (getItem(position) instanceof PlaceHolderItem) {
                    return ITEM_TYPE_PLACE_HOLDER;
                }
                ZmBuddyMetaInfo mmZoomGroup = (ZmBuddyMetaInfo) getItem(position);
                if (mmZoomGroup != null && StringUtils.isSameString(mmZoomGroup.getJid(), MMSlashCommandPopupView.JID_SELECT_EVERYONE)) {
                    return ITEM_TYPE_AT_All_BUDDY;
                }
                if (mmZoomGroup != null && mmZoomGroup.isMentionGroup()) {
                    return ITEM_TYPE_AT_MENTION_GROUP;
                }
                if (mmZoomGroup != null && mmZoomGroup.isNotInChannelDivider()) {
                    return ITEM_TYPE_NOT_IN_CHANNEL_DIVIDER;
                }
                return ITEM_TYPE_AT_BUDDY;
            }
            if (getItem(position) instanceof PlaceHolderItem) {
                return ITEM_TYPE_PLACE_HOLDER;
            }
            return ITEM_TYPE_SELECT_CHANNEL;
        }

        public boolean isDividerItem(int position) {
            return getItemViewType(position) == ITEM_TYPE_NOT_IN_CHANNEL_DIVIDER;
        }

        /**
         * The everyone row is clickable only when canUseAtAllInGroup allows it. Other buddy
         * entries, the divider included, stay enabled. ListView sends no item click for disabled
         * rows.
         */
        @Override
        public boolean isEnabled(int position) {
            Object item = getItem(position);
            if (item instanceof ZmBuddyMetaInfo) {
                ZmBuddyMetaInfo buddyMeta = (ZmBuddyMetaInfo) item;
                if (buddyMeta != null && StringUtils.isSameString(buddyMeta.getJid(), JID_SELECT_EVERYONE)) {
                    return canUseAtAllInGroup();
                }
                return true;
            }
            return super.isEnabled(position);
        }
    }

    /**
     * The adapter asks shouldHandleAction whether a row's add button applies. onActionClick runs
     * after the item has already been reported as a command click.
     */
    public interface OnActionClickListener {
        boolean shouldHandleAction(@Nullable Object item);

        void onActionClick(@Nullable Object item);
    }

    public interface OnCommandClickListener {
        /**
         * activeSelection is the offset just past the trigger character, or -1 if none was
         * recorded since the last click. position is the row index in adapterItems.
         */
        void onCommandClick(@Nullable Object item, int activeSelection, int position);
    }

    /**
     * onContentChanged fires at the start of each scheduleShow, and onClosed fires on every
     * dismiss, including repeated ones.
     */
    public interface OnCloseListener {
        void onContentChanged();
        void onClosed();
    }
}
