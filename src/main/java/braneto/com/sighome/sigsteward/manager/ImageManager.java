package braneto.com.sighome.sigsteward.manager;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import braneto.com.sighome.sigsteward.BaseApplication;

/**
 * Loads images from URLs into views through the Universal Image Loader that BaseApplication
 * configures, with the display options BaseApplication keeps.
 */
public class ImageManager extends BaseManager {
    private static ImageManager sInstance;

    private ImageManager() {
    }

    public static synchronized ImageManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImageManager();
        }
        return sInstance;
    }

    /**
     * Shows the image at url in imageView, from the caches when there. isDevice picks the device
     * image options instead of the app's; both show the default app icon for a failed or empty url.
     */
    public void loadUrlImage(String url, ImageView imageView, boolean isDevice) {
        BaseApplication app = BaseApplication.getInstance();
        ImageLoader.getInstance().displayImage(url, imageView,
                isDevice ? app.getDeviceImageLoadOptions() : app.getImageLoadOptions());
    }
}
