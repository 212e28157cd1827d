package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.commons.BaseViewModel;

/**
 * One bring-change option row: the amount as text.
 */
public class BringChangeItemViewModel extends BaseViewModel<String> {

    /**
     * The amount stays a string. Nothing here parses or formats it.
     */
    public BringChangeItemViewModel(String data, Context context) {
        super(data, context);
    }
}
