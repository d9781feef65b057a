package us.zoom.feature.annotate.toolbar.textbox

/** The alignment of an annotation text box's paragraphs; the core takes the ordinal. */
enum class AnnoParagraphAlignment {
    ANNO_PARAGRAPH_ALIGNMENT_LEFT,
    ANNO_PARAGRAPH_ALIGNMENT_CENTER,
    ANNO_PARAGRAPH_ALIGNMENT_RIGHT
}
