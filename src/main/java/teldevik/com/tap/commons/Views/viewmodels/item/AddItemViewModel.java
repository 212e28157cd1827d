/*
 * Holds one row's quantity and changes it when the row's add and subtract buttons are pressed,
 * first recording in lastState which case applied and then always calling the listener. When
 * addOnNetworkUpdate is false the count changes here and property 43 is notified, so a bound count
 * text refreshes. When it is true the count is left untouched. Only add checks the max cap.
 */
package teldevik.com.tap.commons.Views.viewmodels.item;

import android.content.Context;
import android.databinding.Bindable;
import android.view.View;

import teldevik.com.tap.commons.BaseViewModel;

/**
 * Quantity counter of a row with add and subtract buttons. lastState: 1 add, 2 subtract, 3 the
 * maximum was reached. With addOnNetworkUpdate the count is left to the server's answer.
 */
public class AddItemViewModel extends BaseViewModel<AddItemViewModel.AddItemModel> {

    public interface OnItemChangeListener {
        void onAdd();

        void onSubtract();
    }

    public static class AddItemModel {
        public int count;

        public AddItemModel() {
        }

        public AddItemModel(int count) {
            this.count = count;
        }
    }

    public int lastState;
    public boolean addOnNetworkUpdate;
    /**
     * -1 means no cap; any other value is checked only by add.
     */
    public int max = -1;
    private final OnItemChangeListener listener;

    public AddItemViewModel(AddItemModel model, Context context, OnItemChangeListener listener) {
        super(model, context);
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getLastState() {
        return lastState;
    }

    @Bindable
    public String getCount() {
        return String.valueOf(data.count);
    }

    public void add(View view) {
        // With max 3 and count 3, lastState becomes 3 and the count stays at 3, but onAdd is still
        // called.
        if (max != -1 && data.count >= max) {
            lastState = 3;
        } else {
            lastState = 1;
            if (!addOnNetworkUpdate) {
                data.count++;
                // AddMenuItemBinding maps property 43 on its counter slot to its count dirty bit,
                // so this redraws the number.
                notifyPropertyChanged(43);
            }
        }
        // Reached in every branch, including the capped one, so the listener reads lastState to
        // tell the cases apart.
        listener.onAdd();
    }

    public void subtract(View view) {
        lastState = 2;
        // The count never drops below zero, yet lastState is still 2 and onSubtract still fires at
        // zero.
        if (!addOnNetworkUpdate && data.count > 0) {
            data.count--;
            notifyPropertyChanged(43);
        }
        listener.onSubtract();
    }
}
