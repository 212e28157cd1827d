/*
 * Binds a location search screen to a SearchLocatorPresenter: a text view that shows a "no
 * location found" HTML message, and a RecyclerView that lists CityViewModel items. Three observer
 * slots track the presenter, its CityListViewModel and that model's ObservableArrayList, and each
 * change notification sets a bit in mDirtyFlags and triggers a rebind. executeBindings reads the
 * presenter's loading state, search text and list. It uses extra local bits to evaluate the
 * no-results condition lazily, reading the search text only when not loading and the list only
 * when the search is non-empty. The adapter and the message text are pushed only when their own
 * inputs changed.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.LayoutManagers;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.presentor.SearchLocatorPresenter;
import teldevik.com.tap.orderonline.viewmodels.item.CityViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.CityListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SearchLocatorBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Shows the no-results message. It is visible only when loading has finished, the search is
     * non-empty and the list is empty.
     */
    private final CustomFontTextView mboundView1;
    private final RecyclerView mboundView2;
    // variables
    @Nullable
    private SearchLocatorPresenter mSearchLocatorModel;

    /**
     * Pending update bits: 0x1 item list changed, 0x2 list view model changed or presenter field
     * 93, 0x4 presenter replaced or changed as a whole, 0x8 presenter field 185, 0x10 presenter
     * field 95, 0x20 full refresh. Bits 0x40 to 0x200 are set only on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchLocatorBinding(DataBindingComponent bindingComponent, View root) {
        // Three observer slots: 0 for the items list, 1 for the list view model and 2 for the
        // presenter.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is kept, but every view mask in executeBindings includes 0x20, so
                // everything is recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (188 == variableId) {
            setSearchLocatorModel((SearchLocatorPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchLocatorModel(@Nullable SearchLocatorPresenter searchLocatorModel) {
        // Only the presenter is registered here. Slots 0 and 1 are registered from executeBindings
        // once the nested objects have been read.
        updateRegistration(2, searchLocatorModel);
        this.mSearchLocatorModel = searchLocatorModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }
    @Nullable
    public SearchLocatorPresenter getSearchLocatorModel() {
        return mSearchLocatorModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((ObservableArrayList<CityViewModel>) object, fieldId);
            case 1 :
                return onChangeListViewModel((CityListViewModel) object, fieldId);
            case 2 :
                return onChangeSearchLocatorModel((SearchLocatorPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Any change to the list, reported as field 0, sets 0x1, so the adapter is rebound and the
     * empty check runs again.
     */
    private boolean onChangeItems(ObservableArrayList<CityViewModel> items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListViewModel(CityListViewModel listViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 185 sets 0x8, which feeds both the message text and its visibility. Field 95 sets
     * 0x10, which appears only in the 0x3f visibility mask. Field 93 is treated like a change of
     * the list view model.
     */
    private boolean onChangeSearchLocatorModel(SearchLocatorPresenter searchLocatorModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 185) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits under the lock, so a notification that arrives
            // during the update schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // searchLocatorModel.loading
        boolean searchLocatorModelLoading = false;
        // searchLocatorModel.listViewModel.items
        ObservableArrayList<CityViewModel> listViewModelItems = null;
        // searchLocatorModel.listViewModel
        CityListViewModel searchLocatorModelListViewModel = null;
        java.lang.String noResultsFound = null;
        // searchLocatorModel.listViewModel.itemView
        ItemBinding listViewModelItemView = null;
        // searchLocatorModel.search.isEmpty()
        boolean searchIsEmpty = false;
        // searchLocatorModel.listViewModel.items.isEmpty()
        boolean itemsIsEmpty = false;
        // not loading, search not empty and no items
        boolean showNoResults = false;
        // searchLocatorModel
        SearchLocatorPresenter searchLocatorModel = mSearchLocatorModel;
        // not loading and search not empty
        boolean notLoadingWithSearch = false;
        // searchLocatorModel.search
        java.lang.String searchLocatorModelSearch = null;
        // !searchLocatorModel.search.isEmpty()
        boolean searchNotEmpty = false;
        // searchLocatorModel.loading == false
        boolean notLoading = false;

        // The loading state is read whenever anything is dirty, because both visibility decisions
        // start from it.
        if ((dirtyFlags & 0x3fL) != 0) {


                if (searchLocatorModel != null) {
                    searchLocatorModelLoading = searchLocatorModel.isLoading();
                }


                notLoading = !searchLocatorModelLoading;
            // 0x200 marks that the search text has to be checked
            if ((dirtyFlags & 0x3fL) != 0) {
                // The search text is marked for reading only when not loading. While loading, that
                // check is skipped and the message stays hidden.
                if(notLoading) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x27L) != 0) {

                        if (searchLocatorModel != null) {
                            searchLocatorModelListViewModel = searchLocatorModel.getListViewModel();
                        }
                        // Registering after each read makes the binding observe whichever list
                        // view model and item list are current, so a later change to either sets
                        // 0x2 or 0x1.
                        updateRegistration(1, searchLocatorModelListViewModel);
                        if (searchLocatorModelListViewModel != null) {
                            listViewModelItems = searchLocatorModelListViewModel.items;
                            listViewModelItemView = searchLocatorModelListViewModel.getItemView();
                        }
                        updateRegistration(0, listViewModelItems);
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                        if (searchLocatorModel != null) {
                            searchLocatorModelSearch = searchLocatorModel.getSearch();
                        }

                // The search text is placed inside bold HTML markup, which
                // BindAdapterMethods.htmlText receives as is.
                noResultsFound = "No location found matching  <b>\"" +
                searchLocatorModelSearch + "\"</b>";
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {



                if (searchLocatorModel != null) {
                    searchLocatorModelSearch = searchLocatorModel.getSearch();
                }
                // A null search leaves searchIsEmpty false, so it counts as non-empty.
                if (searchLocatorModelSearch != null) {
                    searchIsEmpty = searchLocatorModelSearch.isEmpty();
                }


                searchNotEmpty = !searchIsEmpty;
        }
        if ((dirtyFlags & 0x3fL) != 0) {

                // Example: loading false with search "abc" gives true, while loading true gives
                // false without the search ever being read.
                notLoadingWithSearch = notLoading ? searchNotEmpty : false;
            // 0x80 marks that the list items have to be checked
            if ((dirtyFlags & 0x3fL) != 0) {
                if(notLoadingWithSearch) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // The list view model is read again here because the 0x27 block may not have run, for
        // example when only 0x8 or 0x10 was dirty.
        if ((dirtyFlags & 0x80L) != 0) {



                if (searchLocatorModel != null) {
                    searchLocatorModelListViewModel = searchLocatorModel.getListViewModel();
                }
                updateRegistration(1, searchLocatorModelListViewModel);
                if (searchLocatorModelListViewModel != null) {
                    listViewModelItems = searchLocatorModelListViewModel.items;
                }
                updateRegistration(0, listViewModelItems);
                if (listViewModelItems != null) {
                    itemsIsEmpty = listViewModelItems.isEmpty();
                }
        }
        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: not loading, search "abc" and an empty list give true. With no presenter
            // the list is null, itemsIsEmpty stays false and the message stays hidden.
            showNoResults = notLoadingWithSearch ? itemsIsEmpty : false;
        }

        if ((dirtyFlags & 0x2cL) != 0) {
            // Message text is refreshed only for mask 0x2c: presenter replaced, field 185 changed
            // or full refresh.
            BindAdapterMethods.htmlText(this.mboundView1, noResultsFound);
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            BindAdapterMethods.showHide(this.mboundView1, showNoResults);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The linear layout manager and divider drawable depend on no variable, so they are
            // set only on a full refresh.
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, LayoutManagers.linear());
            BindAdapterMethods.setDivider(this.mboundView2, getDrawableFromResource(mboundView2, R.drawable.line_divider));
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // The adapter is rebound when the presenter, the list view model or the items change,
            // or on a full refresh (mask 0x27), using the current item binding and list.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView2, listViewModelItemView, listViewModelItems,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    @NonNull
    public static SearchLocatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchLocatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SearchLocatorBinding>inflate(inflater, R.layout.search_locator, root, attachToRoot,bindingComponent);
    }
    @NonNull
    public static SearchLocatorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchLocatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is not attached to any view group.
        return bind(inflater.inflate(R.layout.search_locator, null, false), bindingComponent);
    }
    @NonNull
    public static SearchLocatorBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchLocatorBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from search_locator and throws a RuntimeException that shows
        // the tag it found.
        if (!"layout/search_locator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchLocatorBinding(bindingComponent, view);
    }
}
