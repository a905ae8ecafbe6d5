package unnamed;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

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
        CookieManager cookieManager = new CookieManager();
        builder.j = new DispatchCallback(cookieManager, 23);
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new NubiaRomAdapter(3));
        // debug is read only when a service is created. Changing it later does not affect services
        // already cached.
        loggingInterceptor.level = debug ? 4 : 1;
        builder.c.add(loggingInterceptor);
        HeaderAndBodyInterceptor headerInterceptor = new HeaderAndBodyInterceptor();
        headerInterceptor.headers = new HashMap<>();
        headerInterceptor.queryParams = new HashMap<>();
        headerInterceptor.bodyParams = new HashMap<>();
        headerInterceptor.headerLines = new ArrayList<>();
        builder.d.add(headerInterceptor);
        builder.a(25L, TimeUnit.SECONDS);
        builder.e(30L, TimeUnit.SECONDS);
        builder.c(new ClientCallback(0));
        HttpClientHolder client = new HttpClientHolder(builder);
        // Retrofit uses the first converter factory that accepts a type, so scalars are handled
        // before Gson sees them.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl("http://api.example/api/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new AppCallAdapterFactory())
                .build()
                .create(service);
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
}
