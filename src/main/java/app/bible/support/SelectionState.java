/*
 * Holds a start and end pair plus a selected flag that starts false.
 */
package app.bible.support;

public final class SelectionState
{
	public int start;
	public int end;
	public boolean selected;

	public SelectionState(int start, int end)
	{
		this.start = start;
		this.end = end;
		selected = false;
	}
}
