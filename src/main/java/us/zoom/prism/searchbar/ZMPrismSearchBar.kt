/*
 * Provides an editable search bar with two states, idle and search mode, kept in the inSearchMode
 * flag. Giving focus to the edit text, either by touching it or by tapping the trailing icon,
 * enters search mode. That shows the back button and turns the trailing button into a clear
 * button, which is visible only while there is text. The back button calls exitSearchMode. That
 * clears the text, drops focus, hides the keyboard and restores the idle icon and its tap action.
 * The text watcher and exposeToAccessibility both read inSearchMode, so the trailing button's
 * visibility and accessibility state depend on the current mode.
 */
package us.zoom.prism.searchbar

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.proguard.NavigationBarHelper
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmPrismSearchBarLayoutBinding

class ZMPrismSearchBar
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AppResources.attr.ZMPrismSearchBarStyle,
    defStyleRes: Int = 0
) : ZMPrismConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    val editText: ZMPrismEditText
    private val backButton: ZMPrismButton
    private val trailingButton: ZMPrismButton
    @DrawableRes
    private var iconResId: Int = 0
    // Receives every focus change of the edit text, after the bar has run its own enter-mode or
    // hide-keyboard step.
    var searchFocusChangeListener: OnFocusChangeListener? = null
    // Only enterSearchMode and exitSearchMode change this flag. Each of them checks it first, so
    // each transition happens once.
    var inSearchMode: Boolean = false
        private set
    // Called once for each real transition, because repeated enter or exit calls are ignored while
    // the flag already matches.
    var searchModeStateListener: SearchModeStateListener? = null

    interface SearchModeStateListener {
        fun onSearchModeEntered()

        fun onSearchModeExited()
    }

    init {
        isFocusableInTouchMode = true
        isFocusable = true
        val binding = ZmPrismSearchBarLayoutBinding.inflate(LayoutInflater.from(context), this)
        editText = binding.editText
        backButton = binding.btnBack
        trailingButton = binding.btnTrailing

        context
            .obtainStyledAttributes(attrs, AppResources.styleable.ZMPrismSearchBar, defStyleAttr, defStyleRes)
            .apply {
                editText.setText(getText(AppResources.styleable.ZMPrismSearchBar_android_text))
                editText.hint = getText(AppResources.styleable.ZMPrismSearchBar_android_hint)

                getResourceId(AppResources.styleable.ZMPrismSearchBar_android_textAppearance, 0)
                    .also { if (it != 0) editText.setTextAppearance(it) }

                // Single line.
                AppResources.styleable.ZMPrismSearchBar_android_singleLine.let {
                    // Guarded with hasValue, so the EditText keeps its own default unless the
                    // attribute is given. The fallback passed to getBoolean is therefore never
                    // used.
                    if (hasValue(it)) {
                        editText.setSingleLine(getBoolean(it, false))
                    }
                }

                // Input type
                AppResources.styleable.ZMPrismSearchBar_android_inputType.let {
                    if (hasValue(it)) {
                        editText.inputType = getInt(it, InputType.TYPE_CLASS_TEXT)
                    }
                }

                // Maximum lines
                AppResources.styleable.ZMPrismSearchBar_android_maxLines.let {
                    if (hasValue(it)) {
                        editText.maxLines = getInt(it, Int.MAX_VALUE)
                    }
                }

                isEnabled = getBoolean(AppResources.styleable.ZMPrismSearchBar_android_enabled, true)

                // Falls back to the default search icon when prismIcon is absent.
                iconResId =
                    getResourceId(
                        AppResources.styleable.ZMPrismSearchBar_prismIcon,
                        AppResources.drawable.zm_prism_search_bar_search_icon
                    )

                recycle()
            }

        // The click handlers are static companion functions that receive the bar as a parameter.
        // The lambdas pass this bar in.
        backButton.setOnClickListener { onBackClick(this, it) }

        trailingButton.setIconResource(iconResId)
        // In idle mode, tapping the icon focuses the edit text and shows the keyboard. The gained
        // focus then enters search mode through the focus listener.
        trailingButton.setOnClickListener { onSearchBarClick(this, it) }

        // This focus listener is the only place in the class that enters search mode.
        editText.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(this, v, hasFocus) }

        editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // In search mode, typing "a" shows the clear button and deleting it hides the
                // button again. In idle mode, the search icon stays visible whatever the text is.
                override fun afterTextChanged(s: Editable?) {
                    // Show/hide the clear button based on text.
                    if (inSearchMode) {
                        trailingButton.visibility =
                            if (editText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
        )
    }

    fun hideFromAccessibility() {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        editText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        backButton.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        trailingButton.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    fun exposeToAccessibility() {
        // In idle mode the trailing button stays out of the accessibility tree, which matches what
        // exitSearchMode sets.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
        editText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
        backButton.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
        trailingButton.importantForAccessibility =
            if (inSearchMode) IMPORTANT_FOR_ACCESSIBILITY_AUTO else IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    // A second focus gain while already in search mode does nothing, so the listener is not
    // notified twice.
    fun enterSearchMode() {
        if (!inSearchMode) {
            inSearchMode = true
            backButton.visibility = View.VISIBLE
            trailingButton.setIconResource(AppResources.drawable.zm_prism_icon_close_medium_fill)
            trailingButton.setOnClickListener { clearEditText(this, it) }
            trailingButton.contentDescription = context.getString(AppResources.string.zm_prism_acc_clear)
            trailingButton.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
            // Text already present, for example from the android:text attribute, makes the clear
            // button visible at once.
            trailingButton.visibility =
                if (editText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            searchModeStateListener?.onSearchModeEntered()
        }
    }

    fun exitSearchMode() {
        if (inSearchMode) {
            // The flag is cleared before the text is nulled, so the text watcher ignores that
            // change. The trailing button is then set visible explicitly below.
            inSearchMode = false
            editText.text = null
            // Losing focus runs onFocusChanged(false), which hides the keyboard and notifies
            // searchFocusChangeListener. Because the flag is already false, nothing re-enters
            // search mode.
            editText.clearFocus()
            backButton.visibility = View.GONE
            trailingButton.setIconResource(iconResId)
            trailingButton.setOnClickListener { onSearchBarTapped(this, it) }
            trailingButton.contentDescription = null
            trailingButton.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            trailingButton.visibility = View.VISIBLE
            NavigationBarHelper.Companion.hideSoftKeyboard(editText)
            searchModeStateListener?.onSearchModeExited()
        }
    }

    // If focus is gained, the focus listener enters search mode before the keyboard is shown.
    private fun showKeyboard() {
        editText.requestFocus()
        NavigationBarHelper.Companion.showSoftKeyboard(editText)
    }

    companion object {
        @JvmStatic
        private fun onBackClick(searchBar: ZMPrismSearchBar, v: View) {
            searchBar.exitSearchMode()
        }

        @JvmStatic
        private fun onSearchBarClick(searchBar: ZMPrismSearchBar, v: View) {
            searchBar.showKeyboard()
        }

        @JvmStatic
        private fun clearEditText(searchBar: ZMPrismSearchBar, v: View) {
            // Clearing the text keeps search mode on. The text watcher then hides the clear button
            // because the text is empty.
            searchBar.editText.text = null
        }

        @JvmStatic
        private fun onSearchBarTapped(searchBar: ZMPrismSearchBar, v: View) {
            searchBar.showKeyboard()
        }

        @JvmStatic
        private fun onFocusChanged(searchBar: ZMPrismSearchBar, v: View, hasFocus: Boolean) {
            // Losing focus only hides the keyboard. The bar stays in search mode until
            // exitSearchMode runs, for example from the back button.
            if (hasFocus) {
                searchBar.enterSearchMode()
            } else {
                NavigationBarHelper.Companion.hideSoftKeyboard(searchBar.editText)
            }
            // On a focus gain, the external listener runs after enterSearchMode, so it already
            // sees inSearchMode as true.
            searchBar.searchFocusChangeListener?.onFocusChange(v, hasFocus)
        }
    }
}
