/*
 * Drives the login, SMS-code login, registration and password-reset screens under Robolectric
 * against a stub server, then checks what the session store holds. Each test builds its screens,
 * types into their fields and clicks through AppHost. It then waits on a toast, a finishing screen
 * or a code the server has recorded. passwordLogin is reused at the end of the other flows to
 * prove their outcome, since it returns the main screen only when the login screen finished.
 * requestCode and the SMS tests read codes from the server field, so host must have set it before
 * any test step runs.
 */
package com.gallebex.android.maintenance.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.config.session.SessionStore;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The stub server shared with AppHost; tests read the SMS codes it generated for each phone
     * from it.
     */
    private StubServer server;

    /**
     * Runs before each test, so server is set before requestCode or lastSmsCode use it.
     */
    @Before
    public void host() {
        server = AppHost.server();
    }

    /**
     * The view behind id is cast to EditText, so id must name an EditText on that screen or the
     * cast throws ClassCastException.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static LoginActivity openLogin() {
        // setup() takes the activity through create, start and resume, so its views exist for
        // findViewById.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Logs in with a password; returns the main screen, or null when the login was refused. */
    private static MainActivity passwordLogin(String phone, String password) {
        LoginActivity login = openLogin();
        type(login, R.id.phone_EditText, phone);
        type(login, R.id.password_EditText, password);
        // Reset so the wait below counts only a toast from this attempt, not one left over from an
        // earlier login in the same test.
        ShadowToast.reset();
        AppHost.click(login.findViewById(R.id.login_Button));
        // Either outcome ends the wait: a toast means the login was refused, a finishing screen
        // means it moved on.
        AppHost.waitUntil(() -> ShadowToast.shownToastCount() > 0 || login.isFinishing());
        // Finishing is taken as success, and follow picks up the MainActivity the login screen
        // started.
        return login.isFinishing() ? AppHost.follow(login, MainActivity.class) : null;
    }

    private void requestCode(android.app.Activity a, String phone) {
        AppHost.click(a.findViewById(R.id.code_Button));
        // A code recorded for this phone shows the request reached the server, though the reply
        // may not have reached the screen yet.
        AppHost.waitUntil(() -> server.lastSmsCode(phone) != null);
        // The answer reaches the screen a moment after the server made the code; the login
        // screen keeps the session it carries.
        long settled = System.currentTimeMillis() + 500;
        // Both the half-second margin and, on the login screen only, a stored session must hold;
        // other screens, such as the password reset, pass on time alone.
        AppHost.waitUntil(() -> System.currentTimeMillis() > settled
                && (!(a instanceof LoginActivity) || SessionStore.getSession() != null));
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordAndStoresTheSessionOnTheRightOne() {
        // The wrong password is refused with a toast and leaves no token; the same account then
        // succeeds with 123456.
        assertNull(passwordLogin("13800000001", "654321"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(SessionStore.getToken());

        assertNotNull(passwordLogin("13800000001", "123456"));
        assertEquals("13800000001", SessionStore.getAccount());
        // Role "1" is what this seed account carries; the registration test expects "0" for a
        // newly made account.
        assertEquals("1", SessionStore.getRole());
        assertFalse(SessionStore.getToken().isEmpty());
        assertFalse(SessionStore.getSession().isEmpty());
        // The chat kit's account is set to the phone number as well as the session store's.
        assertEquals("13800000001", NimUIKit.getAccount());
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = openLogin();
        AppHost.click(login.findViewById(R.id.login_switch_TextView));
        // Switching to code login shows the code row, which is checked before the phone is typed.
        assertEquals(View.VISIBLE, login.findViewById(R.id.code_LinearLayout).getVisibility());
        type(login, R.id.phone_EditText, "13800000002");
        requestCode(login, "13800000002");

        // The code typed is the one the server generated, read back from it, not a fixed value.
        type(login, R.id.code_EditText, server.lastSmsCode("13800000002"));
        AppHost.click(login.findViewById(R.id.login_Button));
        AppHost.follow(login, MainActivity.class);
        assertEquals("13800000002", SessionStore.getAccount());
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        LoginActivity login = openLogin();
        AppHost.click(login.findViewById(R.id.register_TextView));
        // The register link puts the screen into register mode, which is where register_Button
        // becomes visible.
        assertEquals(View.VISIBLE, login.findViewById(R.id.register_Button).getVisibility());
        type(login, R.id.phone_EditText, "13811112222");
        type(login, R.id.password_EditText, "abc12345");
        type(login, R.id.again_EditText, "abc12345");
        requestCode(login, "13811112222");
        type(login, R.id.code_EditText, server.lastSmsCode("13811112222"));
        AppHost.click(login.findViewById(R.id.register_Button));

        // Registering leads to the profile form, whose name, gender, birth date and mailbox are
        // filled before its own register button is pressed.
        PerfectDataActivity perfect = AppHost.follow(login, PerfectDataActivity.class);
        ((EditText) perfect.findViewById(R.id.name_RelativeLayout).findViewById(R.id.data_EditText)).setText("新用户");

        View gender = perfect.findViewById(R.id.gender_RelativeLayout);
        AppHost.click(gender.findViewById(R.id.data_LinearLayout));
        // The gender picker is its own activity; the test builds it from the recorded intent and
        // hands its result back with receiveResult, as the system would when it closes.
        Intent genderIntent = shadowOf(perfect).getNextStartedActivity();
        GenderActivity genderActivity = Robolectric.buildActivity(GenderActivity.class, genderIntent).setup().get();
        AppHost.click(genderActivity.findViewById(R.id.female_RelativeLayout));
        assertTrue(genderActivity.isFinishing());
        shadowOf(perfect).receiveResult(genderIntent, shadowOf(genderActivity).getResultCode(),
                shadowOf(genderActivity).getResultIntent());
        assertEquals("女", ((TextView) gender.findViewById(R.id.data_TextView)).getText().toString());

        View birth = perfect.findViewById(R.id.birth_RelativeLayout);
        AppHost.click(birth.findViewById(R.id.data_LinearLayout));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 4 is May; only the year prefix of the shown
        // date is checked.
        picker.updateDate(1990, 4, 20);
        AppHost.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(((TextView) birth.findViewById(R.id.data_TextView)).getText().toString().startsWith("1990"));

        ((EditText) perfect.findViewById(R.id.mailbox_RelativeLayout).findViewById(R.id.data_EditText)).setText("new@example.com");
        AppHost.click(perfect.findViewById(R.id.register_Button));
        // The profile screen must have closed before the new account can be used to log in.
        AppHost.waitUntil(perfect::isFinishing);

        assertNotNull(passwordLogin("13811112222", "abc12345"));
        // A newly registered account comes back with role "0".
        assertEquals("0", SessionStore.getRole());
    }

    @Test
    public void forgottenPasswordSetsANewOne() {
        // The reset screen is opened directly rather than from the login screen.
        PasswordModifyActivity modify = Robolectric.buildActivity(PasswordModifyActivity.class).setup().get();
        type(modify, R.id.phone_EditText, "13800000003");
        requestCode(modify, "13800000003");
        type(modify, R.id.code_EditText, server.lastSmsCode("13800000003"));
        // The step button checks the code, and the new password fields only become visible after
        // it is accepted, hence the wait on their visibility.
        AppHost.click(modify.findViewById(R.id.step_Button));
        AppHost.waitUntil(() -> modify.findViewById(R.id.password_EditText).getVisibility() == View.VISIBLE);

        type(modify, R.id.password_EditText, "newpass1");
        type(modify, R.id.again_EditText, "newpass1");
        AppHost.click(modify.findViewById(R.id.upload_Button));
        AppHost.waitUntil(modify::isFinishing);

        // After the reset the old password 123456 is refused and the new one works.
        assertNull(passwordLogin("13800000003", "123456"));
        assertNotNull(passwordLogin("13800000003", "newpass1"));
    }

    @Test
    public void emptyOrMalformedPhoneNumbersAreRefusedBeforeAnyRequest() {
        LoginActivity login = openLogin();
        type(login, R.id.password_EditText, "123456");
        // Each pair is an input and its expected toast: empty, ten digits, not starting with 1,
        // and containing a letter. Both the login and the code button must refuse with the same
        // message.
        for (String[] c : new String[][]{{"", "请输入手机号"}, {"1380000000", "请输入正确的手机号"},
                {"23800000001", "请输入正确的手机号"}, {"1380000000a", "请输入正确的手机号"}}) {
            type(login, R.id.phone_EditText, c[0]);
            AppHost.click(login.findViewById(R.id.login_Button));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            AppHost.click(login.findViewById(R.id.code_Button));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // No code exists for the ten-digit number, so the code button never reached the server,
        // and the screen stays open.
        assertNull(server.lastSmsCode("1380000000"));
        assertFalse(login.isFinishing());

        PasswordModifyActivity modify = Robolectric.buildActivity(PasswordModifyActivity.class).setup().get();
        // A two-digit number is refused on the reset screen too, again before any code is
        // generated.
        type(modify, R.id.phone_EditText, "12");
        AppHost.click(modify.findViewById(R.id.code_Button));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode("12"));
    }
}
