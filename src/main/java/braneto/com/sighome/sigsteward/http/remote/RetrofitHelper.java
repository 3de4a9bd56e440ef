package braneto.com.sighome.sigsteward.http.remote;

import java.util.HashMap;
import java.util.Map;

import braneto.com.sighome.sigsteward.http.remote.own.RemoteAddress;
import braneto.com.sighome.sigsteward.http.support.Logger;
import braneto.com.sighome.sigsteward.http.support.LoggingInterceptor;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the model implementations: builds their Retrofit services. Bodies are written and read
 * with Gson, calls come back as RxJava Observables, and each call passes the LoggingInterceptor
 * (with the silent Logger). One Retrofit is kept per base address until clearCache(), which the
 * server choice calls after RemoteAddress.initAddress().
 */
public class RetrofitHelper<T> {

    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    /**
     * The service at the cloud address.
     */
    public T getRetrofit(Class<T> service) {
        return getRetrofit(service, RemoteAddress.getCloudAddress());
    }

    /**
     * The service at baseUrl, which must end with "/".
     */
    public T getRetrofit(Class<T> service, String baseUrl) {
        return retrofitFor(baseUrl).create(service);
    }

    private static synchronized Retrofit retrofitFor(String baseUrl) {
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient.Builder()
                            .addInterceptor(new LoggingInterceptor(new Logger()))
                            .build())
                    .addConverterFactory(GsonConverterFactory.create(EncryptionUtils.GSON))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public static synchronized void clearCache() {
        RETROFITS.clear();
    }
}
