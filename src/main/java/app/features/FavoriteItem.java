/*
 * Holder for one feature entry; every field but isFavorite is fixed at construction, so a
 * favourite toggle changes this object in place.
 */
package app.features;

/** One launcher feature: its id, icon, title, screen, subtitle and whether it is a favourite. */
public final class FavoriteItem {
    public final String id;
    public final int iconRes;
    public final String title;
    public final Class activityClass;
    public final String subtitle;
    public boolean isFavorite;

    /**
     * The numeric id is kept as text, so 7 becomes "7".
     */
    public FavoriteItem(int id, int iconRes, String title, Class activityClass, String subtitle, boolean isFavorite) {
        this.id = String.valueOf(id);
        this.iconRes = iconRes;
        this.title = title;
        this.activityClass = activityClass;
        this.subtitle = subtitle;
        this.isFavorite = isFavorite;
    }
}
