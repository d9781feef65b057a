package com.norroria.flycommons

/**
 * State of a long-running SDK task (contact sync, chat summary) as posted to its live event.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()
    object InProgress : Result<Nothing>()
    object NetWorkError : Result<Nothing>()
}
