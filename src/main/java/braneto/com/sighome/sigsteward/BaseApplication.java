/*
 * Sets up process-wide services when the app starts, then acts as a shared store for state that
 * screens and network code reach through getInstance() or static members. onCreate assigns the
 * singleton and installs a crash handler and a network observer. It then configures the image
 * loader and its two display option sets, creates the notification channel, and opens the greenDAO
 * database. Session IDs, flags and the device, key and blacklist maps live in memory. User,
 * device, URL and token values persist through the preference config. Static accessors return null
 * until onCreate has run, and the database ones stay null if an earlier init step throws.
 */
package braneto.com.sighome.sigsteward;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import braneto.com.sighome.sigsteward.common.AppManager;
import braneto.com.sighome.sigsteward.common.IConfig;
import braneto.com.sighome.sigsteward.common.PreferenceConfig;
import braneto.com.sighome.sigsteward.common.PropertiesConfig;
import braneto.com.sighome.sigsteward.exception.AppException;
import braneto.com.sighome.sigsteward.greendao.DaoMaster;
import braneto.com.sighome.sigsteward.greendao.DaoSession;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.sigsteward.http.remote.own.RemoteAddress;
import braneto.com.sighome.sigsteward.model.entity.RouterEntity;
import braneto.com.sighome.sigsteward.utils.DigitUtil;
import braneto.com.sighome.sigsteward.utils.NetWorkUtil;
import braneto.com.sighome.sigsteward.utils.netstate.NetChangeObserver;
import braneto.com.sighome.sigsteward.utils.netstate.NetworkStateReceiver;
import braneto.com.sighomesdk.entity.req.KeyListBean;

public class BaseApplication extends MultiDexApplication {
	/**
	 * Mode values for getConfig; any other value is treated like PROPERTIESCONFIG.
	 */
	public static final int PREFERENCECONFIG = 0;
	public static final int PROPERTIESCONFIG = 1;
	private AppManager mAppManager;
	private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
	/**
	 * Holds whichever config getConfig returned last, so getCurrentConfig follows the most
	 * recently requested mode rather than a fixed one.
	 */
	private IConfig mCurrentConfig;
	/**
	 * Changed only by the network observer callbacks, so it reads false until the first connect
	 * event arrives, even if the device is already online.
	 */
	private Boolean networkAvailable = false;
	/**
	 * Both statics are assigned in onCreate and are null before it runs.
	 */
	private static Context ctx;
	private static BaseApplication application;

	private DisplayImageOptions appOptions;
	private DisplayImageOptions deviceOptions;
	private String villageName;

	public String getVillageName() {
		return villageName;
	}

	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}

	/**
	 * Written by setPhone and setApartId, but their getters read the preference store instead of
	 * these fields.
	 */
	private String phone;
	private String apartId;
	/**
	 * Shared by getSessionId/setSessionId and getCacheSessionId/setCacheSessionId; both pairs read
	 * and write this one in-memory value, which is lost when the process dies.
	 */
	private String cacheSessionId;
	private String currentMac;
	private String cloudSessionId;

	public boolean isStudentHouse() {
		return isStudentHouse;
	}

	public void setStudentHouse(boolean studentHouse) {
		isStudentHouse = studentHouse;
	}

	private boolean isStudentHouse=false;

	private int httpTransid = 0;

	private boolean isRegister = false;
	
	/**
	 * Static maps shared across the whole process; removeBlack is the one method here that edits
	 * them, and it locks on the class.
	 */
	public static Map<String, DevicesListResult.DevicesBean> mAllDeviceMap = new HashMap<>();
	
	public static Map<String,DownBluetoothKeysResult.KeyListBean> mBLueKeysMap =new HashMap<>();
	/**
	 * Keyed by the mLockUp string; each list holds entries matched by their key MAC in
	 * removeBlack.
	 */
	public static Map<String,List<KeyListBean.SetListBean>> mSetBlackMap = new HashMap<>();

	public static  BaseApplication getInstance(){
		return application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The singleton is set before doOnCreate so anything it triggers can call getInstance. An
		// exception at any step skips all later steps, leaving ctx and the database fields null.
		try {
			application = this;
			doOnCreate();
			initImageLoader();
			initImageOptions();
			createNotificationChannel();
			ctx = getApplicationContext();
			initDisplayOpinion();
			// Opens or creates the "deviceList" database and builds the session that getDaoSession
			// hands out.
			helper = new DaoMaster.DevOpenHelper(this,"deviceList" , null);
			db = helper.getWritableDatabase();
			daoMaster = new DaoMaster(db);
			daoSession = daoMaster.newSession();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Kept outside the try block so the remote address setup runs even when earlier
		// initialisation fails.
		RemoteAddress.initAddress();
	}
	public void initAfterPrivacy(){
		Log.e("ssssssss","initAfterPrivacy");
		// Posts message 0 with a 1000 ms delay; mhandler then calls setCustomJpushNotification on
		// the thread that owns its looper.
		mhandler.sendEmptyMessageDelayed(0,1000);
	}
	/**
	 * A Handler built without a Looper binds to the creating thread's looper; this field
	 * initialiser runs while the Application object is constructed.
	 */
	private Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			setCustomJpushNotification();
		}
	};


	/**
	 * 创建推送通知渠道
	 */
	private void createNotificationChannel() {
		// Notification channels exist only from API 26, so older versions skip this step.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = new NotificationChannel("school", "消息", NotificationManager.IMPORTANCE_HIGH);

			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(notificationChannel);
		}
	}


	private void initDisplayOpinion() {
	}
	private void setCustomJpushNotification(){
	}
	/**
	 * Installs the lazily created crash handler as the default for all threads. It then registers
	 * an observer that forwards connectivity changes to onConnect and onDisConnect, which keep
	 * networkAvailable current.
	 */
	private void doOnCreate() {
		// 获取未捕获的异常
		Thread.setDefaultUncaughtExceptionHandler(getUncaughtExceptionHandler());
		
		
		// 添加网络变化监听
		NetworkStateReceiver.registerObserver(new NetChangeObserver() {

			@Override
			public void onConnect(NetWorkUtil.netType type) {
				super.onConnect(type);
				BaseApplication.this.onConnect(type);
			}

			@Override
			public void onDisConnect() {
				super.onDisConnect();
				BaseApplication.this.onDisConnect();
			}

		});
	}
	/**
	 * Counts from 0 to 60000 and then wraps: a call at 60000 resets it to 0 instead of going to
	 * 60001.
	 */
	public void increaseTransid() {
		if (httpTransid < 60000) {
			httpTransid++;
		} else {
			httpTransid = 0;
		}
	}

	/**
	 * Builds a transaction ID from a fixed prefix, 16 random uppercase letters, an underscore and
	 * the current epoch milliseconds; it does not use httpTransid.
	 */
	public String getHttpTransid() {
		String transid = "ANDROID_15_" + getRandomString(16) + "_" + new Date().getTime();
		return transid;
	}
	/**
	 * Each character is drawn uniformly from the 26 letters using a new Random per call; a length
	 * of 0 or less returns an empty string.
	 */
	public static String getRandomString(int length) { //length表示生成字符串的长度
		String base = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}
	/**
	 * 网络断开
	 */
	public void onDisConnect() {
		this.networkAvailable = false;
	}

	/**
	 * 网络链接
	 * 
	 * @param type
	 */
	protected void onConnect(NetWorkUtil.netType type) {
		this.networkAvailable = true;
	}

	/**
	 * Creates the handler from AppException on first use and reuses it; the setter only changes
	 * this field and does not re-register anything with Thread.
	 */
	private Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
		if (uncaughtExceptionHandler == null) {
			uncaughtExceptionHandler = AppException.getInstance(this);
		}
		return uncaughtExceptionHandler;
	}

	public void setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
		this.uncaughtExceptionHandler = uncaughtExceptionHandler;
	}

	public AppManager getAppManager() {
		if (mAppManager == null) {
			mAppManager = AppManager.getAppManager();
		}
		return mAppManager;
	}

	/**
	 * 结束软件
	 */
	public void exitApp(Boolean isBackground) {
		AppManager.getAppManager().AppExit(this, isBackground);
	}

	public void finishAllActivity() {
		AppManager.getAppManager().finishAllActivity();
	}

	public Boolean isNetworkAvailable() {
		return networkAvailable;
	}

	public IConfig getPreferenceConfig() {
		return getConfig(PREFERENCECONFIG);
	}

	public IConfig getPropertiesConfig() {
		return getConfig(PROPERTIESCONFIG);
	}

	/**
	 * Every call fetches the config object again and loads it if it is not yet loaded. As a side
	 * effect it replaces mCurrentConfig.
	 */
	public IConfig getConfig(int mode) {
		if (mode == PREFERENCECONFIG) {
			mCurrentConfig = PreferenceConfig.getPreferenceConfig(this);
		} else if (mode == PROPERTIESCONFIG) {
			mCurrentConfig = PropertiesConfig.getPropertiesConfig(this);
		} else {
			mCurrentConfig = PropertiesConfig.getPropertiesConfig(this);
		}
		if (!mCurrentConfig.isLoadConfig()) {
			mCurrentConfig.loadConfig();
		}
		return mCurrentConfig;
	}

	/**
	 * Falls back to the preference config when no mode has been requested yet.
	 */
	public IConfig getCurrentConfig() {
		if (mCurrentConfig == null) {
			getPreferenceConfig();
		}
		return mCurrentConfig;
	}

	/**
	 * Appends "/cmdid=" and the command ID to a fixed base address; it ignores the stored "url"
	 * value.
	 */
	public String getServerUrl(String cmdId) {
		return "https://cloud.vendor.example:7443"+"/cmdid="+cmdId;
	}

	public String getServerUrl() {
		// Returns the stored "url" value when it is non-empty, otherwise an empty string.
		if (!getPreferenceConfig().getString("url", "").equals("")) {
			return getPreferenceConfig().getString("url", "");
		}
		return "";
	}

	public void setServerUrl(String url, String port) {
		getPreferenceConfig().setString("url", "https://" + url + ":" + port);
	}

	/**
	 * 获取存在缓存的sessionId
	 * @return SessionId
	 */
	public String getSessionId() {
		return cacheSessionId;
	}

	/**
	 * 设置sessionId进缓存
	 * @param sessionId
	 */
	public void setSessionId(String sessionId) {
		cacheSessionId = sessionId;
	}
	
	
	public String getUserId_2() {
		return getPreferenceConfig().getString("userId", "");
	}

	public void setUserId(String userId) {
		getPreferenceConfig().setString("userId", userId);
	}

	public String getPhone() {
		return getPreferenceConfig().getString("phone", "");
	}

	public void setPhone(String phone) {
		// Persists the value and also mirrors it into the in-memory field.
		getPreferenceConfig().setString("phone", phone);
		this.phone = phone;
	}

	public String getApartId() {
		return getPreferenceConfig().getString("apartId", "");
	}

	public void setApartId(String appartId) {
		getPreferenceConfig().setString("apartId", appartId);
		this.apartId = appartId;
	}

	public String getDeviceId_2() {
		return getPreferenceConfig().getString("deviceId", "");
	}

	public void setDeviceId(String deviceId) {
		getPreferenceConfig().setString("deviceId", deviceId);
	}

	public String getMac() {
		return getPreferenceConfig().getString("mac", "");
	}

	public void setMac(String mac) {
		getPreferenceConfig().setString("mac", mac);
	}
	
	public boolean isRegister() {
		return isRegister;
	}

	public void setRegister(boolean isRegister) {
		this.isRegister = isRegister;
	}
	
	private void initImageLoader() {
		// Five loader threads below normal priority in FIFO order, a 2 * 1024 * 1024 =
		// 2,097,152-byte LRU memory cache, and an unlimited disk cache in the app cache directory.
		File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext());
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(5)//线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))//可以通过自己的内存缓存实现  
                .diskCache(new UnlimitedDiskCache(cacheDir))// 你可以自己配置你的缓存路径
                .imageDownloader(new BaseImageDownloader(getApplicationContext())) 
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();
        ImageLoader.getInstance().init(config);
        //当使用的是wifi的时候清除缓存数据
        if(NetWorkUtil.isCurrentWifi()){
        	ImageLoader.getInstance().clearDiskCache();
        	ImageLoader.getInstance().clearMemoryCache();
        }
	}
	private void initImageOptions(){
		// appOptions and deviceOptions are configured the same way: cached in memory and on disk,
		// scaled exactly, ARGB_8888, and showing the default app icon on failure or an empty URI.
		appOptions = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(false)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(false)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.displayer(new SimpleBitmapDisplayer())
		.handler(new Handler())
        .showImageOnFail(R.mipmap.icon_defalt_app)
        .showImageForEmptyUri(R.mipmap.icon_defalt_app) 
        .displayer(new SimpleBitmapDisplayer())
        .build();
		
		 deviceOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer())
				.handler(new Handler())
				.showImageOnFail(R.mipmap.icon_defalt_app)
				.showImageForEmptyUri(R.mipmap.icon_defalt_app) 
				.displayer(new SimpleBitmapDisplayer())
				.build();
	}
	
	/**
	 * 提供给本软件提供灵活的图片加载功能
	 */
	public DisplayImageOptions getDeviceImageLoadOptions(){
		return deviceOptions;
	}
	
	/**
	 * 提供给本软件提供灵活的图片加载功能
	 */
	public DisplayImageOptions getImageLoadOptions(){
		return appOptions;
	}

  public String getCacheSessionId() {
		return cacheSessionId;
	}


	public void setCacheSessionId(String cacheSessionId) {
		this.cacheSessionId = cacheSessionId;
	}

	public String getCurrentMac() {
		return currentMac;
	}

	public void setCurrentMac(String currentMac) {
		this.currentMac = currentMac;
	}

	/**
	 * Returns the stored head photo only when its recorded owner equals the current "userName". An
	 * empty owner returns null; a different owner clears both photo and owner so the stale image
	 * is not shown again.
	 */
	public Bitmap getUserHead() {
		if(TextUtils.isEmpty(getPreferenceConfig().getString("headusername", "")))
			return null;
		if(getPreferenceConfig().getString("headusername", "").equals(getPreferenceConfig().getString("userName", ""))) {
			return DigitUtil.base64ToBitmap(getPreferenceConfig().getString("headphoto", ""));
		} else {
			getPreferenceConfig().setString("headusername", "");
			getPreferenceConfig().setString("headphoto", "");
		}
		return null;
	}
	/**
	 * Also requires the stored "iconid" to equal iconId. Any mismatch clears photo and owner but
	 * leaves "iconid" as it was.
	 */
	public Bitmap getUserHead(String iconId) {
		if(TextUtils.isEmpty(getPreferenceConfig().getString("headusername", "")))
			return null;
		if(getPreferenceConfig().getString("headusername", "").equals(getPreferenceConfig().getString("userName", ""))) {
			if(getPreferenceConfig().getString("iconid", "").equals(iconId)) {
				return DigitUtil.base64ToBitmap(getPreferenceConfig().getString("headphoto", ""));
			} else {
				getPreferenceConfig().setString("headusername", "");
				getPreferenceConfig().setString("headphoto", "");
			}
		} else {
			getPreferenceConfig().setString("headusername", "");
			getPreferenceConfig().setString("headphoto", "");
		}
		return null;
	}

	/**
	 * Records the current userName as owner so later getUserHead calls can reject the photo after
	 * a user switch.
	 */
	public void setUserHead(String headPhoto, String iconId) {
		getPreferenceConfig().setString("headusername", getPreferenceConfig().getString("userName", ""));
		getPreferenceConfig().setString("headphoto", headPhoto);
		getPreferenceConfig().setString("iconid", iconId);
	}
	
	public void setAlias(){
		
		// Builds "35" followed by 13 digits, each a Build field's length mod 10; for example, a
		// BRAND of length 14 contributes the digit 4.
		String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10);

         WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
		
		// A null Wi-Fi MAC or a missing or address-less Bluetooth adapter contributes an empty
		// string, so the combined ID still forms.
		String m_wlanMac = (wm.getConnectionInfo().getMacAddress() == null) ? ""
                : wm.getConnectionInfo().getMacAddress();

        BluetoothAdapter m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter(); // Local
                                                                                    // Bluetooth
                                                                                    // adapter
        String m_bluetoothMac = (m_BluetoothAdapter == null || m_BluetoothAdapter.getAddress() == null) ? ""
                : m_BluetoothAdapter.getAddress();

        String uniqueDevID = m_szDevIDShort + m_wlanMac + m_bluetoothMac;

        MessageDigest localMessageDigest = null;
		try {
			localMessageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Hashes the combined device string with MD5 to produce a fixed-length identifier.
		byte[] arrayOfByte = uniqueDevID.getBytes();
		localMessageDigest.update(arrayOfByte, 0, uniqueDevID.length());
		byte[] arrayOfByte1 = localMessageDigest.digest();

        String md5 = new String();


		// Masks each byte to 0–255 and pads values up to 15 with a leading zero, so every byte
		// yields two hex digits; 0x0A becomes "0a", then "0A" after uppercasing, giving 32
		// characters in total.
		for (byte b : arrayOfByte1) {
			int i = b & 0xFF;
			if (i <= 15) {
				md5 += "0";
			}
			md5 += Integer.toHexString(i);
		}
		
		md5 = md5.toUpperCase();
		// Saved as "PushToken" so getAlias reuses it instead of recomputing.
		getPreferenceConfig().setString("PushToken", md5);
	}
	/**
	 * Generates the token only while the stored value is empty, then always returns what is
	 * stored.
	 */
	public String getAlias(){
		if(TextUtils.isEmpty(getPreferenceConfig().getString("PushToken", ""))){
			setAlias();
		}
		return getPreferenceConfig().getString("PushToken", "");
	}
	public static DaoSession getDaoSession() {
		return daoSession;
	}

	public static SQLiteDatabase getSqLiteDatabase() {
		return db;
	}

	/**
	 * Set in onCreate; these stay null if any earlier step in its try block threw.
	 */
	public static DaoMaster.DevOpenHelper helper ;
	public static SQLiteDatabase db;
	public static DaoMaster daoMaster;
	public static DaoSession daoSession;

	/**
	 * 获取本机的mac地址
	 * @return
	 */
	public String getLocalMac(Context context) {
		// Returns the cached LOCALMAC when present. Otherwise it runs a shell "cat" on the wlan0
		// address file and takes the first line, trimmed.
		String macAddress0 = getPreferenceConfig().getString("LOCALMAC","");
		if (TextUtils.isEmpty(macAddress0)) {
			Process process = null;
			LineNumberReader input = null;
			try {
				process= Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
				InputStreamReader ir=new InputStreamReader(process.getInputStream());
				input=new LineNumberReader(ir);
				String line="";
				while (line != null) {
					line = input.readLine();
					if (line != null) {
						macAddress0 = line.trim();
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				macAddress0 = "";
			} finally {
				if (input != null) {
					try {
						input.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (process != null) {
					process.destroy();
				}
			}
			// Fallback reads the eth0 address file, uppercases it and keeps 17 characters, the
			// length of "AA:BB:CC:DD:EE:FF". This path returns without caching. If it throws, an
			// empty value is stored, which the next call treats as absent and retries.
			if (macAddress0 == null || "".equals(macAddress0)) {
				try {
					return loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			getPreferenceConfig().setString("LOCALMAC",macAddress0);
		}
		return macAddress0;
	}
	/**
	 * Reads the entire file into one string through loadReaderAsString.
	 */
	public static String loadFileAsString(String filePath) throws Exception {
		FileReader reader = new FileReader(filePath);
		String text = loadReaderAsString(reader);
		reader.close();
		return text;
	}

	/**
	 * Reads in 4096-char chunks until read returns -1; an empty file yields an empty string.
	 */
	public static String loadReaderAsString(Reader reader) throws Exception {
		StringBuilder builder = new StringBuilder();
		char[] buffer = new char[4096];
		int readLength = reader.read(buffer);
		while (readLength >= 0) {
			builder.append(buffer, 0, readLength);
			readLength = reader.read(buffer);
		}
		return builder.toString();
	}
	public static Context getAppContext() {
		return ctx;
	}
	
	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		super.onTerminate();
	}

	/**
	 * Removes only the first entry under mLockUp whose key MAC equals mMac, ignoring case. A list
	 * left empty drops the key entirely, and an unknown key does nothing.
	 */
	public static synchronized void removeBlack(String mLockUp, String mMac) {
		if (mSetBlackMap.containsKey(mLockUp)) {
			for (int i =0; i<mSetBlackMap.get(mLockUp).size();i ++) {
				if (mSetBlackMap.get(mLockUp).get(i).getKey_mac().equalsIgnoreCase(mMac)) {
					mSetBlackMap.get(mLockUp).remove(i);
					if (mSetBlackMap.get(mLockUp).size() == 0) {
						mSetBlackMap.remove(mLockUp);
					}
					break;
				}
			}
		}
	}
  
  public String getCloudSessionId() {
		return cloudSessionId;
	}

	public void setCloudSessionId(String cloudSessionId) {
		this.cloudSessionId = cloudSessionId;
	}

	private boolean isNewVersion=false;

	
	/**
	 * True only when the current config's "address_type" is "1"; a missing value defaults to "0",
	 * which gives false.
	 */
	public boolean isSchoolType(){
		return getCurrentConfig().getString("address_type", "0").equals("1") ;
	}

	public boolean isNewVersion() {
		return isNewVersion;
	}

	public void setNewVersion(boolean newVersion) {
		isNewVersion = newVersion;
	}

	/**
	 * Reads and writes a RouterEntity object through the preference config.
	 */
	public RouterEntity getDevice(){
		return getPreferenceConfig().getConfig(RouterEntity.class);
	}
	public void setDevice(RouterEntity obj){
		getPreferenceConfig().setConfig(obj);
	}
	public final static String GESTURE_KEY = "gesture_key";
}
