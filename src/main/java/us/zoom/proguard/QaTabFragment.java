package us.zoom.proguard;

/**
 * A tab of the Q&A screens (the askers' all / my questions, the answerers' open / answered / dismissed): the
 * host screen reaches the tab on show through it to pass the shared sort method on and to reload the list.
 */
public interface QaTabFragment {
    /** The tab's sort method: -1 none, 0 most recent first, 1 most upvoted first. */
    int getSortMethod();

    void setSortMethod(int sortMethod);

    /** Reloads the tab's questions. */
    void refresh();
}
