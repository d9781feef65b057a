/*
 * Enumerates the three VIP contact item types: add, remove and create.
 */
package us.zoom.zphone.zpbx.ui.efax

enum class VIPContactItemType {
    ADD,
    REMOVE,
    CREATE
}
