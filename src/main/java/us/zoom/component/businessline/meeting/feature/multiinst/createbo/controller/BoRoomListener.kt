package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmCreateBoDebouncer
import us.zoom.proguard.BoRoomEventHandler
import us.zoom.proguard.Logger2
import us.zoom.proguard.BoConfigCodec

/**
 * BoRoomListener
 * Listener that receives room-related events and forwards them to controller.
 *
 * @param controller The ZmCreateBOPageController responsible for handling room updates.
 */
class BoRoomListener(
    private val controller: ZmCreateBOPageController
) : BoRoomEventHandler {

    private val debouncer = ZmCreateBoDebouncer()

    // Called when the total number of rooms changes.
    override fun onBORoomCountChanged(roomCount: Long) {
        Logger2.log(TAG, ",onBORoomCountChanged")
        controller.onRoomCountChanged(roomCount)
    }

    // Called when the user count of one or more rooms changes.
    override fun onBORoomUserCountChanged(roomIds: IntArray) {
        Logger2.log(TAG, ",onBORoomUserCountChanged")
        controller.onRoomUserCountChange(roomIds)
    }

    // Called when one or more rooms are removed.
    override fun onBORoomRemoved(roomIds: IntArray) {
        Logger2.log(TAG, ",OnBORoomRemoved")
        // An empty removal list is not forwarded, so the controller only sees calls that name at
        // least one room.
        if (roomIds.isEmpty()) return

        controller.onBoRoomRemoved(roomIds)
    }

    // Called when new rooms are added.
    override fun onBORoomAdded(addList: ByteArray) {
        Logger2.log(TAG, ",onBORoomAdded addList")
        // Empty payloads are dropped before decoding, so the controller is never called with an
        // empty byte array.
        if (addList.isEmpty()) return

        controller.onBoRoomAdded(BoConfigCodec.parseRooms(addList))
    }

    // Called when rooms' data are modified.
    override fun onBORoomModified(modifiedList: ByteArray) {
        Logger2.log(TAG, ",onBORoomModified")
        // As with added rooms, nothing is decoded or forwarded for an empty payload.
        if (modifiedList.isEmpty()) return

        controller.onBoRoomModified(BoConfigCodec.parseRooms(modifiedList))
    }

    // Called when a user is added to a specific room.
    override fun onBORoomUserAdded(roomId: Long) {
        Logger2.log(TAG, ",onBORoomUserAdded roomId=$roomId ")

        // The refresh runs through a debouncer on the controller's scope instead of calling the
        // controller directly.
        debouncer.debounce(
            controller.clearScope
        ) { forwardRoomUser(controller, roomId) }
    }

    // User info in a specific room is modified.
    override fun onBORoomUserModified(roomId: Long, modifiedUser: ByteArray) {
        Logger2.log(TAG, ",onBORoomUserModified")
        if (modifiedUser.isEmpty()) return

        controller.onBoRoomUserModified(
            roomId = roomId,
            modifiedUsers = BoConfigCodec.decodeUsers(modifiedUser)
        )
    }

    // User is removed from a specific room.
    override fun onBORoomUserRemoved(roomId: Long) {
        Logger2.log(TAG, ",onBORoomUserRemoved")
    }

    // Notifies that the unassigned users list has changed.
    override fun onBOUnassignedUserChanged() {
        Logger2.log(TAG, ",onBOUnassignedUserChanged")

        // Unassigned changes refresh the BO status first, then the selected-room state.
        controller.refreshNeedBuildStatus()
        controller.updateUnAssignUserCount()
    }

    companion object {
        /**
         * The tag is the controller's name, so this listener's logs appear under the controller's
         * tag.
         */
        private const val TAG = "ZmCreateBOPageController"

        private fun forwardRoomUser(controller: ZmCreateBOPageController, id: Long) {
            controller.onBoRoomUserAdded(id)
        }
    }
}
