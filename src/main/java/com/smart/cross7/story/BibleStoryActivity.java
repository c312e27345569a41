/*
 * Lists ten fixed Bible stories and keeps an interstitial ad loaded for display. onCreate starts
 * the Mobile Ads SDK with a StoryReloadCallback, builds StoryItem entries of title, story text and
 * scripture reference, and binds them through StoryListAdapter with a StoryItemClickListener.
 * loadInterstitialAd requests an ad whose result goes to the nested InterstitialLoadCallback,
 * which stores the ad in interstitialAd and attaches an InterstitialAdCallback. That callback
 * clears the field once the ad is shown or fails to show, and calls loadInterstitialAd again when
 * the ad is dismissed. In this way each ad is used once, and closing it starts the next load.
 */
package com.smart.cross7.story;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.smart.cross7.R;

import base.HostActivity;

import stories.StoryItem;
import app.story.StoryListAdapter;
import app.story.StoryItemClickListener;
import app.story.StoryReloadCallback;

import util.ViewExtKt;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class BibleStoryActivity extends HostActivity {
    public ListView storyList;
    public StoryListAdapter storyAdapter;
    /**
     * The loaded ad that is ready to show, or null before a load succeeds, after a failed load,
     * and once the ad has been shown or has failed to show; the nested load callback and
     * InterstitialAdCallback write it.
     */
    public InterstitialAd interstitialAd;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bible_story);

        // StoryReloadCallback is passed as the listener that the SDK calls when its initialization
        // completes; the activity also serves as the context.
        com.google.android.gms.ads.MobileAds.initialize(this, new StoryReloadCallback(this));

        storyList = (ListView) findViewById(R.id.listView);
        ViewExtKt.observeListScroll(storyList);
        setTitle("Bible Story");

        // Each StoryItem takes the title, the story text and the scripture reference in that
        // order, and the list order here is the order handed to the adapter.
        ArrayList<StoryItem> stories = new ArrayList<>();
        stories.add(new StoryItem(
                "Creation of the World",
                "In the beginning, God created the heavens and the earth. It was dark and empty. God said, \"Let there be light,\" and suddenly, there was light! He called the light “day” and the darkness “night.” Over six days, God created everything we see around us. He made the sky, the land, the seas, plants, animals, and finally, He created humans in His own image. Adam and Eve lived in the beautiful Garden of Eden, where they could enjoy all of God's creation. God entrusted them to take care of the garden but asked them not to eat from one special tree. This story teaches us about the power of God as a creator and our responsibility to care for the world He made.",
                "Genesis 1:1-31"
        ));
        stories.add(new StoryItem(
                "Noah's Ark",
                "Many years after Adam and Eve, the world was filled with wickedness. God was saddened by how evil everyone had become, except for one man: Noah. He was a righteous man who walked with God. God warned Noah of an impending flood that would wipe out all living creatures. God instructed Noah to build an enormous ark, a big boat, to save his family and two of every kind of animal. Noah obeyed God, spending years building the ark as he faced ridicule from others. When the flood came, Noah, his family, and the animals were safe inside the ark. After the floodwaters receded, God made a promise to Noah, symbolized by a rainbow, that He would never destroy the earth by flood again. This story illustrates the importance of faith and obedience to God.",
                "Genesis 6:9-22"
        ));
        stories.add(new StoryItem(
                "David and Goliath",
                "The Israelites were terrified of a giant named Goliath, who challenged them to send out a warrior for a duel. No one dared to face him. Young David, a shepherd boy, came to bring food to his brothers and heard Goliath’s taunts. Unlike the others, David had faith in God. He volunteered to fight the giant, taking only a sling and five smooth stones. People laughed, but David stood firm, proclaiming that God would help him. When Goliath approached, David slung a stone that struck Goliath’s forehead, and the giant fell. David won the battle not through strength, but through faith in God. This story teaches that even the smallest among us can achieve great things with faith.",
                "1 Samuel 17:40-50"
        ));
        stories.add(new StoryItem(
                "The Good Samaritan",
                "One day, Jesus told the parable of the Good Samaritan to teach about love and kindness. A man was traveling from Jerusalem to Jericho when he was robbed and left hurt on the road. Many people passed by without helping him: a priest and a Levite, both religious leaders. But then a Samaritan came along. Samaritans were disliked by Jews at that time, yet this Samaritan stopped to help the injured man. He bandaged his wounds, put him on his donkey, and took him to an inn, where he paid for his care. Jesus asked, “Which of these three was a neighbor to the man?” The answer was clear: it was the one who showed mercy. This story encourages us to show compassion to everyone, regardless of their background.",
                "Luke 10:25-37"
        ));
        stories.add(new StoryItem(
                "Jesus Walks on Water",
                "After feeding 5,000 people with five loaves of bread and two fish, Jesus sent the disciples across the sea while He went to pray. During the night, a storm arose, and the disciples struggled against the waves. Jesus walked on the water toward them, and they were terrified, thinking He was a ghost. But Jesus called out, “Take courage! It is I. Don’t be afraid.” Peter, the bold disciple, asked to join Jesus on the water. With faith, he stepped out of the boat, walking on the water, but when he looked at the waves, he began to sink. Jesus reached out His hand and saved him. This story reminds us that with faith in Jesus, we can face our fears and overcome challenges.",
                "Matthew 14:22-33"
        ));
        stories.add(new StoryItem(
                "The Prodigal Son",
                "Jesus told a story about a young man who wanted his inheritance early. He left home and wasted all his money on wild living. Eventually, he found himself broke and working as a pig herder, which was very humiliating for a Jew. Realizing his mistake, he decided to return home and beg his father for forgiveness. To his surprise, his father ran to him with open arms, overjoyed to see his son return. They threw a big feast to celebrate. The elder brother was upset about the celebration but learned that love and forgiveness are more important than pride. This story teaches us about God's unconditional love and the joy of repentance.",
                "Luke 15:11-32"
        ));
        stories.add(new StoryItem(
                "The Birth of Jesus",
                "Long ago, Mary and Joseph traveled to Bethlehem for a census. While there, Mary went into labor, but there was no room at the inn. They had to stay in a stable where Jesus was born. Mary wrapped Him in swaddling clothes and laid Him in a manger, a feeding box for animals. Angels appeared to shepherds, telling them the good news of Jesus' birth. The shepherds hurried to see the baby, filled with joy and wonder. Later, wise men from the East followed a bright star, bringing gifts of gold, frankincense, and myrrh. This story shows the miraculous birth of Jesus, who came to bring hope and salvation to the world.",
                "Luke 2:1-20"
        ));
        stories.add(new StoryItem(
                "The Last Supper",
                "On the night before His crucifixion, Jesus gathered with His disciples for the Passover meal. He knew the time had come for Him to fulfill God’s plan. During the meal, Jesus took bread, gave thanks, and broke it, saying, “This is my body given for you; do this in remembrance of me.” Then He took a cup of wine and said, “This cup is the new covenant in my blood, which is poured out for you.” The Last Supper was a significant moment that established communion, reminding us of Jesus' sacrifice. It taught the disciples—and us—about love, sacrifice, and the importance of remembering Jesus.",
                "Luke 22:19-20"
        ));
        stories.add(new StoryItem(
                "The Resurrection",
                "After Jesus was crucified, His friends were heartbroken. They placed His body in a tomb and sealed it with a heavy stone. On the third day, Mary Magdalene went to the tomb and found the stone rolled away. To her surprise, an angel told her, “He is not here; He has risen!” Mary rushed to tell the disciples, and they were filled with joy and disbelief. Later, Jesus appeared to them, showing His wounds and proving He was indeed alive. The resurrection of Jesus is the foundation of our faith, symbolizing victory over sin and death. This story encourages us to have hope in the promise of eternal life.",
                "Matthew 28:1-10"
        ));
        stories.add(new StoryItem(
                "The Great Commission",
                "After His resurrection, Jesus gathered His disciples on a mountain and gave them a special mission. He said, “Go therefore and make disciples of all nations, baptizing them in the name of the Father and of the Son and of the Holy Spirit.” He instructed them to teach others everything He had commanded them. Jesus promised that He would be with them always, even to the end of the age. The Great Commission is a reminder to share the good news of Jesus with everyone and to help them grow in faith. It emphasizes the importance of spreading love and discipleship in our communities.",
                "Matthew 28:19-20"
        ));

        // The adapter receives the complete list, and the click listener receives the activity to
        // act on the tapped row.
        storyAdapter = new StoryListAdapter(this, stories);
        storyList.setAdapter(storyAdapter);

        storyList.setOnItemClickListener(new StoryItemClickListener(this));

        Window window = this.getWindow();
        // Black status bar, matching the other screens.
        window.setStatusBarColor(Color.parseColor("#000000"));
    }

    /**
     * Builds a default request, reads the ad unit id from a string resource and returns at once.
     * The ad arrives later through InterstitialLoadCallback, so interstitialAd is still unchanged
     * when this returns.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id),
            adRequest, new InterstitialLoadCallback()); }

    @Override
    protected void onDestroy() {
        // Clearing the callback drops the ad's link back to this activity once it is destroyed.
        if (interstitialAd != null) { interstitialAd.setFullScreenContentCallback(null); }
        // The callback is cleared before super.onDestroy runs.
        super.onDestroy();
    }

    /**
     * A non-static inner class, so each instance holds the activity that created it. The activity
     * field gives InterstitialAdCallback access to that activity's interstitialAd and
     * loadInterstitialAd.
     */
    final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        // Outer activity, reached by the full-screen callback
        final BibleStoryActivity activity = BibleStoryActivity.this;

        /**
         * The ad is stored first and then given a content callback built on this loader, so the
         * show, dismiss and failure events can reach the field it was stored in.
         */
        @Override public final void onAdLoaded(@NonNull InterstitialAd ad) {
            interstitialAd = ad;
            interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));
        }
        @Override public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Clearing the field means any check for a loaded ad finds none, and a new load starts
            // only when loadInterstitialAd is called again.
            interstitialAd = null;
        }
    }
}
