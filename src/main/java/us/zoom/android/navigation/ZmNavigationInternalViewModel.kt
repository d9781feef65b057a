/*
 * Keeps navigation state that several screens share through one process-wide instance. getInstance
 * resolves the view model from a single static store, so every caller gets the same object until
 * that store is cleared. If the observer from getLifecycleObserver is added to a lifecycle, that
 * owner's destruction clears the store, which ends the instance and its viewModelScope. The next
 * getInstance call then builds a fresh instance. reorderTo records a tab count and publishes a
 * menu order to collectors of reorderEvents.
 */
package us.zoom.android.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.BannerConfig
import us.zoom.proguard.LogConfig
import us.zoom.proguard.Logger2
import us.zoom.proguard.NavigationMenuItem
import us.zoom.proguard.NavigationStateHolder
import us.zoom.proguard.StoreOwner
import us.zoom.proguard.ZmLifecycleRegistry

class ZmNavigationInternalViewModel : ViewModel() {
	companion object {
		private val storeOwner = StoreOwner()

		// Clears the shared store once the observed owner is destroyed
		private val lifecycleObserver = LifecycleEventObserver { _, event ->
			if (event == Lifecycle.Event.ON_DESTROY) {
				// Clearing the store clears the held instance and cancels its viewModelScope
				// coroutines.
				storeOwner.viewModelStore.clear()
			}
		}

		fun getLifecycleObserver(): LifecycleEventObserver {
			return lifecycleObserver
		}

		fun getInstance(): ZmNavigationInternalViewModel {
			return ViewModelProvider(storeOwner).get(
				ZmNavigationInternalViewModel::class.java
			)
		}
	}

	val tabs = HashSet<NavigationPageData>()
	var currentTab: ZmNavigationTabData? = null
	var pendingTab: ZmNavigationTabData? = null
	var dragState: BannerConfig? = null

	fun findTab(name: Int): NavigationPageData? {
		// Linear scan. If several entries share a name, which one is returned depends on hash set
		// iteration order.
		return tabs.find { it.name == name }
	}

	val checkedItems = HashSet<ZmNavigationTabData>()

	var reorderState: ZmLifecycleRegistry =
		ZmLifecycleRegistry()

	fun findCheckedItem(name: Int): ZmNavigationTabData? {
		return checkedItems.find { it.name == name }
	}

	fun hasCheckedItems(): Boolean {
		// Returns false for an empty set, and also when entries exist but none is checked.
		return checkedItems.any { it.isChecked }
	}

	val pendingItems = HashSet<ZmNavigationTabData>()

	val gatedState: NavigationStateHolder = NavigationStateHolder(false)

	/**
	 * There is no replay or buffer. A list emitted while nobody collects is dropped, and late
	 * collectors see only later lists.
	 */
	private val reorderFlow = MutableSharedFlow<List<NavigationMenuItem>>()

	fun reorderEvents(): SharedFlow<List<NavigationMenuItem>> {
		return reorderFlow
	}

	/**
	 * Holds -1 until reorderTo is first called.
	 */
	var tabCount: Int = -1

	fun reorderTo(tabCount: Int, items: List<NavigationMenuItem>) {
		Logger2.log(
			LogConfig.TAG,
			"reorderTo tabCount: $tabCount, ${items.joinToString(",")}")
		// Set synchronously before the emit coroutine runs, so readers may see the new count
		// before collectors receive the list.
		this.tabCount = tabCount
		viewModelScope.launch {
			reorderFlow.emit(items)
		}
	}
}
