/*
 * Handles a tap on a story row. It shows any ready interstitial ad, opens DetailActivity with the
 * tapped story's title, content and verse as extras, and then asks the activity to load another
 * ad.
 */
package app.story;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.cross7.story.BibleStoryActivity;
import com.smart.cross7.story.DetailActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import stories.StoryItem;

public final class StoryItemClickListener implements AdapterView.OnItemClickListener {
    public final BibleStoryActivity activity;
    public StoryItemClickListener(BibleStoryActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        BibleStoryActivity activity = this.activity;
        InterstitialAd interstitialAdManager = activity.interstitialAd;
        // The ad is shown only if one has already loaded; with none, the tap goes straight to the
        // story.
        if (interstitialAdManager != null) {
            interstitialAdManager.show(activity);
        }
        StoryItem story = activity.storyAdapter.getItem(position);
        // A null item starts no activity, but the ad reload below still runs.
        if (story != null) {
            Intent intent = new Intent(activity, DetailActivity.class);
            intent.putExtra("story_title", story.title);
            intent.putExtra("story_content", story.content);
            intent.putExtra("story_verse", story.verse);
            activity.startActivity(intent);
        }
        // A new ad is requested on every tap, whether or not one was shown or a story was opened.
        activity.loadInterstitialAd();
    }
}
