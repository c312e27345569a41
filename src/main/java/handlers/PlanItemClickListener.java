/*
 * Packs the tapped day's fields into a Bundle and opens a PlanDetailFragment dialog on the
 * BiblePlanListActivity that owns the adapter. The adapter's context must be that activity,
 * because it is cast to reach selectedTopic and the fragment manager.
 */
package handlers;

import android.os.Bundle;
import android.view.View;

import com.smart.cross7.plan.BiblePlanListActivity;

/** A plan row: shows that day in PlanDetailFragment. */
public final class PlanItemClickListener implements View.OnClickListener {
    public final BiblePlanListActivity.PlanAdapter adapter;
    public final int position;
    public final BiblePlanListActivity.PlanItem item;
    public final int progress;

    public PlanItemClickListener(BiblePlanListActivity.PlanAdapter adapter, int position, BiblePlanListActivity.PlanItem item, int progress) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.progress = progress;
    }

    @Override
    public void onClick(View view) {
        BiblePlanListActivity activity = (BiblePlanListActivity) adapter.context;
        Bundle args = new Bundle();
        args.putString("day", item.day);
        args.putString("text", item.text);
        args.putString("prayer", item.prayer);
        // Days are 1-based: the row at position 0 is day 1, and the same number is passed to
        // isDayCompleted.
        args.putInt("dayNumber", position + 1);
        args.putString("topic", activity.selectedTopic);
        args.putInt("currentProgress", progress);
        BiblePlanListActivity.PlanDetailFragment fragment = new BiblePlanListActivity.PlanDetailFragment();
        fragment.setArguments(args);
        // Passed to the fragment as a field, not through the Bundle.
        fragment.completed = adapter.isDayCompleted(position + 1);
        fragment.show(activity.getSupportFragmentManager(), "PlanDetailDialog");
    }
}
