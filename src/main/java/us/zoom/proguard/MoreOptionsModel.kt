package us.zoom.proguard

import androidx.compose.runtime.Composable

/** The more menu of a meeting row's button bar: its options, each closing the menu once chosen. */
class MoreOptionsModel(
    private val options: List<MenuOption> = emptyList()
) {
    fun isAvailable(): Boolean = options.isNotEmpty()

    @Composable
    fun MenuItems(onDismiss: () -> Unit) {
        for (option in options) {
            ZMMenuItem(option.label, {
                option.onSelected()
                onDismiss()
            })
        }
    }
}
