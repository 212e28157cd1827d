/*
 * Lists menu offers as MenuOfferViewModel rows. It chooses between two row layouts using a
 * configuration flag read from shared preferences when the list is built. Both layouts receive the
 * list's click listener as an extra variable.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import java.util.Collection;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ActivityContainer;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.menumodels.MenuOffers;
import teldevik.com.tap.orderonline.viewmodels.item.MenuOfferViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MenuOfferListViewModel extends ListViewModel<MenuOfferViewModel> {
    boolean isShowOfferLikeMenu=false;
    ActivityContainer container;

    public MenuOfferListViewModel(OnItemClickListener<MenuOfferViewModel> listener, BaseActivity context) {
        super(listener, context);
        container=new ActivityContainer(context);
        // Read only in the constructor, so a configuration change afterwards does not switch this
        // instance's layout.
        isShowOfferLikeMenu=context.getSharedPreferenceUtil().getConfigurations().isShowOfferLikeMenu();
    }

    public void addList(Collection<MenuOffers> data) throws CustomException {
        // A null collection adds no rows.
        if(data!=null) {
            for (MenuOffers t : data) {
                addItem(new MenuOfferViewModel(t, container.getActivity()));
            }
        }
    }

    @Override
    public ItemBinding getItemView() {
        if(isShowOfferLikeMenu)
            return ItemBinding.of(111, R.layout.offer_like_menu_item).bindExtra(90, getListener());
        else
            return ItemBinding.of(111, R.layout.offer_item).bindExtra(90, getListener());
    }
}
