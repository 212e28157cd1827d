/*
 * Inflates single row layouts and the error layout with data binding, then checks which views they
 * show and what they contain. bind sets variables given as alternating id and value pairs and runs
 * pending bindings, so the views reflect those values at once. shown encodes visibility as one V
 * or G per view, and child walks a path of child indices. The last test also checks that
 * RetryView.show places an error panel over the activity content, and that tapping retry runs the
 * callback and removes the panel.
 */
package teldevik.com.tap.orderonline.viewmodels;

import static org.junit.Assert.*;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.*;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.AppTestSupport;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.RetryView;
import teldevik.com.tap.databinding.ProfileListItemBinding;
import teldevik.com.tap.mydatabinding.ErrorView;
import teldevik.com.tap.orderonline.models.SuggestedLocationsModel;
import teldevik.com.tap.orderonline.viewmodels.item.ModuleViewItem;
import teldevik.com.tap.orderonline.viewmodels.item.SuggestedLocationViewModel;

@RunWith(RobolectricTestRunner.class)
public class RowBindingsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> clicked = new ArrayList<>();
    private final ListViewModel.OnItemClickListener<Object> listener = clicked::add;

    private <T extends ViewDataBinding> T bind(int layout, Object... variables) {
        T binding = DataBindingUtil.inflate(activity.getLayoutInflater(), layout, null, false);
        // Arguments alternate between a variable id and its value; an odd count throws when the
        // last id has no value to pair with.
        for (int i = 0; i < variables.length; i += 2) binding.setVariable((Integer) variables[i], variables[i + 1]);
        // Without this, bindings apply only on a later frame and the checks would see the unbound
        // layout.
        binding.executePendingBindings();
        return binding;
    }

    private static String shown(View... views) {
        String s = "";
        // Anything other than VISIBLE reads as G, so INVISIBLE and GONE both count as G.
        for (View v : views) s += v.getVisibility() == View.VISIBLE ? "V" : "G";
        return s;
    }

    private static View child(View parent, int... path) {
        // Each index goes one level deeper; an empty path returns the starting view.
        for (int index : path) parent = ((ViewGroup) parent).getChildAt(index);
        return parent;
    }

    @Test
    public void profileRowShowsModuleAndPlaceholder() throws Exception {
        Drawable icon = new ColorDrawable(0xFF000000);
        ModuleViewItem orders = new ModuleViewItem("My orders", icon, true);
        ProfileListItemBinding row = bind(R.layout.profile_list_item, 117, orders, 90, listener);
        View root = row.getRoot(), content = child(root, 0), divider = child(root, 1), placeholder = child(root, 2);
        assertSame(icon, row.icon.getDrawable());
        // The icon is tinted with the selected button colour through a PorterDuffColorFilter.
        assertEquals(activity.getColor(R.color.buttonIconColorSelected), ((PorterDuffColorFilter) row.icon.getColorFilter()).getColor());
        assertEquals("My orders", row.title.getText().toString());
        // At first the content and its third child are visible, while the divider and the
        // placeholder are gone.
        assertEquals("VVGG", shown(content, child(content, 2), divider, placeholder));
        orders.setShowDivider(true);
        // setShowDivider updates the view through an observable binding on a later frame, so the
        // change is awaited.
        AppTestSupport.waitFor(() -> divider.getVisibility() == View.VISIBLE);
        // Clicking the content area hands the module item itself to the listener.
        content.performClick();
        assertEquals(List.of(orders), clicked);

        ProfileListItemBinding empty = bind(R.layout.profile_list_item, 117, new ModuleViewItem(null, null, false));
        // A module with no title, no icon and false hides the content and its third child, and
        // shows the placeholder instead.
        assertEquals("GGV", shown(child(empty.getRoot(), 0), child(empty.getRoot(), 0, 2), child(empty.getRoot(), 2)));
    }

    @Test
    public void suggestedLocationHighlightsFilter() {
        SuggestedLocationViewModel place = new SuggestedLocationViewModel(
                new Gson().fromJson("{cityConcatenatedName:'Koramangala, Bengaluru'}", SuggestedLocationsModel.class), activity);
        ViewDataBinding row = bind(R.layout.suggested_location_list_item, 218, place, 72, "KORA", 90, listener);
        Spanned text = (Spanned) ((TextView) child(row.getRoot(), 0)).getText();
        assertEquals("Koramangala, Bengaluru", text.toString());
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        // The filter "KORA" is upper case, yet the bold span still ends at 4 over "Kora", so
        // highlighting ignores case.
        assertEquals(4, text.getSpanEnd(bold));
        row.getRoot().performClick();
        assertEquals(List.of(place), clicked);
    }

    @Test
    public void errorPanelsShowIconTitleAndRetry() {
        Drawable custom = new ColorDrawable(0xFF112233);
        ViewDataBinding error = bind(R.layout.error_layout, 203, true, 60, custom, 63, "Closed", 61, "Come back at 9");
        View root = error.getRoot();
        // With 203 set to true, both the root and the title are visible.
        assertEquals("VV", shown(root, child(root, 1)));
        assertSame(custom, ((ImageView) child(root, 0)).getDrawable());
        assertEquals("Closed", ((TextView) child(root, 1)).getText().toString());
        assertEquals("Come back at 9", ((TextView) child(root, 2)).getText().toString());
        error.setVariable(60, null);
        error.setVariable(63, null);
        error.setVariable(203, false);
        error.executePendingBindings();
        // With the drawable and title cleared and 203 set to false, the root and the title are
        // gone.
        assertEquals("GG", shown(root, child(root, 1)));
        Drawable sorry = ((ImageView) child(root, 0)).getDrawable();
        // With no drawable given, the icon falls back to sorry_image. It is compared by bitmap
        // content because the two drawables are separate instances.
        assertTrue(((BitmapDrawable) sorry).getBitmap().sameAs(((BitmapDrawable) activity.getDrawable(R.drawable.sorry_image)).getBitmap()));

        List<String> retried = new ArrayList<>();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ErrorView retry = RetryView.show(activity, "Network is down", () -> retried.add("retry"));
        assertEquals("Network is down", retry.errorMessage.getText().toString());
        assertEquals(View.VISIBLE, retry.retry.getVisibility());
        retry.retry.performClick();
        assertEquals(List.of("retry"), retried);
        // Tapping retry runs the callback and also takes the panel out of the content frame.
        assertFalse(content.indexOfChild(retry.getRoot()) >= 0);
        ErrorView noRetry = RetryView.show(activity, "Not found", null);
        // With a null callback the retry button is hidden and the panel stays in place.
        assertEquals(View.GONE, noRetry.retry.getVisibility());
        assertTrue(content.indexOfChild(noRetry.getRoot()) >= 0);
    }
}
