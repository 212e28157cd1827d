/*
 * Wraps one selectable option (title, price shown as subtitle, image, description and a quantity
 * cap) as a bindable list row. The owning list changes its selected flag through setSelected and
 * toggle. A click goes first to the list's click listener and then reports the resulting state to
 * the model's OnItemChangedListener. A nested AddItemViewModel handles quantity steps and calls
 * back onAdd and onSubtract, which go on to that same listener. showDescription builds a popup
 * holding the description text and drops it below a given view.
 */
package teldevik.com.tap.commons.Views.viewmodels.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.Bindable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;
import teldevik.com.tap.commons.util.Utils;

public class RadioViewItem extends BaseViewModel<RadioViewItem.RadioModel> implements AddItemViewModel.OnItemChangeListener {

	/**
	 * Copied from the model; the list picks layout and click rules from its own header type, not
	 * from this field.
	 */
	public HeaderViewItem.HeaderModel.TYPE type;
    public boolean selected;
	public OnItemChangedListener listener;
    /**
     * Set once in the constructor and read by hasImage to apply the image-intensive preference.
     */
    SharedPreferenceUtil sharedPreferenceUtil;

    public AddItemViewModel getAddItemViewModel() {
        return addItemViewModel;
    }

    public AddItemViewModel addItemViewModel;

    public boolean hasDescription() {
        return !Utils.checkNullOrEmpty(getData().description);
    }

    public boolean hasImage(){
        try {
            // An image counts only when the preference is on and the string is non-blank, so an
            // image of "  " gives false even with the preference on.
            return sharedPreferenceUtil.getImageIntensive() && getImage() != null && !getImage().trim().isEmpty();
        }catch (Exception e){
            return getImage().trim().isEmpty();
        }
    }

	public RadioViewItem(RadioModel model, Context context) {
		super(model, context);
		type = model.type;
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(context);
		// onClick, onAdd and onSubtract all call this listener, so the model must carry a non-null
		// one before any click or quantity change.
		listener = model.listener;

        // This item is handed in as the change listener, so quantity steps come back through onAdd
        // and onSubtract below.
        addItemViewModel = new AddItemViewModel(new AddItemViewModel.AddItemModel(), getContext(), this);
        addItemViewModel.addOnNetworkUpdate = false;
        addItemViewModel.setMax(model.max);
    }

    @Bindable
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean status) {
        this.selected = status;
        // data binding id of "selected"
        notifyPropertyChanged(189);
    }

    public void toggle() {
        setSelected(!getSelected());
    }



    /**
     * The list's handler must run first because it may change this row's selection (a radio list
     * clears the others and selects this one), so onToggle reports the state after that change.
     */
    public void onClick(View v, ListViewModel.OnItemClickListener listener) {
        listener.onItemClick(this);
        this.listener.onToggle(this, getSelected());
    }

    @Override
    public RadioModel getData() {
        return super.getData();
    }

    public String getTitle() {
        return getData().title;
    }

    public String getSubtitle() {
        return getData().subtitle;
    }

    public String getImage() {
        return getData().image;
    }

    @Override
    public void onAdd() {
        // state 3: the maximum quantity has been reached
        if (addItemViewModel.getLastState() == 3) {
            // The toast only warns; the listener below is still told about the add either way.
            Utils.toast(getContext(), "You can add maximum of " + addItemViewModel.max + " add-ons of " + data.title);
        }
        listener.onAdd(this);
    }

    @Override
    public void onSubtract() {
        listener.onSubtract(this);
    }

    public interface OnItemChangedListener {
        void onAdd(RadioViewItem model);

        void onSubtract(RadioViewItem model);

        void onToggle(RadioViewItem model, boolean status);
    }

    public static class RadioModel {
        public String title, image, subtitle, description;
        public HeaderViewItem.HeaderModel.TYPE type;
        public int id;
        public int max = -1;
        public Double price;
        public OnItemChangedListener listener;

        public RadioModel(int id, String title, Double price, String image, OnItemChangedListener listener, HeaderViewItem.HeaderModel.TYPE type, int max, String description) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.image = image;
            // String.valueOf on the boxed price gives "12.5" for 12.5 and the text "null" for a
            // null price.
            this.subtitle = String.valueOf(price);
            this.price = price;
            this.listener = listener;
            this.type = type;
            this.max = max;
        }
    }

    public void showDescription(View view)
    {
        PopupWindow popupWindow = popupDisplay();
        // Measuring with UNSPECIFIED lets the wrap-content popup size itself to the text before it
        // is shown, 18 pixels below the anchor.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.showAsDropDown(view, 0, 18);
    }

    public PopupWindow popupDisplay(){

        // A new popup is built on each call and made focusable, so it takes key events such as
        // back.
        final PopupWindow popupWindow = new PopupWindow(getContext());

        LayoutInflater layoutInflater
                = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the PopupWindow supplies its own container, which is
        // why the lint warning is suppressed.
        @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.callout, null);
        CustomFontTextView messageView = (CustomFontTextView) popupView.findViewById(R.id.txtMessage);
        messageView.setText(getData().description);
        popupWindow.setBackgroundDrawable(Utils.getDrawable(null,getContext()));
        popupWindow.setFocusable(true);
        popupWindow.setWidth( ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight( ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);

        return popupWindow;
    }

}
