package teldevik.com.tap.orderonline;

import android.content.Context;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.orderonline.models.OrderStatesModel;

/**
 * The order-state catalogue, shipped as res/raw/order_states.json: how each state of each order
 * type is shown.
 */
public class OrderStates {

    private static OrderStates instance;
    private final OrderStatesModel[] states;

    private OrderStates(Context context) {
        // The whole file is parsed once, and its array order is also the lookup order.
        states = new Gson().fromJson(new InputStreamReader(context.getResources().openRawResource(R.raw.order_states), StandardCharsets.UTF_8), OrderStatesModel[].class);
    }

    /**
     * Synchronized so two first calls cannot both parse the file. The context matters only on the
     * first call.
     */
    public static synchronized OrderStates getInstance(Context context) {
        if (instance == null)
            instance = new OrderStates(context);
        return instance;
    }

    /**
     * The model of that state for that order type; ignoreCase matches a state name as the server
     * may send it. A state not in the catalogue throws.
     */
    public OrderStatesModel get(int orderTypeId, String state, boolean ignoreCase) throws CustomException {
        // The first model in file order that names the state and lists the order type wins.
        for (OrderStatesModel model : states)
            if (ignoreCase ? model.getState().equalsIgnoreCase(state) : model.getState().equals(state))
                for (int type : model.getOrderTypeIds())
                    if (type == orderTypeId)
                        return model;
        // A null state matches nothing and ends here.
        throw new CustomException("Unknown order state " + state);
    }
}
