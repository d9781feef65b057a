package us.zoom.proguard

/** What a page's message context menu offers: its own entries (when set) and its filter of the entries. */
class MessageMenuConfig {
    private val filterConfig = FilterConfig()
    private var useCustomItems = false
    private val menuItemIds = ArrayList<Int>()

    fun getFilterConfig(): FilterConfig = filterConfig

    /** With custom items on, a message's menu offers only the entries whose actions [getMenuItemIds] lists, in its order. */
    fun setUseCustomItems(useCustomItems: Boolean) {
        this.useCustomItems = useCustomItems
    }

    fun getMenuItemIds(): MutableList<Int> = menuItemIds

    /** The entries a message's menu offers: the page's own ones when set, then after the filter's rules. */
    fun apply(items: List<ContextMenuItem>, message: ChatMessageItem?): ArrayList<ContextMenuItem> {
        val offered = if (useCustomItems) menuItemIds.mapNotNull { id -> items.firstOrNull { it.action == id } } else items
        return filterConfig.apply(offered, message)
    }

    /**
     * Rules over a message menu's entries (action ids): hidden actions, exclusions (a group of actions is left
     * out when the menu holds any action of its excluding set) and providers of extra entries for a message.
     */
    class FilterConfig {
        private var enabled = false
        private val hiddenActions = LinkedHashSet<Int>()
        private val exclusions = ArrayList<Pair<List<Int>, Set<Int>>>()
        private val extraItemProviders = ArrayList<(ChatMessageItem?) -> ContextMenuItem>()

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun isEnabled(): Boolean = enabled

        fun addExclusion(actions: List<Int>, excludedBy: Set<Int>) {
            exclusions.add(Pair(actions, excludedBy))
        }

        fun getHiddenActions(): MutableSet<Int> = hiddenActions

        fun getExtraItemProviders(): MutableList<(ChatMessageItem?) -> ContextMenuItem> = extraItemProviders

        /**
         * The entries of a message's menu after the rules: unchanged while the filter is off; else without hidden
         * or excluded actions (exclusions are read on the entries as given), then the extra entries.
         */
        fun apply(items: List<ContextMenuItem>, message: ChatMessageItem?): ArrayList<ContextMenuItem> {
            if (!enabled) {
                return ArrayList(items)
            }
            val present = items.map { it.action }.toSet()
            val excluded = HashSet<Int>()
            for ((actions, excludedBy) in exclusions) {
                if (excludedBy.any { it in present }) {
                    excluded.addAll(actions)
                }
            }
            val result = ArrayList(items.filter { it.action !in hiddenActions && it.action !in excluded })
            for (provider in extraItemProviders) {
                result.add(provider(message))
            }
            return result
        }
    }
}
