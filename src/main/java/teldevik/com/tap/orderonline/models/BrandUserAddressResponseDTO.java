package teldevik.com.tap.orderonline.models;

/**
 * A saved address of the user, as the server sends it.
 */
public class BrandUserAddressResponseDTO {
}
