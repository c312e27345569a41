/*
 * Plain holder pairing a category title with its FavoriteItem features. The list is stored as
 * given.
 */
package landing;

import app.features.FavoriteItem;

import java.util.List;

/** One launcher category: its title and its features. */
public final class CategorySection {
    public final String title;
    public final List<FavoriteItem> features;

    public CategorySection(String title, List<FavoriteItem> features) {
        this.title = title;
        this.features = features;
    }
}
