/*
 * Three annotation UI display states, each with a predicate that is true for exactly that one
 * state.
 */
package com.belrozo.annotate.enums

enum class AnnotateUIState {
    SHOW_NONE,SHOW_BAR,SHOW_POINT;

    fun isBar(): Boolean {
        return this == SHOW_BAR;
    }

    fun isGone(): Boolean {
        return this == SHOW_NONE;
    }

    fun isPoint(): Boolean {
        return this == SHOW_POINT;
    }
}
