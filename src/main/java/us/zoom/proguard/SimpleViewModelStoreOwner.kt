package us.zoom.proguard

import android.app.Application
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A view model store of its own, not tied to an activity (the team chat tab bar's models live in it until it is
 * cleared); its default factory also makes AndroidViewModels over the application.
 */
class SimpleViewModelStoreOwner : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    override val viewModelStore: ViewModelStore = ViewModelStore()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.AndroidViewModelFactory.getInstance(
            AppContextHolder.requireApplicationContext() as Application
        )
}
