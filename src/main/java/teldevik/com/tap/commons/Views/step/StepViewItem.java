/*
 * Represents one step of an order-progress stepper, built from an order state model and, once the
 * step is reached, a recorded order state. StepViewList sets its flags for position, enabled,
 * selected and previous-step state, and each flag setter notifies bound views. A click is passed
 * to the listener only when the step is enabled.
 */
package teldevik.com.tap.commons.Views.step;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.OrderStatesModel;
import teldevik.com.tap.ordertracking.models.OrderState;

public class StepViewItem extends BaseEntries {
    boolean isEnabled = false;
    boolean isLast = false;
    boolean isFirst = false;
    boolean isSelected = false;
    boolean isPreviousEnabled = false;

    public boolean isNegative = false;

    @Bindable
    public boolean isNegative() {
        return isNegative;
    }

    public void setNegative(boolean negative) {
        isNegative = negative;
        notifyPropertyChanged(126);
    }

    @Bindable
    public boolean isPreviousEnabled() {
        return isPreviousEnabled;
    }

    public void setPreviousEnabled(boolean previousEnabled) {
        isPreviousEnabled = previousEnabled;

        notifyPropertyChanged(169);
    }

    public ListViewModel.OnItemClickListener<StepViewItem> listener;
    /**
     * Read directly by StepViewList to match clicks from the horizontal step view, so two steps
     * with the same text both match.
     */
    String text;
    OrderState orderState;
    OrderStatesModel orderStates;

    /**
     * orderStatesModel must not be null, since the negative flag is read from it here.
     */
    public StepViewItem(boolean isEnabled, String text, OrderStatesModel orderStatesModel, OrderState orderState) {
        this.isEnabled = isEnabled;
        this.text = text;
        this.orderState = orderState;
        this.orderStates = orderStatesModel;
        // Read once here; replacing the model later through setOrderStates does not refresh this
        // flag.
        isNegative = orderStates.isNegativeState();
    }

    @Bindable
    public ListViewModel.OnItemClickListener<StepViewItem> getListener() {
        return listener;
    }

    public void setListener(ListViewModel.OnItemClickListener<StepViewItem> listener) {
        this.listener = listener;
        notifyPropertyChanged(94);
    }

    @Bindable
    public boolean isEnabled() {
        return isEnabled;
    }

    @Bindable
    public boolean isFirst() {
        return isFirst;
    }

    public OrderState getOrderState() {
        return orderState;
    }

    public OrderStatesModel getOrderStates() {
        return orderStates;
    }

    public void setOrderStates(OrderStatesModel orderStates) {
        this.orderStates = orderStates;
    }

    @Bindable
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
        notifyPropertyChanged(189);
    }

    public void setFirst(boolean first) {
        isFirst = first;
        notifyPropertyChanged(74);
    }

    @Bindable
    public String getText() {
        return text;
    }

    /**
     * Unlike the flag setters, this sends no change notification.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
        notifyPropertyChanged(59);
    }

    @Bindable
    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
        notifyPropertyChanged(92);
    }

    /**
     * Sets this item as a variable of the binding, so layout expressions read the bindable getters
     * above.
     */
    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(215, this);
    }

    /**
     * Disabled steps ignore clicks. An enabled step needs a listener, which StepViewList.setSteps
     * assigns.
     */
    public void onClick(View v) {
        if (this.isEnabled()){
            listener.onItemClick(this);
        }
    }
}
