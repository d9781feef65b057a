package us.zoom.proguard;

/** A threads list row's view state, as the list hands it to its page when a row's thread is opened (bindItemViewHolder). */
public class ItemViewState {
}
