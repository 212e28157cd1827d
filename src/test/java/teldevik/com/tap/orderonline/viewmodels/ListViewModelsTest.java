package teldevik.com.tap.orderonline.viewmodels;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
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
    private final ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
    private final BaseActivity activity = controller.get();
    private final ListViewModel.OnItemClickListener listener = item -> { };
    private final Gson gson = new Gson();

    private static void assertRow(ItemBinding binding, int variable, int layout, Object listener) {
        assertEquals(variable, binding.variableId());
        assertEquals(layout, binding.layoutRes());
        assertSame(listener, binding.extraBinding(90));
    }

    @Test
    public void listsBuildRowsWithTheirLayouts() {
        AddressListViewModel addresses = new AddressListViewModel(listener, activity);
        addresses.addList(List.of(new BrandUserAddressResponseDTO(), new BrandUserAddressResponseDTO()), true);
        assertTrue(addresses.items.get(0).isShowMyAddresses && addresses.items.get(1).isShowMyAddresses);
        assertRow(addresses.getItemView(), 8, R.layout.address_item, listener);
        AutoDetectedLocationList detected = new AutoDetectedLocationList(listener, activity);
        detected.addList(List.of(new LocationModel()));
        assertEquals(1, detected.items.size());
        assertRow(detected.getItemView(), 96, R.layout.location_detected_item, listener);
        BringChangeListViewModel change = new BringChangeListViewModel(listener, activity);
        change.addList(null);
        change.addList(List.of("500", "1000"));
        assertEquals("1000", change.items.get(1).getData());
        assertRow(change.getItemView(), 19, R.layout.bring_change_item, listener);
        ProductSkuListViewModel skus = new ProductSkuListViewModel(listener, activity);
        skus.addList(List.of(new ProductSkuList()));
        skus.addList(List.of(new ProductSkuList()));
        assertEquals(2, skus.items.size());
        assertRow(skus.getItemView(), 240, R.layout.variant_list_item, listener);

        MenuViewModel menuItem = new MenuViewModel(new ProductItem(), activity);
        RemoveMenuItemListViewModel removable = new RemoveMenuItemListViewModel(listener, activity);
        removable.addList(null, menuItem);
        removable.addList(List.of(new CartItem(1, "Pizza", 2, 100.0)), menuItem);
        assertSame(menuItem, removable.items.get(0).menuViewModel);
        assertSame(listener, removable.items.get(0).listener);
        assertRow(removable.getItemView(), 181, R.layout.menu_remove_item, null);

        SuggestedLocationListViewModel suggested = new SuggestedLocationListViewModel(listener, activity);
        suggested.setFilterByString("ba");
        List<SuggestedLocationsModel> places = new ArrayList<>();
        for (String name : new String[]{"indiranagar, Bengaluru", "Bandra, Mumbai", "Anna Nagar, Chennai"})
            places.add(gson.fromJson("{cityConcatenatedName:'" + name + "'}", SuggestedLocationsModel.class));
        suggested.addList(places);
        assertEquals("Anna Nagar, Chennai", suggested.items.get(0).getName());
        assertEquals("indiranagar, Bengaluru", suggested.items.get(2).getName());
        assertRow(suggested.getItemView(), 218, R.layout.suggested_location_list_item, listener);
        assertEquals("ba", suggested.getItemView().extraBinding(72));

        TaxesListViewModel taxes = new TaxesListViewModel(listener, activity);
        List<Integer> inserts = new ArrayList<>();
        BindingRecyclerViewAdapter adapter = new BindingRecyclerViewAdapter();
        adapter.setItems(taxes.items);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int start, int count) { inserts.add(count); }
        });
        taxes.addList(null);
        taxes.addList(List.of(new Taxes("CGST", 5.0), new Taxes("SGST", 5.0)));
        assertEquals(List.of(2), inserts);
        assertRow(taxes.getItemView(), 220, R.layout.tax_item, null);
    }

    @Test
    public void menuListPicksLayoutPerRow() throws Exception {
        MenuListViewModel menu = new MenuListViewModel(listener, activity);
        menu.addList(List.of(gson.fromJson("{image:'pizza.png'}", ProductItem.class), new ProductItem()));
        menu.addOfferItem();
        menu.addCategoryDescription("Baked fresh");
        ChildCategory full = gson.fromJson("{productItem:[{}]}", ChildCategory.class);
        RecyclerView parent = new RecyclerView(activity);
        menu.addCategoryList(List.of(full, new ChildCategory(), full), true, parent);
        int[] layouts = {R.layout.menu_list_item, R.layout.menu_list_item_non_image, R.layout.menu_with_notification_item,
                R.layout.menu_category_description, R.layout.menu_with_category_item, R.layout.menu_with_category_item};
        Object[] extras = {listener, null, listener, null, listener, listener};
        assertEquals(layouts.length, menu.items.size());
        for (int i = 0; i < layouts.length; i++) {
            ItemBinding binding = ItemBinding.of(menu.onItemBind);
            binding.onItemBind(i, menu.items.get(i));
            assertRow(binding, 110, layouts[i], extras[i]);
            assertSame(listener, menu.items.get(i).listener);
        }
        assertEquals(2, menu.items.get(5).position);
        assertSame(parent, menu.items.get(5).parentRecyclerView);

        MenuOfferListViewModel offers = new MenuOfferListViewModel(listener, activity);
        offers.addList(null);
        offers.addList(List.of(new MenuOffers()));
        assertRow(offers.getItemView(), 111, R.layout.offer_item, listener);

        controller.destroy();
        try {
            menu.addOfferItem();
            fail("activity is gone");
        } catch (CustomException expected) {
            assertEquals(6, menu.items.size());
        }
    }
}
