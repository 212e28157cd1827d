/*
 * Wraps one ProductSkuList entry with a context so a variant row can bind to it, adding nothing to
 * BaseViewModel.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.orderonline.models.menumodels.ProductSkuList;

/**
 * One variant row of a product.
 */
public class ProductSkuViewModel extends BaseViewModel<ProductSkuList> {

    public ProductSkuViewModel(ProductSkuList data, Context context) {
        super(data, context);
    }
}
