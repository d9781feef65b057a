package us.zoom.proguard

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * What a chat page shown before its chat exists (IMFakeSessionFragment) says and does: its hint and
 * button texts, and its two buttons' actions, each of which closes the page through [onClose] when
 * it is done.
 */
interface FakeSessionActionModel {
    fun getHintTitle(context: Context): CharSequence?

    fun getHintText(messengerInst: MessengerInstance, context: Context): CharSequence?

    fun getPositiveButtonText(context: Context): CharSequence?

    fun getNegativeButtonText(context: Context): CharSequence?

    fun handlePositiveClick(
        messengerInst: MessengerInstance,
        navContext: NavContext,
        context: Context,
        lifecycleOwner: LifecycleOwner,
        activity: FragmentActivity,
        fragmentManager: FragmentManager?,
        onClose: () -> Unit,
    )

    fun handleNegativeClick(messengerInst: MessengerInstance, onClose: () -> Unit)

    /** The page's view exists (its texts are bound). */
    fun initialize()
}
