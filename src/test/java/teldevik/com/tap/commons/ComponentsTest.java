/*
 * Exercises shared UI pieces on a bare Robolectric activity: dynamic form questions shown through
 * BaseAppAdapter, option lists whose selection rule follows their HeaderModel type, the per-item
 * add-on counter with its info popup, and MyLogger's tags, levels and messages. Models are bound
 * into real RecyclerViews and driven by clicks. AppTestSupport.waitFor idles the main looper until
 * views match models, and the shared reported list records listener callbacks in order.
 */
package teldevik.com.tap.commons;

import static org.junit.Assert.*;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.*;
import android.util.Log;
import android.view.*;
import android.widget.*;

import com.crashlytics.android.core.CrashlyticsCore;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import teldevik.com.tap.AppTestSupport;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.viewmodels.item.HeaderViewItem.HeaderModel;
import teldevik.com.tap.commons.Views.viewmodels.item.*;
import teldevik.com.tap.commons.Views.viewmodels.list.*;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    /**
     * JUnit creates a fresh instance for each test, so each test gets its own bare Activity and an
     * empty reported list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> reported = new ArrayList<>();

    /**
     * Gson accepts the unquoted keys and single-quoted strings used in these snippets.
     */
    private DynamicFormModel question(String json) {
        return new Gson().fromJson(json, DynamicFormModel.class);
    }

    @Test
    public void dynamicFormAnswersByType() throws Exception {
        // Subclassed so the option callback records the chosen text; the options themselves come
        // from parsed JSON.
        DynamicFormModel radio = new DynamicFormModel() {
            public void onListFragmentInteraction(Option item) { reported.add(item.getOptionText()); }
        };
        radio.setQuestionType("RADIO");
        radio.setQuestionText("Drink?");
        radio.setOptions(question("{options:[{optionText:'Tea'},{optionText:'Coffee'}]}").getOptions());
        DynamicFormModel text = question("{questionType:'TEXTBOX',textAnswer:'Ring the bell twice'}");
        DynamicFormModel check = question("{questionType:'CHECKBOX',isQuestionChecked:true}");
        RecyclerView form = new RecyclerView(activity);
        form.setAdapter(new BaseAppAdapter<>(List.of(radio, text, check), null));
        // Each form row keeps the question text at child 0 and shows only the input for its type.
        // Row 0 (RADIO) shows child 1, the option list; row 1 (TEXTBOX) shows child 2, the edit
        // box; row 2 (CHECKBOX) shows child 3, the check box.
        for (int i = 0; i < 3; i++)
            for (int j = 1; j < 4; j++)
                assertEquals(i + 1 == j, ((ViewGroup) form.getChildAt(i)).getChildAt(j).getVisibility() == View.VISIBLE);
        assertEquals("Drink?", text((ViewGroup) form.getChildAt(0), 0));
        RecyclerView list = (RecyclerView) ((ViewGroup) form.getChildAt(0)).getChildAt(1);
        RadioButton tea = (RadioButton) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        RadioButton coffee = (RadioButton) ((ViewGroup) list.getChildAt(1)).getChildAt(0);
        assertEquals("Tea", tea.getText().toString());
        // Tea starts checked and already counts as the answer without any callback, so reported
        // stays empty until the click below.
        assertTrue(tea.isChecked());
        assertEquals("Tea", radio.getAnswer().answer);
        list.getChildAt(1).performClick();
        // The click takes effect through the main looper, so the test waits before reading either
        // button.
        AppTestSupport.waitFor(() -> !tea.isChecked());
        assertTrue(coffee.isChecked());
        assertEquals("[Coffee]", reported.toString());
        assertEquals("Coffee", radio.getAnswer().answer);
        for (Option option : radio.getOptions()) option.setSelected(false);
        // With no option selected, the answer is null.
        assertNull(radio.getAnswer().answer);

        AppCompatEditText box = (AppCompatEditText) ((ViewGroup) form.getChildAt(1)).getChildAt(2);
        assertEquals("Ring the bell twice", box.getText().toString());
        // Typing updates textAnswer at once, while setting textAnswer reaches the box only after
        // the looper runs.
        box.setText("Quiet table");
        assertEquals("Quiet table", text.getAnswer().answer);
        text.setTextAnswer("Window seat");
        AppTestSupport.waitFor(() -> box.getText().toString().equals("Window seat"));
        DynamicFormModel next = question("{questionType:'TEXTBOX'}");
        ViewDataBinding row = DataBindingUtil.getBinding(form.getChildAt(1));
        // Binding a different model to the same row moves the box's edits to that model, and the
        // old model keeps its last value.
        row.setVariable(56, next);
        row.executePendingBindings();
        box.setText("No onions");
        assertEquals("No onions Window seat", next.getTextAnswer() + " " + text.getTextAnswer());
        AppCompatCheckBox tick = (AppCompatCheckBox) ((ViewGroup) form.getChildAt(2)).getChildAt(3);
        assertTrue(tick.isChecked());
        tick.setChecked(false);
        assertEquals("false", check.getAnswer().answer);
        // A question type with no known input gives an empty answer that does not even carry the
        // question's id.
        DynamicQuestionAnswer unknown = question("{questionID:9,questionType:'DATE'}").getAnswer();
        assertNull(unknown.answer);
        assertNull(unknown.questionID);
    }

    /**
     * Records each row callback as text so the tests can assert their order.
     */
    private final RadioViewItem.OnItemChangedListener changes = new RadioViewItem.OnItemChangedListener() {
        public void onAdd(RadioViewItem model) { reported.add("add " + model.getTitle()); }
        public void onSubtract(RadioViewItem model) { reported.add("subtract " + model.getTitle()); }
        public void onToggle(RadioViewItem model, boolean status) { reported.add(model.getTitle() + " " + status); }
    };

    /**
     * Builds three rows, Olives, Corn and Onion. Each is priced 20.0, has an empty image string
     * and a per-item add-on cap of 2, and is described as Fresh plus its title; max is the
     * header's limit.
     */
    private RadioListViewItem options(HeaderModel.TYPE type, int max) {
        RadioListViewItem list = new RadioListViewItem(activity, new HeaderModel(type, max, "Toppings"));
        for (String title : new String[]{"Olives", "Corn", "Onion"})
            list.addItem(new RadioViewItem.RadioModel(1, title, 20.0, "", changes, type, 2, "Fresh " + title));
        return list;
    }

    /**
     * Encodes the selection as one digit per row, so 010 means only Corn is selected.
     */
    private String selection(RadioListViewItem list) {
        String s = "";
        for (RadioViewItem item : list.items) s += item.getSelected() ? 1 : 0;
        return s;
    }

    private static String text(ViewGroup row, int child) {
        return ((TextView) row.getChildAt(child)).getText().toString();
    }

    /** Shows the list as its screen does, taps the rows and waits until the checks show the selection. */
    private RecyclerView tap(RadioListViewItem list, int... rows) throws InterruptedException {
        RecyclerView view = new RecyclerView(activity);
        BindingRecyclerViewAdapters.setAdapter(view, ItemBinding.of(list.getMyItems()), list.items, null, null, null);
        for (int row : rows) view.getChildAt(row).performClick();
        // Reads the check state at child 0 of every row, so the wait ends only once the views
        // agree with the models.
        AppTestSupport.waitFor(() -> {
            String s = "";
            for (int i = 0; i < view.getChildCount(); i++)
                s += ((Checkable) ((ViewGroup) view.getChildAt(i)).getChildAt(0)).isChecked() ? 1 : 0;
            return s.equals(selection(list));
        });
        return view;
    }

    @Test
    public void optionListsFollowTheHeaderRule() throws Exception {
        RadioListViewItem radio = options(HeaderModel.TYPE.RADIO, 0);
        // RADIO keeps one choice: tapping Onion drops Olives, and tapping Onion again keeps it,
        // giving 001.
        ViewGroup olives = (ViewGroup) tap(radio, 0, 2, 2).getChildAt(0);
        assertEquals("001", selection(radio));
        // Only selections are reported, each as true, including the repeat tap on Onion; the
        // dropped Olives gets no false.
        assertEquals("[Olives true, Onion true, Onion true]", reported.toString());
        assertTrue(olives.getChildAt(0) instanceof RadioButton);
        assertEquals("Olives 20.0", text(olives, 0) + " " + text(olives, 1));
        RadioListViewItem checkbox = options(HeaderModel.TYPE.CHECKBOX, 2);
        // With a header max of 2, the third tap is refused, leaving 110, and a toast names the
        // header.
        assertTrue(((ViewGroup) tap(checkbox, 0, 1, 2).getChildAt(0)).getChildAt(0) instanceof CheckBox);
        assertEquals("110", selection(checkbox));
        assertEquals("You can add maximum of 2 add-ons in Toppings", ShadowToast.getTextOfLatestToast());
        // Unchecking Olives frees a place, so Onion can then be checked, giving 011.
        tap(checkbox, 0, 2);
        assertEquals("011", selection(checkbox));
        RadioListViewItem optional = options(HeaderModel.TYPE.OPTIONALRADIO, 0);
        // OPTIONALRADIO also keeps one choice, giving 010, but a tap on the chosen row clears it,
        // giving 000.
        tap(optional, 0, 1);
        assertEquals("010", selection(optional));
        tap(optional, 1);
        assertEquals("000", selection(optional));
        RadioListViewItem quantity = options(HeaderModel.TYPE.QUANTITY, 0);
        // A tap does not select a QUANTITY row; its count, shown at child 3, changes through the
        // add button at child 4.
        ViewGroup corn = (ViewGroup) tap(quantity, 0).getChildAt(1);
        assertEquals("000", selection(quantity));
        corn.getChildAt(4).performClick();
        AppTestSupport.waitFor(() -> text(corn, 3).equals("1"));
        assertEquals("Corn 20.0 add Corn", text(corn, 0) + " " + text(corn, 1) + " " + reported.get(reported.size() - 1));

        HeaderListViewItem headers = new HeaderListViewItem(activity);
        headers.addList(List.of(new HeaderModel(HeaderModel.TYPE.RADIO, 1, "Size"), new HeaderModel(HeaderModel.TYPE.CHECKBOX, 2, "Extras")));
        RecyclerView view = new RecyclerView(activity);
        BindingRecyclerViewAdapters.setAdapter(view, headers.getItemView(), headers.items, null, null, null);
        // A header row's root view is a text view showing the header's title.
        assertEquals("Extras", text(view, 1));
    }

    @Test
    public void radioItemCapsAddOnsAndShowsDescription() throws Exception {
        RadioListViewItem quantity = options(HeaderModel.TYPE.QUANTITY, 0);
        RadioViewItem item = quantity.items.get(1);
        // hasImage is false both for an empty image string and for a null one.
        assertFalse(item.hasImage());
        assertFalse(new RadioViewItem(new RadioViewItem.RadioModel(1, "Plain", 0.0, null, changes, HeaderModel.TYPE.RADIO, 0, null), activity).hasImage());
        AddItemViewModel counter = item.getAddItemViewModel();
        counter.add(null);
        counter.add(null);
        assertNull(ShadowToast.getTextOfLatestToast());
        counter.add(null);
        // With a per-item cap of 2, the third add only shows a toast, yet it is still reported.
        // After one subtract the count is 2 minus 1, so 1.
        assertEquals("You can add maximum of 2 add-ons of Corn", ShadowToast.getTextOfLatestToast());
        counter.subtract(null);
        assertEquals("[add Corn, add Corn, add Corn, subtract Corn]", reported.toString());
        assertEquals("1", counter.getCount());

        RadioListViewItem radio = options(HeaderModel.TYPE.RADIO, 0);
        radio.addItem(new RadioViewItem.RadioModel(1, "Plain", 0.0, "", changes, HeaderModel.TYPE.RADIO, 0, null));
        RecyclerView radioRows = tap(radio), quantityRows = tap(quantity);
        // A row without a description hides its info icon at child 2.
        assertEquals(View.GONE, ((ViewGroup) radioRows.getChildAt(3)).getChildAt(2).getVisibility());
        String[] shown = {"Fresh Olives", "Fresh Corn"};
        View[] infos = {((ViewGroup) radioRows.getChildAt(0)).getChildAt(2), ((ViewGroup) quantityRows.getChildAt(1)).getChildAt(5)};
        for (int i = 0; i < 2; i++) {
            // Each list is made the activity's content before its info icon is tapped, and the
            // popup then shows that row's description.
            activity.setContentView(i == 0 ? radioRows : quantityRows);
            infos[i].performClick();
            PopupWindow popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            assertEquals(shown[i], ((TextView) popup.getContentView().findViewById(R.id.txtMessage)).getText().toString());
        }
    }

    @Test
    public void loggerTagsTheCaller() {
        ShadowLog.clear();
        MyLogger.d("Cart", "added");
        MyLogger.e("Cart", "failed");
        MyLogger.info("Cart", "shown");
        MyLogger.error("gone");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // The tag is the caller's class, method and line; the assertion message prints the actual
        // tag on failure.
        assertTrue(logs.get(0).tag, logs.get(0).tag.matches("ComponentsTest\\.loggerTagsTheCaller\\(\\):\\d+"));
        assertEquals("v3.3.0 com.example.android Cart added", logs.get(0).msg);
        String types = "";
        for (ShadowLog.LogItem log : logs) types += log.type;
        // e logs at DEBUG level, while info logs at INFO and error at ERROR.
        assertEquals("" + Log.DEBUG + Log.DEBUG + Log.INFO + Log.ERROR, types);
        // info keeps the given tag and puts the fixed prefix before the text, whereas d moves the
        // given tag into the message.
        assertEquals("Cart v3.3.0 com.example.android shown", logs.get(2).tag + " " + logs.get(2).msg);
        List<String> lines = CrashlyticsCore.getInstance().getLoggedLines();
        // The newest logged line comes from d, as tag, colon and message, so e, info and error add
        // none after it.
        assertEquals("Cart : added", lines.get(lines.size() - 1));
    }
}
