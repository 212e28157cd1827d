/*
 * Turns payment modes into rows for a data-bound list: getGroupingList builds the rows and
 * addListItems loads them into the list's items. A single mode becomes one row with no parent. Two
 * or more modes are split under an online heading and a pickup-or-delivery heading, and the
 * validation string can disable one of those headings. onItemBind then picks a heading or item
 * layout for each row and gives it the list's listener.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;
import android.databinding.ObservableArrayList;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.expandables.ExpandableView;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.commons.util.payment.PaymentModesPresenter;
import teldevik.com.tap.orderonline.models.menumodels.PaymentValidation;
import teldevik.com.tap.orderonline.viewmodels.item.PaymentViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class PaymentListViewModel extends ListViewModel<PaymentViewModel> {

    public PaymentListViewModel(ObservableArrayList<PaymentViewModel> items, OnItemClickListener<PaymentViewModel> onItemClickListener, Context context) {
        super(items, onItemClickListener, context);
    }

    /**
     * paymentValidation is compared case-insensitively against the PaymentValidation names, and it
     * is only read when there are two or more modes.
     */
    public static List<PaymentViewModel> getGroupingList(List<PaymentModesPresenter> paymentModes, BaseActivity activity, String paymentValidation){
        List<PaymentViewModel> categories=new ArrayList<>();
        if(paymentModes == null || paymentModes.isEmpty()) return categories;
        else if(paymentModes.size() <= 1){
            categories.add(new PaymentViewModel(paymentModes.get(0), activity, null));
        }else {
            PaymentViewModel onlineModes = new PaymentViewModel(Utils.getString(activity, R.string.title_pay_online), activity);
            // The offline heading uses the pickup wording for take-away orders and the delivery
            // wording otherwise.
            PaymentViewModel offlineModes = new PaymentViewModel(Utils.isTakeAway(activity)?Utils.getString(activity, R.string.title_pay_on_pickup):Utils.getString(activity, R.string.title_pay_on_delivery), activity);
            for (PaymentModesPresenter paymentMode : paymentModes) {
                if (Utils.isOnline(paymentMode)) onlineModes.getChildItems().add(new PaymentViewModel(paymentMode, activity, onlineModes));
                else offlineModes.getChildItems().add(new PaymentViewModel(paymentMode, activity, offlineModes));
            }
            // ALL leaves both headings enabled, ONLINE disables the offline heading and OFFLINE
            // the online one; any other value disables neither.
            if (!paymentValidation.equalsIgnoreCase(PaymentValidation.ALL.name())) {
                if (paymentValidation.equalsIgnoreCase(PaymentValidation.ONLINE.name()))
                    offlineModes.setDisabled(true);
                else if (paymentValidation.equalsIgnoreCase(PaymentValidation.OFFLINE.name()))
                    onlineModes.setDisabled(true);
            }
            // A heading with no children is dropped, so three online modes and none offline yield
            // a one-row list holding only the online heading.
            if (onlineModes.getChildItems().size() > 0) categories.add(onlineModes);
            if (offlineModes.getChildItems().size() > 0) categories.add(offlineModes);
        }
        return categories;
    }

    // Categories are shown with the heading layout, payment modes with the item layout
    public final OnItemBind<PaymentViewModel> onItemBind=new OnItemBind<PaymentViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int i, PaymentViewModel item) {
            // The listener is set again on every bind, not once when the row is created.
            item.setListener(getListener());
            if(item.isCategory) {
                // Both layouts bind the row to the same variable id, 158, so only the layout
                // differs between headings and modes.
                itemBinding.set(158, R.layout.payment_mode_heading);
            }else {
                itemBinding.set(158, R.layout.payment_mode_item);
            }
        }
    };

    @Override
    public ItemBinding getItemView() {
        return null;
    }

    public void addListItems(List<PaymentViewModel> paymentViewModels) {
        // Existing rows are cleared first, so this replaces the list rather than appending to it.
        // Only the top-level rows are added here; children stay inside their heading, and every
        // row and child is handed a reference to this same items list.
        items.clear();
        for (PaymentViewModel paymentViewModel : paymentViewModels) {
            addItem(paymentViewModel);
            paymentViewModel.setItems((ObservableArrayList)items);
            if(paymentViewModel.getChildItems()!=null){
                for (ExpandableView child : paymentViewModel.getChildItems()) {
                    child.setItems((ObservableArrayList) items);
                }
            }
        }
    }
}
