package app.tasks;

import java.io.Serializable;

/**
 * Captures a code and payload so the call to installer.c.b can run later, wherever this task is
 * posted.
 */
public final class ProfileResultTask implements Runnable {
    public final androidx.profileinstaller.b_2 installer;
    public final int resultCode;
    public final Object payload;

    public ProfileResultTask(androidx.profileinstaller.b_2 installer, int resultCode, Serializable serializable) {
        this.installer = installer;
        this.resultCode = resultCode;
        this.payload = serializable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.profileinstaller.b_2 installer = this.installer;
        int code = this.resultCode;
        Object data = this.payload;
        installer.c.b(code, data);
    }
}
