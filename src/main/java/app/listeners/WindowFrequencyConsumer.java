/*
 * Reads windowShowFrequency from a settings response, stores it in the application's shared config
 * and then logs the whole response.
 */
package app.listeners;

import android.util.Log;

import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.module.MainActivity;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class WindowFrequencyConsumer implements Consumer<Object> {

    public final MainActivity mainActivity;

    public WindowFrequencyConsumer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void accept(Object o) throws Exception {
        JSONObject jsonObject = (JSONObject) o;
        // A missing or non-numeric field makes getInt throw before the config is touched, so the
        // old value stays.
        int windowShowFrequency = jsonObject.getInt("windowShowFrequency");
        MyApplication.config.setWindowShowFrequency(windowShowFrequency);
        Log.i("###","设置信息....." + jsonObject);
    }
}
