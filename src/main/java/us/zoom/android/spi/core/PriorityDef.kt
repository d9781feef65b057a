package us.zoom.android.spi.core

import androidx.annotation.IntRange

/**
 * 优先级范围注解
 */
@Retention(AnnotationRetention.SOURCE)
@IntRange(from = 1, to = Int.MAX_VALUE.toLong())
annotation class PriorityDef
