/*
 * Shows the order history: onCreate builds an OrderListPresenter for this activity, gives it a
 * vertical LinearLayoutManager through its public field, and only then passes it to show.
 */
package teldevik.com.tap.ordertracking.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.ordertracking.presenter.OrderListPresenter;

/**
 * The order history.
 */
public class OrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderListPresenter presenter = new OrderListPresenter(this);
        presenter.linearLayoutManager = new LinearLayoutManager(this);
        show(presenter);
    }
}
