/*
 * Turns a layout id into the binding object for a view inflated from that layout, as the mapper
 * the data binding library consults. Each id maps to one binding class, drawn from several of the
 * app's packages, and some binding classes serve more than one layout. The View overload handles
 * every listed layout. The View[] overload handles only the step progress item, and both overloads
 * build that item through the same array constructor. Either overload returns null for an id it
 * has no case for.
 */
package android.databinding;

import android.view.View;

import teldevik.com.tap.DeliveryFragmentView;
import teldevik.com.tap.R;

// Maps each layout id to its binding class.
public class DataBinderMapper {

    /**
     * Picks the binding class by a switch on layoutId and constructs it over the given root view
     * and component. Every call creates a new binding object, so nothing is cached or shared
     * between calls. Example: R.layout.checkout yields a fresh CheckoutBinding wrapping view.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Java case labels must be compile-time constants, so each R.layout id used here must be a
        // constant int field. Layouts that share a binding just stack their labels and fall
        // through.
        switch (layoutId) {
            case R.layout.address_item:
                return new teldevik.com.tap.databinding.AddressItemBinding(component, view);
            case R.layout.location_detected_item:
                return new teldevik.com.tap.databinding.LocationDetectedItemBinding(component, view);
            case R.layout.bring_change_item:
                return new teldevik.com.tap.databinding.BringChangeItemBinding(component, view);
            case R.layout.variant_list_item:
                return new teldevik.com.tap.databinding.VariantListItemBinding(component, view);
            case R.layout.menu_remove_item:
                return new teldevik.com.tap.databinding.MenuRemoveItemBinding(component, view);
            // offer_item and offer_like_menu_item both fall through to OfferItemBinding, so a
            // change to that binding class affects both layouts.
            case R.layout.offer_item:
            case R.layout.offer_like_menu_item:
                return new teldevik.com.tap.databinding.OfferItemBinding(component, view);
            case R.layout.menu_category_description:
                return new teldevik.com.tap.databinding.MenuCategoryDescriptionBinding(component, view);
            // Four menu row layouts fall through to the same MenuListItemBinding. A new menu
            // variant needs its own label here, or this method returns null for it.
            case R.layout.menu_with_notification_item:
            case R.layout.menu_list_item:
            case R.layout.menu_list_item_non_image:
            case R.layout.menu_with_category_item:
                return new teldevik.com.tap.databinding.MenuListItemBinding(component, view);
            // This binding class comes from the app's root package, unlike the databinding-package
            // classes around it.
            case R.layout.delivery_fragment:
                return new DeliveryFragmentView(component, view);
            case R.layout.fragment_events_pay_now:
                return new teldevik.com.tap.databinding.FragmentEventsPayNowBinding(component, view);
            case R.layout.profile_list_item:
                return new teldevik.com.tap.databinding.ProfileListItemBinding(component, view);
            case R.layout.search_locator:
                return new teldevik.com.tap.databinding.SearchLocatorBinding(component, view);
            case R.layout.send_otp_view:
                return new teldevik.com.tap.databinding.SendOtpView(component, view);
            case R.layout.suggested_location_list_item:
                return new teldevik.com.tap.databinding.SuggestedLocationListItemBinding(component, view);
            case R.layout.step_progress_container:
                return new teldevik.com.tap.mybinding.StepProgressContainer(component, view);
            // The single view is wrapped in a one-element array, so StepView is always built
            // through its View[] constructor, the same one the overload below uses.
            case R.layout.step_progress_item:
                return new teldevik.com.tap.mybinding.StepView(component, new View[]{view});
            case R.layout.error_layout:
                return new teldevik.com.tap.mydatabinding.CustomErrorView(component, view);
            case R.layout.thankyou_error:
                return new teldevik.com.tap.mydatabinding.ErrorView(component, view);
            case R.layout.cart_item_feedback:
                return new teldevik.com.tap.mydatabinding.FeedbackCartPreviewItemView(component, view);
            case R.layout.event_booking_user_details:
                return new teldevik.com.tap.databinding.EventBookingUserDetailsBinding(component, view);
            case R.layout.total_summary_item:
                return new teldevik.com.tap.databinding.TotalSummaryItemBinding(component, view);
            case R.layout.choose_payment_gateway:
                return new teldevik.com.tap.databinding.ChoosePaymentGatewayBinding(component, view);
            case R.layout.dynamic_question_radio_list_item:
                return new teldevik.com.tap.databinding.DynamicQuestionRadioListItemBinding(component, view);
            case R.layout.store_locator_item:
                return new teldevik.com.tap.mydatabinding.StoreLocatorItemView(component, view);
            case R.layout.city_list_item:
                return new teldevik.com.tap.databinding.CityListItemBinding(component, view);
            case R.layout.outlet_item:
                return new teldevik.com.tap.databinding.OutletItemBinding(component, view);
            // Both cart list layouts, the plain one and the feedback one, share CartListView.
            case R.layout.cart_list:
            case R.layout.cart_list_feedback:
                return new teldevik.com.tap.mydatabinding.CartListView(component, view);
            case R.layout.cart_item:
                return new teldevik.com.tap.mydatabinding.CartItemView(component, view);
            case R.layout.taxes_layout:
                return new teldevik.com.tap.mydatabinding.TaxesView(component, view);
            case R.layout.tax_item:
                return new teldevik.com.tap.mydatabinding.TaxItemView(component, view);
            case R.layout.timeline_fragment:
                return new teldevik.com.tap.mydatabinding.TimelineView(component, view);
            case R.layout.timeline_item:
                return new teldevik.com.tap.mydatabinding.TimelineItemView(component, view);
            case R.layout.feedback_cart_preview:
                return new teldevik.com.tap.mydatabidning.FeedbackCarPreview(component, view);
            case R.layout.step_progres_item_view:
                return new teldevik.com.tap.mybinding.StepViewItem(component, view);
            case R.layout.content_order_tracking:
                return new teldevik.com.tap.mydatabinding.OrderTrackingView(component, view);
            case R.layout.order_item:
                return new teldevik.com.tap.mydatabinding.OrderItemView(component, view);
            case R.layout.content_order_detail:
                return new teldevik.com.tap.mydatabinding.OrderDetailView(component, view);
            case R.layout.feedback_button:
                return new teldevik.com.tap.mydatabinding.FeedbackButtonView(component, view);
            case R.layout.customer_details:
                return new teldevik.com.tap.mydatabinding.CustomerDetailsView(component, view);
            case R.layout.cart_layout:
                return new teldevik.com.tap.databinding.CartView(component, view);
            case R.layout.checkout:
                return new teldevik.com.tap.databinding.CheckoutBinding(component, view);
            case R.layout.payment_mode_heading:
                return new teldevik.com.tap.databinding.PaymentModeHeadingBinding(component, view);
            case R.layout.radio_item:
                return new teldevik.com.tap.databinding.RadioItemBinding(component, view);
            case R.layout.checkbox_item:
                return new teldevik.com.tap.databinding.CheckboxItemBinding(component, view);
            case R.layout.add_menu_item:
                return new teldevik.com.tap.databinding.AddMenuItemBinding(component, view);
            case R.layout.header_list_view:
                return new teldevik.com.tap.databinding.HeaderListViewBinding(component, view);
            case R.layout.dynamic_questions_list_item:
                return new teldevik.com.tap.databinding.DynamicQuestionsListItemBinding(component, view);
            case R.layout.all_events_fragment_item:
                return new teldevik.com.tap.databinding.AllEventsFragmentItemBinding(component, view);
            case R.layout.my_events_fragment_item:
                return new teldevik.com.tap.databinding.MyEventsFragmentItemBinding(component, view);
            case R.layout.events_select_ticket_item:
                return new teldevik.com.tap.databinding.EventsSelectTicketItemBinding(component, view);
            case R.layout.payment_method_item:
                return new teldevik.com.tap.databinding.PaymentMethodItemBinding(component, view);
            case R.layout.payment_method_item_oo:
                return new teldevik.com.tap.databinding.PaymentMethodItemOoBinding(component, view);
            case R.layout.faq_list_view:
                return new teldevik.com.tap.databinding.FaqListViewBinding(component, view);
            case R.layout.gallery_thumbnail:
                return new teldevik.com.tap.databinding.GalleryThumbnailBinding(component, view);
            case R.layout.payment_mode_item:
                return new teldevik.com.tap.databinding.PaymentModeItemBinding(component, view);
        }
        // Any layout id without a case ends here, and the caller receives null instead of an
        // exception.
        return null;
    }

    /**
     * Overload for a binding whose root is a set of views. The array is handed to the binding's
     * constructor as given.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the step progress item has a case for a view array.
        if (layoutId == R.layout.step_progress_item)
            return new teldevik.com.tap.mybinding.StepView(component, views);
        // Every other id returns null here, even ids the single-view overload handles, such as
        // R.layout.checkout.
        return null;
    }
}
