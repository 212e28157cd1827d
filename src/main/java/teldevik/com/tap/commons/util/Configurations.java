/*
 * A read-only settings holder filled by Gson in SharedPreferenceUtil.getConfigurations from the
 * bundled JSON, exposing only getters. Field names are the JSON keys, and LoyaltyConfig is the
 * nested "loyalty" object.
 */
package teldevik.com.tap.commons.util;

/**
 * The app's configuration, shipped as res/raw/configurations.json.
 */
public class Configurations {

    /**
     * Gson matches these private fields by name, so renaming one breaks the mapping to its JSON
     * key.
     */
    private boolean showOfferLikeMenu;
    private boolean imageIntensive;
    /**
     * Gson leaves this null when the JSON has no loyalty object, so callers must check it before
     * use.
     */
    private LoyaltyConfig loyalty;

    public boolean isShowOfferLikeMenu() {
        return showOfferLikeMenu;
    }

    public boolean isImageIntensive() {
        return imageIntensive;
    }

    public LoyaltyConfig getLoyalty() {
        return loyalty;
    }

    /**
     * Unset JSON keys keep Java defaults: false, 0 or null.
     */
    public static class LoyaltyConfig {
        private boolean enabled;
        private boolean feedbackBasedLoyalty;
        private String loyaltyName;
        private int feedbackPoints;
        private int pointsPerHundred;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isFeedbackBasedLoyalty() {
            return feedbackBasedLoyalty;
        }

        public String getLoyaltyName() {
            return loyaltyName;
        }

        public int getFeedbackPoints() {
            return feedbackPoints;
        }

        public int getPointsPerHundred() {
            return pointsPerHundred;
        }
    }
}
