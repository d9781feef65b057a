/*
 * Names three page recycling strategies; no behavior is attached here.
 */
package us.zoom.zmsg.view.viewpager

enum class PageRecyclableStrategy {
    DEFAULT,
    RECYCLE_INVISIBLE_PAGE,
    PRIORITY_RECYCLING
}
