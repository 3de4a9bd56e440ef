package braneto.com.sighome.sigsteward;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "braneto.com.sighome.sigsteward";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "baidu";
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "2.4.3";
}
