// Stand-in for the app's server (see AppServer): cities, outlets and a city's delivering outlet.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class OrderOnlineRoutes {

    static void register(AppServer server) {
        // Cities whose name contains the search, ignoring case.
        server.route("GET /cities", request -> {
            String search = lower(request.param("search"));
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement city : server.data.getAsJsonArray("cities"))
                if (lower(city.getAsJsonObject().get("cityName").getAsString()).contains(search))
                    found.add(city);
            return found;
        });
        // Outlets of a city, or near lat/lng with their distance in metres, nearest first.
        server.route("GET /outlets", request -> {
            String city = request.param("city");
            String lat = request.param("lat"), lng = request.param("lng");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("outlets")) {
                JsonObject outlet = element.getAsJsonObject().deepCopy();
                if (city != null && !outlet.get("cityName").getAsString().equalsIgnoreCase(city))
                    continue;
                if (lat != null && lng != null)
                    outlet.addProperty("distance", metres(Double.parseDouble(lat), Double.parseDouble(lng),
                            outlet.get("latitude").getAsDouble(), outlet.get("longitude").getAsDouble()));
                found.add(outlet);
            }
            if (lat != null && lng != null)
                found.sort(Comparator.comparingDouble(outlet -> outlet.get("distance").getAsDouble()));
            return found;
        });
        // The city's first delivering outlet, or the city alone with delivery false when none delivers.
        server.route("GET /cities/{city}/delivery", request -> {
            String city = request.param("city");
            boolean known = false;
            for (JsonElement element : server.data.getAsJsonArray("cities"))
                known |= element.getAsJsonObject().get("cityName").getAsString().equalsIgnoreCase(city);
            if (!known)
                throw new AppServer.ApiError(404, "No such city: " + city);
            for (JsonElement element : server.data.getAsJsonArray("outlets")) {
                JsonObject outlet = element.getAsJsonObject();
                if (outlet.get("cityName").getAsString().equalsIgnoreCase(city) && outlet.get("delivery").getAsBoolean())
                    return outlet;
            }
            JsonObject none = new JsonObject();
            none.addProperty("cityName", city);
            none.addProperty("delivery", false);
            return none;
        });
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }

    /** Great-circle distance between two points, in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
