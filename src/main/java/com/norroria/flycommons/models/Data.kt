package com.norroria.flycommons.models

/** @suppress */
data class Data(
    val fileToken: String
)
