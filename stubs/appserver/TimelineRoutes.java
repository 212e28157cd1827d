// Stand-in for the app's server (see AppServer): the home timeline, served by page from the data.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class TimelineRoutes {

    static void register(AppServer server) {
        // GET /timeline?page=&size=: page is 1-based; a page past the end is empty.
        server.route("GET /timeline", request -> {
            int page = request.intParam("page", 1), size = request.intParam("size", 10);
            if (page < 1 || size < 1)
                throw new AppServer.ApiError(400, "page and size must be positive");
            JsonArray all = server.data.getAsJsonArray("timeline"), timeline = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++)
                timeline.add(all.get(i));
            JsonObject result = new JsonObject();
            result.add("timeline", timeline);
            return result;
        });
    }
}
