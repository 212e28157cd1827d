/*
 * Holds the ordered steps of an order tracker and the message and time shown for the selected
 * step. setSteps marks each step's position, makes this list each step's click listener and then
 * selects the last reached step. onItemClick moves the single selection and derives the message
 * and time. Clicks from a HorizontalStepView reach the same method by matching step text.
 */
package teldevik.com.tap.commons.Views.step;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.ordertracking.models.OrderMetaData;

public class StepViewList extends BaseObservable implements ListViewModel.OnItemClickListener<StepViewItem> {
    public List<StepViewItem> steps = new ArrayList<>();
    public OrderMetaData orderMetaData;
    public String time;
    public String message;
    
    public HorizontalStepView horizontalStepView;
    Context context;

    public StepViewList(Context context) {
        this.context = context;
    }

    public void setHorizontalStepView(HorizontalStepView horizontalStepView) {
        this.horizontalStepView = horizontalStepView;

        this.horizontalStepView.addOnStateChangeListener(new HorizontalStepView.OnStateClickedListener() {
            @Override
            public void onStateClicked(int position, StateModel step) {
                // Each matching step is handled in turn, so when texts repeat, the last match ends
                // up selected.
                for (StepViewItem s : steps)
                    if (s.text.contentEquals(step.text)) {
                        onItemClick(s);
                    }
            }
        });
    }

    public void add() {
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(114);
    }

    public void setTime(String time) {
        this.time = time;
        notifyPropertyChanged(226);

    }

    @Bindable
    public String getMessage() {
        return message;
    }

    @Bindable
    public String getTime() {
        return time;
    }

    public void setOrderMetaData(OrderMetaData orderMetaData) {
        this.orderMetaData = orderMetaData;
    }

    @Bindable
    public List<StepViewItem> getSteps() {
        return steps;
    }

    /**
     * The list must be non-empty, because the selected step is fetched by index. Example: [A, B,
     * C] with A and B enabled and holding order states gives last index 2 and lastSelected 1. A is
     * marked first, C last, and B and C get previousEnabled. previousEnabled is only ever set to
     * true here.
     */
    public void setSteps(ArrayList<StepViewItem> steps) {
        int pos = 0;
        StepViewItem prev = null;
        int length = steps.size() - 1;
        int lastSelected = 0;
        for (StepViewItem s : steps) {
            s.setListener(this);
            if (s.isEnabled()){
                if (s.getOrderState() != null){
                    lastSelected = pos;
                }
            }

            if (pos == 0) {
                s.setFirst(true);
            } else {
                s.setFirst(false);
            }

            if (pos == length) {
                s.setLast(true);
            } else {
                s.setLast(false);
            }
            pos++;

            if (prev != null && prev.isEnabled()) {
                s.setPreviousEnabled(true);
            }
            prev = s;
        }
        // onItemClick runs before this.steps is replaced, so its clearing loop deselects the old
        // list's steps, not the new one's.
        steps.get(lastSelected).setSelected(true);
        onItemClick(steps.get(lastSelected));
        this.steps = steps;
        
        notifyPropertyChanged(216);
    }

    @Override
    public void onItemClick(StepViewItem item) {
        // The header sub text is the default message. The step must carry an order state model,
        // because that model is read here.
        String message = item.getOrderStates().getHeaderSubText();
        
        // For a preorder, each %s in the preorder text is replaced by the start time in bold; any
        // exception keeps the default message.
        if (orderMetaData != null && orderMetaData.getIsPreorder()){
            try {
                String date = Utils.getTime(context, orderMetaData.getPreorderStartTime(), Utils.DEFAULT_TIME_FORMAT8);
                message = item.getOrderStates().getPreOrderSubText().replace("%s","<b>"+date+"</b>");
            }catch (Exception e){
            }
        }

        // Clears each stored step before selecting the clicked one, so a single selection remains
        // when the item belongs to steps.
        for (StepViewItem step : steps) {
            step.setSelected(false);
        }
        item.setSelected(true);
        // Time is shown only for steps that have a recorded order state; otherwise the previous
        // time stays.
        if (item.getOrderState() != null) {
            setTime(Utils.getTime(context, item.getOrderState().getStateTime(), Utils.DEFAULT_TIME_FORMAT3));
        }
        if (item.getOrderStates() != null) {
            setMessage(message);
        }
    }
}
