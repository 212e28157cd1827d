// Stand-in for the app's server (see AppServer): the order history by page, newest first, and one
// order by id.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class OrderRoutes {

    static void register(AppServer server) {
        // GET /orders?page=&size=: page is 1-based; each entry holds just the order.
        server.route("GET /orders", request -> {
            int page = request.intParam("page", 1), size = request.intParam("size", 10);
            if (page < 1 || size < 1)
                throw new AppServer.ApiError(400, "page and size must be positive");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement entry : server.data.getAsJsonArray("orders"))
                all.add(entry.getAsJsonObject());
            all.sort(Comparator.comparingLong((JsonObject entry) -> entry.getAsJsonObject("order").get("clientCreationTime").getAsLong()).reversed());
            JsonArray orders = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                JsonObject item = new JsonObject();
                item.add("order", all.get(i).get("order"));
                orders.add(item);
            }
            return orders;
        });
        // GET /orders/{id}: the order with its outlet and feedback.
        server.route("GET /orders/{id}", request -> {
            for (JsonElement entry : server.data.getAsJsonArray("orders"))
                if (entry.getAsJsonObject().getAsJsonObject("order").get("ltOrderId").getAsString().equals(request.param("id")))
                    return entry;
            throw new AppServer.ApiError(404, "No order " + request.param("id"));
        });
    }
}
