/*
 * Stand-in for a payment gateway: the app's code holds none, and a billing service is not rebuilt
 * here. It declines every payment. Only a test may put another Processor in its place.
 */
package billing;

public class PaymentGateway {

    /** Charges the amount; answers the transaction id, or null when the payment is declined. */
    public interface Processor {
        String pay(double amount, String paymentType);
    }

    public static Processor processor = new Processor() {
        @Override
        public String pay(double amount, String paymentType) {
            return null;
        }
    };

    public static String pay(double amount, String paymentType) {
        return processor.pay(amount, paymentType);
    }
}
