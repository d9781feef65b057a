package com.norroria.flycommons

import androidx.annotation.Keep

@Keep
enum class TypingStatus(val s: String) {
    /**
     *  [COMPOSING]
     *  <div>
     *  COMPOSING enum represents the types of typing sent by a user to server or the receiver and it has value of (composing)
     *  </div>
     */
    COMPOSING("composing"),

    /**
     *  [GONE]
     *  <div>
     *  GONE enum represents the types of typing sent by a user to server or the receiver and it has value of (gone)
     *  </div>
     */
    GONE("gone");

    override fun toString(): String {
        return s
    }

    companion object {
        private val map = values().associateBy { it.s }

        /**
         * companion object method to validate the types of typing
         * by default we accept COMPOSING and GONE
         */
        fun fromString(type: String) = map[type]
            ?: throw IllegalArgumentException("invalid value : $type")
    }
}
