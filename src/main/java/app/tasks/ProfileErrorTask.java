/*
 * Holds a diagnostics callback, a result code and a package-lookup exception, so the report can be
 * delivered when this task runs. run passes the code and the exception to onResultReceived.
 */
package app.tasks;

import android.content.pm.PackageManager;

import androidx.profileinstaller.ProfileInstaller;

public final class ProfileErrorTask implements Runnable {
    public final ProfileInstaller.DiagnosticsCallback receiver;
    public final int errorCode;
    public final Object error;

    public ProfileErrorTask(ProfileInstaller.DiagnosticsCallback receiver, int errorCode, PackageManager.NameNotFoundException nameNotFoundException) {
        this.receiver = receiver;
        this.errorCode = errorCode;
        // Stored as Object because onResultReceived takes its data as a plain object.
        this.error = nameNotFoundException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProfileInstaller.DiagnosticsCallback receiver = this.receiver;
        int code = this.errorCode;
        Object data = this.error;
        receiver.onResultReceived(code, data);
    }
}
