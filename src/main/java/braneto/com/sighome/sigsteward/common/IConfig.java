package braneto.com.sighome.sigsteward.common;

/**
 * Key-value settings store. PreferenceConfig keeps the values in SharedPreferences,
 * PropertiesConfig in a properties file; BaseApplication hands out either.
 */
public interface IConfig {

    /**
     * True once loadConfig has run on this instance.
     */
    boolean isLoadConfig();

    /**
     * Opens the backing store; the getters and setters need it to have run.
     */
    void loadConfig();

    String getString(String key, String defaultValue);

    void setString(String key, String value);

    long getLong(String key, long defaultValue);

    void setLong(String key, long value);

    void setInt(String key, int value);

    /**
     * Reads a whole object stored by setConfig under its class name, or null when none is stored.
     */
    <T> T getConfig(Class<T> clazz);

    /**
     * Stores a whole object as JSON under its class name; null removes nothing and stores nothing.
     */
    void setConfig(Object obj);
}
