/*
 * Wraps one Taxes entry for a tax row, exposing its name and its amount formatted as price text.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.models.menumodels.Taxes;

public class TaxesViewModel extends BaseViewModel<Taxes> {

    public TaxesViewModel(Taxes data, Context context) {
        super(data, context);
    }

    public String getName() {
        return data.getName();
    }

    public String getAmount() {
        // The amount goes through the same getPriceText call as cart prices, so tax rows and item
        // prices read alike.
        return Utils.getPriceText(getContext(), String.valueOf(data.getAmount()));
    }
}
