/*
 * Keeps Compose-observable state for a participant list and keeps it in step with a data engine,
 * turning engine groups and items into group, user, header and search state. Three StateFlows
 * expose body, header and search state, while userStates maps each searchKey to its user's
 * MutableState so engine callbacks and UI calls can update one row in place. Engine callbacks
 * reach the controller only between onPrepare2, which registers it with the dispatcher, and
 * onClear2, which unregisters it. With a null api every flow holds empty or default state and the
 * header actions do nothing.
 */
package us.zoom.component.features.plist.controller

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.PListActionItem
import us.zoom.proguard.PListActionItemState
import us.zoom.proguard.PListActionSections
import us.zoom.proguard.PListBodyState
import us.zoom.proguard.PListDataApi
import us.zoom.proguard.PListDataListener
import us.zoom.proguard.PListEventDispatcher
import us.zoom.proguard.PListGroupHeaderState
import us.zoom.proguard.PListGroupState
import us.zoom.proguard.PListHeaderState
import us.zoom.proguard.PListSearchState
import us.zoom.proguard.PListItem
import us.zoom.proguard.PListUserDisplayData
import us.zoom.proguard.PListUserState
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.R

/**
 * PList总表页面控制器。
 * [api] 引擎入口，[dispatcher] 页面事件监听注册，[appContext] 应用级 Context。
 */
class ZmPListPageController(
    private val api: PListDataApi?,
    private val dispatcher: PListEventDispatcher,
    private val appContext: Context,
): ZmAbsComposePageController(), PListDataListener {

    companion object {
        private const val TAG = "ZmPListPageController"

        /**
         * 空操作默认函数。
         */
        private fun noopAction(): () -> Unit = {}

        /**
         * 处理动作项点击事件：先执行动作，再按配置收起或刷新菜单。
         * [item] 点击的动作条目，[hideAction] 收起菜单回调，[showAction] 刷新菜单回调。
         */
        private fun onItemAction(
            item: PListActionItem,
            hideAction: () -> Unit,
            showAction: () -> Unit,
        ) {
            // The action runs before the menu callback, so a reopened menu reads any visibility or
            // text the action just changed.
            item.getAction().invoke()
            // Items that dismiss on click close the menu; all others call showAction, which can
            // rebuild the menu in place or, for user menus, do nothing.
            if (item.isDismissOnClick()) hideAction() else showAction()
        }

        /**
         * 清除用户的动作分区。
         */
        private fun resetSelectionState(ms: MutableState<PListUserState>) {
            // Setting sections to null closes that user's action menu; all other user fields are
            // kept.
            ms.value = ms.value.copy(sections = null)
        }

        /**
         * 更新分组标题的折叠状态，取 [checked] 的反值。
         */
        private fun setCheckedState(ms: MutableState<PListGroupHeaderState>, checked: Boolean) {
            // The value is inverted: checked true stores collapsed false, so a checked header
            // means an expanded group.
            ms.value = ms.value.copy(collapsed = !checked)
        }
    }

    /**
     * Cache keyed by searchKey, holding children as well as top-level members; it must be declared
     * before bodyState, whose initializer fills it through createBodyGroups.
     */
    private val userStates = mutableMapOf<String, MutableState<PListUserState>>()
    /**
     * Built once during construction; later engine changes patch its groups list in place rather
     * than replacing this value.
     */
    private val bodyState = MutableStateFlow(value = createBodyState())
    private val headerState = MutableStateFlow(value = createHeaderState())
    private val searchState = MutableStateFlow(value = createSearchState())

    /**
     * 创建分组 UI 状态，含标题状态及成员列表。
     */
    private fun createGroupState(g: Pair<String, List<PListItem>>): PListGroupState {
        val key = g.first
        val members = g.second
        // The header state is its own MutableState, so the toggle lambda below can flip collapsed
        // without rebuilding the group.
        val annotation = mutableStateOf(PListGroupHeaderState(key, api?.getBodyApi()?.isGroupCollapsible(key) ?: false))
        return PListGroupState(
            key,
            api?.getBodyApi()?.isGroupHeaderVisible(key) ?: false,
            annotation,
            mutableStateOf(createUserStates(members, key)),
            { checked: Boolean -> setCheckedState(annotation, checked) },
        )
    }

    /**
     * 构建四段动作分区，null 段落用 emptyList 补齐。
     */
    private fun buildSections(
        sections: List<List<PListActionItem>>,
        hideActionMenuOnCheck: () -> Unit,
        showActionMenuOnCheck: () -> Unit,
    ) = PListActionSections(
        primarySection = sections.getOrNull(0)?.map { buildItem(it, hideActionMenuOnCheck, showActionMenuOnCheck) } ?: emptyList(),
        handsSection = sections.getOrNull(1)?.map { buildItem(it, hideActionMenuOnCheck, showActionMenuOnCheck) } ?: emptyList(),
        checkSection = sections.getOrNull(2)?.map { buildItem(it, hideActionMenuOnCheck, showActionMenuOnCheck) } ?: emptyList(),
        menuSection = sections.getOrNull(3)?.map { buildItem(it, hideActionMenuOnCheck, showActionMenuOnCheck) } ?: emptyList(),
    )

    /**
     * 构建单条动作展示数据。
     * 点击后执行动作，再调用 [hideAction] 收起菜单或 [showAction] 刷新菜单。
     */
    private fun buildItem(
        item: PListActionItem,
        hideAction: () -> Unit,
        showAction: () -> Unit,
    ) = PListActionItemState(
        visible = item.isVisible(),
        text = item.getText(),
        action = { onItemAction(item, hideAction, showAction) },
    )

    /**
     * 从用户构建人员展示数据：名字、头像、徽章、音视频图标、右侧按钮。
     */
    private fun buildDisplayData(user: PListItem): PListUserDisplayData {
        // Display fields are read only after loadDisplayData, so they reflect the item's current
        // values.
        user.loadDisplayData()
        val avatar = user.avatar
        return PListUserDisplayData(
            user.name,
            user.myselfLabel,
            user.emojiIcon,
            avatar,
            user.actionLabel,
            user.reactionIcon,
            if (user.hasAudio) {
                // The mic icon is null when the user has no audio, and otherwise shows on or off.
                if (user.audioOn) R.drawable.icon_plist_item_mic_on else R.drawable.icon_plist_item_mic_off
            } else null,
            if (user.hasVideo) {
                // Same rule as audio: no icon without video, otherwise on or off.
                if (user.videoOn) R.drawable.icon_plist_item_video_on else R.drawable.icon_plist_item_video_off
            } else null,
            user.canAdmit(),
            user.iconItems,
            user::admit,
        )
    }

    /**
     * 创建分组列表，无引擎时返回空列表。
     */
    private fun createBodyGroups(): SnapshotStateList<PListGroupState> = api?.let { e -> e.getBodyApi().getGroups().also { userStates.clear() }.mapTo(mutableStateListOf<PListGroupState>(), ::createGroupState) } ?: mutableStateListOf()

    /**
     * 创建默认搜索状态。
     */
    private fun createSearchState() = PListSearchState()

    /**
     * 创建列表主体状态，含所有分组条目。
     */
    private fun createBodyState() = PListBodyState(createBodyGroups())

    /**
     * 创建列表标题状态，从引擎同步字段。
     */
    private fun createHeaderState() = api?.getHeaderApi()?.let { header ->
        val closeEnabled = header.isCloseEnabled()
        // The more button is enabled only when getMoreActions returns at least one section;
        // without an api every field keeps its default.
        val inviteEnabled = header.isInviteEnabled()
        PListHeaderState(inviteEnabled, header.getMoreActions().isNotEmpty(), closeEnabled)
    } ?: PListHeaderState()

    /**
     * 创建人员状态（含子成员）并注册到 userStates 缓存。
     */
    private fun createUserState(user: PListItem, groupKey: String): MutableState<PListUserState> = PListUserState(user.id, groupKey, user.searchKey, user, childMembers = user.children.map { createUserState(it, groupKey) }).let { mutableStateOf(it) }.also { userStates[user.searchKey] = it }

    /**
     * 批量创建人员状态，缓存中同组的状态直接复用，否则新建。
     */
    private fun createUserStates(members: List<PListItem>, key: String) = members.map { member -> userStates[member.searchKey]?.takeIf { it.value.parentKey == key } ?: createUserState(member, key) }

    /**
     * The listener is removed before base cleanup, so no engine callback reaches a cleared
     * controller.
     */
    override fun onClear2() {
        dispatcher.removeListener(this)
        super.onClear2()
    }

    /**
     * Registration comes after base preparation, so callbacks arrive only once the page is set up.
     */
    override fun onPrepare2() {
        super.onPrepare2()
        dispatcher.addListener(this)
    }

    override fun getContext(): Context = appContext

    fun getBodyFlow(): StateFlow<PListBodyState> = bodyState

    fun getHeaderFlow(): StateFlow<PListHeaderState> = headerState

    fun getSearchFlow(): StateFlow<PListSearchState> = searchState

    /**
     * 用户清空搜索框。
     */
    fun onClearSearchText() {
        Logger2.debug(TAG, "onClearSearchText called")
        // Clearing keeps every other search field and only empties the text.
        searchState.value = searchState.value.copy(searchText = "")
    }

    /**
     * 用户点击标题栏关闭。
     */
    fun onClickCloseOnHeader() {
        Logger2.debug(TAG, "onClickCloseOnHeader called")
        api?.getHeaderApi()?.onClickClose()
    }

    /**
     * 用户点击标题栏邀请，委托引擎执行邀请。
     */
    fun onClickInviteOnHeader() {
        Logger2.debug(TAG, "onClickInviteOnHeader called")
        api?.getHeaderApi()?.onClickInvite()
    }

    /**
     * 用户点击标题栏更多，展开动作菜单。
     */
    fun onClickMoreOnHeader() {
        Logger2.debug(TAG, "onClickMoreOnHeader called")
        // Returns early without an api, leaving the menu as it was.
        val actions = api?.getHeaderApi()?.getMoreActions() ?: return
        val onDismiss: () -> Unit = ::onDismissMoreActionOnHeader
        // Passing this method as the refresh callback makes a non-dismissing item rebuild the
        // whole menu from a fresh getMoreActions call.
        val onUpdate: () -> Unit = ::onClickMoreOnHeader
        headerState.value = headerState.value.copy(menuSections = buildSections(actions, onDismiss, onUpdate))
    }

    /**
     * 关闭更多动作菜单。
     */
    fun onDismissMoreActionOnHeader() {
        Logger2.debug(TAG, "onDismissMoreActionOnHeader called")
        headerState.value = headerState.value.copy(menuSections = null)
    }

    /**
     * 引擎回调：人员状态变化，将指定 key 用户的展示数据标记为待刷新。
     */
    override fun onPListUserStatusChanged(searchKeys: List<String>) {
        Logger2.debug(TAG, "onPListUserStatusChanged called, size=${searchKeys.size}")
        for (key in searchKeys) {
            // Keys with no cached state are skipped; only the valid flag changes, and
            // showUserActions later rebuilds the display data.
            val state = userStates[key] ?: continue
            state.value = state.value.copy(isDisplayDataValid = false)
        }
    }

    /**
     * 为指定用户生成展示数据。
     */
    fun showUserActions(searchKey: String) {
        val state = userStates[searchKey] ?: return
        val user = state.value.model ?: return
        // The display data is rebuilt from the stored model, and the state is marked valid again.
        state.value = state.value.copy(isDisplayDataValid = true, displayData = buildDisplayData(user))
    }

    /**
     * 隐藏指定用户的动作分区。
     */
    fun hideUserActions(searchKey: String) {
        val state = userStates[searchKey] ?: return
        state.value = state.value.copy(sections = null)
    }

    /**
     * 加载用户动作分区列表，分区全空时不更新。
     */
    fun loadUserSections(searchKey: String) {
        val user: MutableState<PListUserState> = userStates[searchKey] ?: return
        val data = user.value.model ?: return
        // Any null along the way (unknown key, no model, no api) leaves the state unchanged.
        val sec = api?.getBodyApi()?.getUserActions(data) ?: return
        // Dismissing items close this user's menu; the refresh callback is a no-op, so other items
        // leave the sections as built.
        val sections = buildSections(sec, { resetSelectionState(user) }, noopAction())
        // Sections are stored only when isEmpty() reports false, so a user with no actions never
        // gets an open menu.
        if (!sections.isEmpty()) {
            user.value = user.value.copy(sections = sections)
        }
    }

    /**
     * 用户输入搜索框变化，同步更新。
     */
    fun onSearchTextChanged(text: String) {
        Logger2.debug(TAG, "onSearchTextChanged called, text=$text")
        searchState.value = searchState.value.copy(searchText = text)
    }

    /**
     * 引擎回调：列表主体数据变化，执行增量更新（新增/更新/插入/移除/截断）。
     */
    override fun onPListBodyDataChanged() {
        Logger2.debug(TAG, "onPListBodyDataChanged called")
        val members = bodyState.value.groups
        // members is the live SnapshotStateList, so each add or remove below is seen by the UI at
        // once.
        val sec = api?.getBodyApi()?.getGroups() ?: return

        // The new list is walked by index while the old list is edited in place. For old [A,B,C]
        // and new [A,C,D]: A updates, B is removed, C updates, and D is appended.
        var i = 0
        while (i < sec.size) {
            val user: PListGroupState? = members.getOrNull(i)
            val user1 = sec[i]
            // No old group is left at this position, so the new group is appended here.
            if (user == null) {
                Logger2.debug(TAG, "onPListBodyDataChanged called, group added: ${user1.first}")
                members.add(i, createGroupState(user1))
            } else if (user.groupKey == user1.first) {
                Logger2.debug(TAG, "onPListBodyDataChanged called, group updated: ${user1.first}")
                // A matching key replaces only the member list; the group's header state and
                // visibility flag are kept.
                user.members.value = createUserStates(user1.second, user.groupKey)
            } else {
                // The new key appears later in the old list, so the old group in its way is
                // removed and this index is checked again.
                if (user1.first in members.map { it.groupKey }) {
                    Logger2.debug(TAG, "onPListBodyDataChanged called, group mismatch, need drop at this position: ${user.groupKey}")
                    members.removeAt(i)
                    // continue skips i++, so the group that moved into index i is compared against
                    // the same new entry.
                    continue
                }
                Logger2.debug(TAG, "onPListBodyDataChanged called, group mismatch, need insert at this position: ${user1.first}")
                // The new key is not in the old list, so it is inserted before the old group. For
                // old [A,C] and new [A,B,C], B goes in at index 1 and C then matches.
                members.add(i, createGroupState(user1))
            }
            i++
        }

        // Old groups past the end of the new list are dropped. For old [A,B,C] and new [A], the
        // range from 1 up to 3 is removed.
        if (i < members.size) {
            Logger2.debug(TAG, "onPListBodyDataChanged called, extra group removed: count=${members.size - i}")
            members.removeRange(i, members.size)
        }
    }

    /**
     * 引擎回调：列表标题数据变化，全量刷新。
     */
    override fun onPListHeaderDataChanged() {
        Logger2.debug(TAG, "onPListHeaderDataChanged called")
        // A full rebuild builds a fresh header state, so menuSections goes back to its constructor
        // default and any open more menu is replaced.
        headerState.value = createHeaderState()
    }
}
