/*
 * Models a row of an expandable list that is either a data item or a category header. Headers
 * share the displayed ObservableArrayList, items, and keep their hidden rows in childItems. toggle
 * moves those rows into the list just after the header, or pulls them back out. childItems is
 * therefore empty while the header is expanded and holds the rows while it is collapsed.
 */
package teldevik.com.tap.commons.Views.expandables;

import android.databinding.Bindable;
import android.databinding.ObservableArrayList;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.commons.ActivityContainer;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseViewModel;

public abstract class ExpandableView<T> extends BaseViewModel<T> {
    public boolean isCategory = false;
    
    /**
     * Wraps the activity passed to the constructor; getActivity reads it back through this
     * container.
     */
    public final ActivityContainer container;
    
    /**
     * Rows hidden under this header; it is emptied when they are shown and refilled on collapse.
     */
    public List<ExpandableView> childItems = new ArrayList<>();
    /**
     * Displayed list shared by all rows; while it is null, toggle does nothing.
     */
    public ObservableArrayList<ExpandableView> items = null;
    public String categoryName = "";
    public boolean isExpanded = false;
    public boolean isLast = false;
    public T data;

    /**
     * Data rows keep the model in data and stay non-category.
     */
    public ExpandableView(T baseModel, BaseActivity context) {
        super(baseModel, context);
        data = baseModel;
        container = new ActivityContainer(context);
    }

    /**
     * Creates a header with no displayed list, so setItems must be called before toggle has any
     * effect.
     */
    public ExpandableView(String categoryName, BaseActivity baseActivity) {
        super(null,baseActivity);
        this.categoryName = categoryName;
        this.isCategory = true;
        container = new ActivityContainer(baseActivity);
    }

    public ExpandableView(String categoryName, BaseActivity baseActivity, ObservableArrayList<ExpandableView> items, List<ExpandableView> childItems) {
        super(null,baseActivity);
        this.categoryName = categoryName;
        this.childItems = childItems;
        this.items = items;
        isCategory = true;
        container = new ActivityContainer(baseActivity);
    }

    public void setCategory(boolean category) {
        isCategory = category;
    }

    public List<ExpandableView> getChildItems() {
        return childItems;
    }

    /**
     * Returns the activity held by the container.
     *
     * @return BaseActivity
     * @throws CustomException
     */
    @Override
    public BaseActivity getActivity() throws CustomException {
        return container.getActivity();
    }

    @Bindable
    public boolean isExpanded() {
        return isExpanded;
    }

    @Bindable
    public boolean isLast() {
        return isLast;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
        notifyPropertyChanged(64);
    }

    public void setChildItems(List<ExpandableView> childItems) {
        this.childItems = childItems;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setItems(ObservableArrayList<ExpandableView> items) {
        this.items = items;
    }

    /**
     * The header must be in items, since positions come from indexOf. A header with no stored
     * children always takes the collapse branch. Collapse example: items [H1, a, b, H2, c] with H1
     * at 0 removes index 1 twice, moving a and b into childItems, and stops at the category H2.
     * Expanding then puts a and b back at 1 and 2, in their stored order.
     */
    public void toggle() {
        if (items != null) {
            if (childItems.isEmpty() == true) {
                // collapse: move the following non-category rows back into childItems
                int pos = items.indexOf(this);
                while (items.size() > (pos + 1) && !items.get(pos + 1).isCategory) {
                    childItems.add(items.remove(pos + 1));
                }
                setExpanded(false);
            } else {
                int pos = items.indexOf(this);
                int index = pos + 1;
                ExpandableView lastItem = null;
                for (ExpandableView i : childItems) {
                    items.add(index, i);
                    lastItem = i;
                    index++;
                }
                // Only the last inserted row gets isLast set, as a plain field write; the header
                // then raises its own change notification.
                if (lastItem != null) {
                    lastItem.isLast = true;
                }
                notifyPropertyChanged(92);
                // A fresh empty list makes the next toggle collapse and drops the shown rows from
                // the header's storage.
                childItems = new ArrayList<>();
                setExpanded(true);
            }
        }
    }
}
