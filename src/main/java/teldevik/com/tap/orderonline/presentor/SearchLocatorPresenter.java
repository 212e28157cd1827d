/*
 * Drives the city search screen: each edit of the search box goes through setSearch, which stores
 * the text and asks OrderOnlineManager for matching cities. Results replace the whole
 * CityListViewModel through showCities. The loading flag is raised before each request and lowered
 * when an answer or error arrives for the current text. The stored search string is the shared
 * state that lets callbacks tell whether they still match what is typed. The listener given to the
 * constructor is handed to every list built, so a chosen city reaches it whichever list is
 * showing.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresenterFragment;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.orderonline.models.CityModel;
import teldevik.com.tap.orderonline.viewmodels.item.CityViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.CityListViewModel;

/**
 * The city search: the typed text asks the server for matching cities; a chosen city goes to the
 * listener.
 */
public class SearchLocatorPresenter extends BasePresenterFragment {

    private final ListViewModel.OnItemClickListener<CityViewModel> listener;
    private CityListViewModel listViewModel;
    private String search = "";
    private boolean loading;

    public SearchLocatorPresenter(BaseActivity activity, ListViewModel.OnItemClickListener<CityViewModel> listener) {
        super(activity);
        this.listener = listener;
        // An empty list exists from the start so the binding has something to show before the
        // first search.
        this.listViewModel = new CityListViewModel(listener, activity.getApplicationContext());
    }

    @Override
    public int getLayout() {
        return R.layout.search_locator;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(188, this);
        ((EditText) binding.getRoot().findViewById(R.id.search_input)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so erasing the whole box also clears
                // the list.
                setSearch(s.toString());
            }
        });
    }

    @Bindable
    public String getSearch() {
        return search;
    }

    /** Empty text clears the list; an answer that arrives after the text changed again is dropped. */
    public void setSearch(final String text) {
        // Stored before the request so the callbacks below can compare their own text with the
        // latest one.
        search = text;
        notifyPropertyChanged(185);
        // No request is made for empty text; erasing the last letter shows an empty list and turns
        // loading off through showCities.
        if (text.isEmpty()) {
            showCities(text, new ArrayList<CityModel>());
            return;
        }
        setLoading(true);
        try {
            // The last argument re-runs setSearch with whatever text is current when it is
            // invoked, not necessarily the text of this request.
            OrderOnlineManager.getInstance(getActivity()).searchCities(text, new ApiCallBack<List<CityModel>, CustomException>() {
                @Override
                public void onSuccess(List<CityModel> cities) {
                    // Example: typing "Pu" then "Pun" sends two requests; if the answer for "Pu"
                    // arrives last, text is "Pu" but search is "Pun", so it is dropped.
                    if (text.equals(search))
                        showCities(text, cities);
                }

                @Override
                public void onError(CustomException error) {
                    // A stale error leaves loading on, since the request for the newer text is
                    // still pending.
                    if (text.equals(search))
                        setLoading(false);
                }
            }, () -> setSearch(search));
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /** A new list each time, so the rows bind with the filter that found them. */
    private void showCities(String text, List<CityModel> cities) {
        listViewModel = new CityListViewModel(listener, getApplicationContext());
        listViewModel.setFilterByString(text);
        listViewModel.addList(cities);
        // Notification comes after the new list is assigned so the binding reads the replaced
        // object.
        notifyPropertyChanged(93);
        // Loading is cleared only after the rows are in place.
        setLoading(false);
    }

    @Bindable
    public CityListViewModel getListViewModel() {
        return listViewModel;
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(95);
    }
}
