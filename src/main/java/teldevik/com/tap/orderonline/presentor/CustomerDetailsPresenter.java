/*
 * Gives the customer_details layout an order's customer name, phone and address. It returns an
 * empty string where CustomerDetails lacks the customer record or the address record.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.ViewDataBinding;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.orderonline.models.CustomerDetails;

/**
 * The customer of an order: name, phone and address.
 */
public class CustomerDetailsPresenter extends BasePresentor {

    private final CustomerDetails customerDetails;

    public CustomerDetailsPresenter(BaseActivity activity, CustomerDetails customerDetails) {
        super(activity);
        this.customerDetails = customerDetails;
    }

    public String getName() {
        // The empty string covers only a missing customer record. A present record's own name
        // passes through as it is.
        return customerDetails.getUserVerifiedModel() != null ? customerDetails.getUserVerifiedModel().getName() : "";
    }

    public String getPhone() {
        return customerDetails.getUserVerifiedModel() != null ? customerDetails.getUserVerifiedModel().getPhone() : "";
    }

    public String getAddress() {
        // The address comes from the separate address record, not from the customer record.
        return customerDetails.getAddress() != null ? customerDetails.getAddress().getAddress() : "";
    }

    @Override
    public int getLayout() {
        return R.layout.customer_details;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(48, this);
    }
}
