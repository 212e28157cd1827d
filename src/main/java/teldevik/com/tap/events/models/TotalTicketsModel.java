/*
 * Holds the pay-now summary state as observable properties. Each setter stores its value and
 * announces its property id (233 for the sum text, 211 for show, 9 for always show) so that
 * bindings observing the model refresh.
 */
package teldevik.com.tap.events.models;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * The pay-now summary: the total of the selected tickets and whether the summary is shown.
 */
public class TotalTicketsModel extends BaseObservable {
    private String totalSelectedTicketsSumText;
    private boolean showSummary;
    private boolean alwaysShowSummary;

    @Bindable
    public String getTotalSelectedTicketsSumText() {
        return totalSelectedTicketsSumText;
    }

    public void setTotalSelectedTicketsSumText(String totalSelectedTicketsSumText) {
        this.totalSelectedTicketsSumText = totalSelectedTicketsSumText;
        notifyPropertyChanged(233);
    }

    @Bindable
    public boolean isShowSummary() {
        return showSummary;
    }

    public void setShowSummary(boolean showSummary) {
        this.showSummary = showSummary;
        notifyPropertyChanged(211);
    }

    @Bindable
    public boolean isAlwaysShowSummary() {
        return alwaysShowSummary;
    }

    /** An always-shown summary is shown now too. */
    public void setAlwaysShowSummary(boolean alwaysShowSummary) {
        this.alwaysShowSummary = alwaysShowSummary;
        notifyPropertyChanged(9);
        // Setting alwaysShowSummary to true also sets showSummary and announces both. Setting it
        // to false leaves showSummary as it was.
        if (alwaysShowSummary)
            setShowSummary(true);
    }
}
