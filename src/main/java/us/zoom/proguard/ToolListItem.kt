package us.zoom.proguard

/** A row of a host tools page. */
sealed class ToolListItem

/** A host setting that is on or off ([value]); [onToggle] gets the value shown before the tap. */
class ToggleListItem(
    val title: Int,
    val subtitle: Int? = null,
    val value: Boolean,
    val isEnabled: Boolean = true,
    val onToggle: (Boolean) -> Unit,
) : ToolListItem()

/** A row showing a setting's current [summary] under its title; a tap ([onClick]) opens where it is changed. */
class TopicListItem(
    val title: Int,
    val summary: String?,
    val isEnable: Boolean = true,
    val onClick: () -> Unit,
) : ToolListItem()
