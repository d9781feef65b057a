/*
 * Represents one participant-list user as a PListItem built from a label and a node key, with
 * every display value read from a display-data proto that stays null until loadDisplayData fetches
 * it through the meeting SDK's native bridge. Until then, the getters fall back to empty strings,
 * null icons and false flags. The id and search key come only from the label and node key, so they
 * are fixed at first use. Name, icons, audio and video state are recomputed on each read from the
 * latest loaded data, and nodes in group type 3 get no status icons but expose the admit flow.
 */
package us.zoom.component.businessline.meeting.feature.plist

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AppContext3
import us.zoom.proguard.AvatarInfo
import us.zoom.proguard.PListItem
import us.zoom.proguard.ReactionIcons
import us.zoom.videomeetings.R

class PListUserNode(
    private val label: String,
    private val nodeKey: ConfAppProtos.UuiPListNodeKeyProto
) : PListItem {

    companion object {
        private const val TAG = "ZmPListUser"

        private fun buildKey(node: PListUserNode): String {
            // Joins the label and all six user-key fields with underscores, so the same user under
            // two labels gets two different ids.
            return node.label + "_" + node.nodeKey.userKey.userType + "_" + node.nodeKey.userKey.confInstType + "_" + node.nodeKey.userKey.roomID + "_" + node.nodeKey.userKey.userID + "_" + node.nodeKey.userKey.strID0 + "_" + node.nodeKey.userKey.strID1
        }

        private fun buildUserKey(node: PListUserNode): String {
            val userKey = node.nodeKey.userKey
            return formatUserKey(userKey)
        }

        fun formatUserKey(userKey: ConfAppProtos.UuiConfUserKeyProto): String {
            // Unlike buildKey, this omits the label and shifts userID right by 10 bits, so userIDs
            // 2048 and 2049 both become 2 and give the same search key.
            return userKey.userType.toString() + "_" + userKey.confInstType + "_" + userKey.roomID + "_" + (userKey.userID shr 10) + "_" + userKey.strID0 + "_" + userKey.strID1
        }
    }

    /**
     * Null until loadDisplayData runs, and replaced wholesale on each load.
     */
    private var displayData: ConfAppProtos.UuiPListUserDisplayDataProto? = null

    private val childNodes: MutableList<PListItem> = mutableListOf()

    private fun buildReactionIcon(): AvatarInfo? {
        if (nodeKey.groupType == 3) {
            return null
        }

        val iconsList = displayData?.iconsList ?: return null

        val hasEmoji = iconsList.contains(4)
        val hasOtherReaction = iconsList.contains(5)

        // Icon key 4 is checked first, so when the list holds both 4 and 5 the icon comes from
        // nvfType and skin tone. A missing value in the chosen branch returns null rather than
        // falling through to the other branch.
        return when {
            hasEmoji -> {
                val nvfType = displayData?.nvfType ?: return null
                val skinTone = displayData?.skintone ?: return null

                AvatarInfo(
                    iconRes_opt = ReactionIcons.getNvfIconRes(nvfType, skinTone)
                )
            }

            hasOtherReaction -> {
                val skinTone = displayData?.skintone ?: return null

                AvatarInfo(
                    iconRes_opt = ReactionIcons.getSkinToneIconRes(skinTone)
                )
            }

            else -> {
                null
            }
        }
    }

    private fun buildEmojiIcon(): AvatarInfo? {
        if (nodeKey.groupType == 3) {
            return null
        }

        val iconsList = displayData?.iconsList ?: return null
        val hasOtherEmoji = iconsList.contains(2)

        if (!hasOtherEmoji) {
            return null
        }

        // An empty emojiUnicode is treated like a missing one, so icon key 2 alone yields no icon.
        val emojiUnicode = displayData?.emojiUnicode?.takeIf { it.isNotEmpty() } ?: return null
        val emojiRes = ReactionIcons.iconRes(emojiUnicode)

        return AvatarInfo(iconRes_opt = emojiRes)
    }

    private fun buildIconItems(): List<AvatarInfo> {
        val icons = mutableListOf<AvatarInfo>()

        if (nodeKey.groupType == 3) {
            return icons
        }

        val iconKeys = displayData?.iconsList ?: return icons

        // Icons keep the order of iconsList, and keys outside this table, such as 2, 4, 5, 13 and
        // 14, map to 0 and are dropped.
        iconKeys.forEach { iconKey: Int? ->
            val resId = when (iconKey) {
                1 -> R.drawable.icon_plist_item_status_cc
                6 -> R.drawable.icon_plist_item_status_interpreter
                7 -> R.drawable.icon_plist_item_status_live_stream
                8 -> R.drawable.icon_plist_item_status_share
                9 -> R.drawable.icon_plist_item_status_share_audio
                10 -> R.drawable.icon_plist_item_status_recording
                11 -> R.drawable.icon_plist_item_status_archive
                12 -> R.drawable.icon_plist_item_status_companion
                else -> 0
            }

            if (resId != 0) {
                icons.add(AvatarInfo(iconRes_opt = resId))
            }
        }

        return icons
    }

    /**
     * Computed once on first access from the label and node key, so reloading display data never
     * changes the id.
     */
    private val _id: String by lazy { buildKey(this) }
    override val id: String
        get() = _id

    override val name: String
        get() {
            val nameExt = displayData ?: return ""
            return nameExt.name ?: ""
        }

    override val searchKey: String by lazy {
        buildUserKey(this)
    }

    override val myselfLabel: String?
        get() {
            val displayData = this.displayData ?: return null

            if (displayData.isMyself) {
                return AppContext3.getContext().getString(
                    R.string.zm_lbl_role_me
                )
            } else {
                return null
            }
        }

    // Users in group type 3 are offered the admit action
    override val actionLabel: String?
        get() {
            // A null displayData counts as not leaving silent mode here, so the admit label shows
            // even before any data is loaded.
            if (nodeKey.groupType == 3) {
                if (this.displayData?.isLeavingSilentMode == true) {
                    return AppContext3.getContext().getString(
                        R.string.zm_state_joining_148842
                    )
                } else {
                    return AppContext3.getContext().getString(R.string.zm_btn_admit)
                }
            }
            return null
        }

    override val avatar: AvatarInfo?
        get() {
            val info = displayData ?: return null
            if (info.avatarType != 5) {
                return null
            }
            // Only avatar type 5 with a non-empty path produces an avatar.
            return info.avatarPath?.takeIf { it.isNotEmpty() }?.let { AvatarInfo(avatarUrl = it) }
        }

    override val emojiIcon: AvatarInfo?
        get() = buildEmojiIcon()

    override val reactionIcon: AvatarInfo?
        get() = buildReactionIcon()

    override val iconItems: List<AvatarInfo>
        get() = buildIconItems()

    override val children: List<PListItem>
        get() = childNodes

    override val hasAudio: Boolean
        get() {
            if (nodeKey.groupType == 3) {
                return false
            }
            return displayData?.iconsList?.contains(13) ?: false
        }

    override val hasVideo: Boolean
        get() {
            if (nodeKey.groupType == 3) {
                return false
            }
            return displayData?.iconsList?.contains(14) ?: false
        }

    /**
     * Unlike hasAudio and hasVideo, these flags are not gated on group type.
     */
    override val audioOn: Boolean
        get() = displayData?.isAudioOn ?: false

    override val videoOn: Boolean
        get() = displayData?.isVideoOn ?: false

    private val canAdmit: Boolean
        get() {
            if (nodeKey.groupType == 3) {
                // Requires isLeavingSilentMode to be exactly false, so unlike actionLabel a null
                // displayData gives false.
                if (this.displayData?.isLeavingSilentMode == false) {
                    return true
                }
            }
            return false
        }

    override fun loadDisplayData() {
        // Each call overwrites the previous data with whatever the bridge returns.
        this.displayData = ZmMeetingSDKMgr.getNativeBridge().getMeetingActions().getUserDisplayData2(this.nodeKey)
    }

    override fun canAdmit(): Boolean {
        return canAdmit
    }

    override fun admit() {
        // Checks only the group type, not canAdmit.
        if (nodeKey.groupType != 3) return

        // Action 38 admits the user
        ZmMeetingSDKMgr.getNativeBridge().getMeetingActions().doActionOnUser(
            nodeKey,
            38,
            null,
            true
        )
    }

    fun getLabel(): String {
        return label
    }

    fun getNodeKey(): ConfAppProtos.UuiPListNodeKeyProto {
        return nodeKey
    }
}
