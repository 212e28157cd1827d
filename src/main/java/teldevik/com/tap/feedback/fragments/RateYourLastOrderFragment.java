package teldevik.com.tap.feedback.fragments;

import android.app.DialogFragment;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import teldevik.com.tap.feedback.presenter.FeedbackCartPresenter;

/**
 * Pop up on the home screen offering feedback on the last order, through FeedbackCartPresenter.
 */
public class RateYourLastOrderFragment extends DialogFragment {

    private FeedbackCartPresenter presenter;

    /**
     * Must be called before the dialog is shown, with a non-null presenter, which also gets a
     * reference back to this fragment.
     */
    public void setPresenter(FeedbackCartPresenter presenter) {
        this.presenter = presenter;
        presenter.setParentFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system the pop up has no order left to show, so it closes.
        if (presenter == null) {
            // Not as a dialog: the dialog is gone with dismiss, and would be set up after this.
            setShowsDialog(false);
            dismiss();
            return null;
        }
        // The presenter chooses the layout and binds it.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, presenter.getLayout(), container, false);
        presenter.bindData(binding);
        // Binds right away so the first frame shows the order's data rather than empty views.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
