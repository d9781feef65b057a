package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.business.buddy.model.ZmContact;
import us.zoom.proguard.ContactManager2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.zimmsg.model.WebSearchResult;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.IModuleBase;

/**
 * The phone directory's search list (the SMS page's recipient list, the fax page's and the dial pad's search lists).
 * Its subclasses read their own XML attributes in applyAttributes, which each constructor calls once.
 * A search gathers candidate jids (contacts of the buddy groups, recent callers), keeps those whose name or
 * number holds the filter, and shows them in the search adapter's rows.
 */
public class PBXDirectorySearchListView extends ListView {

    /** The footer of the dial pad that tells a contact is blocked by an information barrier. */
    public static final int SHOW_KEY = 1;

    /** The dial pad beside the list: it gets the shown contacts and shows or hides its footers. */
    public interface DialPadListener {
        void updateBuddyList(@Nullable List<ZmBuddyMetaInfo> buddies);

        void setFooterVisible(int key, boolean visible);
    }

    /** The contacts of one search, in the order found. */
    public static class BuddyList {
        @NonNull
        private final List<ZmBuddyMetaInfo> buddies = new ArrayList<>();

        @NonNull
        public List<ZmBuddyMetaInfo> getBuddies() {
            return buddies;
        }

        public void add(@NonNull ZmBuddyMetaInfo buddy) {
            buddies.add(buddy);
        }

        public void addBuddies(@NonNull BuddyList list) {
            buddies.addAll(list.buddies);
        }

        public void clear() {
            buddies.clear();
        }
    }

    /** The rows: one contact each, its matched number shown with the filter marked. */
    public static class SearchAdapter extends BaseAdapter {
        @NonNull
        private final Context context;
        @NonNull
        private final List<ZmBuddyMetaInfo> data = new ArrayList<>();
        @Nullable
        private String filter;
        private boolean searchMode;
        private boolean removeAvatarAndActionIcon;

        public SearchAdapter(@NonNull Context context) {
            this.context = context;
        }

        public void updateData(@Nullable List<ZmBuddyMetaInfo> buddies, @Nullable String filter) {
            data.clear();
            if (buddies != null) {
                data.addAll(buddies);
            }
            this.filter = filter;
            notifyDataSetChanged();
        }

        @NonNull
        public List<ZmBuddyMetaInfo> getData() {
            return data;
        }

        public void setSearchMode(boolean searchMode) {
            this.searchMode = searchMode;
        }

        public void setRemoveAvatarAndActionIcon(boolean remove) {
            removeAvatarAndActionIcon = remove;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public ZmBuddyMetaInfo getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, @Nullable View convertView, ViewGroup parent) {
            IMAddrPbxSearchItemView view = convertView instanceof IMAddrPbxSearchItemView
                    ? (IMAddrPbxSearchItemView) convertView : new IMAddrPbxSearchItemView(context);
            view.bindBuddyInfo(getItem(position), searchMode ? filter : null, !removeAvatarAndActionIcon, false, false,
                    true, 0, null);
            return view;
        }
    }

    @Nullable
    protected SearchAdapter searchAdapter;
    /** The A-Z index of a page that shows the list with one; none here. */
    @Nullable
    protected QuickSearchListView quickSearchView;
    @Nullable
    protected DialPadListener dialPadListener;
    @Nullable
    protected View footerView;
    /** The typed filter (null before any search). */
    protected String mFilter;
    /** The filter as contacts are matched against it (trimmed, lower case). */
    @Nullable
    protected String matchKeyword;
    /** What the list is for: 0 and 2 (text message) show nothing for an empty filter. */
    protected int filterType;
    protected boolean showLinkedOrgOnly;
    @Nullable
    protected IModuleBase.SipModuleType sipModuleType = CmmSIPCallManager.getInstance().getSipModuleType();
    /** Contacts found by earlier searches, by jid; a forced refresh with an empty filter drops them. */
    @NonNull
    protected final Map<String, ZmBuddyMetaInfo> cachedBuddies = new HashMap<>();
    /** Contacts from the server (web) phone-book search. */
    @NonNull
    protected final WebSearchResult buddyMetaCache = new WebSearchResult();
    /** Jids of the shown contacts that have a number (at most 20). */
    @NonNull
    protected final List<String> addedJids = new ArrayList<>();
    @NonNull
    protected final BuddyList resultList = new BuddyList();
    /** Cloud (contacts integration) contacts converted by earlier searches, by contact key. */
    @NonNull
    protected final Map<String, ZmBuddyMetaInfo> mCloudContactCache = new HashMap<>();
    /** The address-book entries the last search went through. */
    @Nullable
    protected List<ZmBuddyMetaInfo> mPhoneAddressList;

    public PBXDirectorySearchListView(Context context) {
        super(context);
        initAdapter(context);
        applyAttributes(context, null);
    }

    public PBXDirectorySearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter(context);
        applyAttributes(context, attrs);
    }

    public PBXDirectorySearchListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter(context);
        applyAttributes(context, attrs);
    }

    private void initAdapter(Context context) {
        searchAdapter = new SearchAdapter(context);
        setAdapter(searchAdapter);
    }

    /** Reads the view's XML attributes; the plain list has none of its own. */
    protected void applyAttributes(@Nullable Context context, @Nullable AttributeSet attrs) {
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public boolean isSearchMode() {
        return !StringUtils.isEmpty(mFilter);
    }

    /** Searches the contacts for the filter; the same filter again does nothing unless refresh is set. */
    public void filterContacts(@Nullable String filter, boolean refresh) {
        if (!refresh && TextUtils.equals(filter, mFilter)) {
            return;
        }
        mFilter = filter;
        prepareSearch();
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        LinkedHashSet<String> buddies = new LinkedHashSet<>();
        collectPhoneBuddies(messenger, buddies);
        collectCallerBuddies(messenger, buddies);
        resultList.clear();
        appendBuddyResults(resultList);
        performSearch(messenger, new ArrayList<>(buddies), getStarredItems(), resultList, refresh);
        populateSearchResults(resultList);
        filterBuddiesByName(resultList);
        if (searchAdapter != null) {
            searchAdapter.updateData(resultList.getBuddies(), mFilter);
        }
        refreshSearchState();
    }

    protected void prepareSearch() {
        matchKeyword = mFilter == null ? null : mFilter.trim().toLowerCase(Locale.getDefault());
    }

    /** The contacts of the user's buddy groups. */
    protected void collectPhoneBuddies(@Nullable ZoomMessenger messenger, @NonNull Set<String> buddies) {
        if (messenger == null) {
            return;
        }
        ZMBuddySyncInstance sync = ZoomMessengerHolder.getInstance().getBuddySyncInstance();
        for (MMZoomBuddyGroup group : sync.getAllBuddyGroup()) {
            Set<String> jids = sync.getBuddiesInBuddyGroup(group.getId());
            if (jids != null) {
                buddies.addAll(jids);
            }
        }
    }

    /** The contacts the user called or was called by lately (the core's recent dial contacts). */
    protected void collectCallerBuddies(@Nullable ZoomMessenger messenger, @NonNull Set<String> buddies) {
        PTAppProtos.UCSDialContactListProto list = CmmSIPCallManager.getInstance().getDialContactList();
        if (list == null) {
            return;
        }
        for (PTAppProtos.UCSDialContactProto contact : list.getContactListList()) {
            if (!StringUtils.isEmpty(contact.getJid())) {
                buddies.add(contact.getJid());
            }
        }
    }

    /** The server phone-book contacts found for the same filter. */
    protected void appendBuddyResults(@NonNull BuddyList list) {
        if (!TextUtils.equals(buddyMetaCache.getKey(), mFilter)) {
            return;
        }
        for (String jid : buddyMetaCache.getJids()) {
            ZmBuddyMetaInfo buddy = buddyMetaCache.findByJid(jid);
            if (buddy != null) {
                list.add(buddy);
            }
        }
    }

    /** The starred contacts lead the list while nothing is typed. */
    protected void addStarredBuddies(@NonNull BuddyList list) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null || !StringUtils.isEmpty(mFilter)) {
            return;
        }
        for (String jid : getStarredItems()) {
            ZmBuddyMetaInfo buddy = ZmBuddyMetaInfo.fromZoomBuddy(messenger.getBuddyWithJID(jid),
                    ZoomMessengerHolder.getInstance());
            if (buddy != null) {
                list.add(buddy);
            }
        }
    }

    /** The starred contacts' jids (their starred one-to-one chats). */
    @NonNull
    protected List<String> getStarredItems() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        return messenger == null ? new ArrayList<>() : messenger.starSessionGetAll();
    }

    protected void performSearch(@Nullable ZoomMessenger messenger, @NonNull List<String> buddies,
            @Nullable List<String> starredItems, @NonNull BuddyList searchBuddiesList, boolean refresh) {
        collectSearchResults(messenger, buddies, starredItems, searchBuddiesList, refresh);
        for (ZmBuddyMetaInfo buddy : searchBuddiesList.getBuddies()) {
            if (buddy.getJid() != null) {
                cachedBuddies.put(buddy.getJid(), buddy);
            }
        }
    }

    /** Keeps the contacts whose name or number holds the filter (all of them for an empty filter). */
    protected void collectSearchResults(@Nullable ZoomMessenger messenger, @NonNull List<String> buddies,
            @Nullable List<String> starredItems, @NonNull BuddyList searchBuddiesList, boolean refresh) {
        if (messenger == null) {
            return;
        }
        if (refresh && StringUtils.isEmpty(mFilter)) {
            cachedBuddies.clear();
        }
        for (String jid : buddies) {
            ZmBuddyMetaInfo buddy = cachedBuddies.get(jid);
            if (buddy == null) {
                buddy = ZmBuddyMetaInfo.fromZoomBuddy(messenger.getBuddyWithJID(jid), ZoomMessengerHolder.getInstance());
            }
            if (buddy != null && (StringUtils.isEmpty(matchKeyword) || matchesFilter(buddy, mFilter))) {
                searchBuddiesList.add(buddy);
            }
        }
    }

    /** Whether the contact's name or number holds the filter (trimmed, case ignored). */
    protected boolean matchesFilter(@NonNull ZmBuddyMetaInfo buddy, @Nullable String filter) {
        if (filter == null) {
            return false;
        }
        String keyword = filter.trim().toLowerCase(Locale.getDefault());
        String name = buddy.getScreenName();
        if (name != null && name.toLowerCase(Locale.getDefault()).contains(keyword)) {
            return true;
        }
        String number = buddy.getBuddyExtendInfo() == null ? null : buddy.getBuddyExtendInfo().getBuddyPhoneNumber();
        return number != null && number.contains(keyword);
    }

    /** Adds the cloud contacts found for the filter; the plain list adds none. */
    protected void populateSearchResults(@NonNull BuddyList searchBuddiesList) {
    }

    /** Adds the address-book entries whose name holds the filter; the plain list adds none. */
    protected void filterBuddiesByName(@NonNull BuddyList searchBuddiesList) {
    }

    /** Whether the cloud contact search goes through all contacts (the core's searchAllContacts); the plain list does not. */
    protected boolean isSearchAll() {
        return false;
    }

    /** The device's address-book entries, as contacts. */
    @NonNull
    protected List<ZmBuddyMetaInfo> getPhoneAddress() {
        List<ZmBuddyMetaInfo> list = new ArrayList<>();
        for (ZmContact contact : ContactManager2.getInstance().getContacts()) {
            ZmBuddyMetaInfo buddy = ZmBuddyMetaInfo.fromContact(contact, ZoomMessengerHolder.getInstance());
            if (buddy != null) {
                list.add(buddy);
            }
        }
        return list;
    }

    /** How well the name matches the filter (case ignored): 3 the same, 2 begins with it, 1 holds it, else 0. */
    protected int calculateMatchScore(@Nullable String name) {
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(matchKeyword)) {
            return 0;
        }
        String lower = name.toLowerCase(Locale.getDefault());
        return lower.equals(matchKeyword) ? 3 : lower.startsWith(matchKeyword) ? 2 : lower.contains(matchKeyword) ? 1 : 0;
    }

    /** Whether the filter is a number being typed (digits, maybe with a leading +). */
    protected boolean isPhoneNumberFilter(@Nullable String filter) {
        return !StringUtils.isEmpty(filter) && filter.matches("\\+?[0-9*#]+");
    }

    /** Shows the empty view when the search found nobody. */
    protected void showNoResultView() {
        View emptyView = getEmptyView();
        if (emptyView != null && searchAdapter != null && searchAdapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /** The index is of use only for the whole list, not for a filtered one. */
    protected void refreshSearchState() {
        if (quickSearchView != null) {
            quickSearchView.setQuickSearchEnabled(!isSearchMode());
        }
    }

    /** Asks again for the recent dial contacts. */
    protected void reloadRecentBuddies() {
        CmmSIPCallManager.getInstance().refreshRecentContacts();
    }
}
