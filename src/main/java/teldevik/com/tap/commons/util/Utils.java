package teldevik.com.tap.commons.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.util.payment.PaymentModesPresenter;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.models.menumodels.CartItem;
import teldevik.com.tap.orderonline.models.menumodels.PaymentValidation;
import teldevik.com.tap.ordertracking.models.FeedbackModel;
import teldevik.com.tap.ordertracking.models.OrderDetailResponseModel;
import teldevik.com.tap.ordertracking.models.OrderMetaData;
import teldevik.com.tap.ordertracking.models.OrderPayment;
import teldevik.com.tap.ordertracking.models.OrderState;

public class Utils {

    public static final String DEFAULT_TIME_FORMAT3 = "hh:mm a";
    public static final String DEFAULT_TIME_FORMAT5 = "dd MMM yyyy, hh:mm a";
    public static final String DEFAULT_TIME_FORMAT8 = "dd MMM, hh:mm a";
    public static final String DEFAULT_TIME_FORMAT9 = "dd MMM yyyy | hh:mm a";

    public static boolean checkNullOrEmpty(String value) {
        // Only null and "" count as empty; whitespace counts as text.
        return value == null || value.isEmpty();
    }

    /** True for a mode paid online, false for one paid on pickup or delivery. */
    public static boolean isOnline(PaymentModesPresenter mode) {
        // Case is ignored, so "online" matches too; a null payment type gives false.
        return PaymentValidation.ONLINE.name().equalsIgnoreCase(mode.getPaymentType());
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, String message, int durationMs) {
        // A toast offers only two lengths: anything over 2000 ms, for example 3000, shows long;
        // 2000 or less shows short.
        Toast.makeText(context, message, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** The drawable with that id, or a transparent one for null. */
    public static Drawable getDrawable(Integer resId, Context context) {
        // Context.getDrawable(int) exists from API 21 on.
        return resId == null ? new ColorDrawable(Color.TRANSPARENT) : context.getDrawable(resId);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** Formats a time in milliseconds with the given pattern. */
    public static String getTime(Context context, long time, String format) {
        // A new formatter per call, as SimpleDateFormat keeps mutable state; month names and AM/PM
        // follow the device locale.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    public static String getPriceText(Context context, String amount) {
        return context.getString(R.string.price_text, amount);
    }

    /** Records that feedback for this order was offered, so it is not offered again. */
    public static void saveFeedbackSubmitted(Context context, String ltOrderId) {
        SharedPreferenceUtil.getInstance(context).setFeedbackSubmitted(ltOrderId);
    }

    public static boolean isTakeAway(Context context) {
        return SharedPreferenceUtil.getInstance(context).isTakeAway();
    }

    public static String MetersToKm(Double meters) {
        // Locale.US keeps a dot as the separator, with one decimal: 1540.0 gives "1.5".
        return String.format(Locale.US, "%.1f", meters / 1000);
    }

    /** Opens the dialer on the number. */
    public static void Call(Context context, String phone) {
        // NEW_TASK lets a non-activity context start it; ACTION_DIAL only fills the dialer, so no
        // call permission is needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens directions to the coordinates. */
    public static void navigate(Double lat, Double lng, String name, Context context) {
        // Lat 12.5, lng 77.1 and name "Cafe" give "geo:12.5,77.1?q=12.5,77.1(Cafe)"; encoding
        // stops spaces or brackets in the name breaking the label.
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(name == null ? "" : name) + ")");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The order's items and taxes as a cart; its sub-total is the items' price times quantity. */
    public static Cart getCartFromOrderDetail(OrderDetailResponseModel detail) {
        Cart cart = new Cart();
        // A null detail or order gives an empty cart with nothing set.
        if (detail == null || detail.getOrder() == null) return cart;
        OrderMetaData order = detail.getOrder();
        double subTotal = 0;
        if (order.getOrderItems() != null) {
            cart.setCartItems(order.getOrderItems());
            for (CartItem item : order.getOrderItems())
                subTotal += (item.getPrice() == null ? 0 : item.getPrice()) * item.getQuantity();
        }
        if (order.getTaxes() != null) cart.setTaxes(order.getTaxes());
        cart.setSubTotal(subTotal);
        // The total is the server's payable amount, not worked out from the sub-total and taxes.
        cart.setTotal(order.getPayableAmount());
        return cart;
    }

    /** 0 no feedback asked, 1 asked and not given, 2 given (the order has its rating). */
    public static int getFeedbackState(Context context, FeedbackModel feedback) {
        // A rating above 0 wins over the url; with neither, a present feedback still reads 0.
        return feedback == null ? 0 : feedback.getTeldevikOverallRating() > 0 ? 2 : feedback.getUrl() != null ? 1 : 0;
    }

    /**
     * Feedback is due when the server asks for it, it is not given yet, and the order is done:
     * delivered, or picked up for a takeaway (type 1); a pre-order not before its slot begins.
     */
    public static boolean showFeedback(Context context, FeedbackModel feedback, int orderTypeId, boolean isPreorder,
                                       long preorderStartTime, long preorderEndTime, long creationTime, int deliveryTime, String currentState, boolean showFeedBack) {
        // States match the string resources ignoring case. && binds before ||, so "picked" counts
        // only for type 1, while "delivered" counts for any type.
        boolean done = context.getString(R.string.state_delivered).equalsIgnoreCase(currentState)
                || orderTypeId == 1 && context.getString(R.string.state_picked).equalsIgnoreCase(currentState);
        return showFeedBack && getFeedbackState(context, feedback) == 1 && done
                && (!isPreorder || System.currentTimeMillis() >= preorderStartTime);
    }

    /** When the order was placed: its first state's time, else the time the app sent it. */
    public static long getCreationTime(List<OrderState> states, Long clientCreationTime, String currentState) {
        // The first state is taken as the earliest, so the list must come oldest first; with no
        // states and no client time, the result is 0.
        if (states != null && !states.isEmpty()) return states.get(0).getStateTime();
        return clientCreationTime == null ? 0 : clientCreationTime;
    }

    /** A pre-order's slot, else the preparation (takeaway, type 1) or delivery time in minutes. */
    public static String getEstimatedTime(String currentState, Context context, boolean isPreorder, int orderTypeId, long preorderStartTime,
                                          long preorderEndTime, int deliveryTime, int preparationTime, Long clientCreationTime) {
        // The start shows day and time, the end only its time.
        if (isPreorder)
            return getTime(context, preorderStartTime, DEFAULT_TIME_FORMAT8) + " - " + getTime(context, preorderEndTime, DEFAULT_TIME_FORMAT3);
        return context.getString(R.string.tracking_minutes, orderTypeId == 1 ? preparationTime : deliveryTime);
    }

    /** Paid, or to be paid, and how. */
    public static String getCartLabel(OrderPayment payment) {
        // "Paid by " or "To pay by " is put before the mode text as it stands.
        return (payment.isPaid() ? "Paid by " : "To pay by ") + payment.getPaymentMode();
    }
}
