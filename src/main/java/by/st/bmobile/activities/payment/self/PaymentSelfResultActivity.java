/*
 * Saves up to three payments in sequence and then shows their outcome in a swipeable pager.
 * processPending starts the chain: main is saved first, its id goes into the comm save, and both
 * ids are written into selfBean before the self payment is saved, with each step starting from the
 * previous step's success callback. When the server answers with one of two specific codes, a
 * CodeDialog collects a code, and retryWithCode confirms it and resumes the chain after that step.
 * completedCount feeds the title, and the final success or failure fills the pager from the bean
 * list.
 */
package by.st.bmobile.activities.payment.self;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.bmobile.dialogs.CodeDialog;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AcodeApi;
import app.core.BankRepository;
import app.core.BaseActivity;
import app.core.DocumentSortable;
import app.core.InsertQueryResult;
import app.core.NetworkCallback;
import org.parceler.Parcels;
import app.core.PaymentResultEvent;
import app.core.PaymentResultPagerAdapter;
import app.core.TokenHasher;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

@Deprecated
public class PaymentSelfResultActivity extends BaseActivity {
  /**
   * Must match the keys written by createIntent.
   */
  public static final String EXTRA_MAIN_BEAN = "e_finish_main_bean";
  public static final String EXTRA_COMM_BEAN = "e_finish_comm_bean";
  public static final String EXTRA_SELF_BEAN = "e_finish_self_bean";

  @BindView(R.id.aspr_title) public TextView title;
  @BindView(R.id.aspr_pager) public ViewPager viewPager;
  @BindView(R.id.aspr_pager_indicator) public CircleIndicator pagerIndicator;

  private PaymentFinishBean mainBean;
  private PaymentFinishBean commBean;
  private PaymentFinishBean selfBean;

  /**
   * Pager pages in the order self, comm, main, with absent comm or main beans left out. A position
   * therefore maps to a given bean only when all three exist.
   */
  private ArrayList<PaymentFinishBean> beans;
  /**
   * Counts successful steps, including a step confirmed by code in retryWithCode. Example: main is
   * saved and comm then fails, so the title is formatted with 1 and beans.size() 3.
   */
  private int completedCount;

  /**
   * Always opens the main content screen and finishes this one.
   */
  @OnClick(R.id.aspr_done_btn)
  public void doneClick() {
    startActivity(MainContentActivity.createIntent(this));
    finish();
  }

  @Override
  public void onBackPressed() {
    doneClick();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    completedCount = 0;
    mainBean = (PaymentFinishBean) Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_MAIN_BEAN));
    commBean = (PaymentFinishBean) Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_COMM_BEAN));
    selfBean = (PaymentFinishBean) Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_SELF_BEAN));

    setContentView(R.layout.activity_self_payment_result);
    beans = buildBeans();
    // The chain runs only on first creation, so recreating the activity with saved state does not
    // send the payments again.
    if (savedInstanceState == null) {
      processPending();
    }
  }

  private ArrayList<PaymentFinishBean> buildBeans() {
    ArrayList<PaymentFinishBean> beans = new ArrayList<>();

    beans.add(selfBean);

    if (commBean != null) {
      beans.add(commBean);
    }

    if (mainBean != null) {
      beans.add(mainBean);
    }

    return beans;
  }

  /**
   * Saves commBean; token is main's saved id, or 0 when there is no main payment.
   */
  private void confirmPayment(final long token) {
    BankRepository.savePayment(this, new NetworkCallback<InsertQueryResult>() {
      @Override
      public void onSuccess(InsertQueryResult result) {
        completedCount++;
        // Main's id and comm's new id become RefPltID1 and RefPltID2 on selfBean.
        submitPayment(token, result.getId());
      }

      @Override
      public void onError(MBNetworkException e) {
        BMobileApp.requireInstance().getSessionCache().post(new PaymentResultEvent());
        setLoading(false);
        // Codes -20261 and -20262 open the code prompt instead of the error screen. A retry passes
        // type 1, so once comm is confirmed the chain goes straight on to the self payment with
        // main's token.
        switch (e.getCode()) {
          case -20262:
          case -20261:
            CodeDialog dialog = new CodeDialog(
                PaymentSelfResultActivity.this,
                new CodeDialog.CodeDialogListener() {
                  @Override
                  public void onCodeEntered(String password, CodeDialog codeDialog) {
                    retryWithCode(codeDialog, password, commBean, 1, token);
                  }

                  @Override
                  public void onCancel() {
                  }
                },
                R.string.acode_title,
                R.string.acode_hint,
                e.getMessage(),
                R.string.bmobile_continue
            );
            dialog.showDialog();
            break;
          default:
            // Показываем экран с ошибками
            title.setText(getString(
                R.string.payment_self_result_title_format,
                completedCount,
                beans.size()
            ));
            // Page 1 is comm's page when all three beans exist; the title shows how many steps
            // finished before this failure.
            showResults(1, e);
        }
      }
    }, commBean);
  }

  /**
   * Picks where the chain starts: with main when present, otherwise with comm, otherwise with the
   * self payment and no reference ids.
   */
  private void processPending() {
    if (mainBean != null) {
      setLoading(true);
      BankRepository.savePayment(this, new NetworkCallback<InsertQueryResult>() {
        @Override
        public void onSuccess(InsertQueryResult result) {
          completedCount++;
          // Without a comm bean, main's id goes directly onto selfBean as RefPltID1.
          if (commBean != null) {
            confirmPayment(result.getId());
          } else {
            submitPayment(result.getId(), 0);
          }
        }

        @Override
        public void onError(MBNetworkException e) {
          setLoading(false);
          switch (e.getCode()) {
            case -20262:
            case -20261:
              CodeDialog dialog = new CodeDialog(
                  PaymentSelfResultActivity.this,
                  new CodeDialog.CodeDialogListener() {
                    @Override
                    public void onCodeEntered(String password, CodeDialog codeDialog) {
                      // Type 2 marks main as the blocked step; 0 means no earlier id has to be
                      // carried.
                      retryWithCode(codeDialog, password, mainBean, 2, 0);
                    }

                    @Override
                    public void onCancel() {
                    }
                  },
                  R.string.acode_title,
                  R.string.acode_hint,
                  e.getMessage(),
                  R.string.bmobile_continue
              );
              dialog.showDialog();
              break;
            default:
              // Показываем экран с ошибками
              title.setText(getString(
                  R.string.payment_self_result_title_format,
                  completedCount,
                  beans.size()
              ));
              showResults(2, e);
          }
        }
      }, mainBean);
    } else if (commBean != null) {
      // A 0 token tells submitPayment later to skip writing RefPltID1.
      confirmPayment(0);
    } else {
      submitPayment(0, 0);
    }
  }

  /**
   * A token of 0 means that step did not run, so its reference key is not written to selfBean.
   */
  private void submitPayment(long token1, long token2) {
    if (token1 != 0) {
      selfBean.put("RefPltID1", String.valueOf(token1));
    }
    if (token2 != 0) {
      selfBean.put("RefPltID2", String.valueOf(token2));
    }

    BankRepository.savePayment(this, new NetworkCallback<InsertQueryResult>() {
      @Override
      public void onSuccess(InsertQueryResult result) {
        BMobileApp.requireInstance().getSessionCache().post(new PaymentResultEvent());
        completedCount++;
        title.setText(getString(
            R.string.payment_self_result_title_format,
            completedCount,
            beans.size()
        ));
        // -1 leaves the pager on its default page instead of selecting a failed one.
        showResults(-1, null);
        setLoading(false);
      }

      @Override
      public void onError(MBNetworkException e) {
        BMobileApp.requireInstance().getSessionCache().post(new PaymentResultEvent());
        // Показываем экран с ошибками
        title.setText(getString(
            R.string.payment_self_result_title_format,
            completedCount,
            beans.size()
        ));
        // Page 0 is the self bean, which buildBeans always puts first.
        showResults(0, e);
        setLoading(false);
      }
    }, selfBean);
  }

  /**
   * Rebuilds the pager adapter from beans on every call, passing the failed page and its error, or
   * null on success. The indicator is hidden when the adapter has one page or fewer.
   */
  private void showResults(int initialPos, @Nullable MBNetworkException e) {
    viewPager.setAdapter(new PaymentResultPagerAdapter(
        getSupportFragmentManager(),
        beans,
        initialPos,
        e
    ));
    pagerIndicator.setViewPager(viewPager);
    if (initialPos != -1) {
      viewPager.setCurrentItem(initialPos);
    }
    pagerIndicator.setVisibility(viewPager.getAdapter().getCount() > 1 ? View.VISIBLE : View.GONE);
  }

  public void setLoading(boolean loading) {
    getPresenter().showLoading(loading);
  }

  /**
   * Confirms doc with the entered code, then resumes the chain. Type 1 means comm was blocked, so
   * self is saved next with mainToken and the new token; type 2 means main was blocked, so comm or
   * self follows as in processPending.
   */
  private void retryWithCode(
      final CodeDialog codeDialog,
      final String code,
      final DocumentSortable doc,
      final int paymentType,
      final long mainToken) {
    getPresenter().showLoading(true);
    String login = BMobileApp.requireInstance().getCurrentUser().getLogin();
    AcodeApi.confirmWithCode(
        this,
        1,
        TokenHasher.buildSignature(login, code),
        doc,
        new NetworkCallback<Long>() {
          @Override
          public void onSuccess(Long token) {
            codeDialog.closeDialog();
            completedCount++;
            // Only types 1 and 2 continue the chain, and those are the only values passed in here.
            switch (paymentType) {
              case 1:
                submitPayment(mainToken, token);
                break;
              case 2:
                if (commBean != null) {
                  confirmPayment(token);
                } else {
                  submitPayment(token, 0);
                }
                break;
            }
          }

          @Override
          public void onError(MBNetworkException e) {
            getPresenter().showLoading(false);
            switch (e.getCode()) {
              // -20802 keeps the dialog open with the message so the user can enter the code
              // again; loading has already been turned off above.
              case -20802:
                if (codeDialog != null) {
                  codeDialog.showPasswordError(e.getMessage());
                }
                break;
              default:
                // Any other failure closes the prompt and shows the pager on the blocked step's
                // page.
                codeDialog.closeDialog();
                // Показываем экран с ошибками
                title.setText(getString(
                    R.string.payment_self_result_title_format,
                    completedCount,
                    beans.size()
                ));
                showResults(paymentType, e);
            }
          }
        }
    );
  }

  @Deprecated
  public static Intent createIntent(Context context, PaymentFinishBean paymentMainBean,
                                    PaymentFinishBean paymentCommBean, PaymentFinishBean paymentSelfBean) {
    Intent intent = new Intent(context, PaymentSelfResultActivity.class);
    intent.putExtra(EXTRA_MAIN_BEAN, Parcels.wrap(paymentMainBean));
    intent.putExtra(EXTRA_COMM_BEAN, Parcels.wrap(paymentCommBean));
    intent.putExtra(EXTRA_SELF_BEAN, Parcels.wrap(paymentSelfBean));
    return intent;
  }
}
