/*
 * Wraps a SuggestedLocationsModel for one suggestion row. The bound name is the model's
 * concatenated city name, and a tap hands this row to whatever listener the layout supplies.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;
import android.databinding.Bindable;
import android.view.View;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.SuggestedLocationsModel;

/**
 * One suggested location row; a tap reports it to the list's listener.
 */
public class SuggestedLocationViewModel extends BaseViewModel<SuggestedLocationsModel> {

    public SuggestedLocationViewModel(SuggestedLocationsModel data, Context context) {
        super(data, context);
    }

    @Bindable
    public String getName() {
        return data.getCityConcatenatedName();
    }

    /**
     * The raw listener type makes the call unchecked; a null listener is ignored.
     */
    @SuppressWarnings("unchecked")
    public void onClick(View view, ListViewModel.OnItemClickListener listener) {
        if (listener != null)
            listener.onItemClick(this);
    }
}
