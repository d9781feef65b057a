/*
 * Mirrors a list of sub navigation items, pushed in through the NavigationItemsListener callbacks,
 * onto a ZMPrismChipTabLayout, and reports chip selections back to a web view. The single-item
 * callbacks insert, remove, update or select one chip. setRightItems replaces the whole list by
 * diffing the current chips against the new ones with ChipListDiffer. The diff is first replayed
 * on a copy by checkOperationsCorrect, and if the replayed order of action ids does not match, the
 * bar is cleared and filled again instead. Every chip keeps its action id in its tag, and every
 * layout access goes through doOnSubNavigationBar, which fetches the bar anew each time and skips
 * the work when it is null.
 */
package us.zoom.unite.navigation

import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout.ChipTabItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.NavigationLogicHook
import us.zoom.proguard.NavigationUtils
import us.zoom.unite.navigation.NavigationModels.SubNavigationItem

/**
 * Subclasses supply the bar, its visibility and a log prefix; logicHook is used only to reach the
 * web view when a chip is selected.
 */
abstract class SubNavigationHandler(
    private val logicHook: NavigationLogicHook,
) : NavigationItemsListener {

    companion object {
        private const val TAG = "SubNavigationHandler"
        
        /**
         * A chip whose tag is not a String falls back to an empty id, so any two such chips count
         * as the same chip in the diff.
         */
        private fun ChipTabItem.getChipActionId(): String {
            return this.tag as? String ?: ""
        }

        /**
         * In the diff, identity is the action id alone; text and badge changes are judged
         * separately by isChipContentSame.
         */
        private fun isChipSame(oldItem: ChipTabItem, newItem: ChipTabItem): Boolean {
            return oldItem.getChipActionId() == newItem.getChipActionId()
        }
    }

    class ChipListDiffer {
        companion object {
            private fun isChipContentSame(oldItem: ChipTabItem, newItem: ChipTabItem): Boolean {
                // Two chips with the same id but a different text, badge count or badge style fail
                // this check, and calculateDiff then emits an Update for them.
                return oldItem.tag == newItem.tag
                        && oldItem.text == newItem.text
                        && oldItem.badgeCount == newItem.badgeCount
                        && oldItem.badgeStyle == newItem.badgeStyle
            }

            /**
             * Replays the Insert and Remove entries on a copy of oldList and reports whether the
             * result has the same action ids in the same order as newList; Update entries are
             * ignored because they move no chip. Example: old [A,B] and new [B,A] produce no
             * operations, the copy stays [A,B], the check fails and syncChips rebuilds.
             */
            fun checkOperationsCorrect(
                oldList: List<ChipTabItem>,
                newList: List<ChipTabItem>,
                operations: List<ChipListOperation>,
            ): Boolean {
                val oldListCopy = oldList.toMutableList()
                for (operation in operations) {
                    when (operation) {
                        is ChipListOperation.Insert -> {
                            // An index outside 0..size is skipped after a warning, which normally
                            // leaves the sizes unequal and makes the check fail.
                            if (operation.index <= oldListCopy.size && operation.index >= 0) {
                                oldListCopy.add(operation.index, operation.chip)
                            } else {
                                Logger2.warn(TAG, "checkOperationsCorrect, error, index out of bound!!! operation=$operation")
                            }
                        }
                        is ChipListOperation.Remove -> {
                            // Only the first chip with the id is removed; an id that is not found
                            // is ignored.
                            oldListCopy.find { 
                                it.getChipActionId() == operation.actionId
                            }?.let {
                                oldListCopy.remove(it)
                            }
                        }
                        else -> {}
                    }
                }
                return if (oldListCopy.size != newList.size) {
                    false
                } else {
                    for (i in oldListCopy.indices) {
                        if (!isChipSame(oldListCopy[i], newList[i])) {
                            return false
                        }
                    }
                    true
                }
            }

            /**
             * Emits all Remove entries first, then Insert and Update entries in newList order, so
             * each Insert index is a position in newList and is meant to be applied after the
             * removals. Example: old [A,B,C] and new [A,D,C] give Remove(B) then Insert(1, D);
             * replayed, [A,C] becomes [A,D,C]. Chips that exist in both lists but have moved
             * produce no operation, which is why the result is checked before use.
             */
            fun calculateDiff(
                oldList: List<ChipTabItem>,
                newList: List<ChipTabItem>,
            ): List<ChipListOperation> {
                oldList.forEachIndexed { index, item ->
                    Logger2.info(TAG, "calculate diff, old, index=${index}, ${item.getChipActionId()}")
                }
                newList.forEachIndexed { index, item ->
                    Logger2.info(TAG, "calculate diff, new, index=${index}, ${item.getChipActionId()}")
                }
                val operations = mutableListOf<ChipListOperation>()
                // Removal
                for (oldItem in oldList) {
                    // Each lookup scans the other list, so the cost grows with the product of the
                    // list sizes; with duplicated ids only the first match counts.
                    if (newList.none { isChipSame(it, oldItem) }) {
                        operations.add(ChipListOperation.Remove(oldItem.getChipActionId()))
                    }
                }
                // Addition and update
                val newListIter = newList.iterator()
                var index = 0
                while (newListIter.hasNext()) {
                    val newItem = newListIter.next()
                    val oldItem = oldList.find { isChipSame(it, newItem) }
                    if (oldItem == null) {
                        // that means the item is new added
                        operations.add(ChipListOperation.Insert(index, newItem))
                    } else {
                        // that means the item already existed
                        if (!isChipContentSame(oldItem, newItem)) {
                            // the item need to be updated because of the content change
                            var updateTitle: CharSequence? = null
                            var updateBadgeStyle: NotifierBadgeStyle? = null
                            var updateBadgeNumber: Int? = null
                            // Only fields that changed are set; a null field means that part stays
                            // as it is, which updateChipInLayout relies on.
                            if (oldItem.text != newItem.text) {
                                updateTitle = newItem.text
                            }
                            if (oldItem.badgeStyle != newItem.badgeStyle) {
                                updateBadgeStyle = newItem.badgeStyle
                            }
                            if (oldItem.badgeCount != newItem.badgeCount) {
                                updateBadgeNumber = newItem.badgeCount
                            }
                            operations.add(ChipListOperation.Update(newItem.getChipActionId(), updateTitle, updateBadgeStyle, updateBadgeNumber))
                        }
                    }
                    // index counts every position in newList, whether or not the item was
                    // inserted, so later Insert indices also count the chips kept from oldList.
                    ++index
                }
                Logger2.info(TAG, "calculate diff, operations.size=${operations.size}")
                operations.forEachIndexed { index, item ->
                    Logger2.info(TAG, "calculate diff, index $index, $item")
                }
                return operations
            }
        }

        /**
         * These operations are produced by calculateDiff and applied one at a time, in list order,
         * by syncChips.
         */
        sealed interface ChipListOperation {
            data class Remove(val actionId: String) : ChipListOperation
            data class Insert(val index: Int, val chip: ChipTabItem) : ChipListOperation
            /**
             * Null fields mean unchanged.
             */
            data class Update(
                val actionId: String,
                val updateTitle: CharSequence? = null,
                val updateBadgeStyle: NotifierBadgeStyle? = null,
                val updateBadgeNumber: Int? = null,
            ) : ChipListOperation
        }
    }

    /**
     * This prefix is put in front of log messages so that output from different subclasses can be
     * told apart.
     */
    abstract fun getLogPrefix(): String

    /**
     * This may return null, in which case every layout operation is logged and dropped.
     */
    abstract fun getNavigationView(): ZMPrismChipTabLayout?

    abstract fun setVisible(show: Boolean)

    /**
     * The chip is found by matching its tag against actionId; an unknown id is only logged.
     */
    override fun showRightItem(actionId: String) {
        Logger2.debug(TAG, "${getLogPrefix()} onSelectSubNavigationItem, actionId=$actionId")
        doOnSubNavigationBar("onSelectSubNavigationItem") {
            selectChipInLayout(actionId, it)
        }
    }

    /**
     * The title goes into the chip constructor, and the badge type and number map onto badgeStyle
     * and badgeCount.
     */
    private fun SubNavigationItem.toChip(): ChipTabItem {
        return ChipTabItem(this.title).also {
            // The chip tag will be used as the action id
            it.tag = this.actionId
            it.badgeStyle = this.badgeType
            it.badgeCount = this.badgeNumber
        }
    }

    override fun hideRightItem(actionId: String) {
        Logger2.debug(TAG, "${getLogPrefix()} onRemoveSubNavigationItem, actionId=$actionId")
        removeChip(actionId)
    }

    private fun removeChip(actionId: String) {
        doOnSubNavigationBar("removeChip") {
            removeChipFromLayout(actionId, it)
        }
    }

    override fun setRightItem(
        index: Int,
        item: SubNavigationItem,
    ) {
        Logger2.debug(TAG, "${getLogPrefix()} onInsertSubNavigationItem, index=$index, item=$item")
        insertChip(index, item.toChip())
    }

    /**
     * The index is checked against the live chip count in insertChipInLayout, not here.
     */
    private fun insertChip(index: Int, chip: ChipTabItem) {
        doOnSubNavigationBar("insertChip") {
            insertChipInLayout(index, chip, it)
        }
    }

    override fun updateRightItem(
        actionId: String,
        updateTitle: CharSequence?,
        updateBadgeStyle: NotifierBadgeStyle?,
        updateBadgeNumber: Int?,
    ) {
        Logger2.debug(TAG, "${getLogPrefix()} onSubNavigationUpdate, actionId=$actionId, updateTitle=$updateTitle, style=$updateBadgeStyle, num=$updateBadgeNumber")
        updateChip(actionId, updateTitle, updateBadgeStyle, updateBadgeNumber)
    }

    private fun updateChip(
        actionId: String,
        updateTitle: CharSequence?,
        updateBadgeStyle: NotifierBadgeStyle?,
        updateBadgeNumber: Int?,
    ) {
        doOnSubNavigationBar("updateChip") {
            updateChipInLayout(updateTitle, updateBadgeStyle, updateBadgeNumber, actionId, it)
        }
    }

    /**
     * Visibility and the select listener are applied on every call, so the listener is bound again
     * each time. Chips are synced only when show is true and items is non-empty, so hiding the bar
     * or passing an empty list leaves the existing chips in place.
     */
    override fun setRightItems(show: Boolean, items: List<SubNavigationItem>?) {
        Logger2.debug(TAG, "${getLogPrefix()} onSetSubNavigationConfig, show=$show, items.size=${items?.size}")
        doOnSubNavigationBar("onSetSubNavigationConfig") {
            // applyVisibility runs only when the bar exists, so setVisible is not called if
            // getNavigationView returns null.
            applyVisibility(show, it)
        }
        doOnSubNavigationBar("onSetSubNavigationConfig") {
            bindSelectListener(it)
        }
        if (show && items != null && items.isNotEmpty()) {
            doOnSubNavigationBar("onSetSubNavigationConfig_update_chips") {
                syncChips(items, it)
            }
        }
    }

    private fun syncChips(items: List<SubNavigationItem>, chipsBar: ZMPrismChipTabLayout) {
        // The diff starts from the chips now in the bar rather than the last items received, so
        // chips changed through the single-item callbacks are taken into account.
        val oldList = chipsBar.chips
        // new list
        val newList = items.map {
            it.toChip()
        }
        val operations = ChipListDiffer.calculateDiff(oldList, newList)
        // Each applied operation fetches the bar and looks chips up by tag again, so the
        // operations run in list order against the bar's current state.
        if (ChipListDiffer.checkOperationsCorrect(oldList, newList, operations)) {
            Logger2.info(TAG, "onSetSubNavigationConfig, diff update list")
            operations.forEach {
                when (it) {
                    is ChipListDiffer.ChipListOperation.Insert -> {
                        insertChip(it.index, it.chip)
                    }
                    is ChipListDiffer.ChipListOperation.Remove -> {
                        removeChip(it.actionId)
                    }
                    is ChipListDiffer.ChipListOperation.Update -> {
                        updateChip(it.actionId, it.updateTitle, it.updateBadgeStyle, it.updateBadgeNumber)
                    }
                }
            }
        } else {
            Logger2.info(TAG, "onSetSubNavigationConfig, rebuild list")
            // rebuild the list
            rebuildChips(items)
        }
    }

    /**
     * This path is taken when the diff fails its check: it logs every item, then clears the bar
     * and adds one chip per item in order.
     */
    private fun rebuildChips(items: List<SubNavigationItem>) {
        items.forEachIndexed { index, item ->
            Logger2.info(TAG, "${getLogPrefix()} rebuild, $index, $item")
        }
        doOnSubNavigationBar("rebuildChips") {
            populateChips(items, it)
        }
    }

    /**
     * func only names the caller in the error log.
     */
    private fun doOnSubNavigationBar(func: String, block: (ZMPrismChipTabLayout) -> Unit) {
        val subNavigationBar = getNavigationView()
        if (subNavigationBar == null) {
            Logger2.error(TAG, "${getLogPrefix()} doOnSubNavigationBar, $func, but can't find SubNavigationView!!!")
            return
        }
        block(subNavigationBar)
    }

    private fun applyVisibility(show: Boolean, subNavigationBar: ZMPrismChipTabLayout) {
        setVisible(show)
    }

    private fun populateChips(
        items: List<SubNavigationItem>,
        subNavigationBar: ZMPrismChipTabLayout,
    ) {
        subNavigationBar.clearChips()
        items.forEach {
            subNavigationBar.addChip(it.toChip())
        }
    }

    private fun bindSelectListener(subNavigationBar: ZMPrismChipTabLayout) {
        // Each selection the bar reports is forwarded to onChipClick with the chip involved.
        subNavigationBar.setOnChipTabSelectListener { chip, _ ->
            onChipClick(chip)
        }
    }

    private fun selectChipInLayout(actionId: String, subNavigationBar: ZMPrismChipTabLayout) {
        val targetChip = subNavigationBar.chips.find { it.tag == actionId }
        if (targetChip != null) {
            // A chip that is already selected is left alone rather than selected again.
            if (targetChip == subNavigationBar.selectedChip) {
                Logger2.debug(TAG, "${getLogPrefix()} already select")
            } else {
                subNavigationBar.selectChip(targetChip)
            }
        } else {
            Logger2.error(TAG, "${getLogPrefix()} onSelectSubNavigationItem can't find, id=$actionId")
        }
    }

    /**
     * Tells the page which chip was chosen. The tag must be a String action id and the web view
     * comes from logicHook; if either is missing, the selection is logged and dropped.
     */
    private fun onChipClick(item: ChipTabItem) {
        val actionId = item.tag
        if (actionId !is String) {
            Logger2.error(TAG, "${getLogPrefix()} onChipClick, but can't get actionId!!!")
            return
        }
        val webViewInner = logicHook.getWebView()
        if (webViewInner == null) {
            Logger2.error(TAG, "${getLogPrefix()} onChipClick, but can't find webview!!!")
            return
        }
        // inform web about the sub navigation item click
        webViewInner.evaluateJavascript(
            NavigationUtils.buildCallJs("onSubNavigationItemClick") { result ->
                result.put("actionID", actionId)
            }
        )
    }

    /**
     * Only the first chip whose tag equals actionId is removed.
     */
    private fun removeChipFromLayout(actionId: String, subNavigationBar: ZMPrismChipTabLayout) {
        val itemToRemove = subNavigationBar.chips.find { it.tag == actionId }
        if (itemToRemove != null) {
            subNavigationBar.removeChip(itemToRemove)
        } else {
            Logger2.error(TAG, "${getLogPrefix()} removeChip, can't find, id=$actionId")
        }
    }

    private fun insertChipInLayout(index: Int, chip: ChipTabItem, subNavigationBar: ZMPrismChipTabLayout) {
        // Indices from -1 up to the current chip count are accepted; any other index is logged and
        // the chip is not added.
        if (index <= subNavigationBar.chips.size && index >= -1) {
            subNavigationBar.addChip(chip, index)
        } else {
            Logger2.warn(TAG, "${getLogPrefix()} insert chip, index illegal!!! index=$index, chipSize=${subNavigationBar.chips.size}")
        }
    }

    private fun updateChipInLayout(
        updateTitle: CharSequence?,
        updateBadgeStyle: NotifierBadgeStyle?,
        updateBadgeNumber: Int?,
        actionId: String,
        subNavigationBar: ZMPrismChipTabLayout,
    ) {
        // Each non-null field is written to the chip and null fields keep their current values, so
        // a field cannot be cleared through this path.
        val theChip = subNavigationBar.chips.find { it.tag == actionId }
        if (theChip != null) {
            updateTitle?.let {
                theChip.text = updateTitle
            }
            updateBadgeStyle?.let {
                theChip.badgeStyle = updateBadgeStyle
            }
            updateBadgeNumber?.let {
                theChip.badgeCount = updateBadgeNumber
            }
        } else {
            Logger2.error(TAG, "${getLogPrefix()} update chip, can't find, id=$actionId")
        }
    }

}
