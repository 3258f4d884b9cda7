package app.data;

import app.net.api.ApiService;

import g.M;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.concurrent.TimeUnit;

public class ApiClient {
    public static final int TIMEOUT_SECONDS = 10;
    public static volatile ApiService service;

    /**
     * Built once during class initialization, so createClient() runs then. With only the scalars
     * converter, responses arrive as String.
     */
    public static Retrofit retrofit = new Retrofit.Builder()
            .client(createClient())
            .baseUrl("https://app1.shop.example")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build();


    /**
     * TIMEOUT_SECONDS goes to three builder calls with TimeUnit.SECONDS, so each gets 10 seconds.
     * ParamsInterceptor is added before the logging interceptor.
     */
    public static M createClient() {
        g.b.a_2 loggingInterceptor = new g.b.a_2();
        return new M.a_2()
                .a(new ParamsInterceptor())
                .b(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .e(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .d(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .a(loggingInterceptor)
                .a();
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
