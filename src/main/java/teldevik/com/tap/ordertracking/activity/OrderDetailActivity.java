/*
 * Shows one order's details. startOrderDetailActivity puts the order id into the launch intent
 * under ORDER_ID, and onCreate reads it back and hands it, with this activity, to a new
 * OrderDetailPresenter passed to show.
 */
package teldevik.com.tap.ordertracking.activity;

import android.content.Intent;
import android.os.Bundle;

import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.ordertracking.presenter.OrderDetailPresenter;

/**
 * One order's detail, from its ltOrderId.
 */
public class OrderDetailActivity extends BaseActivity {

    public static final String ORDER_ID = "ltOrderId";

    public static void startOrderDetailActivity(BaseActivity activity, String ltOrderId) {
        activity.startActivity(new Intent(activity, OrderDetailActivity.class).putExtra(ORDER_ID, ltOrderId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, getStringExtra yields null and the presenter receives null.
        show(new OrderDetailPresenter(this, getIntent().getStringExtra(ORDER_ID)));
    }
}
