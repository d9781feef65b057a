package com.norroria.flycommons.models

/**
 *  FileUploadResponse
 * A data class representing the response from a file upload operation.
 *
 * This class holds the response data received from the server after uploading a file.
 *
 * @property status {@code Int} The status code indicating the success or failure of the file upload.
 * @property data {@code Data} An instance of the Data class containing additional data related to the uploaded file.
 * @property message {@code String} A message providing details about the file upload operation.
 */
data class FileUploadResponse(
    val status: Int,
    val data: Data,
    val message: String
)
