/*
 * Builds an RxJava transformer that unwraps Response<T> envelopes. Upstream errors are rethrown as
 * ApiException through ExceptionHandler. A response with code "0" then emits its data, and any
 * other code fails the stream with the server's code and codeMsg.
 */
package app.net;

import com.dalterix.whatbuytoday.bean.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseTransformer {
    /**
     * 用于返回标准的Response格式数据（如：{data:{},code:"0",codeMsg:"message"}）
     */
    public static <T> ObservableTransformer<Response<T>, T> responseTransformer() {

        return upstream -> {
            // onErrorResumeNext sits before flatMap, so it maps only upstream errors; an
            // ApiException raised by ResponseMapper reaches the subscriber unchanged.
            return upstream.onErrorResumeNext(new ResponseErrorMapper<T>()).flatMap(new ResponseMapper<T>());
        };
    }

    private static class ResponseErrorMapper<T> implements Function<Throwable, ObservableSource<? extends Response<T>>> {


        @Override
        public ObservableSource<? extends Response<T>> apply(Throwable throwable) throws Exception {
            return Observable.error(ExceptionHandler.toApiException(throwable));
        }
    }

    private static class ResponseMapper<T> implements Function<Response<T>, ObservableSource<T>> {


        @Override
        public ObservableSource<T> apply(Response<T> tResponse) throws Exception {
            String code = tResponse.getCode();
            String codeMsg = tResponse.getCodeMsg();
            // The comparison is written on the literal, so a null code is treated as a failure
            // instead of throwing.
            if ("0".equals(code)) {
                // Observable.just rejects null, so a successful response with null data ends the
                // stream with a NullPointerException rather than an ApiException.
                return Observable.just(tResponse.getData());
            } else {
                return Observable.error(new ApiException(code, codeMsg));
            }
        }
    }
}
