package us.zoom.proguard

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

/**
 * The pages' alert dialog in [style]: a title, a message or custom [content], a confirm button (enabled by
 * [confirmEnabled]) and a cancel button; dismissing it (back, outside, cancel) calls [onDismiss].
 */
@Composable
fun AlertDialog2(
    style: DialogStyle,
    confirmText: String,
    cancelText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmEnabled: Boolean = true,
    title: String? = null,
    message: String? = null,
    content: (@Composable () -> Unit)? = null,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm, enabled = confirmEnabled) { Text(confirmText) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(cancelText) }
        },
        title = title?.let { { Text(it) } },
        text = content ?: message?.let { { Text(it) } },
    )
}

/**
 * The design system's alert dialog of a [config] preset: [text] under an optional [title], the [ok] button and,
 * when [cancel] is given, a cancel button calling [onCancel]. Back closes it through [onCancel] only when
 * [dismissOnBackPress]; a tap outside only when [dismissOnCancel].
 */
@Composable
fun AlertDialog2(
    config: DialogStyle.Preset,
    ok: String,
    onOkClicked: () -> Unit,
    text: String,
    cancel: String? = null,
    onCancel: () -> Unit = {},
    title: String? = null,
    dismissOnBackPress: Boolean = false,
    dismissOnCancel: Boolean = false,
) {
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(onClick = onOkClicked) { Text(ok) }
        },
        dismissButton = cancel?.let {
            { TextButton(onClick = onCancel) { Text(it) } }
        },
        title = title?.let { { Text(it) } },
        text = { Text(text) },
        properties = DialogProperties(dismissOnBackPress = dismissOnBackPress, dismissOnClickOutside = dismissOnCancel),
    )
}
