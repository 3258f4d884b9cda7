/*
 * Handles a successful main-feed response. When built with useCache it first stores the response
 * text in the application cache, then hands the JSON object and its page number to the main
 * activity for dispatch.
 */
package app.listeners;

import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.module.MainActivity;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class MainResultConsumer implements Consumer<Object> {

    public final MainActivity mainActivity;
    public final boolean useCache;
    public final int page;

    public MainResultConsumer(MainActivity mainActivity, boolean useCache, int page) {
        this.mainActivity = mainActivity;
        this.useCache = useCache;
        this.page = page;
    }

    @Override
    public void accept(Object object) throws Exception {
        if (useCache) {
            MyApplication.saveCacheData(object.toString());
        }
        // If the stream emits anything other than a JSONObject, this cast throws
        // ClassCastException.
        MainActivity.dispatchResponse(mainActivity,(JSONObject) object, page);
    }
}
