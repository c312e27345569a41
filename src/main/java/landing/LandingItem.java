/*
 * Immutable value for one home tile. icon is a drawable resource id, and activityClass is the
 * screen the tile opens.
 */
package landing;

/** One tile of the home grid: icon, screen to open, title and description. */
public final class LandingItem {
    public final int icon;
    public final Class<?> activityClass;
    public final String title;
    public final String description;

    public LandingItem(int icon, Class<?> activityClass, String title, String description) {
        this.icon = icon;
        this.activityClass = activityClass;
        this.title = title;
        this.description = description;
    }
}
