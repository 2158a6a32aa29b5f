/*
 * Application base that runs app-specific startup work and exposes a ServicesRegistry through
 * getSystemService. A subclass supplies the StartupManager, and onCreate runs it with the files
 * directory. Service lookups check the registry before falling back to the platform.
 */
package com.talmeria.application.core.android;

import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.talmeria.application.core.services.ServicesRegistry;
import com.talmeria.application.core.startup.StartupManager;

public abstract class AbstractServicesAwareApplication extends MultiDexApplication {
    private static final String TAG = "AbstractServicesAwareApplication";
    private final ServicesRegistry manager = new ServicesRegistry();

    /**
     * Created during field initialization, before any subclass constructor body runs, so
     * createStartupManager must not depend on subclass fields.
     */
    private final StartupManager startupManager = createStartupManager();

    @Override
    public void onCreate() {
        super.onCreate();
        startupManager.init(this, getFilesDir());
    }

    /** Use the Services Registry we wrap */
    @Override
    public Object getSystemService(String name) {
        if (ServicesRegistry.class.getSimpleName().equals(name)) {
            return manager;
        } else if (manager.supportsService(name)) {
            Log.d(TAG, "Supported Service found getSystemService(): " + name);
            return manager.getService(name);
        } else return super.getSystemService(name);
    }

    protected abstract StartupManager createStartupManager();
}
