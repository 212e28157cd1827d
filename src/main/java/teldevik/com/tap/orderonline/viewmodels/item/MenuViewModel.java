/*
 * Each constructor fixes the row kind string and fills only the fields that kind uses, leaving the
 * rest null, false or zero. The sub-category kind carries its own list of child rows, the listener
 * they report to and the bothTypes flag. Position and parentRecyclerView are set after
 * construction through setters. hasImage combines the product's image with a stored preference, so
 * it is false for every row that is not a product.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.databinding.ObservableArrayList;
import android.support.v7.widget.RecyclerView;

import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.models.menumodels.ChildCategory;
import teldevik.com.tap.orderonline.models.menumodels.ProductItem;

/**
 * One row of the menu list; its data is the row kind the list picks the layout by: a product
 * ("menu_without_category"), the offer notice ("menu_notification"), a category description
 * ("menu_category_description") or a category with its products ("menu_sub_category").
 */
public class MenuViewModel extends BaseViewModel<String> {
    /**
     * Set only for the product kind; null for the others.
     */
    public ProductItem productItem;
    public String categoryDescription;
    public ChildCategory category;
    /**
     * Child rows of a sub-category, held by reference, so later changes to the passed list are
     * seen through this row.
     */
    public ObservableArrayList<MenuViewModel> items;
    public boolean bothTypes;
    /**
     * Zero until setPosition is called.
     */
    public int position;
    /**
     * Null until setParentRecylerView is called.
     */
    public RecyclerView parentRecyclerView;
    public ListViewModel.OnItemClickListener<MenuViewModel> listener;

    public MenuViewModel(ProductItem productItem, BaseActivity activity) {
        super("menu_without_category", activity);
        this.productItem = productItem;
    }

    /**
     * The offer flag is not stored; only the row kind marks this row as the notice.
     */
    public MenuViewModel(BaseActivity activity, boolean offer) {
        super("menu_notification", activity);
    }

    public MenuViewModel(BaseActivity activity, String categoryDescription) {
        super("menu_category_description", activity);
        this.categoryDescription = categoryDescription;
    }

    public MenuViewModel(ObservableArrayList<MenuViewModel> items, ChildCategory category, BaseActivity activity,
                         ListViewModel.OnItemClickListener<MenuViewModel> listener, boolean bothTypes) {
        super("menu_sub_category", activity);
        this.items = items;
        this.category = category;
        this.listener = listener;
        this.bothTypes = bothTypes;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setParentRecylerView(RecyclerView parentRecyclerView) {
        this.parentRecyclerView = parentRecyclerView;
    }

    public void setListener(ListViewModel.OnItemClickListener<MenuViewModel> listener) {
        this.listener = listener;
    }

    /** A product shows its image only in image-intensive mode. */
    public boolean hasImage() {
        // Example: a product with an image shows it only while the preference is on; a null
        // productItem returns false before the image or preference is read.
        return productItem != null && !Utils.checkNullOrEmpty(productItem.getImage())
                && SharedPreferenceUtil.getInstance(getContext()).getImageIntensive();
    }
}
