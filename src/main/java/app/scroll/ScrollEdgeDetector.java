/*
 * Answers whether a RecyclerView is scrolled to its start or end edge. The constructor reads the
 * layout manager once and picks a horizontal or vertical checker from its orientation. Each public
 * query is then passed to that checker, which asks the RecyclerView whether it can scroll further.
 * The choice is fixed at construction, so swapping the layout manager later does not change which
 * axis is tested.
 */
package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class ScrollEdgeDetector implements ScrollEdgeHelper {
    public final ScrollEdgeCheck edgeCheck;
    public final RecyclerView recyclerView;

    /**
     * The layout manager must already be attached, because a null manager fails both instanceof
     * tests and reaches the exception below.
     */
    public ScrollEdgeDetector(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        boolean linear = layoutManager instanceof LinearLayoutManager;
        // GridLayoutManager extends LinearLayoutManager, so it also passes this test.
        if (linear || (layoutManager instanceof StaggeredGridLayoutManager)) {
            // Orientation 0 means horizontal scrolling.
            this.edgeCheck = (linear ? ((LinearLayoutManager) layoutManager).getOrientation() : ((StaggeredGridLayoutManager) layoutManager).getOrientation()) == 0 ? new HorizontalScrollEdge() : new VerticalScrollEdge();
        } else {
            // Only linear and staggered-grid managers expose an orientation this code can read;
            // any other manager is rejected here rather than guessed at.
            throw new IllegalArgumentException("Recycler views with custom layout managers are not supported by this adapter out of the box.Try implementing and providing an explicit 'impl' parameter to the other c'tors, or otherwise create a custom adapter subclass of your own.");
        }
    }

    @Override // app.scroll.ScrollEdgeHelper
    public final boolean isAtStart() {
        return this.edgeCheck.isAtStart();
    }

    @Override // app.scroll.ScrollEdgeHelper
    public final boolean isAtEnd() {
        return this.edgeCheck.isAtEnd();
    }

    @Override // app.scroll.ScrollEdgeHelper
    public final View getView() {
        return this.recyclerView;
    }

    /**
     * Inner, non-static classes that read the outer recyclerView directly, so they need no field
     * of their own.
     */
    public final class HorizontalScrollEdge implements ScrollEdgeCheck {
        HorizontalScrollEdge() {
        }

        @Override // app.scroll.ScrollEdgeDetector.ScrollEdgeCheck
        public final boolean isAtStart() {
            // Direction -1 asks about scrolling toward the start. At the start that scroll is
            // impossible, so the negated result is true.
            return !ScrollEdgeDetector.this.recyclerView.canScrollHorizontally(-1);
        }

        @Override // app.scroll.ScrollEdgeDetector.ScrollEdgeCheck
        public final boolean isAtEnd() {
            // Direction 1 asks about scrolling toward the end, so this returns true once no
            // further scroll that way is possible.
            return !ScrollEdgeDetector.this.recyclerView.canScrollHorizontally(1);
        }
    }

    public final class VerticalScrollEdge implements ScrollEdgeCheck {
        VerticalScrollEdge() {
        }

        @Override // app.scroll.ScrollEdgeDetector.ScrollEdgeCheck
        public final boolean isAtStart() {
            return !ScrollEdgeDetector.this.recyclerView.canScrollVertically(-1);
        }

        @Override // app.scroll.ScrollEdgeDetector.ScrollEdgeCheck
        public final boolean isAtEnd() {
            return !ScrollEdgeDetector.this.recyclerView.canScrollVertically(1);
        }
    }

    public interface ScrollEdgeCheck {
        boolean isAtEnd();

        boolean isAtStart();
    }
}
