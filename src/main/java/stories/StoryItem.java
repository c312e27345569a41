/*
 * Immutable value: verse holds the reference and content holds the story text, both fixed once
 * constructed.
 */
package stories;

/** One Bible story: its title, its text and its reference. */
public final class StoryItem {
    public final String title;
    public final String content;
    public final String verse;

    public StoryItem(String title, String content, String verse) {
        this.title = title;
        this.content = content;
        this.verse = verse;
    }
}
