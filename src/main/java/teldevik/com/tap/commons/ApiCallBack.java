/*
 * Two-outcome result callback: a success value or an error value.
 */
package teldevik.com.tap.commons;

public interface ApiCallBack<T, E> {
    void onSuccess(T data);

    void onError(E error);
}
