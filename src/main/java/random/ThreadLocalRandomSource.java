package random;

import b7.h_2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Random source that delegates to {@link ThreadLocalRandom}.
 */
public final class ThreadLocalRandomSource extends d7.a_2 {

    @Override
    public final java.util.Random c() {
        // Each call yields the calling thread's instance, so it should not be handed to another
        // thread.
        final ThreadLocalRandom current = ThreadLocalRandom.current();
        h_2.d(current, "current()");
        return current;
    }
}
