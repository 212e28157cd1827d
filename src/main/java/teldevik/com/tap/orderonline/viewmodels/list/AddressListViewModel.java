/*
 * Builds the address list by wrapping each address DTO in an AddressViewModel. It also supplies
 * the row layout binding, which hands the list's click listener to each row as an extra variable.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.Collection;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.BrandUserAddressResponseDTO;
import teldevik.com.tap.orderonline.viewmodels.item.AddressViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class AddressListViewModel extends ListViewModel<AddressViewModel> {

    public AddressListViewModel(OnItemClickListener<AddressViewModel> listener, Context context){
        super(listener,context);
    }

    /**
     * The same isShowMyAddresses flag goes to every row this call adds.
     */
    public void addList(Collection<BrandUserAddressResponseDTO> data,boolean isShowMyAddresses) {

        for (BrandUserAddressResponseDTO t : data) {
            addItem(new AddressViewModel(isShowMyAddresses,t, getContext()));
        }
    }

    @Override
    public ItemBinding getItemView() {
        return ItemBinding.of(8, R.layout.address_item).bindExtra(90, getListener());
    }
}
