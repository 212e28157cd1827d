package teldevik.com.tap.events.models;

/**
 * The booking user's details shown on the pay-now screen.
 */
public class UserDetails {
}
