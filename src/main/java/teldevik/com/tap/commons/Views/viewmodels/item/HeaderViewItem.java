package teldevik.com.tap.commons.Views.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.commons.BaseViewModel;

/**
 * A header row over a group of options; its type sets the group's selection rule.
 */
public class HeaderViewItem extends BaseViewModel<HeaderViewItem.HeaderModel> {

    public HeaderViewItem(HeaderModel data, Context context) {
        super(data, context);
    }

    public static class HeaderModel {
        /** RADIO: exactly one; CHECKBOX: up to max; OPTIONALRADIO: zero or one; QUANTITY: counts. */
        public enum TYPE {RADIO, CHECKBOX, OPTIONALRADIO, QUANTITY}

        public TYPE type;
        /**
         * Read as the CHECKBOX limit; by the rule above, RADIO and OPTIONALRADIO are fixed at one
         * and QUANTITY counts instead.
         */
        public int max;
        public String title1;

        public HeaderModel(TYPE type, int max, String title1) {
            this.type = type;
            this.max = max;
            this.title1 = title1;
        }
    }
}
