/*
 * Supplies the saved state of an activity's result registry: when the SavedStateRegistry asks for
 * state, saveState builds a new Bundle and lets the activity's ActivityResultRegistry fill it.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistry;
import androidx.savedstate.SavedStateRegistry;

public final class ActivityResultStateProvider implements SavedStateRegistry.SavedStateProvider
{
    public final ComponentActivity activity;

    public ActivityResultStateProvider(final ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bundle saveState() {
        // A new Bundle on every call, so each save starts from an empty bundle.
        final Bundle bundle = new Bundle();
        final ActivityResultRegistry registry = activity.getActivityResultRegistry();
        // The registry writes its request codes and keys, its launched keys and a clone of its
        // pending results under the KEY_COMPONENT_ACTIVITY_* keys.
        registry.onSaveInstanceState(bundle);
        return bundle;
    }
}
