/*
 * Chooses and caches the app's storage folders. decideStoragePath compares free space on primary
 * external storage with /storage/sdcard1. setDataHome saves "<base>/SigHome/" in a static field
 * and in the "user_data" preferences under DATA_SPACE. getDataHome and getScreenShotPath return
 * cached paths, refill them from those preferences when empty, and create a missing folder.
 * Free-space helpers give megabytes, and DeleteAllPackages clears a folder tree. All state lives
 * in static fields shared across the process, so getBaseDir returns "" until setDataHome has run.
 */
package braneto.com.sighome.sigsteward.utils;

import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

import braneto.com.sighome.sigsteward.BaseApplication;

import static android.content.Context.MODE_PRIVATE;

/**
 * sd卡存储类
 *
 */
public class SdCardUtil {
    private static String BASEDIR = "";//存储目录
    private static String DATAHOME = "";//数据存储目录
    public static String DownloadPath = "";
    private static String SCREENSHOTPATH = "";

    public static void setDataHome() {

        BASEDIR = decideStoragePath();
        SharedPreferences sp = BaseApplication.getInstance()
                .getSharedPreferences("user_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        DATAHOME = BASEDIR + File.separator + "SigHome" + File.separator;
        editor.putString("DATA_SPACE", DATAHOME);
        editor.apply();
        // After apply, commit writes the same edits synchronously, so DATA_SPACE is on disk when
        // the method returns.
        editor.commit();
        File file = new File(DATAHOME);
        // mkdir creates only the last folder, so the parent must already exist, and its result is
        // ignored.
        if (!file.exists() && !file.isDirectory()) {
            file.mkdir();
        }
    }

    public static String getBaseDir() {

        return BASEDIR;
    }

    public static String getDataHome() {
        // When nothing is cached in this process, the path comes from DATA_SPACE, falling back to
        // getSDPath() + "/SigHome/". If storage is not mounted, that fallback is just "/SigHome/".
        if (DATAHOME == null || DATAHOME.equals("")) {
            SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("user_data", MODE_PRIVATE);
            DATAHOME = sp.getString("DATA_SPACE", SdCardUtil.getSDPath() + File.separator + "SigHome" + File.separator);
            File file = new File(DATAHOME);
            if (!file.exists() && !file.isDirectory()) {
                file.mkdir();
            }
            return DATAHOME;

        } else {
            // Even with a cached path, the folder is checked again and recreated if it has gone.
            File file = new File(DATAHOME);
            if (!file.exists() && !file.isDirectory()) {
                file.mkdir();
            }
            return DATAHOME;
        }
    }

    public static String getScreenShotPath() {
        // Built once from the data home, which already ends in a separator, giving
        // "<dataHome>ScreenShot/".
        if (TextUtils.isEmpty(SCREENSHOTPATH)) {
            SCREENSHOTPATH = getDataHome() + "ScreenShot" + File.separator;
        }
        File file = new File(SCREENSHOTPATH);
        if (!file.exists() && !file.isDirectory()) {
            file.mkdir();
        }
        return SCREENSHOTPATH;
    }

    /**
     * 返回需要存储的目录
     */
    public static String decideStoragePath() {
        // Threshold in MB. Primary storage is kept whenever it has more than 500 MB free.
        float defaultStorageSp = 500.0f;
        String defaultPath = getSDPath();

        // If defaultPath is "", this returns exactly 500, which fails the > test and moves on to
        // the sdcard1 check.
        float storageNumber1 = getAvailableInternalMemorySize(defaultPath);
        if (storageNumber1 > defaultStorageSp) {
            return defaultPath;
        }

        String external_sdcard1 = "/storage/sdcard1";
        boolean externalSdCard1ReadAndWriteResult = detectSDCardAvailability(external_sdcard1);

        // /storage/sdcard1 is used only if it is writable and has more free space than primary.
        // With primary at 300 MB, sdcard1 at 2000 MB gives sdcard1, and sdcard1 at 200 MB gives
        // primary.
        if (externalSdCard1ReadAndWriteResult) {
            float storageNumber2 = getAvailableInternalMemorySize(external_sdcard1);
            if (storageNumber2 > storageNumber1) {
                return external_sdcard1;
            }
        }
        return defaultPath;
    }

    /**
     * 判断目录是否可用
     */
    private static boolean detectSDCardAvailability(String rootPath) {
        boolean result = false;
        try {
            File file = new File(rootPath + "/test.tmp");
            // createNewFile returns false if test.tmp already exists, so the path then counts as
            // unavailable. Any exception, such as a missing folder or no permission, also gives
            // false.
            result = file.createNewFile();
            file.delete();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取SDCARD可用空间
     */
    public static float getAvailableInternalMemorySize(String sdPath) {
        if (TextUtils.isEmpty(sdPath)) {
            // An empty path reports 500 MB, which is equal to the threshold and not above it.
            return 500.0f;
        }
        StatFs stat = getStatFs(sdPath);
        return calculateSizeInMB(stat);
    }

    private static float calculateSizeInMB(StatFs stat) {
        if (stat != null) {
            // The result is available blocks times the block size in MiB. For example, 4096-byte
            // blocks give 0.00390625, and 256000 free blocks then give 1000 MB. Working in float
            // keeps a large block count times block size from overflowing an int.
            final int FACTOR_2_MB = 1024 * 1024;
            float availableBlocks = stat.getAvailableBlocks();
            float blockSize = stat.getBlockSize() / (float) FACTOR_2_MB;
            return (availableBlocks * blockSize);
        } else {
            // A null StatFs, which happens when its constructor threw, counts as no free space.
            return 0f;
        }
    }

    private static StatFs getStatFs(String sdPath) {
        StatFs stat = null;
        try {
            stat = new StatFs(sdPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stat;
    }

    /**
     * get sdcard path
     */
    public static String getSDPath() {
        File sdDir = null;
        // A path comes back only when the state is MEDIA_MOUNTED. Otherwise the result is "".
        boolean isSDcardExsit = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isSDcardExsit) {//判断sdcard上的空间
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        }
        if (sdDir == null) {
            return "";
        }
        return sdDir.toString();
    }

    /**
     * [递归删除目录下所有的文件，目录本身保留]
     *
     * @param path [参数说明]
     */
    public static void DeleteAllPackages(String path) {
        // Files are deleted, and folders are walked but kept, so nested subfolders stay behind
        // empty. A path that does not exist is neither a file nor a folder, so nothing happens.
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                return;
            }
            for (int i = 0; i < childFiles.length; i++) {
                DeleteAllPackages(childFiles[i].getPath());
            }
        }
    }
}
