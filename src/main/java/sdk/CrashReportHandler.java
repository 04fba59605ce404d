/*
 * Chains itself in front of the default uncaught-exception handler that was installed before it.
 * attach captures the current default and replaces it. Each crash is then logged with the package,
 * version and thread name before being passed on unchanged.
 */
package sdk;

import android.content.Context;

import com.telveza.ads.utils.Logger2;

/**
 * Logs the report of an uncaught exception, then hands the throwable on to the handler that was
 * installed before, which ends the process as usual.
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashReport";

    private final String packageName;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashReportHandler(String packageName, Thread.UncaughtExceptionHandler previous) {
        this.packageName = packageName;
        this.previous = previous;
    }

    public static void attach(Context context) {
        // The old default is read before it is replaced, so calling attach twice wraps the first
        // handler and logs each crash twice.
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashReportHandler(context.getPackageName(), Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger2.error(TAG, "Crash of " + packageName + " " + MyApplication.getVersion()
                + " in thread " + thread.getName());
        Logger2.logThrowable(TAG, throwable);
        // With no earlier handler the throwable is only logged here.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
