package us.zoom.proguard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * The annotation text box's menu settings for the text typed next: colour, size (dp), bold, italic. The toolbar's
 * colour grid saves its pick here.
 */
class TextMenuConfig : AnnoConfigSaver {
    val textColor = MutableLiveData<Int>()
    val textSize = MutableLiveData<Int>()
    val bold = MutableLiveData<Boolean>()
    val italic = MutableLiveData<Boolean>()

    override fun saveColor(color: Int) {
        textColor.value = color
    }

    /** The box's observers bound to the owner go; the box binds them again when it next begins editing. */
    fun update(owner: LifecycleOwner) {
        textColor.removeObservers(owner)
        textSize.removeObservers(owner)
        bold.removeObservers(owner)
        italic.removeObservers(owner)
    }
}
