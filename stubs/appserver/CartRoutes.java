// Stand-in for the app's server (see AppServer): an outlet's cart with add and subtract, its
// payment modes and OTP requests.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class CartRoutes {

    static void register(AppServer server) {
        server.route("GET /carts/{outletId}", request -> view(cart(server, request)));
        server.route("POST /carts/{outletId}/items/{cartItemId}/add", request -> change(server, request, 1));
        server.route("POST /carts/{outletId}/items/{cartItemId}/subtract", request -> change(server, request, -1));
        // The modes offered for the service (DELIVERY_NOW, DELIVERY_LATER or PICKUP), all without one.
        server.route("GET /carts/{outletId}/payment-modes", request -> {
            cart(server, request);
            JsonPrimitive service = new JsonPrimitive(String.valueOf(request.param("service")));
            JsonArray modes = new JsonArray();
            for (JsonElement mode : server.data.getAsJsonArray("paymentModes"))
                if (request.param("service") == null || mode.getAsJsonObject().getAsJsonArray("services").contains(service))
                    modes.add(mode);
            return modes;
        });
        server.route("POST /carts/{outletId}/otp", request -> otp(server, request));
    }

    private static JsonObject cart(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        JsonObject cart = server.data.getAsJsonObject("carts").getAsJsonObject(request.param("outletId"));
        if (cart == null) throw new AppServer.ApiError(404, "No cart for this outlet");
        return cart;
    }

    /** Adds (+1) or removes (-1) one unit of a cart item; an item at zero leaves the cart. */
    private static JsonObject change(AppServer server, AppServer.Request request, int delta) throws AppServer.ApiError {
        JsonObject cart = cart(server, request);
        JsonArray items = cart.getAsJsonArray("cartItems");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (item.get("cartItemId").getAsString().equals(request.param("cartItemId"))) {
                int quantity = item.get("quantity").getAsInt() + delta;
                if (quantity > 0) item.addProperty("quantity", quantity);
                else items.remove(i);
                return view(cart);
            }
        }
        throw new AppServer.ApiError(404, "No such item in the cart");
    }

    /**
     * The cart as the app reads it, with totals recomputed from the items' listed prices, which
     * include the taxes in a tax-inclusive cart. The offer limits the payment modes once the
     * subtotal reaches its minimum.
     */
    private static JsonObject view(JsonObject cart) {
        boolean inclusive = cart.get("taxInclusive").getAsBoolean();
        double percent = 0, listed = 0;
        for (JsonElement rate : cart.getAsJsonArray("taxRates")) percent += rate.getAsJsonObject().get("percent").getAsDouble();
        double factor = 1 + percent / 100;
        JsonArray items = new JsonArray();
        for (JsonElement element : cart.getAsJsonArray("cartItems")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            double price = item.get("price").getAsDouble();
            listed += price * item.get("quantity").getAsInt();
            double base = inclusive ? price / factor : price;
            item.addProperty("price", round(base));
            item.addProperty("taxInclusivePrice", round(base * factor));
            items.add(item);
        }
        double subTotal = inclusive ? listed / factor : listed;
        JsonArray taxes = new JsonArray();
        for (JsonElement rate : cart.getAsJsonArray("taxRates")) {
            JsonObject tax = new JsonObject();
            tax.add("name", rate.getAsJsonObject().get("name"));
            tax.addProperty("amount", round(subTotal * rate.getAsJsonObject().get("percent").getAsDouble() / 100));
            taxes.add(tax);
        }
        JsonObject offer = cart.getAsJsonObject("offer");
        JsonObject view = new JsonObject();
        view.add("cartItems", items);
        view.add("taxes", taxes);
        view.addProperty("subTotal", round(subTotal));
        view.addProperty("taxInclusiveSubTotal", round(subTotal * factor));
        view.addProperty("taxInclusive", inclusive);
        view.addProperty("total", round(subTotal * factor));
        view.addProperty("paymentValidation", offer != null && subTotal >= offer.get("minSubTotal").getAsDouble()
                ? offer.get("paymentValidation").getAsString() : "ALL");
        view.add("minAmount", cart.get("minAmount"));
        return view;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /**
     * Sends the OTP by SMS and email (SMS_EMAIL) or by a call, which needs an earlier SMS. Each
     * request waits longer before the next one; past the limit a request is refused.
     */
    private static JsonObject otp(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        JsonObject cart = cart(server, request), settings = server.data.getAsJsonObject("otp");
        String via = request.body != null && request.body.has("via") ? request.body.get("via").getAsString() : "";
        int sent = cart.has("otpSent") ? cart.get("otpSent").getAsInt() : 0, max = settings.get("maxRequests").getAsInt();
        if (!via.equals("SMS_EMAIL") && !via.equals("CALL")) throw new AppServer.ApiError(400, "Ask for the OTP by SMS_EMAIL or CALL");
        if (via.equals("CALL") && sent == 0) throw new AppServer.ApiError(400, "Ask for the OTP by SMS or email first");
        if (sent >= max) throw new AppServer.ApiError(429, "Too many OTP requests, try again later");
        cart.addProperty("otpSent", ++sent);
        JsonObject answer = new JsonObject();
        answer.addProperty("via", via);
        answer.addProperty("resendAfter", settings.get("resendAfterSeconds").getAsInt() * sent);
        answer.addProperty("callAvailable", sent < max);
        return answer;
    }
}
