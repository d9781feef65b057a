package us.zoom.proguard

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/** Sets [action] as the click of [view] (a view of this binding); returns the binding for the next one. */
fun <T : ViewBinding> T.bindClick(view: View, action: (View) -> Unit): T {
    view.setOnClickListener { action(it) }
    return this
}

/** Runs [listener] when the back key reaches this dialog (the dialog then handles it as usual); null removes it. */
fun DialogFragment.setBackPressListener(listener: (() -> Unit)?) {
    dialog?.setOnKeyListener(if (listener == null) null else android.content.DialogInterface.OnKeyListener { _, keyCode, event ->
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.action == android.view.KeyEvent.ACTION_UP) {
            listener()
        }
        false
    })
}
