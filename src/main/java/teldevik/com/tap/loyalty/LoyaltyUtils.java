package teldevik.com.tap.loyalty;

import android.content.Context;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.commons.util.Configurations;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;
import teldevik.com.tap.ordertracking.models.OrderDetailResponseModel;

/**
 * The loyalty programme as the configuration sets it: its name, points per hundred spent and
 * points for feedback.
 */
public class LoyaltyUtils {

    private final Configurations.LoyaltyConfig config;

    private LoyaltyUtils(Context context) {
        // Read once per instance; getInstance builds a new one on each call, so a changed
        // configuration is seen by the next caller.
        config = SharedPreferenceUtil.getInstance(context).getConfigurations().getLoyalty();
    }

    public static LoyaltyUtils getInstance(Context context) {
        return new LoyaltyUtils(context);
    }

    public boolean isLoyaltyEnabled() {
        // A missing configuration counts as loyalty being off.
        return config != null && config.isEnabled();
    }

    /** Whether points for feedback may be offered, the feedback being still to give. */
    public boolean checkCanShowFeedbackBasedLoyalty(boolean feedbackPending) {
        // The checks short-circuit, so config is only read once isLoyaltyEnabled has ruled out
        // null.
        return feedbackPending && isLoyaltyEnabled() && config.isFeedbackBasedLoyalty();
    }

    public Configurations.LoyaltyConfig getLoyaltyConfig() throws CustomException {
        // Callers that need the configuration get an exception rather than null.
        if (config == null)
            throw new CustomException("No loyalty configuration");
        return config;
    }

    public String getLoyaltyName() throws CustomException {
        return getLoyaltyConfig().getLoyaltyName();
    }

    /** The points the order earns (per hundred of its amount), as HTML; empty without loyalty. */
    public String getOrderPointsText(OrderDetailResponseModel detail) {
        if (!isLoyaltyEnabled() || detail == null || detail.getOrder() == null || detail.getOrder().getPayableAmount() == null)
            return "";
        // For example, 260 payable at 4 points per hundred gives 260 × 4 / 100 = 10.4, truncated
        // to 10 points.
        int points = (int) (detail.getOrder().getPayableAmount() * config.getPointsPerHundred() / 100);
        // HTML: the count and the loyalty name are in bold.
        return "You earn <b>" + points + " " + config.getLoyaltyName() + "</b> with this order";
    }
}
