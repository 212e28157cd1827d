/*
 * Holds the rows of a menu screen. Product rows, an offer row, a category description row and
 * sub-category rows are all MenuViewModel instances. onItemBind picks each row's layout at bind
 * time by comparing the type string returned by getData(). Each add method first gets the activity
 * from an ActivityContainer and is declared to throw CustomException. getItemView supplies no
 * single layout, so per-row layouts come from onItemBind.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.databinding.Bindable;
import android.support.v7.widget.RecyclerView;

import java.util.Collection;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ActivityContainer;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.menumodels.ChildCategory;
import teldevik.com.tap.orderonline.models.menumodels.ProductItem;
import teldevik.com.tap.orderonline.viewmodels.item.MenuViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class MenuListViewModel extends ListViewModel<MenuViewModel> {

    ActivityContainer container;

    public MenuListViewModel(OnItemClickListener<MenuViewModel> listener, BaseActivity context) {
        super(listener, context);
        // Kept so the add methods can fetch the activity later through container.getActivity().
        container=new ActivityContainer(context);

    }

    public void addList(Collection<ProductItem> data) throws CustomException {
        BaseActivity activity = container.getActivity();

        for (ProductItem t : data) {
            addItem(new MenuViewModel(t, activity));
        }
    }

    public void addOfferItem() throws CustomException {
        BaseActivity activity = container.getActivity();

        addItem(new MenuViewModel(activity,true));
    }

    public void addCategoryDescription(String categoryDescription) throws CustomException {
        BaseActivity activity = container.getActivity();

        addItem(new MenuViewModel(activity,categoryDescription));
    }

    /**
     * pos counts every child category, including empty ones that are skipped, so a row's position
     * matches its index in the input collection rather than in this list. With categories A
     * (empty), B and C, B gets position 1. Each row also receives the shared items list, the
     * listener and the nested RecyclerView.
     */
    public void addCategoryList(Collection<ChildCategory> data,boolean bothTypes, RecyclerView nestedRecylerView) throws CustomException {
        int pos =0;
        BaseActivity activity = container.getActivity();
        for (ChildCategory t : data) {
            if(t.getProductItem()!=null && !t.getProductItem().isEmpty()) {
                MenuViewModel mvm = new MenuViewModel(items, t, activity, getListener(), bothTypes);
                mvm.setPosition(pos);
                mvm.setParentRecylerView(nestedRecylerView);
                addItem(mvm);
            }
            pos++;
        }
     }

    @Override
    public ItemBinding getItemView() {
        return null;
    }

    public final OnItemBind<MenuViewModel> onItemBind = new OnItemBind<MenuViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MenuViewModel item) {
            // Sets the listener again on each bind so the row holds the list's current one.
            item.setListener(getListener());
            if(item.getData().contentEquals("menu_category_description")) {
                itemBinding.set(110, R.layout.menu_category_description);
            }
            if(item.getData().contentEquals("menu_notification")) {
                itemBinding.set(110, R.layout.menu_with_notification_item).bindExtra(90, getListener());
            }
            if (item.getData().contentEquals("menu_without_category")) {
                // Rows without an image use the non-image layout, which gets no listener extra.
                if(item.hasImage()){
                    itemBinding.set(110, R.layout.menu_list_item).bindExtra(90, getListener());
                }else{
                    itemBinding.set(110, R.layout.menu_list_item_non_image);
                }

            } else if (item.getData().contentEquals("menu_sub_category")){
                itemBinding.set(110,R.layout.menu_with_category_item).bindExtra(90,getListener());
            }
        }
    };


    /**
     * Bindable filter text; setting it fires a property change so bound views read it again.
     */
    private String filterByString = "";

    @Bindable
    public String getFilterByString() {
        return filterByString;
    }

    public void setFilterByString(String filterByString) {
        this.filterByString = filterByString;
        notifyPropertyChanged(72);
    }
}
