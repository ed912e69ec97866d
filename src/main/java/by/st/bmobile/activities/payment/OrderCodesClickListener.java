/*
 * Click listener that opens the order-codes dictionary screen for the list it was built with. It
 * launches that screen through the launcher and activity held by an OchPlatObserver, so the result
 * goes to that launcher's callback.
 */
package by.st.bmobile.activities.payment;

import android.view.View;

import by.st.bmobile.activities.payment.dictionaries.PaymentOrderCodesActivity;

import java.util.List;

public class OrderCodesClickListener implements View.OnClickListener {
    public final OchPlatObserver observer;
    /**
     * Fixed at construction, so each click opens the list that was current when the observer last
     * ran.
     */
    public final List items;

    public OrderCodesClickListener(OchPlatObserver observer, List items){
        this.observer = observer;
        this.items = items;
    }


    @Override
    public void onClick(View v) {
        OchPlatObserver observer = this.observer;
        observer.launcher.launch(PaymentOrderCodesActivity.createIntentWithItems(observer.activity, items));
    }
}
