/*
 * Stores itself in a static field in onCreate and registers the language applier, so every
 * activity created later gets the stored locale.
 */
package resources;

import android.app.Application;
import android.content.Context;

/**
 * The application class: it keeps the process-wide instance that settings and labels read their
 * context from.
 */
public class SdkStarter extends Application {
    public static SdkStarter instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new org.calbetec.ruler.ActivityLanguage.Applier());
    }

    public static SdkStarter getInstance() {
        return instance;
    }

    /**
     * Throws NullPointerException if called before onCreate has set instance.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public Context appContext() {
        return getApplicationContext();
    }
}
