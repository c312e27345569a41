package app.resources;

import android.content.Context;
import android.content.res.Resources;

import com.smart.cross7.R;

/** Resolves the effective package name using GMS resources with fallback. */
public final class PackageNameResolver {
    /**
     * Returns the package that owns the Play services string resource. This can differ from
     * getPackageName() when resources are packaged under another name.
     */
    public static String resolvePackageName(Context context) {
        String resourcePackageName;
        try {
            // The package that owns this resource; falls back to the app's own package
            resourcePackageName =
                    context.getResources()
                            .getResourcePackageName(
                                    R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            // Reached only when that resource id is absent at run time.
            resourcePackageName = context.getPackageName();
        }
        return resourcePackageName;
    }
}
