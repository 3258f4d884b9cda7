/*
 * Does the same job as ResponseTransformer for raw JSON strings. Each string is parsed with
 * org.json; the "data" value is emitted when "code" is "ok", and otherwise the stream fails with
 * an ApiException.
 */
package app.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class ResultTransformer {
    /**
     * 用于返回标准的JSON格式数据（如：{data:{},code:"ok",codeMsg:"message"}）
     */
    public static <T> ObservableTransformer<String, Object> jsonTransformer() {

        return upstream -> {
            // The error mapper is upstream of flatMap, so a JSONException thrown while parsing in
            // JsonMapper reaches the subscriber as it is, not as an ApiException.
            return upstream.onErrorResumeNext(new ErrorMapper<>()).flatMap(new JsonMapper<>());

        };
    }

    private static class ErrorMapper<T> implements Function<Throwable, ObservableSource<? extends String>> {
        @Override
        public ObservableSource<? extends String> apply(Throwable throwable) throws Exception {
            return Observable.error(ExceptionHandler.toApiException(throwable));
        }
    }

    private static class JsonMapper<T> implements Function<String, ObservableSource<Object>> {
        @Override
        public ObservableSource<Object> apply(String t) throws Exception {
            JSONObject json = new JSONObject(t);
            // There are three outcomes. With both keys present, code "ok" and a data key, the data
            // is emitted. With both keys present otherwise, the server's code is used; for
            // example, {"code":"ok","codeMsg":"x"} fails with code "ok". With either key missing,
            // the result is ERR_DATA_FORMAT.
            if (json.has("code") && json.has("codeMsg")) {
                if ("ok".equals(json.get("code").toString()) && json.has("data")) {
                    // json.get can return a JSONObject, JSONArray, String, Number, Boolean or
                    // JSONObject.NULL, which is why the output type is Object.
                    return Observable.just(json.get("data"));
                } else {
                    return Observable.error(new ApiException(json.get("code").toString(), json.get("codeMsg").toString()));
                }
            }
            return Observable.error(new ApiException(ExceptionHandler.ERR_DATA_FORMAT, "数据格式错误"));
        }
    }
}
