package us.zoom.android.navigation

/**
 * 缓存策略
 */
enum class PageCacheStrategy {
    /**
     * Declaration order fixes each entry's ordinal, so reordering changes ordinal-based values.
     */
    KEEP_ALIVE,   // 常驻策略
    RELEASE_AFTER_LEFT, // 离开即销毁
    LRU_CACHE, // LRU缓存，销毁最久未使用的
}
