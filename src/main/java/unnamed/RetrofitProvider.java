package unnamed;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class RetrofitProvider {
    public static PrimaryApi serviceA;
    public static SecondaryApi serviceB;
    public static boolean debug = false;

    /**
     * Each call builds its own client, interceptors and CookieManager. Nothing is shared between
     * the services.
     */
    public static Object createService(Class<?> service) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(new JavaNetCookieJar(new CookieManager()));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new NubiaRomAdapter(3));
        // debug is read only when a service is created. Changing it later does not affect services
        // already cached.
        loggingInterceptor.setLevel(debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.interceptors().add(loggingInterceptor);
        HeaderAndBodyInterceptor headerInterceptor = new HeaderAndBodyInterceptor();
        headerInterceptor.headers = new HashMap<>();
        headerInterceptor.queryParams = new HashMap<>();
        headerInterceptor.bodyParams = new HashMap<>();
        headerInterceptor.headerLines = new ArrayList<>();
        builder.networkInterceptors().add(headerInterceptor);
        builder.connectTimeout(25L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.hostnameVerifier(new ClientHostnameVerifier(0));
        OkHttpClient client = builder.build();
        // Retrofit uses the first converter factory that accepts a type, so scalars are handled
        // before Gson sees them.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl("http://api.example/api/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new AppCallAdapterFactory())
                .build()
                .create(service);
    }

    /**
     * The base URL setting, read when a client is built: the Java system property "api.base"
     * (tests, JVM runs), else the Android property "debug.api.base" (adb shell setprop), else the
     * address the code names.
     */
    public static String baseUrl(String fallback) {
        String url = System.getProperty("api.base");
        if (url == null || url.isEmpty()) {
            try {
                url = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, "debug.api.base", "");
            } catch (ReflectiveOperationException | RuntimeException e) {
                url = null;
            }
        }
        return url == null || url.isEmpty() ? fallback : url;
    }

    public static PrimaryApi getServiceA() {
        // Created on first use and kept in the static field. Later calls return the same instance.
        if (serviceA == null) {
            serviceA = (PrimaryApi) createService(PrimaryApi.class);
        }
        return serviceA;
    }

    public static SecondaryApi getServiceB() {
        if (serviceB == null) {
            serviceB = (SecondaryApi) createService(SecondaryApi.class);
        }
        return serviceB;
    }

    /**
     * The object-storage (Qiniu) uploader the app's uploads go through. Every file goes up in
     * blocks: the SDK's form upload builds its multipart body with OkHttp 3's Util.immutableList,
     * which the app's OkHttp 4 lacks. With the base-URL setting, uploads go to that host and the
     * SDK keeps its upload log on the device.
     */
    public static UploadManager uploadManager() {
        Configuration.Builder config = new Configuration.Builder().putThreshhold(0);
        HttpUrl base = HttpUrl.parse(baseUrl(""));
        if (base != null) {
            config.zone(new FixedZone(new String[]{base.host() + ":" + base.port()})).useHttps(base.isHttps());
            com.qiniu.android.collect.Config.isUpload = false;
        }
        return new UploadManager(config.build());
    }
}
