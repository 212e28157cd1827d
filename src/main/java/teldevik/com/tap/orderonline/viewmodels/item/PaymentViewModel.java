/*
 * Drives one row of an expandable payment-mode list. A row is either a category header or a single
 * gateway under one. Clicking a category expands it and collapses any other expanded category.
 * Clicking a gateway clears every gateway selection reachable from items, selects itself, tells
 * the listener and writes its display name into its parent category's vendor text. A row disabled
 * by an applied offer only shows a toast.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.databinding.Bindable;
import android.databinding.ObservableArrayList;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.expandables.ExpandableView;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.commons.util.payment.PaymentModesPresenter;

public class PaymentViewModel extends ExpandableView<PaymentModesPresenter> {

    public ListViewModel.OnItemClickListener listener;

    public boolean isDisabled=false;//if the payment mode type is not allowed when coupon applied

    /**
     * Text shown on a category row; a gateway row sets it on its parent when that gateway is
     * chosen.
     */
    public String selectedVendor="";

    /**
     * The category row this gateway row sits under. It is null for rows built by the other
     * constructors, and updateVendorText then does nothing.
     */
    PaymentViewModel parentViewModel;

    public PaymentViewModel(String categoryName, BaseActivity context) {
        super(categoryName, context);
    }

    public PaymentViewModel(String categoryName, BaseActivity context, ObservableArrayList<ExpandableView> items, List<ExpandableView> childItems) {
        super(categoryName, context, items, childItems);
    }

    /**
     * Gateway rows are built here from presenter data, with a link to their category row.
     */
    public PaymentViewModel(PaymentModesPresenter data, BaseActivity context, PaymentViewModel parentViewModel) {
        super(data, context);
        this.parentViewModel=parentViewModel;
    }

    @Bindable
    public String getSelectedVendor() {
        return selectedVendor;
    }

    public void setSelectedVendor(String selectedVendor) {
        this.selectedVendor = selectedVendor;
        notifyPropertyChanged(195);
    }

    public void setListener(ListViewModel.OnItemClickListener listener){
        this.listener=listener;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    @Override
    public String getCategoryName() {
        return super.getCategoryName();
    }

    @Bindable
    @Override
    public boolean isExpanded() {
        return super.isExpanded();
    }

    @Bindable
    public boolean isSelected(){
        // Selection is stored in the presenter data, so a row without data reads as unselected.
        return (data!=null) ? data.isPaymentGatewaySelected() : false;
    }

    @Bindable
    @Override
    public boolean isLast() {
        return super.isLast();
    }

    public void taskClicked(){

      if(isDisabled()){
          Utils.toast(getContext(), "The offer that you have applied is not applicable on this payment mode",4000);
      }
      else {

          // Collects the other categories first and toggles them afterwards, so no toggle runs
          // while items is still being looped over.
          if (isCategory) {
              toggle();
              List<ExpandableView> otherCategories = new ArrayList<>();
              for (ExpandableView i : items) {
                  if (i.isCategory && i != this) {
                      otherCategories.add(i);
                  }
              }

              for (ExpandableView i : otherCategories) {
                  if (i.isExpanded) {
                      i.toggle();
                  }
              }

          } else {

              // Clears other gateways, including those inside each category's children via
              // removeChecked, before this row is marked selected.
              for (ExpandableView i : items) {
                  removeChecked(i);
              }

              if (data != null) {
                  data.setPaymentGatewaySelected(true);
              }

              if (listener != null) {
                  listener.onItemClick(this);
              }

              // Runs after the listener call so the parent category's label shows the new choice.
              updateVendorText();
          }
          // Fires the selection change for this row, then a full change so all of its bound
          // properties refresh.
          notifyPropertyChanged(189);
          notifyChange();
      }
    }

    public void updateVendorText(){
       // Only a gateway row with a parent can label a category. All category labels in items are
       // cleared first so just one shows a vendor; for example, choosing a gateway whose display
       // name is X leaves its parent reading (X).
       if(!isCategory && parentViewModel!=null) {
           if(items!=null) {
               for (ExpandableView i : items) {
                   if (i.isCategory) {
                       ((PaymentViewModel) i).setSelectedVendor("");
                   }
               }

               parentViewModel.setSelectedVendor("(" + data.getDisplayName() + ")");
           }
       }
    }

    /**
     * Recursive. A gateway row other than this one is unselected, and a category row passes each
     * of its children back into this method.
     */
    public void removeChecked(ExpandableView i){
        if (!i.isCategory && i instanceof PaymentViewModel) {
            PaymentViewModel paymentViewModel = (PaymentViewModel)i;
            if (paymentViewModel != this && paymentViewModel.data != null ) {
                paymentViewModel.setSelected(false);
            }
        }else if (i.isCategory && i instanceof PaymentViewModel) {
            PaymentViewModel paymentViewModel = (PaymentViewModel)i;
            if(paymentViewModel.getChildItems()!=null){
                for(ExpandableView v : paymentViewModel.getChildItems()){
                     removeChecked(v);
                }

            }
        }
    }

    public void setSelected(boolean selected) {
        data.setPaymentGatewaySelected(selected);
        notifyPropertyChanged(189);
    }
}
