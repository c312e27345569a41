package androidx.activity;

import android.os.Bundle;

import java.util.ArrayList;

public final class f_2 implements androidx.savedstate.a_2.b_2
{
    public final ComponentActivity a;

    public f_2(final ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final Bundle a() {
        final ComponentActivity activity = this.a;
        activity.getClass();
        final Bundle bundle = new Bundle();
        final androidx.activity.result.e_2 registry = activity.t;
        registry.getClass();
        // Values and keys come from the same map in two passes, so index i of one list pairs with
        // index i of the other.
        bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(registry.b.values()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(registry.b.keySet()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.d));
        // Cloned so later changes to the registry don't alter the saved bundle.
        bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle)registry.g.clone());
        return bundle;
    }
}
