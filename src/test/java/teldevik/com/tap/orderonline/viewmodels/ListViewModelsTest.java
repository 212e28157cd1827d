/*
 * Tests the list view models used on the ordering screens. It fills each one and binds it into a
 * RecyclerView through the binding-collection adapter, as the screens do. All lists share one
 * listener that appends each clicked item, so the click order can be checked across several lists
 * at once. Along the way it shows that a null list adds no rows, how suggested locations are
 * sorted, that the taxes list reports a single inserted range, and that the menu list picks a
 * layout per row. It also shows that the menu list refuses to grow once its activity is destroyed.
 */
package teldevik.com.tap.orderonline.viewmodels;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.*;
import teldevik.com.tap.orderonline.models.menumodels.*;
import teldevik.com.tap.orderonline.viewmodels.item.*;
import teldevik.com.tap.orderonline.viewmodels.list.*;

@RunWith(RobolectricTestRunner.class)
public class ListViewModelsTest {
    /**
     * setup() takes the activity through create, start and resume. The controller is kept so the
     * menu test can destroy the activity at its end.
     */
    private final ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
    private final BaseActivity activity = controller.get();
    private final List<Object> clicked = new ArrayList<>();
    /**
     * Every list is given this listener, so clicked holds the clicked items in the order they were
     * clicked.
     */
    private final ListViewModel.OnItemClickListener listener = clicked::add;
    private final Gson gson = new Gson();

    /** Shows the list through its adapter, as a screen does; the row views. */
    private RecyclerView show(ListViewModel<?> list, ItemBinding binding) {
        RecyclerView rows = new RecyclerView(activity);
        // The remaining adapter arguments are passed as null; only the item binding and the list's
        // observable items matter here.
        BindingRecyclerViewAdapters.setAdapter(rows, binding, list.items, null, null, null);
        return rows;
    }

    private static String text(RecyclerView rows, int row) {
        // Assumes each row's root view is a TextView; rows with another root would fail the cast.
        return ((TextView) rows.getChildAt(row)).getText().toString();
    }

    @Test
    public void listsShowTheirRowsThroughTheAdapter() {
        AddressListViewModel addresses = new AddressListViewModel(listener, activity);
        // Passing true sets isShowMyAddresses on every added address, which the next line checks
        // for both.
        addresses.addList(List.of(new BrandUserAddressResponseDTO(), new BrandUserAddressResponseDTO()), true);
        assertTrue(addresses.items.get(0).isShowMyAddresses && addresses.items.get(1).isShowMyAddresses);
        RecyclerView addressRows = show(addresses, addresses.getItemView());
        assertEquals(2, addressRows.getChildCount());
        AutoDetectedLocationList detected = new AutoDetectedLocationList(listener, activity);
        detected.addList(List.of(new LocationModel()));
        RecyclerView detectedRows = show(detected, detected.getItemView());
        BringChangeListViewModel change = new BringChangeListViewModel(listener, activity);
        // A null list adds nothing, so "1000" sits at row 1 and not further down.
        change.addList(null);
        change.addList(List.of("500", "1000"));
        RecyclerView changeRows = show(change, change.getItemView());
        assertEquals("1000", text(changeRows, 1));
        changeRows.getChildAt(1).performClick();
        ProductSkuListViewModel skus = new ProductSkuListViewModel(listener, activity);
        skus.addList(List.of(new ProductSkuList()));
        skus.addList(List.of(new ProductSkuList()));
        RecyclerView skuRows = show(skus, skus.getItemView());
        assertEquals(2, skuRows.getChildCount());

        // One MenuViewModel is shared; the removable list stores this same instance, along with
        // the listener, in each item it creates.
        MenuViewModel menuItem = new MenuViewModel(new ProductItem(), activity);
        RemoveMenuItemListViewModel removable = new RemoveMenuItemListViewModel(listener, activity);
        // The null list is ignored, so the cart item becomes row 0.
        removable.addList(null, menuItem);
        removable.addList(List.of(new CartItem(1, "Pizza", 2, 100.0)), menuItem);
        assertSame(menuItem, removable.items.get(0).menuViewModel);
        assertSame(listener, removable.items.get(0).listener);
        RecyclerView removableRows = show(removable, removable.getItemView());
        assertEquals("Pizza", text(removableRows, 0));
        removableRows.getChildAt(0).performClick();
        for (RecyclerView rows : List.of(addressRows, detectedRows, skuRows)) rows.getChildAt(0).performClick();
        // The expected order is the order of the clicks above: change row 1, removable row 0, then
        // the first row of the address, detected and SKU lists.
        assertEquals(List.of(change.items.get(1), removable.items.get(0), addresses.items.get(0), detected.items.get(0), skus.items.get(0)), clicked);

        SuggestedLocationListViewModel suggested = new SuggestedLocationListViewModel(listener, activity);
        // The filter is set before the rows are added. Its value is carried on the item binding as
        // an extra, as the check below shows.
        suggested.setFilterByString("ba");
        List<SuggestedLocationsModel> places = new ArrayList<>();
        for (String name : new String[]{"indiranagar, Bengaluru", "Bandra, Mumbai", "Anna Nagar, Chennai"})
            places.add(gson.fromJson("{cityConcatenatedName:'" + name + "'}", SuggestedLocationsModel.class));
        suggested.addList(places);
        // Sorting by name gives Anna Nagar, Bandra, indiranagar, so the Bengaluru entry ends at
        // index 2 although it was added first.
        assertEquals("Anna Nagar, Chennai", suggested.items.get(0).getName());
        assertEquals("indiranagar, Bengaluru", suggested.items.get(2).getName());
        assertEquals(3, show(suggested, suggested.getItemView()).getChildCount());
        assertEquals("ba", suggested.getItemView().extraBinding(72));
        SuggestedLocationListViewModel unnamed = new SuggestedLocationListViewModel(listener, activity);
        // A model without a name is sorted to the end: the input order Anna, unnamed, Bandra,
        // indiranagar yields Anna first and the null name at index 3.
        unnamed.addList(new ArrayList<>(List.of(places.get(2), new SuggestedLocationsModel(), places.get(1), places.get(0))));
        assertEquals("Anna Nagar, Chennai", unnamed.items.get(0).getName());
        assertNull(unnamed.items.get(3).getName());

        TaxesListViewModel taxes = new TaxesListViewModel(listener, activity);
        List<Integer> inserts = new ArrayList<>();
        BindingRecyclerViewAdapter adapter = new BindingRecyclerViewAdapter();
        // A separate adapter shares the taxes list's items, so its observer sees every change the
        // list makes.
        adapter.setItems(taxes.items);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int start, int count) { inserts.add(count); }
        });
        taxes.addList(null);
        taxes.addList(List.of(new Taxes("CGST", 5.0), new Taxes("SGST", 5.0)));
        // The null call notifies nothing, and the two taxes arrive as one inserted range of 2, not
        // as two single inserts.
        assertEquals(List.of(2), inserts);
        assertEquals(2, show(taxes, taxes.getItemView()).getChildCount());
    }

    @Test
    public void menuListPicksLayoutPerRow() throws Exception {
        MenuListViewModel menu = new MenuListViewModel(listener, activity);
        // The first product has an image and the second has none, which gives them the image and
        // non-image layouts.
        menu.addList(List.of(gson.fromJson("{image:'pizza.png'}", ProductItem.class), new ProductItem()));
        menu.addOfferItem();
        menu.addCategoryDescription("Baked fresh");
        ChildCategory full = gson.fromJson("{productItem:[{}]}", ChildCategory.class);
        RecyclerView parent = new RecyclerView(activity);
        // Three categories are given but only two rows appear; the empty ChildCategory is skipped.
        // The last row keeps position 2, its index in the input list, and points at the parent
        // RecyclerView.
        menu.addCategoryList(List.of(full, new ChildCategory(), full), true, parent);
        // Expected layout for each row in order: two products, the offer row, the description row,
        // then the two category rows.
        int[] layouts = {R.layout.menu_list_item, R.layout.menu_list_item_non_image, R.layout.menu_with_notification_item,
                R.layout.menu_category_description, R.layout.menu_with_category_item, R.layout.menu_with_category_item};
        RecyclerView rows = show(menu, ItemBinding.of(menu.onItemBind));
        assertEquals(layouts.length, rows.getChildCount());
        for (int i = 0; i < layouts.length; i++) {
            // The adapter's view type is the layout chosen by onItemBind for that item, so each
            // row can be checked against its expected layout.
            assertEquals(layouts[i], rows.getAdapter().getItemViewType(i));
            assertSame(listener, menu.items.get(i).listener);
        }
        assertEquals("Baked fresh", text(rows, 3));
        assertEquals(2, menu.items.get(5).position);
        assertSame(parent, menu.items.get(5).parentRecyclerView);

        MenuOfferListViewModel offers = new MenuOfferListViewModel(listener, activity);
        offers.addList(null);
        offers.addList(List.of(new MenuOffers()));
        RecyclerView offerRows = show(offers, offers.getItemView());
        assertEquals(R.layout.offer_item, offerRows.getAdapter().getItemViewType(0));
        for (View row : List.of(rows.getChildAt(0), rows.getChildAt(2), rows.getChildAt(4), offerRows.getChildAt(0))) row.performClick();
        assertEquals(List.of(menu.items.get(0), menu.items.get(2), menu.items.get(4), offers.items.get(0)), clicked);

        // Once the activity is destroyed, adding an offer row throws CustomException and leaves
        // the six existing rows untouched.
        controller.destroy();
        try {
            menu.addOfferItem();
            fail("activity is gone");
        } catch (CustomException expected) {
            assertEquals(6, menu.items.size());
        }
    }
}
