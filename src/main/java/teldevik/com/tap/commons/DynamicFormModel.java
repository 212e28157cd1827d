/*
 * Holds one form question loaded through Gson and collects its answer from the bound views.
 * Binding adapters attach the question's widgets: a text box writes each edit into textAnswer, a
 * check box writes its state into isQuestionChecked, and a RecyclerView of options gets a click
 * handler that keeps one option selected. getAnswer then reads the value that matches questionType
 * and wraps it with the question's id and info. The adapters must have run, or the fields been
 * set, before getAnswer is called.
 */
package teldevik.com.tap.commons;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import teldevik.com.tap.R;

public class DynamicFormModel extends Model implements
        OnListFragmentInteractionListener<Option>, ViewModel {

    public static final String FORM_MODEL_CHECKBOX_TYPE = "CHECKBOX";
    public static final String TAG = "DynamicForm";
    public static final String FORM_MODEL_RADIO_TYPE = "RADIO";
    public static final String FORM_MODEL_TEXTBOX_TYPE = "TEXTBOX";
    
    @SerializedName("questionID")
    @Expose
    private Integer questionID;
    @SerializedName("questionText")
    @Expose
    private String questionText;
    @SerializedName("questionType")
    @Expose
    private String questionType;
    @SerializedName("options")
    @Expose
    private List<Option> options = null;
    @SerializedName("questionInfo")
    @Expose
    private String questionInfo;
    
    /**
     * Exposed without a serialized name, so Gson uses the field name. Writing this public field
     * directly skips the change notification that setTextAnswer sends.
     */
    @Expose
    public String textAnswer = "";
    
    /**
     * Same as textAnswer: a direct write skips the notification sent by setQuestionChecked.
     */
    @Expose
    public boolean isQuestionChecked = false;

    @Bindable
    public String getTextAnswer() {
        return textAnswer;
    }

    public void setTextAnswer(String textAnswer) {
        this.textAnswer = textAnswer;
        // Tells data binding the property changed so bound views read it again; bindTextBox's
        // watcher calls this on every keystroke.
        notifyPropertyChanged(223);
    }

    @Bindable
    public boolean isQuestionChecked() {
        return isQuestionChecked;
    }

    public void setQuestionChecked(boolean isQuestionChecked) {
        this.isQuestionChecked = isQuestionChecked;
        notifyPropertyChanged(173);
    }

    public Integer getQuestionID() {
        return questionID;
    }

    public void setQuestionID(Integer questionID) {
        this.questionID = questionID;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public String getQuestionInfo() {
        return questionInfo;
    }

    public void setQuestionInfo(String questionInfo) {
        this.questionInfo = questionInfo;
    }

    @Override
    public int layoutId() {
        return R.layout.dynamic_questions_list_item;
    }

    @Override
    public int getModelId() {
        return 56;
    }

    @Override
    public int getActionId() {
        return 0;
    }

    /**
     * Option clicks from the handler built in bindOptions arrive here after the handler has
     * already moved the selection. getAnswer sees the change through the options' flags, so
     * nothing more is done here.
     */
    @Override
    public void onListFragmentInteraction(Option item) {

    }

    /**
     * Its click hook does nothing, so clicks on a whole question have no effect through this
     * handler.
     */
    public static class QuestionClickHandler extends
            BaseActionHandler<DynamicFormModel> {

        public QuestionClickHandler(OnListFragmentInteractionListener<DynamicFormModel> listener) {
            super(listener);
        }

        @Override
        public void taskClicked(DynamicFormModel model) {

        }
    }

    /**
     * Picks the answer by questionType, which must be non-null because contentEquals is called on
     * it. TEXTBOX returns the typed text. RADIO returns the text of the first option whose
     * isSelected is set and needs options to be non-null. CHECKBOX returns the checked state as
     * the string "true" or "false". Any other type, or a RADIO question with no option selected,
     * falls through to an empty answer.
     */
    public DynamicQuestionAnswer getAnswer() {
        if (getQuestionType().contentEquals(FORM_MODEL_TEXTBOX_TYPE)) {
            return new DynamicQuestionAnswer(getTextAnswer(), questionInfo,
                    questionID, questionType);
        } else if (questionType.contentEquals(FORM_MODEL_RADIO_TYPE)) {
            for (Option model : options) {
                if (model.isSelected)
                    return new DynamicQuestionAnswer(model.getOptionText(),
                            questionInfo, questionID, questionType);
            }
        } else if (getQuestionType().contentEquals(FORM_MODEL_CHECKBOX_TYPE)) {
            return new DynamicQuestionAnswer(isQuestionChecked + "", questionInfo,
                    questionID, questionType);
        }
        return new DynamicQuestionAnswer();
    }
    
    /**
     * Runs only when both attributes are bound. A null list leaves the view's adapter as it was.
     * Otherwise each binding builds a new handler, with this question as its listener, and the
     * handler's constructor marks the first option selected.
     */
    @BindingAdapter(value = {"questionsList", "questionModel"},requireAll = true)
    public static void bindOptions(
            RecyclerView view, List<Option> options, DynamicFormModel dynamicFormModel) {

        if (options != null) {
            BaseAppAdapter<Option> adapter = new BaseAppAdapter<>(options,
                    new Option.OptionClickHandler(dynamicFormModel,options));
            view.setAdapter(adapter);
        }
    }

    @BindingAdapter("questionModel")
    public static void bindTextBox(
            AppCompatEditText editText, final DynamicFormModel model) {

        // The watcher for an earlier model, kept in the view's tag, is removed first, so a reused
        // EditText feeds only the latest model.
        editText.removeTextChangedListener((TextWatcher) editText.getTag());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

                // Concatenating with an empty string turns the CharSequence into a String. The
                // model is updated during the change, before afterTextChanged runs.
                model.setTextAnswer(s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editText.setTag(watcher);
        editText.addTextChangedListener(watcher);
    }
    
    @BindingAdapter("questionModel")
    public static void bindCheckBox(
            AppCompatCheckBox checkBox, final DynamicFormModel model) {

        // Setting the listener replaces any earlier one, so only the latest model gets check
        // changes.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The check state goes straight into the model, and setQuestionChecked notifies
                // the bound views.
                model.setQuestionChecked(isChecked);
            }

        });
    }

    @Override
    public String toString() {
        return "DynamicFormModel{" +
                "questionID=" + questionID +
                ", questionText='" + questionText + '\'' +
                ", questionType='" + questionType + '\'' +
                ", options=" + options +
                ", questionInfo='" + questionInfo + '\'' +
                '}';
    }
}
