/*
 * Base for the app's activities, adding navigation helpers and ButterKnife view binding to
 * RxAppCompatActivity. Each jump method builds an Intent, optionally fills a Bundle of extras, and
 * starts it. setContentView stores the Unbinder that onDestroy later releases, and setStatusBar
 * styles the status bar through StatusBarUtil.
 */
package com.dalterix.whatbuytoday.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.module.BrowserActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.support.StatusBarUtil;

import java.util.Map;

public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Null until setContentView(int) runs; onDestroy skips the unbind while it is still null.
     */
    public Unbinder unbinder;

    public void jumpActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    /**
     * No target class is set, so any app that handles the URI may open it.
     */
    public void jumpAppIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    public void jumpBrowser(String url) {
        Intent intent = new Intent(this, BrowserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The target reads the goods back as a Serializable extra under the key "taokeCoupon".
     */
    public void jumpGoodsDetail(Class<?> activity, TaokeCouponWithObject goods) {
        Intent intent = new Intent(this, activity);
        Bundle bundle = new Bundle();
        bundle.putSerializable("taokeCoupon",goods);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Each map entry becomes a String extra; a null map throws NullPointerException at keySet().
     */
    public void jumpActivity(Class<?> activity, Map<String,String> params) {
        Intent intent = new Intent(this, activity);
        Bundle bundle = new Bundle();
        for (String key:params.keySet()){
            bundle.putString(key,params.get(key));
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (null != unbinder) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Bound after super.setContentView so the inflated views exist when ButterKnife looks them
        // up.
        unbinder = ButterKnife.bind(this);
    }

    //设置状态栏
    public void setStatusBar(boolean transparent,boolean darkFont,int color){
        // Below API 23 this method changes nothing, whatever the arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (transparent){
                //透明
                StatusBarUtil.setTransparentStatusBar(this);
            }else{
                //设置颜色
                StatusBarUtil.setStatusBarColor(this, color);
            }
            // Passing false leaves the current font colour as it is rather than switching it to
            // light.
            if (darkFont) {
                StatusBarUtil.setDarkStatusBar(this, true, transparent);
            }
        }
    }
}
