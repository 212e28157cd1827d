/*
 * Wraps a CityModel for one search result row, exposing its city name and forwarding a tap to
 * whatever listener the layout passes in.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;
import android.view.View;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.CityModel;

/**
 * One city row of the city search.
 */
public class CityViewModel extends BaseViewModel<CityModel> {

    public CityViewModel(CityModel cityModel, Context context) {
        super(cityModel, context);
    }

    public String getName() {
        return data.getCityName();
    }

    /**
     * The listener comes from the binding, not a field, so rows need no reference to it; null is
     * ignored.
     */
    public void onClick(View view, ListViewModel.OnItemClickListener listener) {
        if (listener != null)
            listener.onItemClick(this);
    }
}
