package us.zoom.proguard

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A status manager with the id [statusId]: subclasses build their items ([getStatusItems]) and put one
 * on the bar with [updateStatusItem] or take it off with [removeStatusItem]; the bar starts empty.
 */
abstract class BaseStatusManager(private val statusId: String) : StatusManager {

    private val items = MutableStateFlow<Map<String, StatusItem>>(emptyMap())

    abstract fun getStatusItems(): Map<String, StatusItem>

    protected abstract fun onInitialize()

    protected abstract fun onCleanup()

    override fun id(): String = statusId

    override fun initialize() {
        onInitialize()
    }

    override fun cleanup() {
        onCleanup()
        items.value = emptyMap()
    }

    override fun isEnabled(): Boolean = true

    override fun statusFlow(): StateFlow<Map<String, StatusItem>> = items.asStateFlow()

    protected fun updateStatusItem(item: StatusItem) {
        items.value = items.value + (item.id to item)
    }

    protected fun removeStatusItem(id: String) {
        items.value = items.value - id
    }
}
