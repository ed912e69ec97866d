package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.bmobile.fragments.payment.SelfPaymentResultFragment;
import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * One result page per payment of a self payment. The payments are saved from the last page to
 * the first, so when the payment at failedPosition fails, the pages after it were saved and the
 * pages before it were not sent. A failedPosition of -1 means every payment was saved.
 */
public class PaymentResultPagerAdapter extends FragmentStatePagerAdapter {

    private final List<PaymentFinishBean> beans;
    private final int failedPosition;
    @Nullable
    private final MBNetworkException error;

    public PaymentResultPagerAdapter(FragmentManager fm, List<PaymentFinishBean> beans, int failedPosition,
                                     @Nullable MBNetworkException error) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.beans = beans;
        this.failedPosition = failedPosition;
        this.error = error;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PaymentFinishBean bean = beans.get(position);
        if (failedPosition == -1 || position > failedPosition) {
            return SelfPaymentResultFragment.create(bean, null);
        } else if (position == failedPosition) {
            return SelfPaymentResultFragment.create(bean, error);
        } else {
            return SelfPaymentResultFragment.createNotSent(bean, true);
        }
    }

    @Override
    public int getCount() {
        return beans.size();
    }
}
