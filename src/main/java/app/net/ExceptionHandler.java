/*
 * Converts any Throwable into an ApiException by checking its class. JSON and text parse failures
 * map to ERR_PARSE; connection, unknown-host and socket-timeout failures map to ERR_NETWORK;
 * anything else maps to ERR_UNKNOWN.
 */
package app.net;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public class ExceptionHandler {
    public static final String ERR_HTTP = "HTTP_ERROR";
    /**
     * 数据解析异常
     */
    public static final String ERR_PARSE = "PARSE_ERROR";
    /**
     * 网络异常
     */
    public static final String ERR_NETWORK = "NETWORK_ERROR";
    /**
     * 未知异常
     */
    public static final String ERR_UNKNOWN = "UNKNOWN";
    /**
     * 数据结构异常
     */
    public static final String ERR_DATA_FORMAT = "DATA_FORMAT_ERROR";

    /**
     * Only e.getMessage() is kept, as codeMsg and possibly null. The original throwable is not
     * attached as the cause, so its type and stack trace are not carried over.
     */
    public static ApiException toApiException(Throwable e) {
        final ApiException apiException;
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            apiException = new ApiException(ERR_PARSE, e.getMessage());
        } else if (e instanceof ConnectException) {
            apiException = new ApiException(ERR_NETWORK, e.getMessage());
        } else if (e instanceof UnknownHostException
                || e instanceof SocketTimeoutException) {
            apiException = new ApiException(ERR_NETWORK, e.getMessage());
        } else {
            // For example, a plain IOException or an IllegalStateException falls through to
            // ERR_UNKNOWN.
            apiException = new ApiException(ERR_UNKNOWN, e.getMessage());
        }

        return apiException;
    }
}
