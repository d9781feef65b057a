package com.norroria

/** The list, or an empty list for null. */
fun <T> List<T>?.returnEmptyListIfNull(): List<T> = this ?: emptyList()

