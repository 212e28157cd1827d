/*
 * Wraps one LocationModel with a context so a list row can bind to it; it adds nothing to what
 * BaseViewModel provides.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.orderonline.models.LocationModel;

/**
 * One detected location row.
 */
public class AutoDetectedLocationViewModel extends BaseViewModel<LocationModel> {

    public AutoDetectedLocationViewModel(LocationModel data, Context context) {
        super(data, context);
    }
}
