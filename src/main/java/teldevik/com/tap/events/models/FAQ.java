package teldevik.com.tap.events.models;

/**
 * One question and answer of an event's FAQ, as the server sends it.
 */
public class FAQ {
}
