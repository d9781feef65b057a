/*
 * Load modes for list data; NONE loads nothing, and ONCE and REPEAT are the other choices.
 */
package us.zoom.zmsg.list

enum class DataLoadStrategy {
    //不加载数据
    NONE,
    ONCE,

    REPEAT
}
