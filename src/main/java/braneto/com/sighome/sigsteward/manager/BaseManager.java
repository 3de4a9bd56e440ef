package braneto.com.sighome.sigsteward.manager;

/**
 * Common base of the app's managers (location reporting, current apps, images, app version),
 * each a helper that works outside any one screen.
 */
public abstract class BaseManager {

    /**
     * Lets go of what the manager holds once its screen is done with it; a subclass releases its
     * own references and presenters and calls this first. Nothing is held here.
     */
    public void recycleManager() {
    }
}
