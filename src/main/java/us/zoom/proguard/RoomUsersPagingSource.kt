/*
 * Loads one room's participants, or the unassigned ones, from the core's breakout-room helper in
 * pages of 25 and decodes the returned bytes into rows. Pages count from 1; a short page ends the
 * list, and missing bytes give an empty page, which also ends it.
 */
package us.zoom.proguard

import androidx.paging.PagingSource
import androidx.paging.PagingState
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** The participants of room [roomId], or those not assigned yet ([isUnassigned]), a page (from 1) at a time. */
class RoomUsersPagingSource(
    private val isUnassigned: Boolean,
    private val roomId: Int,
) : PagingSource<Int, RoomUserItem>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RoomUserItem> {
        val page = params.key ?: 1
        val bytes = ZmMeetingSDKMgr.getNativeBridge().getBOJavaHelperApi()
            .getBoRoomUsersList(isUnassigned, roomId, page, PAGE_SIZE)
        val users = bytes?.let { BoConfigCodec.decodeUsers(it) } ?: emptyList()
        return LoadResult.Page(
            data = users,
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (users.size < PAGE_SIZE) null else page + 1,
        )
    }

    /**
     * With no refresh key, a refresh loads again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, RoomUserItem>): Int? = null

    companion object {
        private const val PAGE_SIZE = 25
    }
}
