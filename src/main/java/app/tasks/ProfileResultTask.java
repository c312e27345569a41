package app.tasks;

import androidx.profileinstaller.ProfileInstaller;

import java.io.Serializable;

/**
 * Captures a code and payload so the call to installer.onResultReceived can run later, wherever
 * this task is posted.
 */
public final class ProfileResultTask implements Runnable {
    public final ProfileInstaller.DiagnosticsCallback installer;
    public final int resultCode;
    public final Object payload;

    public ProfileResultTask(ProfileInstaller.DiagnosticsCallback installer, int resultCode, Serializable serializable) {
        this.installer = installer;
        this.resultCode = resultCode;
        this.payload = serializable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProfileInstaller.DiagnosticsCallback installer = this.installer;
        int code = this.resultCode;
        Object data = this.payload;
        installer.onResultReceived(code, data);
    }
}
