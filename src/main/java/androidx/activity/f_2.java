package androidx.activity;

import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistry;
import androidx.savedstate.SavedStateRegistry;

public final class f_2 implements SavedStateRegistry.SavedStateProvider
{
    public final ComponentActivity a;

    public f_2(final ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final Bundle saveState() {
        final ComponentActivity activity = this.a;
        activity.getClass();
        final Bundle bundle = new Bundle();
        final ActivityResultRegistry registry = activity.getActivityResultRegistry();
        registry.getClass();
        // The registry writes its request codes and keys, its launched keys and a clone of its
        // pending results under the KEY_COMPONENT_ACTIVITY_* keys.
        registry.onSaveInstanceState(bundle);
        return bundle;
    }
}
