/*
 * Lists six strategy values; nothing in this file gives them behavior.
 */
package com.belrozo.videobox.provider.stack

enum class ThreadDestroyStrategy {
    Duplicates,
    UniqueInstance,
    UniqueInstanceAndViolentClearMiddleInstances,
    SingleInstance,
    SingleTop,
    UniqueInstanceAndBack
}
