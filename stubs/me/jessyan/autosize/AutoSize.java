// Replacement for AndroidAutoSize (not served): scales each created activity's density so that the
// design width in dp fills the screen's width; CancelAdapt activities and the ones the
// ExternalAdaptManager lists keep the system density.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CancelAdapt;

public final class AutoSize {
    private static Application initialized;

    private AutoSize() {
    }

    public static synchronized void checkAndInit(Application application) {
        if (initialized == application) {
            return;
        }
        initialized = application;
        AutoSizeConfig.getInstance().init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AutoSizeConfig config = AutoSizeConfig.getInstance();
                if (activity instanceof CancelAdapt || config.getExternalAdaptManager().isCancelAdapt(activity.getClass())) {
                    cancelAdapt(activity);
                } else {
                    autoConvertDensityOfGlobal(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Adapts the activity (and the application) to the configured design width. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.initMetrics == null) {
            config.init(activity.getApplicationContext());
        }
        onAdaptListener listener = config.getOnAdaptListener();
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        DisplayMetrics system = config.initMetrics;
        int widthPx = Math.min(system.widthPixels, system.heightPixels);
        float density = (float) widthPx / config.getDesignWidthInDp();
        float scaledDensity = density * (system.scaledDensity / system.density);
        apply(activity, density, scaledDensity);
        apply(activity.getApplication(), density, scaledDensity);
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }

    private static void cancelAdapt(Activity activity) {
        DisplayMetrics system = AutoSizeConfig.getInstance().initMetrics;
        apply(activity, system.density, system.scaledDensity);
        apply(activity.getApplication(), system.density, system.scaledDensity);
    }

    private static void apply(Context context, float density, float scaledDensity) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
