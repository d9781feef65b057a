package us.zoom.proguard

/** The top bar's encryption label: its icon and text resources, both null when no label shows. */
data class EncryptionUiState(val icon: Int?, val text: Int?)
