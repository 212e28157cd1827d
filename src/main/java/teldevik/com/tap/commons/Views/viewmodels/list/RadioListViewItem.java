/*
 * Holds the option rows under one header, whose TYPE decides both the row layout and the selection
 * rules. The constructor registers the list as its own click listener. Each row's onClick calls
 * onItemClick here, which updates selection across all rows, and then the row reports its own
 * state. onItemBind gives the adapter a layout per row and passes the same listener as an extra.
 */
package teldevik.com.tap.commons.Views.viewmodels.list;

import android.content.Context;

import java.util.List;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.Views.viewmodels.item.HeaderViewItem;
import teldevik.com.tap.commons.Views.viewmodels.item.RadioViewItem;
import teldevik.com.tap.commons.util.Utils;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class RadioListViewItem extends ListViewModel<RadioViewItem> implements ListViewModel.OnItemClickListener<RadioViewItem> {

	HeaderViewItem.HeaderModel.TYPE type;

	/**
	 * Supplies max and title1 for the checkbox limit and its message.
	 */
	HeaderViewItem.HeaderModel headerModel;



	public RadioListViewItem(final Context context, HeaderViewItem.HeaderModel headerModel) {
		super(context);
		this.headerModel = headerModel;
		this.type = headerModel.type;
		setListener(this);

	}

	@Override
	public ItemBinding getItemView() {
		return null;
	}

	// picks the item layout and binding ids by the header type
	public final OnItemBind<RadioViewItem> onItemBind = new OnItemBind<RadioViewItem>() {
		@Override
		public void onItemBind(ItemBinding itemBinding, int position, RadioViewItem item) {

			// OPTIONALRADIO and any other type share the RADIO layout; they differ only in
			// onItemClick.
			switch (type) {
				case RADIO:
					itemBinding.set(176, R.layout.radio_item).bindExtra(90, getListener());
					break;
				case CHECKBOX:
					itemBinding.set(36, R.layout.checkbox_item).bindExtra(90, getListener());
					break;
				case OPTIONALRADIO:
					itemBinding.set(176, R.layout.radio_item).bindExtra(90, getListener());
					break;
				case QUANTITY:
					itemBinding.set(5, R.layout.add_menu_item).bindExtra(90, getListener());
					break;
				default:
					itemBinding.set(176, R.layout.radio_item).bindExtra(90, getListener());


			}

		}
	};

	public OnItemBind<RadioViewItem> getMyItems() {
		return onItemBind;
	}

	public void addItem(RadioViewItem.RadioModel modelItem) {
		items.add(new RadioViewItem(modelItem,getContext()));
	}

	public void addList(List<RadioViewItem.RadioModel> variantModels) {
		for (RadioViewItem.RadioModel model : variantModels) {
			addItem(model);
		}
	}


	@Override
	public void onItemClick(RadioViewItem model) {
		switch (type) {
			case RADIO:
				// Clearing every row and then setting the clicked one keeps exactly one selected,
				// even on a repeat click.
				for (RadioViewItem item : items) {
					item.setSelected(false);
				}
				model.setSelected(true);
				break;
			case CHECKBOX:
				int selectedCount = 0;
				for (RadioViewItem item : items) {
					if (item.getSelected())
						selectedCount++;
				}
				// With max 2 and two rows selected, clicking a third unselected row shows the
				// toast and leaves it unselected, while clicking a selected row still toggles it
				// off.
				if (selectedCount == headerModel.max && !model.getSelected()) {
					Utils.toast(getContext(),"You can add maximum of " + headerModel.max + " add-ons in " + headerModel.title1);
					model.setSelected(false);
				} else {
					model.toggle();
				}
				break;
			case OPTIONALRADIO:
				// The other rows are cleared and the clicked one toggled, so clicking the already
				// selected row leaves none selected.
				for (RadioViewItem item : items) {
					if (item != model)
						item.setSelected(false);
				}
				model.toggle();
				break;
			// Quantity rows change no selection here; their counts go through each row's
			// AddItemViewModel.
			case QUANTITY:

				break;
		}

		MyLogger.debug("clicked " + model.getSelected());
	}
}
