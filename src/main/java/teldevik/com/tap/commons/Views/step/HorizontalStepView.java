package teldevik.com.tap.commons.Views.step;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of step cells (BindAdapterMethods.setEntries fills it). Taps reach a step
 * through its cell's StepViewItem.onClick, which ignores upcoming steps.
 */
public class HorizontalStepView extends LinearLayout {

    public interface OnStateClickedListener {
        void onStateClicked(int position, StateModel step);
    }

    /**
     * A listener added twice is kept twice.
     */
    private final List<OnStateClickedListener> listeners = new ArrayList<>();

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Returns this so that calls can be chained.
     */
    public HorizontalStepView addOnStateChangeListener(OnStateClickedListener listener) {
        listeners.add(listener);
        return this;
    }
}
