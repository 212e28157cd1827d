/*
 * Base activity for presenter screens. Each show call builds a fresh FrameLayout root, while the
 * loader is added only once and persists across calls. showLoader and isLoaderShowing do nothing
 * useful until the first show call has created the loader.
 */
package teldevik.com.tap.commons;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;

/**
 * Hosts a presenter: inflates its layout as the content, binds it, then starts it. A loader shows
 * over the content while requests run.
 */
public class BaseActivity extends Activity implements ServiceFragment.ServiceFragmentHelper {

    protected FrameLayout root;
    protected ProgressBar loader;
    protected ServiceFragment cartServiceFragment;

    public ViewDataBinding show(BasePresenterFragment presenter) {
        // A new root on every call replaces the previous content entirely, so each show call
        // discards the previous binding.
        root = new FrameLayout(this);
        ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), presenter.getLayout(), root, false);
        root.addView(binding.getRoot());
        setContentView(root);
        if (loader == null) {
            // On the window's decor, above the content and whatever replaces it or is added to it.
            loader = new ProgressBar(this);
            loader.setVisibility(View.GONE);
            ((ViewGroup) getWindow().getDecorView()).addView(loader, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // bindData runs before onInit, so onInit can rely on the binding's variables already being
        // set.
        presenter.bindData(binding);
        try {
            presenter.onInit();
        } catch (CustomException e) {
            e.printStackTrace();
        }
        // Applies pending binding changes immediately instead of on the next frame, so the first
        // frame already shows the bound data.
        binding.executePendingBindings();
        return binding;
    }

    public void showLoader(boolean show) {
        // Before the first show call, loader is null and this method does nothing.
        if (loader != null) {
            loader.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isLoaderShowing() {
        return loader != null && loader.getVisibility() == View.VISIBLE;
    }

    public SharedPreferenceUtil getSharedPreferenceUtil() {
        return SharedPreferenceUtil.getInstance(this);
    }

    @Override
    public ServiceFragment getCartServiceFragment() {
        return cartServiceFragment;
    }

    public void setCartServiceFragment(ServiceFragment cartServiceFragment) {
        this.cartServiceFragment = cartServiceFragment;
    }
}
