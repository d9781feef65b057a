/*
 * Loads, page by page, the breakout rooms a participant can be moved to: it asks the native BO
 * helper for each page and decodes the bytes into room labels. Page numbers start at 1.
 */
package us.zoom.proguard

import androidx.paging.PagingSource
import androidx.paging.PagingState
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** The rooms the participant [joinIndex] (now in [currentRoomId]) can be moved to, [pageSize] at a time. */
class MoveToRoomPagingSource(
    private val pageSize: Int,
    private val joinIndex: Long,
    private val currentRoomId: Int,
) : PagingSource<Int, RoomLabel>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RoomLabel> {
        // The first load has no key, so it starts at page 1.
        val page = params.key ?: 1
        val bytes = ZmMeetingSDKMgr.getNativeBridge().getBOJavaHelperApi()
            .getBoMoveToRoomList(joinIndex, currentRoomId, page, pageSize)
        // A null answer from the native call becomes an empty page, which also ends paging.
        val rooms = bytes?.let { BoConfigCodec.parseRoomLabels(it) } ?: emptyList()
        // A short page ends the list. With pageSize 20, 13 rooms give no next key. Exactly 20
        // rooms ask for page + 1, which may come back empty.
        return LoadResult.Page(
            data = rooms,
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (rooms.size < pageSize) null else page + 1,
        )
    }

    /**
     * A refresh always starts again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, RoomLabel>): Int? = null
}
