package braneto.com.sighome.sigsteward.manager;

/**
 * App version checking. WelcomeActivity keeps a field of this type but calls nothing on it, so
 * the class has no members yet.
 */
public class AppVersionManager extends BaseManager {
}
