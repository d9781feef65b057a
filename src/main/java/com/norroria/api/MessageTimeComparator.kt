/*
 * Sorts Message objects by msgTime, earliest first; a non-Message element fails the cast.
 */
package com.norroria.api

import com.norroria.flydatabase.model.Message

class MessageTimeComparator : Comparator<Any?> {
    override fun compare(obj1: Any?, obj2: Any?): Int {
        return compareValues(
            (obj1 as Message).msgTime,
            (obj2 as Message).msgTime
        )
    }
}
