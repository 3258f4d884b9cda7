/*
 * Checks how jsonTransformer unwraps a code/codeMsg/data envelope into its data object, and how
 * ExceptionHandler maps failures to ApiException codes.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTransformerTest {

    private static TestObserver<Object> run(Observable<String> source) {
        return source.compose(ResultTransformer.jsonTransformer()).test();
    }

    private static ApiException failure(TestObserver<Object> observer) {
        observer.assertNoValues();
        // The first error is cast to ApiException, so any other error type fails the test with a
        // ClassCastException.
        return (ApiException) observer.errors().get(0);
    }

    @Test
    public void successEnvelopeHandsOnData() {
        TestObserver<Object> observer = run(Observable.just("{\"code\":\"ok\",\"codeMsg\":\"\",\"data\":{\"n\":7}}"));
        observer.assertComplete();
        assertEquals(7, ((JSONObject) observer.values().get(0)).optInt("n"));
    }

    @Test
    public void envelopeErrorsCarryTheirCode() {
        ApiException server = failure(run(Observable.just("{\"code\":\"NOT_FOUND\",\"codeMsg\":\"gone\"}")));
        assertEquals("NOT_FOUND", server.getCode());
        assertEquals("gone", server.getCodeMsg());
        // A code of ok is not enough on its own. With codeMsg x the call still fails and keeps
        // code ok, and data that is not an object gives DATA_FORMAT_ERROR.
        assertEquals("ok", failure(run(Observable.just("{\"code\":\"ok\",\"codeMsg\":\"x\"}"))).getCode());
        assertEquals("DATA_FORMAT_ERROR", failure(run(Observable.just("{\"code\":\"ok\",\"data\":1}"))).getCode());
    }

    @Test
    public void upstreamFailureIsMapped() {
        // An upstream ConnectException never reaches onNext; it arrives as an error mapped to
        // ERR_NETWORK.
        assertEquals(ExceptionHandler.ERR_NETWORK, failure(run(Observable.error(new ConnectException("refused")))).getCode());
    }

    @Test
    public void exceptionHandlerMapsEachKind() {
        assertEquals(ExceptionHandler.ERR_PARSE, ExceptionHandler.toApiException(new JSONException("x")).getCode());
        // Timeouts map to the same code as refused connections.
        assertEquals(ExceptionHandler.ERR_NETWORK, ExceptionHandler.toApiException(new SocketTimeoutException()).getCode());
        ApiException recoded = ExceptionHandler.toApiException(new ApiException("A", "msg", "m"));
        // An ApiException passed in again loses its own code A in favour of ERR_UNKNOWN, but keeps
        // its codeMsg.
        assertEquals(ExceptionHandler.ERR_UNKNOWN, recoded.getCode());
        assertEquals("msg", recoded.getCodeMsg());
    }
}
