/*
 * Hands out one shared SharedPreferences-backed store. getPreferenceConfig returns the instance
 * for the application context, and loadConfig opens the "sigsteward_config" file; the getters and
 * setters can run only after that. Whole objects go through Gson as JSON strings keyed by their
 * class name, reusing setString.
 */
package braneto.com.sighome.sigsteward.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * IConfig on SharedPreferences. One instance per application; each setter commits at once, so a
 * value is on disk before the call returns.
 */
public class PreferenceConfig implements IConfig {
    private static final String PREFERENCE_NAME = "sigsteward_config";
    private static PreferenceConfig mPreferenceConfig;

    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private boolean isLoad = false;

    private PreferenceConfig(Context appContext) {
        mContext = appContext;
    }

    public static synchronized PreferenceConfig getPreferenceConfig(Context context) {
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // A different application context replaces the shared instance with a new, unloaded one,
        // so callers check isLoadConfig and call loadConfig again.
        if (mPreferenceConfig == null || mPreferenceConfig.mContext != appContext) {
            mPreferenceConfig = new PreferenceConfig(appContext);
        }
        return mPreferenceConfig;
    }

    @Override
    public boolean isLoadConfig() {
        return isLoad;
    }

    @Override
    public void loadConfig() {
        // Until this runs, mSharedPreferences is null and every getter or setter throws a
        // NullPointerException.
        mSharedPreferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        isLoad = true;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    @Override
    public void setString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).commit();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }

    @Override
    public void setLong(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).commit();
    }

    @Override
    public void setInt(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).commit();
    }

    @Override
    public <T> T getConfig(Class<T> clazz) {
        String json = mSharedPreferences.getString(clazz.getName(), "");
        // A missing key reads as the empty default, so an object that was never stored yields null
        // rather than a Gson result.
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
        // The key is the runtime class, so a subclass instance is stored under the subclass name
        // and getConfig with the base class will not find it.
        setString(obj.getClass().getName(), new Gson().toJson(obj));
    }
}
