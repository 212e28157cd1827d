package teldevik.com.tap.orderonline.models.menumodels;

/**
 * An offer on the menu, as the server sends it.
 */
public class MenuOffers {
}
