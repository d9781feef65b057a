/*
 * Sorts ForwardMessage items by messageTime, earliest first; elements of another type fail the
 * cast.
 */
package com.norroria.api

import com.norroria.flycommons.models.ForwardMessage

class ForwardAccessComparator2 : Comparator<Any?> {
    override fun compare(obj1: Any?, obj2: Any?): Int {
        return compareValues(
            (obj1 as ForwardMessage).messageTime,
            (obj2 as ForwardMessage).messageTime
        )
    }
}
