/*
 * Resolves phone numbers and buddy jids to contacts and display names by combining several
 * sources: the phone address book through ContactManager2, the messenger SDK number search, buddy
 * sync lookups, AAD profile requests and CloudContactSearchHelper. One shared instance keeps four
 * maps. resultCache maps a number to its SearchResult, jidToNumbers is the reverse index used for
 * eviction, buddyCache holds fetched profiles with their fetch time, and aadRequestNumbers tracks
 * profile requests still in flight. After register(), messenger and address book callbacks evict
 * stale entries and queue the affected numbers. Those numbers are batched on a main-thread handler
 * and delivered to every NumberUpdateListener. resolveSearchResult is the central lookup: it tries
 * cached data first and falls back to a fresh searchByNumber.
 */
package us.zoom.zphone;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.ptapp.PTAppProtos.BuddyDataItemProto;
import com.belrozo.videobox.ptapp.PTAppProtos.NumberMatchedBuddyItem;
import com.belrozo.videobox.ptapp.PTAppProtos.NumberMatchedBuddyItemList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ContactManager2;
import us.zoom.proguard.ContactsCacheListener;
import us.zoom.proguard.CountryCodeHelper;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.pbx.AdditionalNumber;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ICloudSIPCallNumber;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.mm.ContactCloudSIP;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;

public class ZMPhoneSearchHelper {
    private static final String TAG = "ZMPhoneSearchHelper";
    /**
     * The two message codes drive two separate batching queues. MSG_UPDATE_BUDDY drains
     * pendingPhoneNumbers, which cacheBuddy fills. MSG_NOTIFY_NUMBERS drains pendingNotifyNumbers,
     * which notifyNumberUpdated fills.
     */
    private static final int MSG_UPDATE_BUDDY = 100;
    private static final int MSG_NOTIFY_NUMBERS = 101;
    /**
     * 43200 * 1000L is 43,200,000 ms, twelve hours. getBuddyFromWebSearchCache passes it to
     * CachedBuddy.isExpired.
     */
    private static final long CACHE_EXPIRE_MS = 43200 * 1000L;
    /**
     * Eagerly created singleton. Every cache below is an instance field, so all callers of
     * getInstance share the same maps.
     */
    private static final ZMPhoneSearchHelper INSTANCE = new ZMPhoneSearchHelper();

    /**
     * Pairs a fetched profile with the wall-clock time, in milliseconds, at which cacheBuddy
     * stored it.
     */
    public static class CachedBuddy {
        private long cacheTime; // MS
        private ZmBuddyMetaInfo buddy;

        public ZmBuddyMetaInfo getBuddy() {
            return buddy;
        }

        public long getCacheTime() {
            return cacheTime;
        }

        public void setBuddy(ZmBuddyMetaInfo buddy) {
            this.buddy = buddy;
        }

        public void setCacheTime(long cacheTime) {
            this.cacheTime = cacheTime;
        }

        /**
         * A cacheTime of 0 is treated as never expiring. Otherwise the entry expires once the
         * current time passes cacheTime + expireTime. Example: stored at 1,000,000 with an
         * expireTime of 43,200,000, it counts as expired from 44,200,001 on.
         */
        public boolean isExpired(long expireTime) {
            if (cacheTime == 0) {
                return false;
            } else {
                return System.currentTimeMillis() > cacheTime + expireTime;
            }
        }

        public CachedBuddy(ZmBuddyMetaInfo buddy, long cacheTime) {
            this.buddy = buddy;
            this.cacheTime = cacheTime;
        }
    }

    /**
     * Receives batched sets of numbers whose cached lookup may have changed, so callers can
     * refresh names shown for them.
     */
    public interface NumberUpdateListener extends EventListener2 {
        void onNumbersUpdated(Set<String> numbers);
    }
    @NonNull
    private HashMap<String, SearchResult> resultCache = new HashMap<>();
    @NonNull
    private HashMap<String, HashSet<String>> jidToNumbers = new HashMap<>();
    @NonNull
    private HashMap<String, CachedBuddy> buddyCache = new HashMap<>();
    @NonNull
    private HashMap<String, String> aadRequestNumbers = new HashMap<>();
    @NonNull
    private HashSet<String> pendingPhoneNumbers = new HashSet<String>();
    @NonNull
    private ListenerList listenerManager = new ListenerList();

    private Set<String> pendingNotifyNumbers = new HashSet<>(); // local notify cache list, avoid invoke at a frequent time.


    @NonNull
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_BUDDY:
                    // The set is copied before clearing, so notifyNumberUpdated works on a
                    // snapshot. Those numbers then wait for MSG_NOTIFY_NUMBERS, so a cached buddy
                    // reaches listeners after two 1500 ms delays, about 3000 ms in total.
                    HashSet<String> numbers = new HashSet<>(pendingPhoneNumbers);
                    pendingPhoneNumbers.clear();
                    notifyNumberUpdated(numbers);
                    break;
                case MSG_NOTIFY_NUMBERS: {
                    // Every listener receives the same copied set. pendingNotifyNumbers is cleared
                    // after delivery.
                    doNotifyNumberUpdated(new HashSet<>(pendingNotifyNumbers));
                    pendingNotifyNumbers.clear();
                }
                break;
            }
        }
    };

    /**
     * A null listener is ignored. Any entry that is the same instance is removed first, so
     * registering the same listener twice leaves it in the list once.
     */
    public void addNumberListener(@Nullable NumberUpdateListener listener) {
        if (listener == null) {
            return;
        }
        EventListener2[] listeners = listenerManager.getAll();
        for (int i = 0; i < listeners.length; i++) {
            EventListener2 temp = listeners[i];
            if (temp == listener) {
                removeNumberListener((NumberUpdateListener) temp);
            }
        }
        listenerManager.add(listener);
    }

    public void removeNumberListener(NumberUpdateListener listener) {
        listenerManager.remove(listener);
    }

    @NonNull
    private ContactsCacheListener contactsCacheListener = new ContactsCacheListener() {
        @Override
        public void onContactsCacheUpdated() {
            Logger2.e(TAG, "[onContactsCacheUpdated]");
            HashSet<String> numbers = new HashSet<>();
            // The loop walks a copy of the values because it removes from resultCache. Removing
            // while iterating values() directly would throw ConcurrentModificationException.
            List<SearchResult> resultList = new ArrayList<>(resultCache.values());
            for (SearchResult item : resultList) {
                if (item.getContact() != null) { // clear Pab numbers
                    resultCache.remove(item.getNumber());
                    numbers.add(item.getNumber());
                }
            }
            List<String> pabNumbers = ContactManager2.getInstance().getPhoneNumbers();
            if (pabNumbers != null && !pabNumbers.isEmpty()) {
                numbers.addAll(pabNumbers);
            }
            notifyNumberUpdated(numbers);
        }
    };

    @NonNull
    private SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_BuddyAccountStatusChange(@Nullable String jid, int status) {
            super.Indicate_BuddyAccountStatusChange(jid, status);
            // Only deleted accounts are acted on. removeBuddyCache drops the profile and the
            // results cached under the jid, and it notifies the numbers when any were cached.
            if (PhoneNumberFormatter.isAccountDeleted(status)) {
                removeBuddyCache(jid);
            }
        }
        @Override
        public void Notify_RequestAADContactProfileDone(String jid,
                                                        boolean ret,
                                                        @Nullable ZmBuddyMetaInfo meta,
                                                        boolean notFound) {
            // The first argument is looked up among the request ids stored as keys, so replies to
            // requests not made here are ignored. Every exit path below removes the entry, so a
            // later lookup can send a new request.
            if (!aadRequestNumbers.containsKey(jid)) {
                return;
            }
            if (!ret || meta == null) {
                aadRequestNumbers.remove(jid);
                return;
            }
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                aadRequestNumbers.remove(jid);
                return;
            }
            // Only profiles the messenger reports as AAD contacts are stored; any other reply just
            // ends the request.
            if (!zoomMessenger.isAADContact(meta.getJid())) {
                aadRequestNumbers.remove(jid);
                return;
            }
            // A not-found reply drops any older profile for that jid. A found profile goes through
            // cacheBuddy, which also schedules the delayed update for its numbers.
            if (notFound) {
                buddyCache.remove(meta.getJid());
                aadRequestNumbers.remove(jid);
            } else {
                cacheBuddy(meta);
                aadRequestNumbers.remove(jid);
            }
        }

        @Override
        public void onIndicateBuddyInfoUpdated(String phoneNumber) {
            super.onIndicateBuddyInfoUpdated(phoneNumber);
            Logger2.e(TAG, "[onIndicateBuddyInfoUpdated]phoneNumber:%s", phoneNumber);
            // The notified set starts with the changed number itself. It then gains every number
            // cached under the same matched jid, and all of those lose their cached results, so no
            // other number keeps a result for that buddy.
            HashSet<String> numbers = new HashSet<>();
            numbers.add(phoneNumber);
            SearchResult result = resultCache.get(phoneNumber);
            if (result != null) {
                NumberMatchedBuddyItem item = result.getMatchedItem();
                if (item != null && !StringUtils.isEmpty(item.getJid())) {
                    Set<String> allNumbers = jidToNumbers.get(item.getJid());
                    if (!CollectionUtils.isEmpty(allNumbers)) {
                        numbers.addAll(allNumbers);
                    }
                    jidToNumbers.remove(item.getJid());
                }
                resultCache.remove(phoneNumber);
            }
            notifyNumberUpdated(numbers);
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(@Nullable String jid) {
            super.onIndicateInfoUpdatedWithJID(jid);
            Logger2.e(TAG, "[onIndicateInfoUpdatedWithJID]jid::%s", jid);
            // There are two paths. When the jid has cached numbers, those results are evicted.
            // When it has none and Cloud PBX is on, the buddy's PBX call numbers are looked up and
            // their results evicted instead. In that case the jidToNumbers entry of whichever jid
            // each old result pointed at is also dropped.
            Set<String> allNumbers = jidToNumbers.get(jid);
            if (!CollectionUtils.isEmpty(allNumbers)) {
                jidToNumbers.remove(jid);
                for (String number : allNumbers) {
                    resultCache.remove(number);
                }
            } else if (CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    ZmBuddyMetaInfo metaInfo = AppHelper.getBuddyMetaInfo(jid);
                    if (metaInfo != null) {
                        IBuddyExtendInfo buddyExtendInfo = metaInfo.getBuddyExtendInfo();
                        if (buddyExtendInfo != null) {
                            allNumbers = buddyExtendInfo.getPhoneCallNumbersForPBX();
                        }
                        if (!CollectionUtils.isEmpty(allNumbers)) {
                            for (String number : allNumbers) {
                                SearchResult result = resultCache.get(number);
                                if (result != null) {
                                    String oldJid = result.getJid();
                                    if (!StringUtils.isEmpty(oldJid)) { // clean the matched map
                                        jidToNumbers.remove(oldJid);
                                    }
                                }
                                resultCache.remove(number);
                            }
                        }
                    }
                }
            }
            // allNumbers can still be null or empty here, for example when the lookup found
            // nothing. notifyNumberUpdated then returns without scheduling anything.
            notifyNumberUpdated(allNumbers);
        }

        @Override
        public void onIndicateInfoUpdatedWithJIDs(List<String> jids) {
            super.onIndicateInfoUpdatedWithJIDs(jids);
            Logger2.e(TAG, "[onIndicateInfoUpdatedWithJIDs]jids count::%s", jids.size());
            // Unlike the single-jid callback, this one evicts nothing; it only notifies. A
            // notification is sent only when Cloud PBX is enabled.
            HashSet<String> numbers = new HashSet<>();
            if (CollectionUtils.isEmpty(jids)) {
                return;
            }
            CmmSIPCallManager callService = CmmSIPCallManager.getInstance();
            if (callService.isCloudPbxEnabled()) {
                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    boolean syncAddrBookEnabled = AppUtils2.l();
                    for (String jid : jids) {
                        Set<String> oldNumbers = jidToNumbers.get(jid);
                        // Any jid already present in jidToNumbers is skipped, even with an empty
                        // set. Numbers are collected only for jids with no cached results.
                        if (oldNumbers != null) {
                            continue;
                        }
                        ZmBuddyMetaInfo zmBuddyMetaInfo = ZoomMessengerHolder.getInstance().getBuddySyncInstance().getBuddyByJid(jid, syncAddrBookEnabled);
                        if (zmBuddyMetaInfo != null) {
                            IBuddyExtendInfo buddyExtendInfo = zmBuddyMetaInfo.getBuddyExtendInfo();
                            if (buddyExtendInfo != null) {
                                numbers.addAll(buddyExtendInfo.getPhoneCallNumbersForPBX());
                            }
                        }
                    }
                }
                notifyNumberUpdated(numbers);
            }
        }

        @Override
        public void onWebSearchByphoneNumber(String phoneNumber, String requestId, String searchKey, int ret) {
            Logger2.e(TAG, "[onWebSearchByphoneNumber]phoneNumber:%s", phoneNumber);
            // A non-zero ret or an empty number ends handling. Otherwise every buddy currently
            // held in the messenger's search data is cached through cacheBuddy, except those whose
            // account status counts as deleted.
            if (ret != 0 || StringUtils.isEmpty(phoneNumber)) {
                return;
            }
            ZoomMessenger msr = CmmSIPCallManager.getZoomMessenger2();
            if (msr == null) {
                return;
            }
            ZoomBuddySearchData searchData = msr.getBuddySearchData();
            if (searchData == null || searchData.getBuddyCount() <= 0) {
                return;
            }
            int count = searchData.getBuddyCount();
            for (int i = 0; i < count; i++) {
                ZoomBuddy temp = searchData.getBuddyAt(i);
                if (temp != null && !PhoneNumberFormatter.isAccountDeleted(temp.getAccountStatus())) {
                    cacheBuddy(ZmBuddyMetaInfo.fromZoomBuddy(temp, ZoomMessengerHolder.getInstance()));
                }
            }

        }
    };

    /**
     * The callbacks above only run once these listeners are added. Before that, resultCache
     * entries are dropped only by the explicit eviction methods. unregister removes the same three
     * listeners.
     */
    public void register() {
        ContactManager2.getInstance().addListener(contactsCacheListener);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
        CloudContactSearchHelper.INSTANCE.registerListener();
    }

    public void unregister() {
        ContactManager2.getInstance().removeListener(contactsCacheListener);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
        CloudContactSearchHelper.INSTANCE.unregisterListener();
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddyInfoByNumber(@Nullable String peerNumber) {
        return findBuddyByPhoneNumber(peerNumber, true);
    }

    @Nullable
    public String getScreenNameByNumber(@Nullable String jid) {
        if (StringUtils.isEmpty(jid)) {
            return null;
        }
        ZmBuddyMetaInfo zmBuddyMetaInfo = getInstance().getBuddyFromWebSearchCache(jid);
        String screenName = zmBuddyMetaInfo != null ? zmBuddyMetaInfo.getScreenName() : null;
        if (StringUtils.isEmpty(screenName)) {
            zmBuddyMetaInfo = ZoomMessengerHolder.getInstance().getBuddySyncInstance().getBuddyByJid(jid, false);
            if (zmBuddyMetaInfo != null) {
                screenName = zmBuddyMetaInfo.getScreenName();
            }
            if (StringUtils.isEmpty(screenName)) {
                ZoomMessenger msr = CmmSIPCallManager.getZoomMessenger2();
                if (msr != null && AppUtils2.l()) {
                    ZoomBuddy zoomBuddy = msr.getBuddyWithJID(jid);
                    if (zoomBuddy != null) {
                        screenName = zoomBuddy.getScreenName();
                    }
                }
            }
        }
        return StringUtils.isEmpty(screenName) ? null : screenName.trim();

    }

    /**
     * fetch the first phone number contact from the PAB cache
     */
    @Nullable
    public ZmContact getContactFromPabByNumber(@NonNull String phoneNumber) {
        // Input that fails isPhoneNumber is reformatted using the device's ISO country code before
        // lookup. getFirstContactByPhoneNumber normalizes it once more before querying
        // ContactManager2.
        Logger2.e(TAG, "[getContactFromPABByNumber] number:%s", phoneNumber);
        if (!PhoneNumberFormatter.isPhoneNumber(phoneNumber)) {
            phoneNumber = PhoneNumberFormatter.formatPhoneNumber(phoneNumber, CountryCodeHelper.getIsoCountryCode(ZmBaseApplication.a()), "");
        }
        ZmContact contact = getFirstContactByPhoneNumber(phoneNumber);
        if (contact != null
                && !StringUtils.isEmpty(contact.displayName)) {
            Logger2.e(TAG, "[getContactFromPABByNumber] number:%s,displayName:%s", phoneNumber, contact.displayName);
        } else {
            Logger2.e(TAG, "[getContactFromPABByNumber] number:%s,No contact", phoneNumber);
        }
        return contact;
    }

    /**
     * Private, so getInstance is the only way to reach the shared caches.
     */
    private ZMPhoneSearchHelper() {
    }

    public static ZMPhoneSearchHelper getInstance() {
        return INSTANCE;
    }

    /**
     * fetch phone number contact from SDK
     *
     * @param phoneNumber NonNull
     * @param isExactly,  true:for show display name, you can pass false for get result as much as possible
     *                    false: for search buddy as much as possible
     */
    @Nullable
    public NumberMatchedBuddyItem searchZoomBuddyByNumber(@NonNull String phoneNumber, boolean isExactly) {
        // Returns one item chosen from the SDK's number matches. Items are sorted into buckets by
        // matched type and by whether their session is starred, keeping the first item seen in
        // each bucket. A priority order that depends on the call mode then picks among the
        // buckets, and the first list item is the fallback.
        Logger2.e(TAG, "[searchZoomBuddyByNumber], peerNumber:%s", phoneNumber);
        if (StringUtils.isEmpty(phoneNumber)) {
            return null;
        }
        // Anything from the first "@" on is dropped, so "1234@host" is searched as "1234".
        int atIndex = phoneNumber.indexOf("@");
        if (atIndex > -1) {
            phoneNumber = phoneNumber.substring(0, atIndex);
        }
        CmmSIPCallManager callService = CmmSIPCallManager.getInstance();
        ZoomMessenger msr = CmmSIPCallManager.getZoomMessenger2();
        if (msr == null) {
            return null;
        }
        boolean isCloudPBX = callService.isCloudPbxEnabled();
        boolean isSipPhoneFeature = callService.isSipCallEnabled();
        // Only in Cloud PBX mode is the number converted to E.164 before the SDK search; otherwise
        // it is passed as given.
        if (isCloudPBX && !PhoneNumberFormatter.isE164Format(phoneNumber)) {
            phoneNumber = PhoneNumberFormatter.formatPhoneNumberAsE164(phoneNumber);
        }
        // parseMatchedBuddies returns null for null, empty or unparseable bytes. The log below
        // then prints -100 as the count, and null is returned.
        NumberMatchedBuddyItemList numberMathBuddyList = parseMatchedBuddies(msr.getBuddyWithNumber(phoneNumber, isExactly));
        NumberMatchedBuddyItem firstItemType1 = null;
        NumberMatchedBuddyItem firstItemType2 = null;
        NumberMatchedBuddyItem firstItemType3 = null;
        NumberMatchedBuddyItem firstItemType4 = null;
        NumberMatchedBuddyItem firstItemType5 = null;
        NumberMatchedBuddyItem firstFavoriteItemType2 = null;
        NumberMatchedBuddyItem firstFavoriteItemType3 = null;
        NumberMatchedBuddyItem firstFavoriteItemType4 = null;
        NumberMatchedBuddyItem firstFavoriteItemType5 = null;
        Set<String> checkedIds = new HashSet<>();
        Logger2.e(TAG, "[searchZoomBuddyByNumber],peerNumber:%s,count:%d", phoneNumber, numberMathBuddyList != null ? numberMathBuddyList.getItemListCount() : -100);
        if (numberMathBuddyList != null && numberMathBuddyList.getItemListCount() > 0) {
            int listCount = numberMathBuddyList.getItemListCount();
            for (int i = 0; i < listCount; i++) {
                NumberMatchedBuddyItem item = numberMathBuddyList.getItemList(i);
                if (item == null)
                    continue;
                Logger2.e(TAG, "[searchZoomBuddyByNumber],i:%d, jid:%s, type:%d", i, item.getJid(), item.getMatchedType());
                String jid = item.getJid();
                // A jid already sorted into the favourite branch skips the favourite (starred)
                // check on later items. Jids that failed it are checked again each time they
                // appear.
                if (checkedIds.contains(jid) || msr.isStarSession(jid)) { // favorite buddy
                    checkedIds.add(jid);
                    // Types 1 and 5 share one bucket. Types outside 1 to 5 fill no bucket, but the
                    // fallback after the loop can still return them.
                    switch (item.getMatchedType()) {
                        case 1:
                        case 5:
                            if (firstFavoriteItemType5 == null) { // same with type1
                                firstFavoriteItemType5 = item;
                            }
                            break;
                        case 2:
                            if (firstFavoriteItemType2 == null) {
                                firstFavoriteItemType2 = item;
                            }
                            break;
                        case 3:
                            if (firstFavoriteItemType3 == null) {
                                firstFavoriteItemType3 = item;
                            }
                            break;
                        case 4:
                            if (firstFavoriteItemType4 == null) {
                                firstFavoriteItemType4 = item;
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (item.getMatchedType()) {
                        case 1:
                        case 5:
                            if (firstItemType5 == null) {
                                firstItemType5 = item;
                            }
                            break;
                        case 2:
                            if (firstItemType2 == null) {
                                firstItemType2 = item;
                            }
                            break;
                        case 3:
                            if (firstItemType3 == null) {
                                firstItemType3 = item;
                            }
                            break;
                        case 4:
                            if (firstItemType4 == null) {
                                firstItemType4 = item;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // In Cloud PBX mode, non-favourite types 4, 3, then 1/5 win over favourite types 4, 3,
            // then 1/5. Type 2 is used only in SIP mode, non-favourite first. Example: with a
            // favourite type 4 item and a non-favourite type 3 item under Cloud PBX, the type 3
            // item is returned.
            if (isCloudPBX) {
                if (firstItemType4 != null) {
                    firstItemType1 = firstItemType4;
                } else if (firstItemType3 != null) {
                    firstItemType1 = firstItemType3;
                } else if (firstItemType5 != null) {
                    firstItemType1 = firstItemType5;
                } else if (firstFavoriteItemType4 != null) {
                    firstItemType1 = firstFavoriteItemType4;
                } else if (firstFavoriteItemType3 != null) {
                    firstItemType1 = firstFavoriteItemType3;
                } else if (firstFavoriteItemType5 != null) {
                    firstItemType1 = firstFavoriteItemType5;
                }
            } else if (isSipPhoneFeature) {
                if (firstItemType2 != null) { // search by local sip number first
                    firstItemType1 = firstItemType2;
                } else if (firstFavoriteItemType2 != null) {
                    firstItemType1 = firstFavoriteItemType2;
                }
            }
            // When no preferred bucket applies, for example when neither mode is on, the first
            // item in SDK order is returned, whatever its type or star status.
            if (firstItemType1 == null && numberMathBuddyList.getItemListCount() > 0) {
                firstItemType1 = numberMathBuddyList.getItemList(0);
            }
        }
        Logger2.e(TAG, "[searchZoomBuddyByNumber], peerNumber:%s, selectedItem:%s", phoneNumber,
            firstItemType1 != null ? firstItemType1.getJid() : "no NumberMatchedBuddyItem");
        return firstItemType1;
    }

    /**
     * Null or empty sets are ignored. The first call schedules one flush 1500 ms later, and calls
     * before it fires only add numbers without moving the timer. Example: calls at 0 ms and 1000
     * ms are delivered together in one callback at about 1500 ms.
     */
    public void notifyNumberUpdated(@Nullable Set<String> phoneNumber) {
        Logger2.e(TAG, "[notifyNumberUpdated]number size:%s", phoneNumber != null ? phoneNumber.size() : 0);
        if (CollectionUtils.isEmpty(phoneNumber)) {
            return;
        }
        pendingNotifyNumbers.addAll(phoneNumber);
        if (!handler.hasMessages(MSG_NOTIFY_NUMBERS)) {
            handler.sendEmptyMessageDelayed(MSG_NOTIFY_NUMBERS, 1500);
        }
    }

    /**
     * Delegates with userPeerNumber false, so any fresh search inside resolveSearchResult asks the
     * SDK for inexact matches.
     */
    public SearchResult getSearchResult(@Nullable String number, boolean onlyLocal) {
        return resolveSearchResult(number, onlyLocal, false);
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddyFromWebSearchCache(@Nullable String jid) {
        // Returns null when the messenger is unavailable. On a cache miss it starts an AAD request
        // by jid and returns null. An expired entry is evicted and requested again, but its old
        // profile is still returned this once. Example: an entry stored 13 hours earlier is
        // returned and a fresh request is issued.
        Logger2.e(TAG, "[getBuddyFromWebSearchCache]jid:%s", jid);
        if (StringUtils.isEmpty(jid)) {
            return null;
        }
        ZoomMessenger msr = CmmSIPCallManager.getZoomMessenger2();
        if (msr == null) {
            return null;
        }
        CachedBuddy cachedBuddy = buddyCache.get(jid);
        if (cachedBuddy == null) { // no cached, search AAD now
            doAADContactWebSearchByJid(jid);
            return null;
        }
        if (cachedBuddy.isExpired(CACHE_EXPIRE_MS)) {
            buddyCache.remove(jid);
            doAADContactWebSearchByJid(jid);
        }
        return cachedBuddy.getBuddy();
    }

    public void doAADContactWebSearchByNumber(String phoneNumber) {
        Logger2.e(TAG, "[doAADContactWebSearchByNumber]number:%s", phoneNumber);
        if (StringUtils.isEmpty(phoneNumber)) {
            return;
        }
        // aadRequestNumbers values hold both numbers and jids. An identical value already pending,
        // under either kind of request, suppresses a second request.
        if (aadRequestNumbers.containsValue(phoneNumber)) { //already commit the task
            return;
        }
        ZoomMessenger zoomMessenger = CmmSIPCallManager.getZoomMessenger2();
        if (zoomMessenger == null) {
            return;
        }
        // An empty jid argument makes this a request by number. The request is tracked only when
        // an id comes back, so a call that yields no id can be retried by the next lookup.
        String requestId = zoomMessenger.requestAADContactProfile("", phoneNumber);
        if (!StringUtils.isEmpty(requestId)) {
            aadRequestNumbers.put(requestId, phoneNumber);
        }
    }

    /**
     * Empties every cache and the pending-request map; CloudContactSearchHelper clears its own
     * cache too. With the request map empty, replies to earlier requests are ignored. Queued
     * handler messages and pendingNotifyNumbers are left as they are, so an already scheduled
     * notification still fires.
     */
    public void clear3() {
        resultCache.clear();
        jidToNumbers.clear();
        buddyCache.clear();
        pendingPhoneNumbers.clear();
        aadRequestNumbers.clear();
        CloudContactSearchHelper.INSTANCE.clearCache();
    }

    // return display name from search result, if have contact, return directly, if can't get, search from PBX or CloudContacts
    @Nullable
    public String getDisplayNameWithCache(@Nullable String peerNumber, boolean localOnly) {
        Logger2.e(TAG, "[getDisplayNameWithCache] %s,%b", peerNumber, localOnly);
        SearchResult result = getSearchResult(peerNumber, localOnly);
        if (result != null && result.hasResult()) {
            return result.getDisplayName();
        }
        return null;
    }

    @Nullable
    public SearchResult getSearchResultByNumber(@Nullable String jid, @NonNull String number, boolean localOnly) {
        if (StringUtils.isEmpty(jid)) {
            return getSearchResult(PhoneNumberFormatter.normalizeNumber(number), localOnly);
        }
        ZmContact contact = null;
        if (PhoneNumberFormatter.isPhoneNumber(number)) {
            contact = getFirstContactByPhoneNumber(number);
            if (contact != null && !StringUtils.isEmpty(contact.displayName)) {
                SearchResult contactResult = new SearchResult(number, MatchedItemType.PAB_BY_NUMBER);
                contactResult.setContact(contact);
                return contactResult;
            }
        }
        MatchedItemType type = MatchedItemType.WEB_SEARCH;
        ZmBuddyMetaInfo metaInfo = getBuddyFromWebSearchCache(jid);
        if (metaInfo == null) {
            // The address book flag is requested from buddy sync only when localOnly is false and
            // AppUtils2.l() is true.
            boolean isSyncAddrBook = (!localOnly) && AppUtils2.l();
            metaInfo = ZoomMessengerHolder.getInstance().getBuddySyncInstance().getBuddyByJid(jid, isSyncAddrBook);
            type = MatchedItemType.BUDDY_SYNC_BY_JID;
        }
        String screenName = metaInfo == null ? null : metaInfo.getScreenName();
        // A screen name equal to the jid itself counts as no name, and the SDK and cloud contact
        // fallbacks are tried.
        if (StringUtils.isEmpty(screenName) || StringUtils.isSameString(screenName, jid)) {
            if (AppUtils2.l()) {
                ZoomMessenger msr = ZoomMessengerHolder.getInstance().getZoomMessenger();
                ZoomBuddy zoomBuddy = msr != null ? msr.getBuddyWithJID(jid) : null;
                if (zoomBuddy != null) {
                    screenName = zoomBuddy.getScreenName();
                }
                if (!StringUtils.isEmpty(screenName)) {
                    SearchResult sdkResult = new SearchResult(number, MatchedItemType.BUDDY_SDK_BY_JID);
                    sdkResult.setMatchedItem(NumberMatchedBuddyItem.newBuilder().setJid(jid).setMatchedType(0).build());
                    return sdkResult;
                }
            }
            if (StringUtils.isEmpty(screenName) || StringUtils.isSameString(screenName, jid)) {
                CloudContactSearchHelper.MatchedItem cloudItem = CloudContactSearchHelper.INSTANCE.getMatchedItem(number, localOnly);
                if (cloudItem != null && cloudItem.hasFeed()) {
                    SearchResult result = new SearchResult(number, MatchedItemType.CLOUD_CONTACT_BY_NUMBER);
                    result.setCloudContact(cloudItem);
                    return result;
                }
            }
            return null;
        }
        // Reaching this line means metaInfo supplied a usable screen name, so it is non-null. The
        // type records whether that came from the web search cache or from buddy sync.
        SearchResult searchResult = new SearchResult(number, type);
        searchResult.setMatchedItem(NumberMatchedBuddyItem.newBuilder().setJid(metaInfo.getJid()).setMatchedType(0).build());
        return searchResult;
    }

    private void doNotifyNumberUpdated(@NonNull Set<String> phoneNumber) {
        Logger2.e(TAG, "[doNotifyNumberUpdated]number size:%s", phoneNumber != null ? phoneNumber.size() : 0);
        // Every entry is cast to NumberUpdateListener. listenerManager only receives objects
        // through addNumberListener, which accepts that type alone.
        EventListener2[] listeners = listenerManager.getAll();
        if (listeners != null) {
            for (int i = 0, count = listeners.length; i < count; i++) {
                ((NumberUpdateListener) listeners[i]).onNumbersUpdated(phoneNumber);
            }
        }
    }

    /**
     * Queues the profile's main phone number, plus either its PBX call numbers (Cloud PBX mode) or
     * its SIP number, then stores the profile stamped with the current time. Returns false only
     * for null.
     */
    public boolean cacheBuddy(@Nullable ZmBuddyMetaInfo meta) {
        if (meta == null) {
            return false;
        }
        IBuddyExtendInfo extendInfo = meta.getBuddyExtendInfo();
        if (extendInfo != null) {
            String phoneNumber = extendInfo.getBuddyPhoneNumber();
            if (!StringUtils.isEmpty(phoneNumber)) {
                pendingPhoneNumbers.add(phoneNumber);
            }
            if (CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
                Set<String> numbers = extendInfo.getPhoneCallNumbersForPBX();
                pendingPhoneNumbers.addAll(numbers);
            } else  { // sip number
                String sipNumber = extendInfo.getSipPhoneNumber();
                pendingPhoneNumbers.add(sipNumber);
            }
        }
        buddyCache.put(meta.getJid(), new CachedBuddy(meta, System.currentTimeMillis()));
        // Unlike notifyNumberUpdated, the timer restarts on every call. A burst of cacheBuddy
        // calls therefore flushes once, 1500 ms after the last call.
        handler.removeMessages(MSG_UPDATE_BUDDY);
        handler.sendEmptyMessageDelayed(MSG_UPDATE_BUDDY, 1500);
        return true;
    }

    @Nullable
    public SearchResult searchByNumber(@Nullable String peerNumber, boolean localOnly) {
        // Null or empty input returns null. The text after any "@" is dropped first.
        if (TextUtils.isEmpty(peerNumber)) {
            return null;
        }
        Logger2.e(TAG, "[searchByNumber] number:%s", peerNumber);

        int i = peerNumber.indexOf("@");
        if (i > -1) {
            peerNumber = peerNumber.substring(0, i);
        }
        // The result is tagged BUDDY_LOCAL_SEARCH_BY_NUMBER whichever source ends up filling it.
        SearchResult result = new SearchResult(peerNumber, MatchedItemType.BUDDY_LOCAL_SEARCH_BY_NUMBER);
        // Input that fails isPhoneNumber goes to the SDK search first and then to the address
        // book. A real phone number checks the address book first and reaches the SDK only without
        // a contact. localOnly is passed on as the SDK's isExactly flag.
        if (!PhoneNumberFormatter.isPhoneNumber(peerNumber)) {// not phone number, search by SDK
            NumberMatchedBuddyItem item = searchZoomBuddyByNumber(peerNumber, localOnly);
            result.setMatchedItem(item);
            if (item == null) { // load contact from local
                ZmContact contact = getContactFromPabByNumber(peerNumber);
                result.setContact(contact);
            }
        } else { // phone number for search zoom buddy
            ZmContact contact = getContactFromPabByNumber(peerNumber);// load from local
            result.setContact(contact);
            if (contact == null) {
                NumberMatchedBuddyItem item = searchZoomBuddyByNumber(peerNumber, localOnly);
                result.setMatchedItem(item);
            }
        }

        // Null is returned when neither source matched, so callers never see an empty SearchResult
        // from here.
        if (result.hasResult()) {
            return result;
        }
        return null;
    }

    @Nullable
    public ZmBuddyMetaInfo findBuddyByPhoneNumber(@Nullable String phoneNumber, boolean doWebSearch) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return null;
        }
        Collection<CachedBuddy> buddies = buddyCache.values();
        for (CachedBuddy cb : buddies) {
            ZmBuddyMetaInfo meta = cb.getBuddy();
            if (meta == null) {
                continue;
            }
            if (!meta.isPropertyInit() && !AppUtils2.l()) {
                continue;
            }
            IBuddyExtendInfo buddyExtendInfo = meta.getBuddyExtendInfo();
            if (buddyExtendInfo == null) {
                continue;
            }
            // check mobile and sip number
            if (StringUtils.isSameString(phoneNumber, buddyExtendInfo.getBuddyPhoneNumber())
                    || StringUtils.isSameString(phoneNumber, buddyExtendInfo.getSipPhoneNumber())) {
                return meta;
            }
            // check PBX number when is call enable
            Object obj = buddyExtendInfo.getICloudSIPCallNumberObj();
            // Extension and direct numbers are compared only when the profile's call-number object
            // is a ContactCloudSIP.
            if (obj instanceof ContactCloudSIP) {
                if (StringUtils.isSameString(buddyExtendInfo.getExtensionNumber(), phoneNumber)) {
                    return meta;
                }
                ContactCloudSIP sip = (ContactCloudSIP) obj;
                List<String> directNumbers = sip.getDirectNumber();
                if (directNumbers != null) {
                    for (String directNumber : directNumbers) {
                        if (StringUtils.isSameString(directNumber, phoneNumber)) {
                            return meta;
                        }
                    }
                }
            }
            // check additional numbers
            if (buddyExtendInfo.hasAdditionalNumbers()) {
                Object profileAdditionalNumbersObj = buddyExtendInfo.getProfileAdditionalNumbersObj();
                // The additional numbers arrive as an untyped object. Each element is checked as
                // an AdditionalNumber before its number is compared.
                if (profileAdditionalNumbersObj != null && profileAdditionalNumbersObj instanceof List) {
                    List<?> list = (List<?>) profileAdditionalNumbersObj;
                    for (Object item : list) {
                        if (item instanceof AdditionalNumber
                                && StringUtils.isSameString(phoneNumber, ((AdditionalNumber) item).getPhoneNumber())) {
                            return meta;
                        }
                    }
                }
            }
        }
        // On a miss, an AAD request by number may be sent. Its reply lands in buddyCache, so a
        // later scan can find the profile.
        if (doWebSearch) {
            doAADContactWebSearchByNumber(phoneNumber);
        }
        return null;
    }

    /**
     * The same as the number variant, except that it returns early for jids the messenger does not
     * report as AAD contacts, and it sends the jid with an empty number.
     */
    public void doAADContactWebSearchByJid(String jid) {
        Logger2.e(TAG, "[doAADContactWebSearchByJid]jid:%s", jid);
        if (StringUtils.isEmpty(jid)) {
            return;
        }
        if (aadRequestNumbers.containsValue(jid)) { //already commit the task
            return;
        }
        ZoomMessenger zoomMessenger = CmmSIPCallManager.getZoomMessenger2();
        if (zoomMessenger == null) {
            return;
        }
        if (!zoomMessenger.isAADContact(jid)) {
            return;
        }
        String requestId = zoomMessenger.requestAADContactProfile(jid, "");
        if (!StringUtils.isEmpty(requestId)) {
            aadRequestNumbers.put(requestId, jid);
        }
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddyByNumberAndJid(@Nullable String jid, @Nullable String phoneNumber) {
        // Delegates with localOnly false, so the buddy sync lookup may use the address book flag.
        return getBuddyByNumberAndJid(jid, phoneNumber, false);
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddyByNumberAndJid(@Nullable String jid, @Nullable String phoneNumber,
                                                  boolean localOnly) {
        // The number passes through StringUtils.safeString because getSearchResultByNumber
        // declares its number parameter @NonNull.
        SearchResult result = getSearchResultByNumber(jid, StringUtils.safeString(phoneNumber), localOnly);
        if (result != null && result.hasResult()) {
            return result.getBuddyMetaInfo();
        }
        return null;
    }

    @Nullable
    public SearchResult resolveSearchResult(@Nullable String number, boolean localOnly, boolean userPeerNumber) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        String bestDisplayName = getDisplayNameFromPabByNumber(number);
        SearchResult bestResult = null;
        ZmBuddyMetaInfo metaInfo = ZMPhoneSearchHelper.getInstance().findBuddyByPhoneNumber(number, false);
        if (metaInfo != null) {
            bestResult = new SearchResult(number, MatchedItemType.WEB_SEARCH);
            if (!StringUtils.isEmpty(metaInfo.getJid())) {
                bestResult.setMatchedItem(NumberMatchedBuddyItem.newBuilder().setJid(metaInfo.getJid()).setMatchedType(0).build());
            }
        }
        // A buddyCache hit always produces a WEB_SEARCH result, with a matched item only when the
        // profile has a jid. Without a jid it counts as no result and the resultCache entry is
        // used instead.
        if (bestResult == null || !bestResult.hasResult()) {
            bestResult = resultCache.get(number);
        }
        CloudContactSearchHelper.MatchedItem cloudItem = CloudContactSearchHelper.INSTANCE
            .getMatchedItem(number, true);
        if (cloudItem != null && cloudItem.hasFeed()) {
            bestResult = new SearchResult(number, MatchedItemType.CLOUD_CONTACT_BY_NUMBER);
            bestResult.setCloudContact(cloudItem);
        }

        if (localOnly // Don't sync local search
            || (bestResult != null && (bestDisplayName == null || StringUtils.isSameString(bestResult.getDisplayName(), bestDisplayName)))) {
            return bestResult;
        }
        {
            // userPeerNumber is forwarded as searchByNumber's localOnly, which in turn becomes the
            // SDK's isExactly flag.
            SearchResult result = ZMPhoneSearchHelper.getInstance().searchByNumber(number, userPeerNumber);
            if (result != null && result.hasResult()) {
                cacheSearchResult(number, result);
            }
            // When nothing is found, a non-local cloud lookup is tried. That result is returned
            // but not stored in resultCache.
            if (result == null) {
                cloudItem = CloudContactSearchHelper.INSTANCE.getMatchedItem(number, false);
                if (cloudItem != null && cloudItem.hasFeed()) {
                    result = new SearchResult(number, MatchedItemType.CLOUD_CONTACT_BY_NUMBER);
                    result.setCloudContact(cloudItem);
                }
            }
            return result;
        }
    }

    /**
     * Results with a matched item are also indexed under that item's jid. Results without one,
     * such as address book or cloud contacts, are stored only by number, so jid-based eviction
     * never reaches them.
     */
    private void cacheSearchResult(String number, @NonNull SearchResult result) {
        NumberMatchedBuddyItem searchItem = result.getMatchedItem();
        if (searchItem != null) {
            HashSet<String> numbers = jidToNumbers.get(searchItem.getJid());
            if (numbers == null) {
                numbers = new HashSet<>();
                jidToNumbers.put(searchItem.getJid(), numbers);
            }
            numbers.add(number);
        }
        resultCache.put(number, result);
    }

    @Nullable
    private HashSet<String> updateBuddyCache(@Nullable ZmBuddyMetaInfo meta) {
        HashSet<String> numbers = null;
        if (meta == null) {
            return null;
        }
        numbers = new HashSet<>();
        String jid = meta.getJid();
        Set<String> oldNumbers = jidToNumbers.get(jid);
        if (!CollectionUtils.isEmpty(oldNumbers)) {
            jidToNumbers.remove(jid);
            for (String oldNumber : oldNumbers) {
                resultCache.remove(oldNumber);
            }
            numbers.addAll(oldNumbers);
        }
        IBuddyExtendInfo buddyExtendInfo = meta.getBuddyExtendInfo();
        Set<String> newNumbers = null;
        if (buddyExtendInfo != null) {
            newNumbers = buddyExtendInfo.getPhoneCallNumbersForPBX();
        }
        if (!CollectionUtils.isEmpty(newNumbers)) {
            numbers.addAll(newNumbers);
            for (String number : newNumbers) {
                SearchResult result = resultCache.get(number);
                if (result != null) {
                    String oldJid = result.getJid();
                    if (!StringUtils.isEmpty(oldJid)) { // clean the matched map
                        jidToNumbers.remove(oldJid);
                    }
                }
                resultCache.remove(number);

                SearchResult localSearchResult = new SearchResult(number, MatchedItemType.WEB_SEARCH);
                if (!StringUtils.isEmpty(jid)) {
                    localSearchResult.setMatchedItem(NumberMatchedBuddyItem.newBuilder().setJid(jid).setMatchedType(0).build());
                }
                // When the profile has an empty jid, the new result has no matched item and fails
                // hasResult. The number is then left uncached after eviction.
                if (localSearchResult.hasResult()) {
                    cacheSearchResult(number, localSearchResult);
                }
            }
        }
        return numbers;
    }

    public void addBuddiesToLocal(@NonNull List<String> jids) {
        if (CollectionUtils.isEmpty(jids)) {
            return;
        }
        // Duplicates are removed through a HashSet, which also loses the callers' order. Empty
        // jids are skipped only when adding to local, before one batched vCard refresh.
        ArrayList<String> realJids = new ArrayList<>(new HashSet<>(jids));
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        for (String jid : realJids) {
            if (StringUtils.isEmpty(jid)) {
                continue;
            }
            zoomMessenger.addBuddyToLocal(BuddyDataItemProto.newBuilder().setJid(jid).build().toByteArray());
        }
        zoomMessenger.refreshBuddyVCards(realJids);
    }

    /**
     * The single-jid form of addBuddiesToLocal; it returns early for an empty jid or a missing
     * messenger.
     */
    public void addBuddyToLocal(String jid) {
        if (StringUtils.isEmpty(jid)) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        zoomMessenger.addBuddyToLocal(BuddyDataItemProto.newBuilder().setJid(jid).build().toByteArray());
        zoomMessenger.refreshBuddyVCard(jid);
    }

    @Nullable
    public String getDisplayName(@Nullable String jid, @NonNull String phoneNumber) {
        return getDisplayName(jid, phoneNumber, false);
    }

    @Nullable
    public String getDisplayName(@Nullable String jid, @NonNull String phoneNumber, boolean localOnly) {
        if (StringUtils.isEmpty(jid)) {
            return getDisplayNameWithCache(PhoneNumberFormatter.normalizeNumber(phoneNumber), localOnly);
        }
        ZmContact contact = null;
        if (PhoneNumberFormatter.isPhoneNumber(phoneNumber)) {
            contact = getFirstContactByPhoneNumber(phoneNumber);
            if (contact != null && !StringUtils.isEmpty(contact.displayName)) {
                return contact.displayName.trim();
            }
        }
        ZmBuddyMetaInfo metaInfo = getBuddyFromWebSearchCache(jid);
        if (metaInfo == null) {
            metaInfo = ZoomMessengerHolder.getInstance().getBuddySyncInstance().getBuddyByJid(jid, false);
        }
        String screenName = metaInfo == null ? null : metaInfo.getScreenName();
        if (StringUtils.isEmpty(screenName)) {
            boolean isSyncAddrBook = AppUtils2.l();
            if (isSyncAddrBook) {
                ZoomMessenger msr = ZoomMessengerHolder.getInstance().getZoomMessenger();
                ZoomBuddy zoomBuddy = msr != null ? msr.getBuddyWithJID(jid) : null;
                if (zoomBuddy != null) {
                    screenName = zoomBuddy.getScreenName();
                }
            }
        }
        if (!StringUtils.isEmpty(screenName) && !StringUtils.isSameString(screenName, jid)) {
            return screenName;
        }
        return CloudContactSearchHelper.INSTANCE.getDisplayName(phoneNumber, localOnly);
    }

    @Nullable
    private String getDisplayNameFromPabByNumber(@NonNull String phoneNumber) {
        Logger2.e(TAG, "[getDisplayNameFromPABByNumber] number:%s", phoneNumber);
        ZmContact contact = getContactFromPabByNumber(phoneNumber);
        if (contact != null
                && !StringUtils.isEmpty(contact.displayName)) {
            Logger2.e(TAG, "[getDisplayNameFromPABByNumber] contact.hasPhoneNumber(%s),displayName:%s", phoneNumber, contact.displayName);
            return contact.displayName.trim();
        }
        return null;

    }

    @Nullable
    private ZmContact getFirstContactByPhoneNumber(String phoneNumber) {
        try {
            return ContactManager2.getInstance().getContactByNumber(PhoneNumberFormatter.normalizeNumber(phoneNumber));
        } catch (Exception e) {
            Logger2.b(TAG, e, "getFirstContactByPhoneNumberFromCache:%s", e.getMessage());
        }
        return null;
    }

    /**
     * Compares the number with the user's own extension, company number and direct numbers from
     * the cloud SIP profile. Returns false when the messenger, the user's own buddy or the profile
     * is missing.
     */
    private boolean isMyNumber(String phoneNumber) {
        ZoomMessenger msr = CmmSIPCallManager.getZoomMessenger2();
        if (msr == null) {
            return false;
        }
        ZoomBuddy me = msr.getMyself();
        if (me == null) {
            return false;
        }
        ICloudSIPCallNumber cloudSIPCallNumber = ZoomBuddy.getCloudSIPCallNumber(me);
        if (cloudSIPCallNumber != null) {
            if (StringUtils.isSameString(phoneNumber, cloudSIPCallNumber.getExtension())
                    || StringUtils.isSameString(phoneNumber, cloudSIPCallNumber.getCompanyNumber())
            ) {
                return true;
            }
            if (cloudSIPCallNumber.getDirectNumber() != null) { // Sip phone number
                List<String> directNumbers = cloudSIPCallNumber.getDirectNumber();
                for (String directNumber : directNumbers) {
                    if (StringUtils.isSameString(phoneNumber, directNumber)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Nullable
    public String getScreenNameByJid(@Nullable String jid) {
        if (StringUtils.isEmpty(jid)) {
            return null;
        }
        ZmBuddyMetaInfo zmBuddyMetaInfo = getBuddyFromWebSearchCache(jid);
        if (zmBuddyMetaInfo == null) {
            return null;
        }
        return zmBuddyMetaInfo.getScreenName();
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddyByJid2(@Nullable String jid) {
        if (StringUtils.isEmpty(jid)) {
            return null;
        }
        return getBuddyByNumberAndJid(jid, null);
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddyByPhoneNumber(@Nullable String phoneNumber) {
        Logger2.e(TAG, "[getIMAddrBookItemByNumber] phoneNumber:%s", phoneNumber);
        if (StringUtils.isEmpty(phoneNumber)) {
            return null;
        }
        return getBuddyByNumberAndJid(null, phoneNumber);
    }


    @Nullable
    public String getJidByNumber(@Nullable String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return null;
        }
        SearchResult result = getSearchResultByNumber(null, phoneNumber, false);
        if (result != null && result.hasResult()) {
            return result.getJid();
        }
        return null;
    }

    @Nullable
    public String getZoomBuddyJidByNumber(@Nullable String peerNumber) {
        Logger2.e(TAG, "[getZoomBuddyByNumber], peerNumber:%s", peerNumber);
        if (StringUtils.isEmpty(peerNumber)) {
            return null;
        }
        NumberMatchedBuddyItem item = searchZoomBuddyByNumber(peerNumber, true);
        if (item != null) {
            return item.getJid();
        }
        return null;
    }

    /**
     * Drops every number cached under the jid and the jid's profile. Listeners are notified only
     * when that jid actually had cached numbers.
     */
    public void removeBuddyCache(@Nullable String jid) {
        if (StringUtils.isEmpty(jid)) {
            return;
        }
        HashSet<String> numbers = jidToNumbers.get(jid);
        if (!CollectionUtils.isEmpty(numbers)) {
            jidToNumbers.remove(jid);
            for (String oldNumber : numbers) {
                resultCache.remove(oldNumber);
            }
        }

        buddyCache.remove(jid);
        if (!CollectionUtils.isEmpty(numbers)) {
            notifyNumberUpdated(numbers);
        }
    }

    /**
     * Holds up to three sources for one number: an address book contact, an SDK-matched item and a
     * cloud contact. matchType records which lookup built it.
     */
    public static class SearchResult {
        private ZmContact contact;
        private NumberMatchedBuddyItem matchedItem;
        private CloudContactSearchHelper.MatchedItem cloudContact = null;
        private String number;
        private MatchedItemType matchType;

        public void setMatchedItem(NumberMatchedBuddyItem matchedItem) {
            this.matchedItem = matchedItem;
        }

        public CloudContactSearchHelper.MatchedItem getCloudContact() {
            return cloudContact;
        }

        public void setCloudContact(CloudContactSearchHelper.MatchedItem cloudContact) {
            this.cloudContact = cloudContact;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setContact(ZmContact contact) {
            this.contact = contact;
        }

        public SearchResult(String number, MatchedItemType type) {
            this.number = number;
            this.matchType = type;
        }

        /**
         * A non-empty address book name wins. Otherwise the name comes from the matched jid or the
         * cloud contact.
         */
        @Nullable
        public String getDisplayName() {
            // contact show first
            String name = getContactDisplayName();
            if (!StringUtils.isEmpty(name)) {
                return name;
            }
            return getBestDisplayName();
        }

        public NumberMatchedBuddyItem getMatchedItem() {
            return matchedItem;
        }

        public String getNumber() {
            return number;
        }

        /**
         * @return 0 no result
         * 1 for matched type 2 or 4
         * 2 for matched type 1, 3 or 5, or a cloud contact
         */
        public int getMatchCategory() {
            // A matched item takes precedence over a cloud contact, even when the item's type maps
            // to 0. A result with only an address book contact also gives 0.
            if (matchedItem != null) {
                switch (matchedItem.getMatchedType()) {
                    case 1:
                    case 5:
                        return 2;
                    case 2:
                    case 4:
                        return 1;
                    case 3:
                        return 2;
                    default:
                        return 0;
                }
            } else if (cloudContact != null) {
                return 2; //normal mode
            }
            return 0;
        }

        public ZmContact getContact() {
            return contact;
        }

        @Nullable
        public String getContactDisplayName() {
            if (contact == null || StringUtils.isEmpty(contact.displayName)) {
                return null;
            }
            return contact.displayName.trim();
        }

        @Nullable
        public String getJid() {
            // The matched item's jid comes first, then the cloud contact's. A result with only an
            // address book contact returns null.
            if (matchedItem != null) {
                String jid = matchedItem.getJid();
                if (!TextUtils.isEmpty(jid)) {
                    return jid;
                }
            }
            if (cloudContact != null && cloudContact.hasFeed()) {
                if (cloudContact.getFeed() != null) {
                    return cloudContact.getJid();
                }
            }
            return null;
        }

        // lookup order: buddy by jid, web search cache, PAB contact, cloud contact
        @Nullable
        public ZmBuddyMetaInfo getBuddyMetaInfo() {
            if (matchedItem != null) {
                String jid = matchedItem.getJid();

                if (!StringUtils.isEmpty(jid)) {
                    // Buddy sync is queried with the AppUtils2.l() flag. Falling back to the web
                    // search cache may start an AAD request and return null for now, in which case
                    // the contact or cloud contact is used.
                    boolean isSyncAddrBook = AppUtils2.l();
                    ZmBuddyMetaInfo metaInfo = ZoomMessengerHolder.getInstance().getBuddySyncInstance().getBuddyByJid(jid, isSyncAddrBook);
                    if (metaInfo == null) {
                        metaInfo = ZMPhoneSearchHelper.getInstance().getBuddyFromWebSearchCache(jid);
                    }
                    if (metaInfo != null) {
                        return metaInfo;
                    }
                }
            }
            if (contact != null) {
                return ZmBuddyMetaInfo.fromContact(contact, ZoomMessengerHolder.getInstance());
            }
            if (cloudContact != null && cloudContact.hasFeed()) {
                return cloudContact.getMetaInfo();
            }
            return null;
        }

        @Nullable
        public String getBestDisplayName() {
            // Null when there is neither a matched item nor a cloud contact, so an address
            // book-only result has no best name. The screen name is looked up by jid through
            // getScreenNameByNumber, and the cloud contact's own name is the fallback.
            if (matchedItem == null && cloudContact == null) {
                return null;
            }
            String jid = getJid();
            String screenName = ZMPhoneSearchHelper.getInstance().getScreenNameByNumber(jid);

            if (StringUtils.isEmpty(screenName)
                    && cloudContact != null
                    && cloudContact.hasFeed()
                    && cloudContact.getMetaInfo() != null) {
                // no jid , get phone number associated name from cloudContact
                screenName = cloudContact.getMetaInfo().getScreenName();
            }
            return screenName;
        }

        public boolean hasResult() {
            // A contact equal to ZmContact.invalidInstance() does not count, and neither does a
            // cloud contact without a feed.
            return (matchedItem != null
                    || (contact != null && contact != ZmContact.invalidInstance())
                    || (cloudContact != null && cloudContact.hasFeed()));
        }

        public boolean isPhoneCallBlocked() {
            // When a profile is found for the matched jid, its blocked flag is the answer and the
            // cloud contact is not consulted. Without a profile, the SDK buddy decides when
            // AppUtils2.l() is true. Otherwise the check falls through to the cloud contact.
            if (matchedItem != null) {
                String jid = getJid();
                ZmBuddyMetaInfo metaInfo = ZMPhoneSearchHelper.getInstance().getBuddyFromWebSearchCache(jid);
                if (metaInfo == null) {
                    metaInfo = ZoomMessengerHolder.getInstance().getBuddySyncInstance().getBuddyByJid(jid, false);
                }
                if (metaInfo != null) {
                    IBuddyExtendInfo buddyExtendInfo = metaInfo.getBuddyExtendInfo();
                    return buddyExtendInfo != null && buddyExtendInfo.isPhoneCallBlockedByIB();

                } else if (AppUtils2.l()) {
                    ZoomMessenger msr = ZoomMessengerHolder.getInstance().getZoomMessenger();
                    ZoomBuddy zoomBuddy =  msr !=null ? msr.getBuddyWithJID(jid) : null;
                    if (zoomBuddy != null) {
                        return zoomBuddy.isPhoneCallBlockedByIB();
                    }
                }
            }

            if (cloudContact != null
                && cloudContact.hasFeed()
                && cloudContact.getMetaInfo() != null) {
                IBuddyExtendInfo buddyExtendInfo = cloudContact.getMetaInfo().getBuddyExtendInfo();
                if (buddyExtendInfo != null && buddyExtendInfo.isPhoneCallBlockedByIB()) {
                    return true;
                }
            }
            return false;
        }
        /**
         * True when the result came from WEB_SEARCH, local number search, the address book or a
         * cloud contact, and false for the two lookups by jid.
         */
        public boolean isSearchType2() {
            return MatchedItemType.isSearchType(this.matchType);
        }
    }

    /**
     * Tags which lookup produced a SearchResult. isSearchType groups the tags that isSearchType2
     * reports on.
     */
    public enum MatchedItemType {
        WEB_SEARCH,
        BUDDY_SYNC_BY_JID,
        BUDDY_SDK_BY_JID,
        BUDDY_LOCAL_SEARCH_BY_NUMBER,
        PAB_BY_NUMBER,
        CLOUD_CONTACT_BY_NUMBER,
        ;

        static public boolean isSearchType(MatchedItemType type) {
            return (type == WEB_SEARCH
                    || type == BUDDY_LOCAL_SEARCH_BY_NUMBER
                    || type == PAB_BY_NUMBER
                    || type == CLOUD_CONTACT_BY_NUMBER);
        }
    }

    @Nullable
    private static NumberMatchedBuddyItemList parseMatchedBuddies(@Nullable byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return NumberMatchedBuddyItemList.parseFrom(data);
        } catch (Exception e) {
            Logger2.e(TAG, "[parseMatchedBuddies] %s", e.getMessage());
            return null;
        }
    }
}
