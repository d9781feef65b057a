package us.zoom.proguard;

import androidx.annotation.NonNull;

/** One row of a Q&A question list: a question (upvote control) or the comment row under it, by question id. */
public class QAListItem {
    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_COMMENT = 4;

    private final int itemType;
    @NonNull
    private final String id;

    public QAListItem(int itemType, @NonNull String id) {
        this.itemType = itemType;
        this.id = id;
    }

    public int getItemType() {
        return itemType;
    }

    /** The id of the question the row belongs to. */
    @NonNull
    public String getId() {
        return id;
    }
}
