package us.zoom.proguard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import us.zoom.android.navigation.ZmNavigationTabsController
import us.zoom.videomeetings.databinding.NavigationMoreSheetContentBinding

/** Puts the more sheet's content on screen and takes it off. */
interface MoreSheetController {
    fun inflate(): NavigationMoreSheetContentBinding

    /** Shows [binding]'s content; [onDismiss] runs once it is taken off again. */
    fun show(binding: NavigationMoreSheetContentBinding, onDismiss: () -> Unit)

    fun hide()
}

/** The more sheet of a phone: the content slides up in the container above the tab bar. */
open class PhoneMoreSheetController(
    protected val navigationBar: ZmNavigationTabsController,
    private val sheetContainer: ViewGroup,
) : MoreSheetController {
    private var shown: NavigationMoreSheetContentBinding? = null
    private var onDismiss: (() -> Unit)? = null

    override fun inflate(): NavigationMoreSheetContentBinding =
        NavigationMoreSheetContentBinding.inflate(LayoutInflater.from(sheetContainer.context), sheetContainer, false)

    override fun show(binding: NavigationMoreSheetContentBinding, onDismiss: () -> Unit) {
        hide()
        shown = binding
        this.onDismiss = onDismiss
        sheetContainer.addView(binding.root)
        sheetContainer.visibility = View.VISIBLE
        binding.root.doOnPreDraw {
            binding.root.translationY = binding.root.height.toFloat()
            binding.root.animate().translationY(0f).setDuration(ANIMATION_MS).start()
        }
    }

    override fun hide() {
        val binding = shown ?: return
        shown = null
        val dismissed = onDismiss
        onDismiss = null
        binding.root.animate().cancel()
        sheetContainer.removeView(binding.root)
        sheetContainer.visibility = View.GONE
        dismissed?.invoke()
    }

    private companion object {
        const val ANIMATION_MS = 200L
    }
}

/** The more sheet of a tablet: shown in the navigation container's sheet area next to the bar. */
class TabletMoreSheetController(navigationBar: ZmNavigationTabsController) :
    PhoneMoreSheetController(navigationBar, navigationBar.getBinding().moreSheetContainer)
