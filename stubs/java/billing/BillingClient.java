// Stand-in for the payment service (billing cannot be had here): it takes the order and answers
// that it is unpaid. Nothing here marks an order paid.
package billing;

import android.app.Activity;

public class BillingClient {

    /**
     * Hands an order to the payment service; true only when it was paid.
     */
    public static boolean pay(Activity activity, String orderCode, String money) {
        return false;
    }
}
