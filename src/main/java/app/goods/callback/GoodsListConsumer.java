package app.goods.callback;

import app.support.BeanParser;

import com.dalterix.whatbuytoday.module.viewmodel.GoodsViewModel;

import io.reactivex.functions.Consumer;

import org.json.JSONArray;

public class GoodsListConsumer implements Consumer<Object> {

    public final GoodsViewModel viewModel;

    public GoodsListConsumer(GoodsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        // Precondition: the emitted value must be a JSONArray; anything else fails this cast with
        // ClassCastException.
        JSONArray array = (JSONArray) o;
        BeanParser.initParameters(array);
    }
}
