package app.listeners;

import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.module.MainActivity;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class MainResultConsumer implements Consumer<Object> {

    public final MainActivity mainActivity;
    public final boolean showToast;
    public final int requestCode;

    public MainResultConsumer(MainActivity mainActivity, boolean showToast, int requestCode) {
        this.mainActivity = mainActivity;
        this.showToast = showToast;
        this.requestCode = requestCode;
    }

    @Override
    public void accept(Object object) throws Exception {
        if (showToast) {
            MyApplication.logResponse(object.toString());
        }
        MainActivity.dispatchResponse(mainActivity,(JSONObject) object, requestCode);
    }
}
