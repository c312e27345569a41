package util;

import app.functional.p_2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import androidx.activity.x_2;
import androidx.lifecycle.n_2;
import androidx.recyclerview.widget.RecyclerView;

import b7.o_2;

import com.smart.cross7.R;

import app.qualeto.m_2;

import j7.e0_2;
import j7.i0_2;
import j7.q;
import j7.r_2;
import j7.s_2;

import java.util.WeakHashMap;

import n0.d0_2;
import n0.x0_2;

import n7.c_2;

import o3.t_2;

import r5.d_2;
import r5.h_2;

import u6.e_2;
import u6.f_2;
import u6.g_2;

public final class ViewExtKt {

    /**
     * 1 selects d_2. 0 and every other value select h_2.
     */
    public static m_2 createStrategy(int useDrelative) {
        if (useDrelative != 0) {
            return (useDrelative != 1) ? new h_2() : new d_2();
        } else {
            return new h_2();
        }
    }

    // Sums the elevation of all parent views and stores it on the drawable
    public static void updateScrollOffset(View receiver, r5.f_2 drawable) {
        g5.a_2 compatShadow = drawable.k.b;
        // Without that object, or with its flag off, the drawable is left untouched.
        if (compatShadow != null ? compatShadow.a : false) {
            float offset = 0.0f;
            ViewParent parent = receiver.getParent();
            // Walks every View ancestor, adding each one's value, and stops at the first non-View
            // parent, such as the view root.
            while (parent instanceof View) {
                View v = (View) parent;
                WeakHashMap<View, x0_2> weakHashMap5 = d0_2.a_5;
                offset += d0_2.d_2.i(v);
                parent = parent.getParent();
            }
            // Stores and refreshes only on change, so repeated calls with an unchanged hierarchy
            // redraw nothing.
            if (drawable.k.m != offset) {
                drawable.k.m = offset;
                drawable.r();
            }
        }
    }

    public static void refreshDrawable(View receiver) {
        Drawable background = receiver.getBackground();
        // Other background types, and a null background, are ignored.
        if (background instanceof r5.f_2) {
            updateScrollOffset(receiver, (r5.f_2) background);
        }
    }

    public static e0_2 launchAsync(c_2 receiver, p_2 block) {
        f_2 addedContext = g_2.k;
        f_2 coroutineContext = receiver.k;
        boolean start = true;
        Boolean bool = Boolean.FALSE;
        boolean hasCopyable = (Boolean) coroutineContext.c(bool, s_2.l);
        boolean addedHasCopyable = bool;
        if (hasCopyable || addedHasCopyable) {
            o_2 localRef = new o_2<>();
            localRef.k = addedContext;
            coroutineContext = coroutineContext.c(addedContext, new r_2(localRef));
            if (addedHasCopyable) {
                localRef.k = ((f_2) localRef.k).c(addedContext, q.l);
            }
            addedContext = (f_2) localRef.k;
        }
        f_2 newCtx = coroutineContext.w(addedContext);
        // Fall back to i0_2.a when the context has no interceptor
        o7.c_2 defaultDispatcher = i0_2.a;
        f_2 scopedContext = newCtx != defaultDispatcher && newCtx.b(e_2.a_2.k) == null ? newCtx.w(defaultDispatcher) : newCtx;
        e0_2 coroutineScope = new e0_2<>(scopedContext, start);
        try {
            d4.e_2.c(ViewHelper.intercepted(ViewHelper.createCoroutineUnintercepted(coroutineScope, coroutineScope, block)), s6.e_2.a, null);
            return coroutineScope;
        } catch (Throwable throwable) {
            // If starting fails, the scope is given the failure before the throwable reaches the
            // caller.
            coroutineScope.h(x_2.a(throwable));
            throw throwable;
        }
    }

    public static void observeHorizontalScroll(HorizontalScrollView receiver) {
        new p7.a_2(new n3.b_2(10, receiver));
    }

    public static void observeListScroll(ListView receiver) {
        new p7.c_2(new t_2(13, receiver));
    }

    public static void observeRecyclerScroll(RecyclerView receiver) {
        new p7.c_2(new q7.b_2(receiver));
    }

    public static final void setLifecycleOwner(View receiver, n_2 owner) {
        b7.h_2.e(receiver, "<this>");
        // setTag with this key replaces any owner set earlier on the same view. A null owner
        // clears it.
        receiver.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

}
