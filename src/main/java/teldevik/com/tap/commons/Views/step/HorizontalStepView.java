package teldevik.com.tap.commons.Views.step;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of step cells (BindAdapterMethods.setEntries fills it). A click on a cell
 * whose step is done is reported to the listeners with the cell's state.
 */
public class HorizontalStepView extends LinearLayout {

    public interface OnStateClickedListener {
        void onStateClicked(int position, StateModel step);
    }

    private final List<OnStateClickedListener> listeners = new ArrayList<>();

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public HorizontalStepView addOnStateChangeListener(OnStateClickedListener listener) {
        listeners.add(listener);
        return this;
    }

    public void stateClicked(int position, StateModel step) {
        for (OnStateClickedListener listener : listeners)
            listener.onStateClicked(position, step);
    }
}
