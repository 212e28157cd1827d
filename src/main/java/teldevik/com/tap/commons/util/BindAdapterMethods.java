/*
 * Static adapters that the data-binding layouts call by attribute name. Most of them write
 * straight to a view property. The divider, highlight, presenter and step-strip adapters build
 * content instead: item decorations, bold spans, a presenter's bound layout, or one inflated cell
 * per step. Adapters that rebuild children clear the container first, so binding again replaces
 * the old content rather than adding to it.
 */
package teldevik.com.tap.commons.util;

import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.commons.EndlessRecyclerOnScrollListener;
import teldevik.com.tap.commons.OnMapReadyCallback;
import teldevik.com.tap.commons.Views.CustomMapView;
import teldevik.com.tap.commons.Views.step.HorizontalStepView;
import teldevik.com.tap.commons.Views.step.StepViewItem;
import teldevik.com.tap.mybinding.StepView;

/**
 * The binding adapters the layouts use.
 */
public class BindAdapterMethods {

    @BindingAdapter("htmlText")
    public static void htmlText(TextView view, String text) {
        // A null text is shown as empty instead of being passed to the HTML parser.
        view.setText(Html.fromHtml(text == null ? "" : text, Html.FROM_HTML_MODE_LEGACY));
    }

    @BindingAdapter("mapReadyListener")
    public static void mapReadyListener(CustomMapView view, OnMapReadyCallback callback) {
        // With no callback the map is not asked to load.
        if (callback != null)
            view.getMapAsync(callback);
    }

    @BindingAdapter("showHide")
    public static void showHide(View view, boolean show) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Visible when the text is not empty. */
    @BindingAdapter("showHide")
    public static void showHide(View view, String text) {
        // For example, null or "" hides the view and "x" shows it.
        showHide(view, !Utils.checkNullOrEmpty(text));
    }

    @BindingAdapter("setAlpha")
    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    @BindingAdapter("isClickable")
    public static void isClickable(View view, boolean clickable) {
        view.setClickable(clickable);
    }

    @BindingAdapter("priceText")
    public static void setPriceText(TextView view, String amount) {
        // A null amount clears the text instead of formatting it into the price string.
        view.setText(amount == null ? null : Utils.getPriceText(view.getContext(), amount));
    }

    @BindingAdapter("drawable")
    public static void setDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @BindingAdapter("tintColor")
    public static void setTintColor(ImageView view, int color) {
        view.setColorFilter(color);
    }

    /** Draws the drawable under each row, once per list. */
    @BindingAdapter("divider")
    public static void setDivider(RecyclerView view, final Drawable divider) {
        // Any existing decoration, not only a divider, stops a new one from being added, so
        // rebinding the same list does not stack dividers.
        if (divider == null || view.getItemDecorationCount() > 0) return;
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
                // Reserves at least 1 pixel under each row, even when the drawable has no
                // intrinsic height.
                outRect.set(0, 0, 0, Math.max(divider.getIntrinsicHeight(), 1));
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // The divider spans the list's width inside its horizontal padding and starts
                    // at the child's bottom edge, which is the gap reserved by getItemOffsets.
                    divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + Math.max(divider.getIntrinsicHeight(), 1));
                    divider.draw(canvas);
                }
            }
        });
    }

    /** Shows the text with each match of the filter, ignoring case, in bold. */
    @BindingAdapter({"filter", "highlightText"})
    public static void highlightText(TextView view, String filter, String text) {
        if (text == null) text = "";
        SpannableString spannable = new SpannableString(text);
        if (!Utils.checkNullOrEmpty(filter)) {
            String lowerText = text.toLowerCase(Locale.ROOT), lowerFilter = filter.toLowerCase(Locale.ROOT);
            // Each search resumes after the previous match ends, so matches never overlap. For
            // example, filter "aa" in "aaaa" bolds 0–2 and 2–4. Both strings are lowercased with
            // Locale.ROOT so the comparison ignores case.
            for (int start = lowerText.indexOf(lowerFilter); start >= 0; start = lowerText.indexOf(lowerFilter, start + lowerFilter.length()))
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + lowerFilter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
    }

    @BindingAdapter("layoutMargin")
    public static void setLayoutMargin(View view, int margin) {
        // The view's layout params must be MarginLayoutParams, or the cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        // Setting the params again makes the view take the new margins in its next layout.
        view.setLayoutParams(params);
    }

    /** Rounds the corners of the view's shape background. */
    @BindingAdapter("cardRadius")
    public static void setCardRadius(View view, float radius) {
        // mutate() gives this view its own copy of the drawable, so other views sharing that
        // background keep their corners.
        if (view.getBackground() instanceof GradientDrawable)
            ((GradientDrawable) view.getBackground().mutate()).setCornerRadius(radius);
    }

    /** Shows a sub-view's presenter in this container: its layout inflated, bound and started. */
    @BindingAdapter("presenter")
    public static void bindPresenter(ViewGroup container, BasePresentor presenter) {
        // The old presenter's views are removed first, and a null presenter leaves the container
        // empty.
        container.removeAllViews();
        if (presenter != null)
            presenter.bindInto(container);
    }

    /** Fills the strip with one step_progress_item cell per step, each bound to its step. */
    @BindingAdapter("entries")
    public static void setEntries(HorizontalStepView view, List<StepViewItem> steps) {
        // The strip is rebuilt on each bind, and a null list leaves it empty.
        view.removeAllViews();
        if (steps == null) return;
        for (StepViewItem step : steps) {
            // Inflated without attaching, then added by addView below, so each cell gets the
            // strip's layout params only once.
            StepView cell = StepView.inflate(LayoutInflater.from(view.getContext()), view, false);
            step.bindData(cell);
            // Forces the step's values onto the cell now instead of at the next frame.
            cell.executePendingBindings();
            view.addView(cell.getRoot());
        }
    }

    /** Lays the list out with the manager and pages it through the helper as it scrolls. */
    @BindingAdapter({"layoutManager", "endlessHelper"})
    public static void setEndlessScroll(RecyclerView view, LinearLayoutManager layoutManager,
                                        EndlessRecyclerOnScrollListener.EndlessRecylerviewHelper helper) {
        view.setLayoutManager(layoutManager);
        // The scroll listener is given the same manager the list is laid out with.
        view.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager, helper));
    }
}
