package braneto.com.sighome.sigsteward.exception;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import braneto.com.sighome.sigsteward.BuildConfig;

/**
 * Handler for exceptions no code caught: writes the stack trace with the app version and phone
 * model to crash.log in the app's files directory, then hands the exception on to the handler that
 * was installed before (the system's, which ends the process).
 */
public class AppException implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "AppException";
    private static final String CRASH_FILE = "crash.log";
    private static AppException sInstance;

    private final Context mContext;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    private AppException(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static synchronized AppException getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppException(context);
        }
        return sInstance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(thread, ex);
        if (mDefaultHandler != null && mDefaultHandler != this) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        }
    }

    /**
     * Appends one entry to crash.log; a failure to write is only logged.
     */
    private void saveCrashInfo(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String entry = time + " thread=" + thread.getName()
                + " version=" + BuildConfig.VERSION_NAME
                + " model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT + "\n" + trace + "\n";
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(mContext.getFilesDir(), CRASH_FILE), true);
            writer.write(entry);
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + CRASH_FILE, e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
    }
}
