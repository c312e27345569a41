/*
 * API options type with no settable values: equals treats any two instances as equal and hashCode
 * returns a constant, so the shared INSTANCE and any new instance can be used in place of each
 * other.
 */
package auth.api;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

/** Options with every value unset; all instances are equal. */
public final class EmptyOptions implements Api.ApiOptions {

    public static final EmptyOptions INSTANCE = new EmptyOptions();

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmptyOptions)) {
            return false;
        }

        // Each comparison is between two nulls and so is true, which makes the result true for
        // every EmptyOptions argument.
        return Objects.equal(null, null) &&
                Objects.equal(null, null) &&
                Objects.equal(null, null) &&
                Objects.equal(null, null) &&
                Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed array, so every instance gets the same value and the hash stays
        // consistent with equals.
        return Arrays.hashCode(new Object[]{
                Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE,
                Boolean.FALSE, null, null,
                null, null
        });
    }
}
