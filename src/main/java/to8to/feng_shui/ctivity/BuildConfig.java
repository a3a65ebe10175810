package to8to.feng_shui.ctivity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
