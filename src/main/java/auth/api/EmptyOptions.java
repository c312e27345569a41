package auth.api;

import java.util.Arrays;

import api.ApiSpec;
import common.ObjectUtils;

/** Options with every value unset; all instances are equal. */
public final class EmptyOptions implements ApiSpec.Options {

    public static final EmptyOptions INSTANCE = new EmptyOptions();

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmptyOptions)) {
            return false;
        }

        // Every compared value is null on both sides, so any two EmptyOptions are equal.
        return ObjectUtils.equal(null, null) &&
                ObjectUtils.equal(null, null) &&
                ObjectUtils.equal(null, null) &&
                ObjectUtils.equal(null, null) &&
                ObjectUtils.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // A fixed array gives one constant hash, which agrees with equals.
        return Arrays.hashCode(new Object[]{
                Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE,
                Boolean.FALSE, null, null,
                null, null
        });
    }
}
