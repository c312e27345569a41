/*
 * Handles clicks for two unrelated screens, picked by the mode number given at construction, with
 * owner and target cast to the types that mode expects.
 */
package app.bible.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.smart.cross7.bible.BookmarksActivity;
import com.smart.cross7.bible.VerseActivity;
import com.smart.cross7.landing.FeatureAdapter;

import app.features.FavoriteItem;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;

    public final Object owner;
    public final Object target;

    public ActionClickListener (Object owner,int mode,Object target){
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 expects a VerseActivity owner and a Button target, as BookmarkClickListener
        // builds them. Every other mode expects a FeatureAdapter and a FavoriteItem, and a type
        // mismatch fails with ClassCastException.
        switch (this.mode){
            case 0:
                VerseActivity activity = (VerseActivity) this.owner;
                Button button = (Button) this.target;
                activity.startActivity(new Intent(activity, BookmarksActivity.class));
                // Once it has opened the bookmarks screen, the shortcut button hides itself.
                button.setVisibility(View.GONE);
                break;
            default:
                FeatureAdapter featureAdapter = (FeatureAdapter) this.owner;
                FavoriteItem item = (FavoriteItem) this.target;
                featureAdapter.context.startActivity(new Intent(featureAdapter.context, item.activityClass));
                break;
        }

    }
}
