/*
 * Compares the server's upgrade information with the installed version code. When the server's
 * version is newer, it builds an Upgrade from the version, description and url and asks the main
 * activity to prompt the user.
 */
package app.listeners;

import android.util.Log;

import com.dalterix.whatbuytoday.bean.Upgrade;
import com.dalterix.whatbuytoday.module.MainActivity;

import app.support.AppLauncher;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class UpgradeInfoConsumer implements Consumer<Object> {

    public final MainActivity mainActivity;

    public UpgradeInfoConsumer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void accept(Object o) throws Exception {
        JSONObject jsonObject = (JSONObject) o;
        int version = jsonObject.getInt("version");
        int versionCode = AppLauncher.getVersionCode(mainActivity);
        // An installed code of 0 skips the prompt; installed 12 with server 13 prompts, while 13
        // with 13 does not.
        if (versionCode != 0 && versionCode < version) {
            String description = jsonObject.getString("description");
            String url = jsonObject.getString("url");
            Upgrade upgrade = new Upgrade(version,description,url);
            MainActivity.promptUpgrade(mainActivity,upgrade);
        }
        Log.i("###","升级信息....." + jsonObject);
    }
}
