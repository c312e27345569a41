/*
 * Static helpers that share only a few constant fields, plus a yt1 implementation whose a starts a
 * background HandlerThread and returns a Handler on its looper. notifyPoolingContainerReleased
 * builds its view sequence through createCoroutineUnintercepted. intercepted caches its lookup
 * result inside the continuation. readPcrTimestamp and fromNtpSeconds are standalone numeric
 * decoders.
 */
package util;

import app.functional.p_2;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import b7.h_2;

import com.smart.cross7.R;

import ads.runtime.a41;
import ads.runtime.fp0;
import ads.runtime.nd0;
import ads.runtime.ve0;
import ads.runtime.yt1;

import h7.f_2;

import java.util.Date;

import n0.t0_2;

import u6.d_2;
import u6.e_2;
import u6.g_2;

import w6.c_2;

public class ViewHelper implements yt1 {
    public static final fp0 SHARED_DEFAULT = new fp0();

    public static final nd0 SHARED_MODE_ONE = new nd0(1);

    public static final ve0 SHARED_MODE_TWO = new ve0(2);

    public static final byte[] EMPTY_BYTES = new byte[0];

    public static final int[] RECYCLER_VIEW_ATTRS = {android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
            R.attr.stackFromEnd};

    // Creates a handler bound to a new background thread
    @Override
    public Object a() {
        // start must come before getLooper, which waits until the thread has prepared its looper.
        // Each call creates a new thread.
        HandlerThread thread = new HandlerThread("OverlayDisplayService", 10);
        thread.start();
        return new Handler(thread.getLooper());
    }

    public static final void notifyPoolingContainerReleased(View receiver) {
        h_2.e(receiver, "<this>");
        t0_2 onNewViewTreeSequence = new t0_2(receiver, null);
        f_2 coRoutine = new f_2<>();
        // The iterator serves as both receiver and completion of the block, and the created
        // continuation is stored in its n field before iteration begins.
        coRoutine.n = createCoroutineUnintercepted(coRoutine, coRoutine, onNewViewTreeSequence);
        while (coRoutine.hasNext()) {
            View view = (View) coRoutine.next();
            v0.b_2 holder = (v0.b_2) view.getTag(R.id.pooling_container_listener_holder_tag);
            if (holder == null) {
                holder = new v0.b_2();
                view.setTag(R.id.pooling_container_listener_holder_tag, holder);
            }

            // Notify listeners from last to first
            for (int index = c0.a_2.c(holder.a); -1 < index; index--) {
                holder.a.get(index).a();
            }
        }
    }

    public static final d_2 intercepted(d_2 receiver) {
        c_2 continuation;
        h_2.e(receiver, "<this>");
        if (receiver instanceof c_2) {
            continuation = (c_2) receiver;
        } else {
            continuation = null;
        }
        // Only c_2 receivers are resolved; any other receiver is returned unchanged. The result is
        // cached in m, so the context lookup runs once per continuation. When no interceptor is
        // found or q returns null, m caches the continuation itself.
        if (continuation != null) {
            receiver = continuation.m;
            if (receiver == null) {
                u6.f_2 context = continuation.l;
                h_2.b(context);
                e_2 contextInterceptor = context.b(e_2.a_2.k);
                if (contextInterceptor == null || (receiver = contextInterceptor.q(continuation)) == null) {
                    receiver = continuation;
                }
                continuation.m = receiver;
            }
        }

        return receiver;
    }

    public static long readPcrTimestamp(a41 forwardBufferTmp, int accumulatedBits, int numPackets) {
        forwardBufferTmp.j(accumulatedBits);
        if (forwardBufferTmp.c - forwardBufferTmp.b < 5) {
            return -9223372036854775807L;
        }
        int header = forwardBufferTmp.q();
        // Rejects with Long.MIN_VALUE + 1 when header bit 23 is set, when bits 8 to 20 differ from
        // numPackets, when bit 5 is clear, or when v() or c minus b is below 7.
        if ((8388608 & header) != 0 || (header >> 8 & 0x1fff) != numPackets || (32 & header) == 0 || forwardBufferTmp.v() < 7 || forwardBufferTmp.c - forwardBufferTmp.b < 7) {
            return -9223372036854775807L;
        }
        int adaptationFieldFlags = forwardBufferTmp.v();
        if ((adaptationFieldFlags & 16) != 16) {
            return -9223372036854775807L;
        }
        byte[] pcrBytes = new byte[6];
        forwardBufferTmp.f(pcrBytes, 0, 6);
        // Builds a 33-bit value: bytes 0 to 3 fill bits 32 down to 1 and the top bit of byte 4
        // fills bit 0. The 0xffL masks stop sign extension. For example, bytes 00 00 00 01 80 give
        // 2 | 1 = 3.
        return (pcrBytes[0] & 0xffL) << 25 | (pcrBytes[1] & 0xffL) << 17 | (pcrBytes[2] & 0xffL) << 9
                | (pcrBytes[3] & 0xffL) << 1 | (pcrBytes[4] & 0xffL) >> 7;
    }

    public static final d_2 createCoroutineUnintercepted(Object receiver, d_2 completion, p_2 block) {
        h_2.e(completion, "completion");
        if (!(block instanceof w6.a_2)) {
            u6.f_2 choice = completion.getContext();
            return choice == g_2.k ? new v6.b_2(receiver, completion, block) : new v6.c_2(completion, choice, block, receiver);
        }
        return ((w6.a_2) block).a(receiver, completion);
    }

    public static Date fromNtpSeconds(long j) {
        // Subtracts 2082844800 seconds before scaling to milliseconds, so j = 2082844800 gives
        // Date(0).
        return new Date((j + -2082844800L) * 1000L);
    }
}
