/*
 * Watches the view model's list of PaymentOcherBean items and, on each new list, replaces the
 * click handler on the activity's ochPlat field with one that opens a dictionary for that list
 * through the stored launcher.
 */
package by.st.bmobile.activities.payment;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Observer;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean;

import java.util.List;

public class OchPlatObserver implements Observer<List<PaymentOcherBean>> {


    /**
     * The activity and launcher are read later by OrderCodesClickListener, so each click uses the
     * launcher registered in the activity's onCreate.
     */
    public final PaymentRequisitesActivity activity;
    public final ActivityResultLauncher launcher;

    public OchPlatObserver(PaymentRequisitesActivity activity, ActivityResultLauncher launcher){
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public void onChanged(List<PaymentOcherBean> contractors) {
        activity.ochPlat.setClickIconFocusableListener(new OrderCodesClickListener(this, contractors));
    }
}
