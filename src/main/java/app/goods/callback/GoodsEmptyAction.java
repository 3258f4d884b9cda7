/*
 * RxJava Action whose run does nothing, so a completion passes with no effect; it only keeps the
 * given GoodsViewModel.
 */
package app.goods.callback;

import com.dalterix.whatbuytoday.module.viewmodel.GoodsViewModel;

import io.reactivex.functions.Action;

public class GoodsEmptyAction implements Action {

    public final GoodsViewModel viewModel;

    public GoodsEmptyAction(GoodsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
    }
}
