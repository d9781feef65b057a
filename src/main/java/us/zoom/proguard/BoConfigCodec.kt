/*
 * Decodes the core's breakout-room protobuf bytes into plain Kotlin models and encodes options
 * back, including the create request. Each parse catches any failure and falls back to defaults or
 * an empty list instead of throwing. Optional numbers become text: an absent one becomes an empty
 * string, and on the way back text that isn't a whole number is left unset.
 * getDefaultAutoAssignMode also asks the native bridge for the core's default options.
 */
package us.zoom.proguard

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** Turns the core's breakout-room bytes (options, room lists, user lists) into the create-rooms page's models and back. */
object BoConfigCodec {
    private const val TAG = "BoConfigCodec"

    /**
     * Used when the core's options carry no positive room cap; BoSettings also starts from it.
     */
    const val DEFAULT_MAX_ROOM_COUNT = 200

    /** Assigning automatically, when the core's default options don't say. */
    private const val AUTO_ASSIGN_MODE = 1

    /**
     * A parse failure yields BoSettings with every default, so a caller can tell bad bytes from
     * default options only by the log.
     */
    fun parseConfigs(bytes: ByteArray): BoSettings {
        val configs = try {
            ConfAppProtos.BOConfigs.parseFrom(bytes)
        } catch (e: Exception) {
            Logger2.error(TAG, e, "parseConfigs: not BO options")
            return BoSettings()
        }
        // Optional numbers are read only when present, so an unset auto-close time shows as an
        // empty field instead of 0; a maxRoomCount of 0 or below becomes 200.
        return BoSettings(
            participantAssignMode = configs.participantAssignMode,
            participantCanChooseRoom = configs.participantCanChooseRoom,
            includeAttendee = configs.includeAttendee,
            attendeeAssignMode = configs.attendeeAssignMode,
            attendeeCanChooseRoom = configs.attendeeCanChooseRoom,
            autoMoveParticipants = configs.autoMoveParticipants,
            autoMoveAttendees = configs.autoMoveAttendees,
            allowReturnToMainSession = configs.allowReturnToMainSession,
            includeWaitingRoom = configs.includeWaitingRoom,
            isAutoCloseEnabled = configs.autoCloseEnabled,
            autoCloseTimeText = if (configs.hasAutoCloseTime()) configs.autoCloseTime.toString() else "",
            isCountdownEnabled = configs.countdownEnabled,
            countdownTimeText = if (configs.hasCountdownTime()) configs.countdownTime.toString() else "",
            isRoomUserLimitEnabled = configs.roomUserLimitEnabled,
            roomUserLimitText = if (configs.hasRoomUserLimit()) configs.roomUserLimit.toString() else "",
            maxRoomCount = if (configs.maxRoomCount > 0) configs.maxRoomCount else DEFAULT_MAX_ROOM_COUNT,
        )
    }

    /**
     * Round trip with parseConfigs: a time or limit typed as a non-number is dropped, so parsing
     * the result gives empty text for it.
     */
    fun serializeConfigs(settings: BoSettings): ByteArray = toProto(settings).toByteArray()

    /** What createBoWithConfiguration takes: [roomCount] rooms named from [roomName], with [settings]. */
    fun buildCreateConfigs(roomCount: Long, roomName: String, settings: BoSettings): ByteArray =
        ConfAppProtos.BOCreateConfig.newBuilder()
            .setRoomCount(roomCount)
            .setRoomName(roomName)
            .setConfigs(toProto(settings))
            .build()
            .toByteArray()

    /** The assign mode that means "automatically": the one the core's default options start with. */
    fun getDefaultAutoAssignMode(isWebinar: Boolean): Int {
        // No default options from the core: fall back to mode 1.
        val bytes = ZmMeetingSDKMgr.getNativeBridge().getBOControlApi().getDefaultConfigs() ?: return AUTO_ASSIGN_MODE
        val defaults = try {
            ConfAppProtos.BOConfigs.parseFrom(bytes)
        } catch (e: Exception) {
            // Unreadable defaults are not logged; they also give mode 1.
            return AUTO_ASSIGN_MODE
        }
        // For a webinar the attendee mode wins when the defaults carry it, otherwise the
        // participant mode; a webinar whose defaults set only the participant mode gets that one.
        return when {
            isWebinar && defaults.hasAttendeeAssignMode() -> defaults.attendeeAssignMode
            defaults.hasParticipantAssignMode() -> defaults.participantAssignMode
            else -> AUTO_ASSIGN_MODE
        }
    }

    /** A room list (BO helper getBoRoomList, OnBORoomAdded/Modified); empty when the bytes are not one. */
    fun parseRooms(bytes: ByteArray): List<RoomItem> {
        val list = try {
            ConfAppProtos.BORoomList.parseFrom(bytes)
        } catch (e: Exception) {
            Logger2.error(TAG, e, "parseRooms: not a room list")
            return emptyList()
        }
        // The proto's room id is converted with toInt, the same way decodeUsers converts a user's
        // room id, so the two can be matched.
        return list.roomsList.map { RoomItem(roomId = it.id.toInt(), name = it.name, userCount = it.userCount) }
    }

    /** The rooms a participant can be moved to (BO helper getBoMoveToRoomList). */
    fun parseRoomLabels(bytes: ByteArray): List<RoomLabel> =
        parseRooms(bytes).map { RoomLabel(roomId = it.roomId, name = it.name) }

    /** A user list (BO helper getBoRoomUsersList, OnBORoomUserModified); empty when the bytes are not one. */
    fun decodeUsers(bytes: ByteArray): List<RoomUserItem> {
        val list = try {
            ConfAppProtos.BORoomUserList.parseFrom(bytes)
        } catch (e: Exception) {
            Logger2.error(TAG, e, "decodeUsers: not a user list")
            return emptyList()
        }
        // roomId is converted to Int as in parseRooms, so a user's room compares equal to a
        // RoomItem's roomId.
        return list.usersList.map { RoomUserItem(joinIndex = it.joinIndex, userName = it.name, roomId = it.roomId.toInt()) }
    }

    /**
     * Shared by serializeConfigs and buildCreateConfigs, so both send the same option set.
     */
    private fun toProto(settings: BoSettings): ConfAppProtos.BOConfigs {
        val builder = ConfAppProtos.BOConfigs.newBuilder()
            .setParticipantAssignMode(settings.participantAssignMode)
            .setParticipantCanChooseRoom(settings.participantCanChooseRoom)
            .setIncludeAttendee(settings.includeAttendee)
            .setAttendeeAssignMode(settings.attendeeAssignMode)
            .setAttendeeCanChooseRoom(settings.attendeeCanChooseRoom)
            .setAutoMoveParticipants(settings.autoMoveParticipants)
            .setAutoMoveAttendees(settings.autoMoveAttendees)
            .setAllowReturnToMainSession(settings.allowReturnToMainSession)
            .setIncludeWaitingRoom(settings.includeWaitingRoom)
            .setAutoCloseEnabled(settings.isAutoCloseEnabled)
            .setCountdownEnabled(settings.isCountdownEnabled)
            .setRoomUserLimitEnabled(settings.isRoomUserLimitEnabled)
            .setMaxRoomCount(settings.maxRoomCount)
        // toIntOrNull turns empty or non-numeric text, such as "" or "5m", into null and leaves
        // the field unset, while "15" sets 15; the enabled flags above are sent whatever the text
        // holds.
        settings.autoCloseTimeText.toIntOrNull()?.let { builder.setAutoCloseTime(it) }
        settings.countdownTimeText.toIntOrNull()?.let { builder.setCountdownTime(it) }
        settings.roomUserLimitText.toIntOrNull()?.let { builder.setRoomUserLimit(it) }
        return builder.build()
    }
}
