/*
 * Lets the user set a graphic pattern lock by drawing the same pattern twice. Each finished
 * drawing goes through the listener from setupPatternListener, which rejects patterns under 4
 * cells and passes the rest to processPattern. The first valid pattern is kept in firstPattern,
 * and any later one must equal it. On a match the pattern is turned into a string, normalized and
 * saved on the user list with lock type 3, then the activity finishes. Errors show a message and
 * Wrong mode, and a posted runnable clears the drawing 2000 ms later.
 */
package by.st.bmobile.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import quavavel.MBUserList;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.mbank_ui.views.PatternView;
import by.st.vtb.business.R;

import app.core.BaseActivity;
import app.core.BaseFragment;
import app.core.LoginTypeChangedEvent;
import app.core.PatternConverter;
import app.core.TextNormalizer;

import java.util.ArrayList;
import java.util.List;

public class SetGraphicKeyFragment extends BaseFragment {

  /**
   * Filled and nulled by SetGraphicKeyFragment_ViewBinding, so it can be null after unbind.
   */
  @BindView(R.id.pattern_view) public PatternView patternView;
  @BindView(R.id.pattern_lock_message) public TextView patternMessageView;

  public final static String TAG = SetGraphicKeyFragment.class.getName();

  /**
   * Runs later on the view's queue and may fire after unbind has nulled patternView, so it checks
   * for null first.
   */
  public final Runnable clearPatternRunnable = new Runnable() {
    @Override public void run() {
      if (patternView!=null)
        patternView.clearPattern();
    }
  };

  /**
   * Drops a pending delayed clear so an old timer cannot wipe a pattern the user is drawing now.
   */
  public final void cancelPatternReset() {
    patternView.removeCallbacks(clearPatternRunnable);
  }

  /**
   * Null until the first valid pattern; it is a copy of the view's list. It is not reset on a
   * mismatch, so every later attempt is compared with this same pattern.
   */
  public List<PatternView.Cell> firstPattern;

  // The first pattern is remembered; the second one must repeat it.
  public final void processPattern(List<PatternView.Cell> pattern) {
    if (firstPattern == null) {
      firstPattern = new ArrayList<>(pattern);
      patternMessageView.setText(R.string.settings_pattern_lock_message_confirm_app);
      patternView.setDisplayMode(PatternView.DisplayMode.Correct);
      patternView.clearPattern();
    } else {
      // List.equals compares cells in order, so the same cells drawn in another order do not
      // match.
      if (firstPattern.equals(pattern)) {
        Toast.makeText(getActivity(), getString(R.string.settings_pattern_lock_message_confirmed), Toast.LENGTH_SHORT).show();
        String code = PatternConverter.patternToString(pattern);

        MBUserList userList = BMobileApp.requireInstance().getUserList();
        // If the user list is null, nothing is saved and the screen stays open, even though the
        // toast has already been shown.
        if (userList!=null) {
          userList.setLoginLockType(3);
          BMobileApp.requireInstance().getSessionCache().post(new LoginTypeChangedEvent(2));

          userList.setGesturePin(TextNormalizer.normalize(code));

          // update() runs after the lock type and gesture pin are set, so it sees both new values.
          userList.update();

          getActivity().finish();
        }
      } else {
        showWrongPattern(getString(R.string.settings_pattern_lock_message_wrong));
      }
    }
  }

  public final void showWrongPattern(String text) {
    patternMessageView.setText(text);
    patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
    resetPatternDelayed();
  }

  /**
   * Cancelling first keeps at most one clear pending: two errors 1500 ms apart clear the drawing
   * 2000 ms after the second, not 500 ms after it.
   */
  public final void resetPatternDelayed() {
    cancelPatternReset();
    patternView.postDelayed(clearPatternRunnable, 2000L);
  }

  public final void setupToolbar() {
    // The cast throws ClassCastException if the host activity is not a BaseActivity.
    BaseActivity activity = (BaseActivity) getActivity();
    activity.showToolbar(R.drawable.ic_arrow_back, getString(R.string.settings_graphic_key_title), true);
  }

  public final void setupPatternListener() {
    patternMessageView.setText(R.string.settings_pattern_lock_message_start_app);
    patternView.setOnPatternListener(new PatternView.OnPatternListener() {
      @Override public void onPatternStart() {
        // A new drawing cancels any pending clear and resets the view to Correct mode.
        cancelPatternReset();
        patternMessageView.setText(R.string.settings_pattern_lock_message_draw_progress_app);
        patternView.setDisplayMode(PatternView.DisplayMode.Correct);
      }

      @Override public void onPatternCleared() {
        cancelPatternReset();
      }

      @Override public void onPatternDetected(List<PatternView.Cell> pattern) {
        // A 3-cell pattern gets the too-short message formatted with 4, and firstPattern stays
        // unchanged; a 4-cell pattern goes on to processPattern.
        if (pattern.size() < 4) {
          showWrongPattern(String.format(
              getString(R.string.settings_pattern_lock_message_too_short_app),
              Integer.valueOf(4)
          ));
        } else
          processPattern(pattern);
      }

      @Override public void onPatternCellAdded(List<PatternView.Cell> pattern) {

      }
    });
  }

  public static SetGraphicKeyFragment newInstance() {
    return new SetGraphicKeyFragment();
  }

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_setup_pattern_lock, container, false);
  }

  /**
   * Setup runs after onCreateView, because both setup methods use the bound views.
   */
  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setupToolbar();
    setupPatternListener();
  }
}
