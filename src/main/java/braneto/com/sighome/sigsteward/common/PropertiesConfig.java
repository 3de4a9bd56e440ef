/*
 * Keeps settings in an in-memory Properties that loadConfig fills from config.properties in the
 * app's files directory. The getters read only that memory copy. Each setter that stores a value
 * changes the copy and then calls save, which rewrites the whole file from memory.
 * getPropertiesConfig shares one instance per application context. loadConfig should run before
 * the first setter, because save writes only what memory holds and would otherwise replace the
 * file with just the keys set so far. Objects are stored as Gson JSON under their class name.
 */
package braneto.com.sighome.sigsteward.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * IConfig on a properties file in the app's files directory. Every setter writes the whole file
 * again, so a value survives a restart once the call returns.
 */
public class PropertiesConfig implements IConfig {
    private static final String TAG = "PropertiesConfig";
    private static final String CONFIG_FILE_NAME = "config.properties";
    private static PropertiesConfig mPropertiesConfig;

    private Context mContext;
    private File mFile;
    private Properties mProperties = new Properties();
    private boolean isLoad = false;

    private PropertiesConfig(Context appContext) {
        mContext = appContext;
        mFile = new File(appContext.getFilesDir(), CONFIG_FILE_NAME);
    }

    /**
     * One instance per application.
     */
    public static synchronized PropertiesConfig getPropertiesConfig(Context context) {
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (mPropertiesConfig == null || mPropertiesConfig.mContext != appContext) {
            mPropertiesConfig = new PropertiesConfig(appContext);
        }
        return mPropertiesConfig;
    }

    @Override
    public boolean isLoadConfig() {
        return isLoad;
    }

    /**
     * A missing file leaves the settings empty; it is created by the first setter.
     */
    @Override
    public synchronized void loadConfig() {
        // A fresh Properties means a reload drops the in-memory entries and takes the file's
        // content. If reading fails partway, the keys read so far stay and isLoad is still set.
        mProperties = new Properties();
        if (mFile.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(mFile);
                mProperties.load(in);
            } catch (IOException e) {
                Log.e(TAG, "loadConfig failed", e);
            } finally {
                closeQuietly(in);
            }
        }
        isLoad = true;
    }

    /**
     * Synchronized on the instance, like setString and loadConfig, so a rewrite and a reload never
     * run at the same time on the same file.
     */
    private synchronized void save() {
        OutputStream out = null;
        try {
            File dir = mFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(mFile);
            mProperties.store(out, null);
        } catch (IOException e) {
            // After a failed write the new value lives in memory only and is gone after a restart.
            Log.e(TAG, "save failed", e);
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }

    @Override
    public String getString(String key, String defaultValue) {
        return mProperties.getProperty(key, defaultValue);
    }

    @Override
    public synchronized void setString(String key, String value) {
        // A null value deletes the key, so getString then returns the caller's default.
        if (value == null) {
            mProperties.remove(key);
        } else {
            mProperties.setProperty(key, value);
        }
        save();
    }

    /**
     * A stored value that is not a number reads as defaultValue.
     */
    @Override
    public long getLong(String key, long defaultValue) {
        String value = mProperties.getProperty(key);
        // Missing or empty text also reads as defaultValue; for example "42" gives 42, while "" or
        // "4x" gives defaultValue.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public void setLong(String key, long value) {
        setString(key, String.valueOf(value));
    }

    @Override
    public void setInt(String key, int value) {
        // Stored as decimal text. There is no int getter, so getLong reads it back, for example 7
        // as 7L.
        setString(key, String.valueOf(value));
    }

    @Override
    public <T> T getConfig(Class<T> clazz) {
        String json = getString(clazz.getName(), "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, clazz);
    }

    @Override
    public void setConfig(Object obj) {
        if (obj == null) {
            return;
        }
        setString(obj.getClass().getName(), new Gson().toJson(obj));
    }
}
