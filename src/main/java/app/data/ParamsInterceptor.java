package app.data;

import com.dalterix.whatbuytoday.MyApplication;

import g.I;
import g.P;
import g.V;

import java.io.IOException;

public final class ParamsInterceptor implements I {
    public ParamsInterceptor() {
    }

    @Override
    public V a(I.a_2 chain) throws IOException {
        P request = chain.request();
        // 给请求添加参数
        P newRequest;
        // Identification is read on every request, so a later assignment to
        // MyApplication.identification applies without rebuilding the client.
        String url = request.h().toString();
        P.a_2 builder = request.f();
        builder.a("platform", "android");
        String deviceId = MyApplication.identification;
        // A null id is sent as an empty string, so the parameter is always present.
        builder.a("identification", deviceId == null ? "" : deviceId);

        newRequest = builder.b(url)
                .a();
        return chain.a(newRequest);
    }

}
