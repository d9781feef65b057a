/*
 * Holds a topic name and free-form JSON metadata for creating a topic.
 */
package com.norroria.flynetwork.model.topicid

import androidx.annotation.Keep
import com.google.gson.JsonObject

@Keep
data class RequestTopicCreationModel(
    var topicName: String? = null,
    var metaData: JsonObject? = null
)
