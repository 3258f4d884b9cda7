package app.goods.callback;

import com.dalterix.whatbuytoday.module.viewmodel.GoodsViewModel;

import e.a.f.a_2;

/**
 * Holds the view model; run() has an empty body, so invoking it has no effect.
 */
public class GoodsEmptyAction implements a_2 {

    public final GoodsViewModel viewModel;

    public GoodsEmptyAction(GoodsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
    }
}
