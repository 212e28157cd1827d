package teldevik.com.tap.orderonline.models;

/**
 * A location detected for the user, as the server sends it.
 */
public class LocationModel {
}
