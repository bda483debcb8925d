package cn.evlavia.fertilizationrecommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.evlavia.fertilizationrecommendation.Manage.Global;
import service.FertilizerService;

/**
 * Drives the real screens under Robolectric as a user does, against the service's stand-in, which
 * each test starts afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    FertilizerService service;

    @Before
    public void startService() throws IOException {
        service = FertilizerService.start();
    }

    @After
    public void stopService() {
        service.stop();
    }

    /**
     * Points the app at a path that the stand-in doesn't serve, so that each request fails as on a
     * network error; returns the working address.
     */
    static String breakService() {
        String working = System.getProperty("fertilizer.service");
        System.setProperty("fertilizer.service", working + "missing/");
        return working;
    }

    /** Runs the main looper until the condition holds: the screens' requests end there. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the screen that from starts, checks that it is type and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    /** Presses next on from and opens the screen it starts. */
    static <T extends Activity> T onward(Activity from, Class<T> type) {
        click(from, "下一步");
        return next(from, type);
    }

    /** Waits until the loading dialog of a request is gone. */
    static void settle() {
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Waits for a toast and returns its text. */
    static String toast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast().toString();
        ShadowToast.reset();
        return text;
    }

    /** Clicks the button labelled label, as its layout wires it. */
    static void click(Activity activity, String label) {
        for (TextView view : texts(activity.getWindow().getDecorView())) {
            if (view instanceof Button && label.equals(view.getText().toString())) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no button " + label);
    }

    /** Every text view below view, in layout order. */
    static List<TextView> texts(View view) {
        List<TextView> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts that the screen shows, one a line. */
    static String shown(Activity activity) {
        StringBuilder shown = new StringBuilder();
        for (TextView view : texts(activity.getWindow().getDecorView())) {
            if (view.isShown() && view.getText().length() > 0) {
                shown.append(view.getText()).append('\n');
            }
        }
        return shown.toString();
    }

    /** A finger put down on a view, such as a view_* picker. */
    static void touch(Activity activity, int id) {
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A radio button chosen by touch, so that it is pressed while it changes. */
    static void press(Activity activity, int id) {
        View button = activity.findViewById(id);
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    /** The items of the list dialog on top. */
    static List<String> items() {
        ListAdapter adapter = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }

    /** Chooses the item which from the list dialog on top. */
    static void pick(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills the register screen, the province picked from its dialog. */
    static RegisterActivity registerForm(String username, String password, String password2, int province) {
        RegisterActivity register = open(RegisterActivity.class);
        waitFor(() -> Global.ListProvinceInfo != null);
        touch(register, R.id.view_province);
        pick(province);
        type(register, R.id.txt_name, username);
        type(register, R.id.txt_pwd, password);
        type(register, R.id.txt_pwd2, password2);
        type(register, R.id.txt_address, "寿光市");
        type(register, R.id.txt_telephone, "13900000000");
        return register;
    }

    /** Logs in a user of stubs/data.json and opens the screen the login leads to. */
    static <T extends Activity> T loginAs(String username, Class<T> type) {
        return next(login(username, "admin".equals(username) ? "admin123" : "123456"), type);
    }

    /** The crop screen filled from a stored record: province, county and record as the dialogs list them. */
    static CropActivity storedCrop(String username, int province, int county, int record) {
        CropActivity crop = loginAs(username, CropActivity.class);
        touch(crop, R.id.view_province);
        pick(province);
        settle();
        touch(crop, R.id.view_city);
        pick(county);
        pick(record);
        return crop;
    }

    /** Fills the crop screen in manual mode, in the first province and its first county. */
    static CropActivity manualCrop(CropActivity crop, String vegetable) {
        press(crop, R.id.btn_input);
        touch(crop, R.id.view_province);
        pick(0);
        settle();
        touch(crop, R.id.view_city);
        pick(0);
        type(crop, R.id.edit_txt_user, Global.MyRegisterInfo.getUsername());
        type(crop, R.id.edit_txt_vegetable, vegetable);
        type(crop, R.id.edit_txt_stubble, "秋冬茬");
        type(crop, R.id.edit_txt_cultivationMode, "日光温室");
        type(crop, R.id.edit_txt_yield, "8");
        return crop;
    }

    /** The screens from crop to result, in the order that next leads through them. */
    static final List<Class<? extends Activity>> FLOW = Arrays.asList(CropActivity.class, CropNutrientUptakeActivity.class,
            LandActivity.class, NutrientRecommendActivity.class, FertilizerActivity.class, RecommendActivity.class);

    /** Presses next from screen on until the screen type opens. */
    static <T extends Activity> T onwardTo(Activity screen, Class<T> type) {
        while (screen.getClass() != type) {
            screen = onward(screen, FLOW.get(FLOW.indexOf(screen.getClass()) + 1));
        }
        return type.cast(screen);
    }

    /** Logs in through the login screen; the reply comes back later. */
    static LoginActivity login(String username, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.txt_name, username);
        type(login, R.id.txt_pwd, password);
        click(login, "登录");
        return login;
    }
}
