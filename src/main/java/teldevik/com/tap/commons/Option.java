/*
 * Represents one choice of a radio question, with a selection flag that bound views observe.
 * OptionClickHandler shares the question's option list and keeps one option selected. Its
 * constructor selects the first option, and each click clears every option in the list, selects
 * the clicked one and passes it on to the listener.
 */
package teldevik.com.tap.commons;

import android.databinding.Bindable;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import teldevik.com.tap.R;

public class Option extends Model implements ViewModel {
    @SerializedName("optionID")
    @Expose
    private Integer optionID;
    @SerializedName("optionText")
    @Expose
    private String optionText;

    public Integer getOptionID() {
        return optionID;
    }

    public void setOptionID(Integer optionID) {
        this.optionID = optionID;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    @Override
    public String toString() {
        return "Option{" +
                "optionID=" + optionID +
                ", optionText='" + optionText + '\'' +
                '}';
    }

    @Override
    public int layoutId() {
        return R.layout.dynamic_question_radio_list_item;
    }

    @Override
    public int getModelId() {
        return 174;
    }

    @Override
    public int getActionId() {
        return 172;
    }

    /**
     * Read directly by DynamicFormModel.getAnswer. Assigning it directly skips the notification
     * that setSelected sends.
     */
    public boolean isSelected = false;

    @Bindable
    public boolean isOptionSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
        notifyPropertyChanged(136);
    }

    public static class OptionClickHandler extends BaseActionHandler<Option> {

        private List<Option> list;

        /**
         * Example: with A selected in [A, B, C], clicking C clears all three and then selects C.
         * With a null list only the clicked option changes, so earlier selections stay set.
         */
        public void updateSelected(Option model) {
            if (list != null) {
                for (Option option : list)
                    option.setSelected(false);
            }
            model.setSelected(true);
        }

        public OptionClickHandler(OnListFragmentInteractionListener<Option> listener, List<Option> list) {
            super(listener);
            this.list =list;
            // An empty or null list leaves nothing selected. The other options' flags are not
            // cleared here.
            if(list != null && list.size() > 0){
                list.get(0).setSelected(true);
            }

        }

        @Override
        public void taskClicked(Option model) {
            Log.d("OptionHandler", "clicked");
            updateSelected(model);
            mListener.onListFragmentInteraction(model);
        }
    }
}
