/*
 * Consumes the value emitted for the search parameters and passes it to BeanParser.initParameters
 * as a JSONArray. An exception thrown by the parser propagates out of accept into the Rx stream.
 */
package app.goods.callback;

import app.support.BeanParser;

import com.dalterix.whatbuytoday.module.viewmodel.GoodsViewModel;

import io.reactivex.functions.Consumer;

import org.json.JSONArray;

public class SearchParametersConsumer implements Consumer<Object> {

    public final GoodsViewModel viewModel;

    public SearchParametersConsumer(GoodsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object data) throws Exception {
        // Precondition: the emitted value must be a JSONArray; anything else fails this cast with
        // ClassCastException.
        BeanParser.initParameters((JSONArray) data);
    }
}
