/*
 * Called by ItemClickListener after the adapter's selection has been updated.
 */
package listeners;

/** Receives the adapter position of a tapped book, chapter or verse row (all three Bible versions). */
public interface ChapterSelectListener {
    void onChapterSelected(int position);
}
