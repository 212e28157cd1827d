package teldevik.com.tap.orderonline.activity;

import android.os.Bundle;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.orderonline.presentor.DeliveryPresenter;

/**
 * Ordering online: the delivery screen first, with the device's location detected.
 */
public class OrderOnlineActivity extends BaseActivity {

    private DeliveryPresenter deliveryPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliveryPresenter = new DeliveryPresenter(this);
        show(deliveryPresenter);
        try {
            deliveryPresenter.detectLocation();
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /** The city search and the pickup list go back to the delivery screen. */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() == 0 && findViewById(R.id.map_view_container) == null)
            show(deliveryPresenter);
        else
            super.onBackPressed();
    }
}
