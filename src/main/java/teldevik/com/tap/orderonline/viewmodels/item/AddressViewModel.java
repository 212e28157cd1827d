package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.orderonline.models.BrandUserAddressResponseDTO;

/**
 * One saved address row; isShowMyAddresses tells whether the list shows the user's own addresses.
 */
public class AddressViewModel extends BaseViewModel<BrandUserAddressResponseDTO> {
    /**
     * Final, so a row keeps the mode it was built with. Changing the mode needs new rows.
     */
    public final boolean isShowMyAddresses;

    public AddressViewModel(boolean isShowMyAddresses, BrandUserAddressResponseDTO data, Context context) {
        super(data, context);
        this.isShowMyAddresses = isShowMyAddresses;
    }
}
