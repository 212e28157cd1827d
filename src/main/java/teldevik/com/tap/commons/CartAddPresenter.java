package teldevik.com.tap.commons;

/**
 * A row that works as a cart counter: add and subtract change the count, and onCountChanged
 * refreshes what shows it.
 */
public interface CartAddPresenter {
    void setCartAddCount(int count);

    void add();

    void subtract();

    void onCountChanged(int count);

    /**
     * The count as text, ready for display in a layout.
     */
    String getCartAddCount();
}
