package app.data;

import com.dalterix.whatbuytoday.MyApplication;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class ParamsInterceptor implements Interceptor {
    public ParamsInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // 给请求添加参数
        // Identification is read on every request, so a later assignment to
        // MyApplication.identification applies without rebuilding the client.
        String url = request.url().toString();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("platform", "android");
        String deviceId = MyApplication.identification;
        // A null id is sent as an empty string, so the parameter is always present.
        builder.addHeader("identification", deviceId == null ? "" : deviceId);

        return chain.proceed(builder.url(url)
                .build());
    }

}
