package teldevik.com.tap.events.models;

/**
 * One gallery image of an event, as the server sends it.
 */
public class ImagesModel {
}
