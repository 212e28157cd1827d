package teldevik.com.tap.timeline.viewmodels.item;

import android.databinding.Bindable;

import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.timeline.models.TimelineModel;

/**
 * A timeline card: the entry's title on a card whose corner radius can be changed.
 */
public class TimelineViewModel extends BaseViewModel<TimelineModel> {

    private float cardRadius;

    public TimelineViewModel(TimelineModel data, BaseActivity activity) {
        super(data, activity);
    }

    @Bindable
    public float getCardRadius() {
        return cardRadius;
    }

    public void setCardRadius(float cardRadius) {
        this.cardRadius = cardRadius;
        // Without this notification a bound card keeps its old radius.
        notifyPropertyChanged(22);
    }

    public String getTitle() {
        return data.getTitle();
    }
}
