package com.norroria.flycommons.models

/**To hold the key value pair for Call Meta data
 * @param key value appears in the form of key
 * @param value value appears in the form of value
 */
data class CallMetaData(var key : String, var value : String)
