package app.listeners;

import com.dalterix.whatbuytoday.module.MainActivity;

import io.reactivex.functions.Action;

public class MainRunnableNoop implements Action {

    public final MainActivity mainActivity;

    public MainRunnableNoop(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() throws Exception {

    }
}
