/*
 * Drives fast-login setup and use from start to finish. chooseLoginType logs in with the password
 * saved, accepts the home's fast-login offer, picks a type and confirms it with the password, then
 * returns the setup screen built from the recorded intent. The smart-code test enters codes
 * through type, and the graphic-key test draws on PatternView through draw. Both then check the
 * lock type stored on the first saved user. Finally, openFastLogin reaches the lock screen that a
 * new login screen starts, and assertHomeOpens waits for the home.
 */
package by.st.bmobile.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.core.UserListRepository;
import by.st.bmobile.AppTest;
import by.st.bmobile.ServerAppTest;
import by.st.mbank_ui.views.PatternView;
import quavavel.MBUserList;
import by.st.bmobile.DemoLoginTest;
import by.st.bmobile.LoginTest;
import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.activities.FastLogInActivity;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.SetupFastLogInActivity;
import by.st.vtb.business.R;

/**
 * Jobs 3.2, 3.3 and 3.1: the director saves the password at login, takes the offer of a fast login,
 * turns on the smart code or the graphic key, then logs in with it.
 */
public class FastLoginTest extends ServerAppTest {

    /**
     * Logs in as the director with "Сохранить пароль" ticked (its warning answered), takes the
     * home's offer to set up a fast login ("Настроить"), picks a login type (1 smart code,
     * 2 graphic key), confirms with the password, and returns the setup screen.
     */
    static SetupFastLogInActivity chooseLoginType(int row) throws InterruptedException {
        EnterBankActivity enter = Robolectric.buildActivity(EnterBankActivity.class).setup().get();
        DemoLoginTest.settle();
        ((EditText) enter.findViewById(R.id.fl_login)).setText("DIRECTOR");
        ((EditText) enter.findViewById(R.id.fl_pass)).setText("Director1");
        AppTest.tap(enter.findViewById(R.id.fl_save_pass));
        // Ticking save password raises a warning dialog. It is answered with its positive button
        // before the login button is tapped.
        AppTest.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppTest.tap(enter.findViewById(R.id.fl_login_btn));
        // awaitNextActivity waits for the login to start the next screen. That intent is used to
        // build the main activity.
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class, LoginTest.awaitNextActivity(enter)).setup().get();
        DemoLoginTest.settle();
        // Other dialogs may have been shown along the way. The offer is taken as the first
        // MaterialDialog still showing, and its text must be the fast-login offer message.
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof MaterialDialog && d.isShowing()).findFirst().get();
        assertEquals(main.getString(R.string.common_fast_login_dialog_message), offer.getContentView().getText().toString());
        AppTest.tap(offer.getActionButton(DialogAction.POSITIVE));
        DemoLoginTest.settle();
        RecyclerView types = main.findViewById(R.id.fclt_login_types);
        AppTest.tap(types.findViewHolderForAdapterPosition(row).itemView);
        DemoLoginTest.settle();
        // Picking a type asks for the password again in a dialog. Only after its positive button
        // is the setup screen started.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dp_pass)).setText("Director1");
        AppTest.tap(dialog.getActionButton(DialogAction.POSITIVE));
        DemoLoginTest.settle();
        Intent setup = shadowOf(main).getNextStartedActivity();
        assertEquals(SetupFastLogInActivity.class.getName(), setup.getComponent().getClassName());
        SetupFastLogInActivity activity = Robolectric.buildActivity(SetupFastLogInActivity.class, setup).setup().get();
        DemoLoginTest.settle();
        return activity;
    }

    /**
     * Puts one character of code into each of the four symbol fields, then taps done and settles.
     * A code shorter than four characters makes substring throw, and characters past the fourth
     * are ignored.
     */
    static void type(android.app.Activity screen, String code) {
        int[] ids = {R.id.flssc_first_symbol, R.id.flssc_second_symbol, R.id.flssc_third_symbol, R.id.flssc_fourth_symbol};
        for (int i = 0; i < 4; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(code.substring(i, i + 1));
        }
        AppTest.tap(screen.findViewById(R.id.flssc_done));
        DemoLoginTest.settle();
    }

    @Test
    public void smartCodeEnteredTwiceIsKeptAndThenLogsIn() throws Exception {
        SetupFastLogInActivity setup = chooseLoginType(1);
        type(setup, "1357");
        // A confirming entry that differs, 1358 against 1357, must show the confirm error. The
        // test then enters 1357 twice more to finish setup.
        type(setup, "1358");
        assertEquals(setup.getString(R.string.settings_smart_code_confirm_error_label),
                ((TextView) setup.findViewById(R.id.flssc_smart_code_text)).getText().toString());
        type(setup, "1357");
        type(setup, "1357");
        assertTrue(setup.isFinishing());
        // A finished smart-code setup closes the screen, and the first saved user must have lock
        // type 2.
        assertEquals(Integer.valueOf(2), UserListRepository.getFirstUser(setup).getLoginLockType());

        // the next start asks for the smart code instead of the password
        FastLogInActivity lock = openFastLogin();
        // A wrong code, 7531, must show the wrong-code text. The right code then has to open the
        // home.
        type(lock, "7531");
        assertEquals(lock.getString(R.string.fast_login_smart_code_wrong),
                ((TextView) lock.findViewById(R.id.flssc_smart_code_text)).getText().toString());
        type(lock, "1357");
        assertHomeOpens(lock);
    }

    /**
     * Once a fast login is saved, a new login screen is expected to start FastLogInActivity at
     * once. Its recorded intent builds that lock screen.
     */
    static FastLogInActivity openFastLogin() {
        EnterBankActivity enter = Robolectric.buildActivity(EnterBankActivity.class).setup().get();
        DemoLoginTest.settle();
        Intent fast = shadowOf(enter).getNextStartedActivity();
        assertEquals(FastLogInActivity.class.getName(), fast.getComponent().getClassName());
        FastLogInActivity lock = Robolectric.buildActivity(FastLogInActivity.class, fast).setup().get();
        DemoLoginTest.settle();
        return lock;
    }

    /**
     * Polls up to 200 times, 50 ms apart, for the lock screen's next started intent. It stops at
     * the first intent found, and that intent must target the home activity.
     */
    static void assertHomeOpens(FastLogInActivity lock) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(lock).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertEquals(MainContentActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Lays the view out at exactly 300 by 300 pixels so the given coordinates land inside it. It
     * sends DOWN at the first point, MOVE at each later point and UP at the last point. The xy
     * array holds x,y pairs, so its length must be even and at least two.
     */
    private static void draw(PatternView view, float... xy) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.onTouchEvent(MotionEvent.obtain(now, now, action, xy[i], xy[i + 1], 0));
        }
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        DemoLoginTest.settle();
    }

    @Test
    public void graphicKeyDrawnTwiceIsKeptAndThenLogsIn() throws Exception {
        SetupFastLogInActivity setup = chooseLoginType(2);
        PatternView pattern = setup.findViewById(R.id.pattern_view);

        // an L over the left column and the bottom row, drawn twice
        draw(pattern, 50, 50, 50, 150, 50, 250, 150, 250, 250, 250);
        // The second, identical drawing confirms the first. Each point sits in the middle of one
        // 100-pixel third of the view: 50, 150 or 250 on each axis.
        draw(pattern, 50, 50, 50, 150, 50, 250, 150, 250, 250, 250);

        assertTrue(setup.isFinishing());
        MBUserList users = UserListRepository.getFirstUser(setup);
        // For the graphic key, the test expects lock type 3 and the stored pin 03678 for this
        // path.
        assertEquals(Integer.valueOf(3), users.getLoginLockType());
        assertEquals("03678", users.getGesturePin());

        FastLogInActivity lock = openFastLogin();
        // Drawing the same path on the lock screen must open the home.
        draw((PatternView) lock.findViewById(R.id.pattern_view), 50, 50, 50, 150, 50, 250, 150, 250, 250, 250);
        assertHomeOpens(lock);
    }
}
