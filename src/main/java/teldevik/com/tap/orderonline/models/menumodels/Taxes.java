/*
 * One named tax amount in a cart's taxes list. The no-argument constructor serves Gson.
 */
package teldevik.com.tap.orderonline.models.menumodels;

public class Taxes {

    private String name;
    private Double amount;

    public Taxes() {
    }

    public Taxes(String name, Double amount) {
        this.name = name;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public Double getAmount() {
        return amount;
    }
}
