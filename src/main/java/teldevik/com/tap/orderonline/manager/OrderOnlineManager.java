/*
 * Builds paths for the ordering server and sends them all through one static request method. Each
 * public call turns its arguments into an HTTP method, a path, an optional JSON body and the type
 * Gson should parse the answer into. request prefixes the server URL from shared preferences, does
 * the HTTP exchange on a new thread and posts the outcome to the main thread. Calls that take a
 * retry handler get RetryView on failure. changeCartItem and requestOtp pass none, so their
 * callers handle errors on their own.
 */
package teldevik.com.tap.orderonline.manager;

import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.commons.ActivityContainer;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.RetryView;
import teldevik.com.tap.commons.util.payment.PaymentModesPresenter;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.models.CityModel;
import teldevik.com.tap.orderonline.models.OutletModel;
import teldevik.com.tap.orderonline.presentor.SendOtpPresenter;
import teldevik.com.tap.ordertracking.models.OrderDetailResponseModel;
import teldevik.com.tap.ordertracking.models.OrdersResponseModel;

/**
 * Calls the server for orders and ordering online.
 */
public class OrderOnlineManager {

    /**
     * Gson instances are thread-safe, so the worker threads of all requests share this one.
     */
    private static final Gson gson = new Gson();
    private final BaseActivity activity;

    private OrderOnlineManager(BaseActivity activity) {
        this.activity = activity;
    }

    public static OrderOnlineManager getInstance(BaseActivity activity) {
        // No caching: every call returns a new manager for the given activity.
        return new OrderOnlineManager(activity);
    }

    /** Cities whose name contains the search. */
    public void searchCities(String search, ApiCallBack<List<CityModel>, CustomException> callBack,
                             RetryView.RetryInterfaceHandler retry) {
        // Uri.encode escapes the search, so spaces or an ampersand in it stay inside one query
        // value.
        request(activity, "GET", "/cities?search=" + Uri.encode(search),
                null, new TypeToken<List<CityModel>>() {}.getType(), callBack, retry);
    }

    /** The city's outlets (all for a null city); with a point, nearest first with their distance. */
    public void getOutlets(String city, Location point, ApiCallBack<List<OutletModel>, CustomException> callBack,
                           RetryView.RetryInterfaceHandler retry) {
        // Each part is added only when it is given. City "Oslo" with no point gives
        // /outlets?city=Oslo, and a point adds &lat= and &lng= taken from the Location's doubles.
        request(activity, "GET", "/outlets?" + (city != null ? "city=" + Uri.encode(city) : "")
                        + (point != null ? "&lat=" + point.getLatitude() + "&lng=" + point.getLongitude() : ""),
                null, new TypeToken<List<OutletModel>>() {}.getType(), callBack, retry);
    }

    /** The city's delivering outlet, or the city alone with delivery false. */
    public void getDeliveryOutlet(String city, ApiCallBack<OutletModel, CustomException> callBack,
                                  RetryView.RetryInterfaceHandler retry) {
        request(activity, "GET", "/cities/" + Uri.encode(city) + "/delivery",
                null, OutletModel.class, callBack, retry);
    }

    /** One page (1-based) of the order history. */
    public void getOrders(int page, int pageSize, ApiCallBack<ArrayList<OrdersResponseModel>, CustomException> callBack,
                          RetryView.RetryInterfaceHandler retry) {
        // Page and size go to the server exactly as given; no range check happens here.
        request(activity, "GET", "/orders?page=" + page + "&size=" + pageSize, null,
                new TypeToken<ArrayList<OrdersResponseModel>>() {
                }.getType(), callBack, retry);
    }

    /** One order by its id. */
    public void getOrder(String orderId, ApiCallBack<OrderDetailResponseModel, CustomException> callBack,
                         RetryView.RetryInterfaceHandler retry) {
        request(activity, "GET", "/orders/" + Uri.encode(orderId), null,
                OrderDetailResponseModel.class, callBack, retry);
    }

    /** The outlet's cart with its minimum order amount. */
    public void getCart(int outletId, ApiCallBack<ServiceFragment.OutletCart, CustomException> callBack,
                        RetryView.RetryInterfaceHandler retry) {
        // outletId is an int, so it goes into the path without encoding.
        request(activity, "GET", "/carts/" + outletId, null, ServiceFragment.OutletCart.class, callBack, retry);
    }

    /** Adds one unit of a cart item (add true) or removes one; answers the updated cart. */
    public void changeCartItem(int outletId, int cartItemId, boolean add,
                               ApiCallBack<ServiceFragment.OutletCart, CustomException> callBack) {
        // An empty JSON object is sent as the body, which makes request turn on output and set a
        // JSON content type for this POST.
        request(activity, "POST", "/carts/" + outletId + "/items/" + cartItemId + (add ? "/add" : "/subtract"), new JsonObject(),
                ServiceFragment.OutletCart.class, callBack, null);
    }

    /** The payment modes the outlet offers for the service. */
    public void getPaymentModes(int outletId, String service, ApiCallBack<List<PaymentModesPresenter>, CustomException> callBack,
                                RetryView.RetryInterfaceHandler retry) {
        // service is appended without encoding. The ServiceFragment constants contain only letters
        // and underscores.
        request(activity, "GET", "/carts/" + outletId + "/payment-modes?service=" + service, null,
                new TypeToken<List<PaymentModesPresenter>>() {}.getType(), callBack, retry);
    }

    /** Asks for the order's OTP by SMS and email (SMS_EMAIL) or by a call (CALL). */
    public void requestOtp(int outletId, String via, ApiCallBack<SendOtpPresenter.OtpResponse, CustomException> callBack) {
        // The body is a JSON object whose "via" property holds the channel string the caller
        // gives.
        JsonObject body = new JsonObject();
        body.addProperty("via", via);
        request(activity, "POST", "/carts/" + outletId + "/otp", body, SendOtpPresenter.OtpResponse.class, callBack, null);
    }

    /**
     * Sends the request on a background thread and answers on the main thread. A failure shows
     * RetryView with its message when a retry handler is given, before onError.
     */
    public static <T> void request(BaseActivity activity, String method, String path, Object body, final Type type,
                                   final ApiCallBack<T, CustomException> callBack, final RetryView.RetryInterfaceHandler retry) {
        final ActivityContainer container = new ActivityContainer(activity);
        // The URL is built from shared preferences on the calling thread; the worker uses only the
        // finished string.
        final String url = activity.getSharedPreferenceUtil().getServerUrl() + path;
        // Bound to the main looper, so both callbacks and RetryView run on the UI thread whichever
        // thread calls request.
        final Handler handler = new Handler(Looper.getMainLooper());
        // A new thread is started for each request.
        new Thread(() -> {
            T result = null;
            CustomException error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                // Connecting gives up after 10 s and each read after 20 s. A timeout ends in the
                // catch below.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                // GET calls pass a null body, so only the POSTs open the output stream.
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    // try-with-resources closes the stream once the UTF-8 JSON is written, before
                    // the response is read.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                    }
                }
                // Any status below 400 counts as success, 3xx included. 400 and above are read
                // from the error stream.
                int status = connection.getResponseCode();
                String text = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
                if (status < 400) {
                    // An empty body parses to null, so onSuccess can receive null data.
                    result = gson.fromJson(text, type);
                } else {
                    JsonObject message = gson.fromJson(text, JsonObject.class);
                    // Uses the server's "message" field when there is one. A 404 without that
                    // field becomes "Request failed (404)".
                    error = new CustomException(message != null && message.has("message") ? message.get("message").getAsString() : "Request failed (" + status + ")");
                }
            } catch (Exception e) {
                // Any exception, whether a network failure, a timeout or a body Gson cannot parse,
                // ends with this single message.
                error = new CustomException("Could not reach the server");
            }
            // Copied into finals so the main-thread lambda can capture them.
            final T data = result;
            final CustomException failure = error;
            handler.post(() -> {
                if (failure == null) {
                    callBack.onSuccess(data);
                    return;
                }
                // RetryView is shown before onError, so the callback runs with the retry screen
                // already up.
                if (retry != null) {
                    try {
                        RetryView.show(container.getActivity(), failure.getMessage(), retry);
                    } catch (CustomException e) {
                        e.printStackTrace();
                    }
                }
                callBack.onError(failure);
            });
        }).start();
    }

    /**
     * A null stream, which getErrorStream can return, reads as an empty string.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies until the end of the stream and decodes once at the end, so a multi-byte UTF-8
        // character split across two buffers stays whole.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toString("UTF-8");
    }
}
