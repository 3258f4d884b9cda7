package app.data;

import app.net.api.ApiService;

import com.dalterix.whatbuytoday.constants.Constant;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.concurrent.TimeUnit;

public class ApiClient {
    public static final int TIMEOUT_SECONDS = 10;
    public static volatile ApiService service;

    /**
     * Built once during class initialization, so createClient() runs then. With only the scalars
     * converter, responses arrive as String. The system property whatbuytoday.baseUrl, when set,
     * replaces the default base URL (e.g. a local backend).
     */
    public static Retrofit retrofit = new Retrofit.Builder()
            .client(createClient())
            .baseUrl(System.getProperty("whatbuytoday.baseUrl", Constant.BASE_URL))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build();


    /**
     * TIMEOUT_SECONDS goes to three builder calls with TimeUnit.SECONDS, so each gets 10 seconds.
     * ParamsInterceptor is added before the logging interceptor.
     */
    public static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new ParamsInterceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor())
                .build();
    }

    /**
     * Creates the service lazily from the shared retrofit instance.
     */
    public static ApiService getService() {
        if (service == null) {
            synchronized (ApiService.class) {
                service = retrofit.create(ApiService.class);
            }
        }
        return service;
    }
}
