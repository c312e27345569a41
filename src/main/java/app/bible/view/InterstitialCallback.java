package app.bible.view;

import android.os.Handler;
import android.os.Looper;

import com.smart.cross7.bible_njb.ChapterActivity;

import ads.errors.AdLoadError;

public final class InterstitialCallback extends androidx.activity.result.c_2 {

    public final ChapterActivity activity;

    public InterstitialCallback(ChapterActivity chapterActivity) {
        this.activity = chapterActivity;
    }

    @Override // androidx.activity.result.c_2
    public final void j() {
        ChapterActivity chapterActivity = this.activity;
        // Drops the activity's ad reference before posting the follow-up task.
        chapterActivity.interstitialAd = null;
        // Posting to the main looper means the follow-up task runs on the UI thread, whichever
        // thread calls this method.
        new Handler(Looper.getMainLooper()).post(new androidx.activity.i_2(4, this));
    }

    @Override // androidx.activity.result.c_2
    public final void l(AdLoadError adLoadError) {
        ChapterActivity chapterActivity = this.activity;
        // A load failure also drops the reference, so no earlier ad stays held.
        chapterActivity.interstitialAd = null;
    }

    @Override // androidx.activity.result.c_2
    public final void o() {
    }
}
