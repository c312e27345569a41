package androidx.activity;

/** The app's outlined string join: text followed by a number. */
public final class v_2 {
    public static String d(String s, int i) {
        return s + i;
    }
}
