package us.zoom.proguard

import android.content.Context

/** A row of an in-meeting settings page, as SettingItem draws it. */
sealed class MeetingSettingsItem

/** A setting that is on or off; [onToggle] gets the value shown before the tap. */
class MeetingSettingsSwitchItem(
    val titleResId: Int,
    val descriptionResId: Int? = null,
    val titleBold: Boolean = false,
    val checked: Boolean,
    val enabled: Boolean = true,
    val onToggle: (Boolean) -> Unit,
) : MeetingSettingsItem()

/** A row that opens more (another page or the host's screen). */
class MeetingSettingsEntryItem(
    val title: Int,
    val onSelected: () -> Unit,
) : MeetingSettingsItem()

/** One choice of a group; [subDescription] is what a screen reader says for it. */
class MeetingSettingsRadioItem(
    val title: Int,
    val subDescription: String,
    val onClick: () -> Unit,
    val itemChecked: Boolean,
) : MeetingSettingsItem()

/** The note that a permission the page needs is missing; [onOpenSettings] opens where the user can grant it. */
class MeetingSettingsTipItem(
    val onOpenSettings: (Context) -> Unit,
) : MeetingSettingsItem()
