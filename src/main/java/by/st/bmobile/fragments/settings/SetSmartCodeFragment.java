/*
 * Lets the user set a four-symbol code in four one-symbol fields, entered and then confirmed on a
 * second pass. Text watchers move focus between fields and show Done only when the combined input
 * is four characters long. A focus listener colors each field and its underline. The first Done
 * stores the code in firstCode; the second compares against it. On a match the code is normalized
 * and saved on the user list with lock type 2, an event is posted, and the activity finishes.
 */
package by.st.bmobile.fragments.settings;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;

import quavavel.MBUserList;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.vtb.business.R;

import app.core.BaseFragment;
import app.core.LoginTypeChangedEvent;
import app.core.TextNormalizer;
import app.core.TextWatcherAdapter;
import app.core.ThemeAttrs;

import java.util.List;

public class SetSmartCodeFragment extends BaseFragment {

  @BindView(R.id.flssc_first_symbol) public EditText firstSymbol;
  @BindView(R.id.flssc_second_symbol) public EditText secondSymbol;
  @BindView(R.id.flssc_third_symbol) public EditText thirdSymbol;
  @BindView(R.id.flssc_fourth_symbol) public EditText fourthSymbol;
  /**
   * Its order must match vUnderlineList, because applySymbolColor pairs a field with its underline
   * by index.
   */
  @BindViews({
      R.id.flssc_first_symbol,
      R.id.flssc_second_symbol,
      R.id.flssc_third_symbol,
      R.id.flssc_fourth_symbol,
  }) public List<EditText> etList;
  @BindViews({
      R.id.flssc_underLine_first,
      R.id.flssc_underline_second,
      R.id.flssc_underline_third,
      R.id.flssc_underline_fourth
  }) public List<View> vUnderlineList;
  @BindView(R.id.flssc_done) public Button doneBtn;
  @BindView(R.id.flssc_done_container) public View vDoneContainer;
  @BindView(R.id.flssc_button_space) public Space btnSpace;
  @BindView(R.id.flssc_smart_code_text) public TextView smartCodeText;
  @AttrRes public final int emptyColorAttr = R.attr.colorBMobileGray3SmartEmpty;
  @AttrRes public final int hideColorAttr = R.attr.colorBMobileGray2SmartHide;
  @AttrRes public final int strongColorAttr = R.attr.colorBMobileStrongText;
  public final static String TAG = SetSmartCodeFragment.class.getName();
  /**
   * Null until the first Done. A mismatch keeps it, so later attempts are compared with the same
   * first code.
   */
  public String firstCode;

  public final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      // The cast holds because this listener is set only on the etList fields.
      EditText et = (EditText) v;
      if (hasFocus)
        applySymbolColor(et, R.attr.colorBMobileStrongText);
      else {

        // An unfocused field gets the hide color if it has a symbol, or the empty color if it does
        // not.
        if (et.getText().length()>0)
          applySymbolColor(et, R.attr.colorBMobileGray2SmartHide);
        else
          applySymbolColor(et, R.attr.colorBMobileGray3SmartEmpty);
      }
    }
  };

  /**
   * Each setText fires that field's watcher: clearing fields two to four moves focus back one
   * field each time. The explicit requestFocus at the end puts focus on the first field again, and
   * each field's empty color is applied after its watcher runs.
   */
  public final void clearCode() {
    for (EditText et : etList) {
      et.setText("");
      applySymbolColor(et, R.attr.colorBMobileGray3SmartEmpty);
    }
    firstSymbol.requestFocus();
  }

  public final void updateDoneVisibility() {
    // Done shows only when the total length is exactly 4; with three fields filled the length is 3
    // and the button stays hidden.
    vDoneContainer.setVisibility(getEnteredCode().length() == 4 ? View.VISIBLE : View.GONE);
    btnSpace.setVisibility(getEnteredCode().length() == 4 ? View.VISIBLE : View.GONE);
  }

  public final String getEnteredCode() {
    // Symbols are joined in field order, so the first field supplies the first character.
    return firstSymbol.getText().toString() + secondSymbol.getText().toString() + thirdSymbol.getText().toString() + fourthSymbol.getText().toString();
  }

  public final void setupToolbar() {
    showToolbar(R.drawable.ic_arrow_back, R.string.settings_smart_code_title, true);
  }

  // Focus moves forward on input and back when a symbol is erased.
  public final void setupListeners() {
    firstSymbol.requestFocus();
    showKeyboard(firstSymbol);

    firstSymbol.addTextChangedListener(new TextWatcherAdapter() {
      @Override
      public void afterTextChanged(Editable s) {
        // The first field never moves focus back, because no field comes before it.
        if (s.length()>0)
          secondSymbol.requestFocus();

        updateDoneVisibility();
      }
    });

    secondSymbol.addTextChangedListener(new TextWatcherAdapter() {
      @Override public void afterTextChanged(Editable s) {
        if (s.length()>0)
          thirdSymbol.requestFocus();
        else
          firstSymbol.requestFocus();

        updateDoneVisibility();
      }
    });

    thirdSymbol.addTextChangedListener(new TextWatcherAdapter() {
      @Override public void afterTextChanged(Editable s) {
        if (s.length()>0)
          fourthSymbol.requestFocus();
        else
          secondSymbol.requestFocus();

        updateDoneVisibility();
      }
    });

    fourthSymbol.addTextChangedListener(new TextWatcherAdapter() {
      @Override public void afterTextChanged(Editable s) {
        // The last field only moves focus back, because no field follows it.
        if (s.length()==0)
          thirdSymbol.requestFocus();

        updateDoneVisibility();
      }
    });

    for (EditText et : etList) {
      et.setOnFocusChangeListener(focusChangeListener);
    }
  }

  /**
   * Resolves the theme attribute to a color for the current activity and applies it to both the
   * text and the matching underline.
   */
  public final void applySymbolColor(EditText et, @AttrRes int colorAttr) {
    int color = ThemeAttrs.resolveAttr(getActivity(),
        colorAttr);

    et.setTextColor(color);

    // The field must be in etList; otherwise indexOf returns -1 and get throws.
    int itemIndex = etList.indexOf(et);
    View underline = vUnderlineList.get(itemIndex);
    underline.setBackgroundColor(color);
  }

  /**
   * Leaves without saving, whatever has been entered.
   */
  @OnClick(R.id.flssc_cancel) public void cancelBtn() {
    getActivity().finish();
  }

  // The first code is remembered; the second one must repeat it.
  @OnClick(R.id.flssc_done) public void doneBtn() {
    if (firstCode == null) {
      firstCode = getEnteredCode();
      clearCode();
      smartCodeText.setText(R.string.settings_smart_code_confirm_label);
    } else {
      // contentEquals compares characters, so the codes match only when all four symbols are equal
      // in order.
      if (firstCode.contentEquals(getEnteredCode())) {
        Toast.makeText(getActivity(), getString(R.string.settings_smart_code_saved), Toast.LENGTH_SHORT).show();

        MBUserList userList = BMobileApp.requireInstance().getUserList();
        // With a null user list nothing is saved and the screen stays open after the toast.
        if (userList!=null) {
          userList.setLoginLockType(2);
          BMobileApp.requireInstance().getSessionCache().post(new LoginTypeChangedEvent(1));

          // firstCode is stored, and at this point it equals the entered code.
          userList.setDigitalPin(TextNormalizer.normalize(firstCode));

          userList.update();

          getActivity().finish();
        }
      } else {
        // The fields are cleared but firstCode is kept, so the user retries the confirmation
        // rather than starting over.
        clearCode();
        smartCodeText.setText(R.string.settings_smart_code_confirm_error_label);
      }
    }
  }

  public static SetSmartCodeFragment newInstance() {
    return new SetSmartCodeFragment();
  }

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_login_setup_smart_code, container, false);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setupToolbar();
    setupListeners();
  }

}
