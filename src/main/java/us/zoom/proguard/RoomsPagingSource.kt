/*
 * Loads breakout rooms from the core's helper pageSize at a time and parses the bytes into room
 * rows. Paging starts at page 1 and has no refresh key, so a refresh reloads from page 1.
 */
package us.zoom.proguard

import androidx.paging.PagingSource
import androidx.paging.PagingState
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** The breakout rooms, [pageSize] at a time (pages from 1), as the core's BO helper lists them. */
class RoomsPagingSource(private val pageSize: Int) : PagingSource<Int, RoomItem>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RoomItem> {
        val page = params.key ?: 1
        val bytes = ZmMeetingSDKMgr.getNativeBridge().getBOJavaHelperApi().getBoRoomList(page, pageSize)
        val rooms = bytes?.let { BoConfigCodec.parseRooms(it) } ?: emptyList()
        // With pageSize 10, a page of 10 rooms asks for page 2 and a page of 7 ends the list; a
        // total that is a multiple of 10 costs one last empty load.
        return LoadResult.Page(
            data = rooms,
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (rooms.size < pageSize) null else page + 1,
        )
    }

    override fun getRefreshKey(state: PagingState<Int, RoomItem>): Int? = null
}
