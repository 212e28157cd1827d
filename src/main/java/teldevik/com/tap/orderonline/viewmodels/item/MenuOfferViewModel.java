/*
 * Wraps one MenuOffers entry, with the activity as context, so an offer row can bind to it; it
 * adds no behaviour of its own.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.orderonline.models.menumodels.MenuOffers;

/**
 * One offer row of the menu.
 */
public class MenuOfferViewModel extends BaseViewModel<MenuOffers> {

    public MenuOfferViewModel(MenuOffers data, BaseActivity activity) {
        super(data, activity);
    }
}
