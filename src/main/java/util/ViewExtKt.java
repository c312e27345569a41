package util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.smart.cross7.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.AbsListViewOverScrollDecorAdapter;
import me.everything.android.ui.overscroll.adapters.HorizontalScrollViewOverScrollDecorAdapter;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

public final class ViewExtKt {

    /**
     * 1 selects CutCornerTreatment. 0 and every other value select RoundedCornerTreatment.
     */
    public static CornerTreatment createStrategy(int useDrelative) {
        if (useDrelative != 0) {
            return (useDrelative != 1) ? new RoundedCornerTreatment() : new CutCornerTreatment();
        } else {
            return new RoundedCornerTreatment();
        }
    }

    // Sums the elevation of all parent views and stores it on the drawable
    public static void updateScrollOffset(View receiver, MaterialShapeDrawable drawable) {
        // Without an elevation overlay provider, or with its theme flag off, the drawable is left untouched.
        if (drawable.isElevationOverlayEnabled()) {
            float offset = 0.0f;
            ViewParent parent = receiver.getParent();
            // Walks every View ancestor, adding each one's value, and stops at the first non-View
            // parent, such as the view root.
            while (parent instanceof View) {
                View v = (View) parent;
                offset += ViewCompat.getElevation(v);
                parent = parent.getParent();
            }
            // Stores and refreshes only on change, so repeated calls with an unchanged hierarchy
            // redraw nothing.
            if (drawable.getParentAbsoluteElevation() != offset) {
                drawable.setParentAbsoluteElevation(offset);
            }
        }
    }

    public static void refreshDrawable(View receiver) {
        Drawable background = receiver.getBackground();
        // Other background types, and a null background, are ignored.
        if (background instanceof MaterialShapeDrawable) {
            updateScrollOffset(receiver, (MaterialShapeDrawable) background);
        }
    }

    // Launches block in the receiver scope with nothing added to its context and the default start:
    // kotlinx's launch folds the scope's context, falls back to Dispatchers.Default when it has no
    // interceptor, and starts the coroutine at once.
    public static Job launchAsync(CoroutineScope receiver, Function2 block) {
        return BuildersKt.launch(receiver, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public static void observeHorizontalScroll(HorizontalScrollView receiver) {
        new HorizontalOverScrollBounceEffectDecorator(new HorizontalScrollViewOverScrollDecorAdapter(receiver));
    }

    public static void observeListScroll(ListView receiver) {
        new VerticalOverScrollBounceEffectDecorator(new AbsListViewOverScrollDecorAdapter(receiver));
    }

    public static void observeRecyclerScroll(RecyclerView receiver) {
        new VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(receiver));
    }

    public static final void setLifecycleOwner(View receiver, LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        // setTag with this key replaces any owner set earlier on the same view. A null owner
        // clears it.
        receiver.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

}
