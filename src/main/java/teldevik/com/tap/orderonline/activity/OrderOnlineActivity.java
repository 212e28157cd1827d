package teldevik.com.tap.orderonline.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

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
        // One presenter per activity; the permission result and the back press reuse it, so its
        // selection survives the city search and the pickup list.
        deliveryPresenter = new DeliveryPresenter(this);
        show(deliveryPresenter);
        // Granted at install before Android 6; from then on asked for at run time.
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED)
            detectLocation();
        else
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only one permission is asked for, so the first result decides; an interrupted request
        // gives empty arrays and nothing is detected.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            detectLocation();
    }

    private void detectLocation() {
        try {
            deliveryPresenter.detectLocation();
        } catch (CustomException e) {
            // A failed detection leaves the screen without a location; the user can still choose
            // one.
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
