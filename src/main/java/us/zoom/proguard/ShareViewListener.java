package us.zoom.proguard;

/** What the meeting SDK tells a view that shows a received share: its start and stop, page, zoom and region. */
public interface ShareViewListener {
    void setPageIndex(int i, int index);

    void setZoomBounds(float zoomX, float zoomY, float zoomWidth, float zoomHeight);

    void updateShareRegion(ShareRegion shareRegion, long viewHandle);

    void startShare(long shareHandle);

    void stopShare();

    void onShareUserReceivingStatus(long userId);
}
