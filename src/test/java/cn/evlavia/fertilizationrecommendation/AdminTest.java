/*
 * Tests the administrator's home screen and the approval screen listing registered users who await
 * approval. checkScreen logs in as administrator and opens approval; rows reads each row's
 * ItemName from the list adapter. Rows are marked by an item click, a row checkbox or the
 * select-all box, and the marks are read back from Global.listUserInfo, which the screen and the
 * tests share. Approving sends the marked users, then the list reloads without them, and a failed
 * reload empties the list instead of keeping old rows.
 */
package cn.evlavia.fertilizationrecommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.evlavia.fertilizationrecommendation.Manage.Global;

public class AdminTest extends ScreenTest {

    @Test
    public void homeOpensCropWithTheLoginReplyCheckAndBackToLogin() {
        HomeActivity home = loginAs("admin", HomeActivity.class);
        // The login reply must reach the crop screen unchanged, and home must finish once crop
        // opens.
        String reply = home.getIntent().getStringExtra("province");
        click(home, "施肥推荐");
        CropActivity crop = next(home, CropActivity.class);
        assertEquals(reply, crop.getIntent().getStringExtra("province"));
        assertTrue(home.isFinishing());

        home = loginAs("admin", HomeActivity.class);
        click(home, "用户审批");
        next(home, CheckActivity.class);
        click(home, "退出登录");
        next(home, LoginActivity.class);
    }

    static CheckActivity checkScreen() {
        HomeActivity home = loginAs("admin", HomeActivity.class);
        click(home, "用户审批");
        return next(home, CheckActivity.class);
    }

    static List<String> rows(CheckActivity check) {
        ListView list = check.findViewById(R.id.list_user);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((java.util.Map<?, ?>) list.getAdapter().getItem(i)).get("ItemName") + "");
        }
        return rows;
    }

    @Test
    public void approvingASelectedRowLetsTheRegisteredUserLogIn() {
        RegisterActivity register = registerForm("xiaoming", "123456", "123456", 0);
        ((CheckBox) register.findViewById(R.id.checkbox_agree)).setChecked(true);
        click(register, "注册");
        next(register, LoginActivity.class);

        CheckActivity check = checkScreen();
        assertEquals(List.of("wangwu", "xiaoming"), rows(check));
        ListView list = check.findViewById(R.id.list_user);
        // Clicking position 1 marks the second user; the view for row 0 is then built from row 1's
        // view, to check that a recycled row shows its own name and not the old one.
        list.performItemClick(null, 1, 1);
        View recycled = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        assertEquals("wangwu", ((TextView) recycled.findViewById(R.id.item_name)).getText().toString());
        // The mark sits in the shared list at the same index as the clicked row.
        assertTrue(Global.listUserInfo.get(1).getIsSelect());
        click(check, "审批为高级用户");
        assertEquals("审批请求成功", toast());
        // settle waits for the reload's loading dialog to close, so the rows read next are the
        // reloaded ones.
        settle();
        assertEquals(List.of("wangwu"), rows(check));

        CropActivity crop = loginAs("xiaoming", CropActivity.class);
        assertEquals("2", Global.MyRegisterInfo.getRole());
        assertTrue(crop.getIntent().getStringExtra("province").contains("河北省"));
    }

    @Test
    public void checkboxAndSelectAllMarkRowsAndNothingMarkedShowsTheServiceMessage() {
        CheckActivity check = checkScreen();
        click(check, "审批为普通用户");
        assertEquals("请选择需要审批的用户", toast());

        ListView list = check.findViewById(R.id.list_user);
        CheckBox row = list.getAdapter().getView(0, null, list).findViewById(R.id.item_select);
        row.performClick();
        assertTrue(Global.listUserInfo.get(0).getIsSelect());
        // Unmarking the row again leaves select-all as the only cause of the mark checked below.
        row.performClick();
        CheckBox all = check.findViewById(R.id.List_all_select);
        all.performClick();
        assertTrue(Global.listUserInfo.get(0).getIsSelect());
        click(check, "审批为普通用户");
        assertEquals("审批请求成功", toast());
        settle();
        // With every listed user approved, the reloaded list is empty, and that user then logs in
        // with role "1".
        assertEquals(List.of(), rows(check));
        loginAs("wangwu", CropActivity.class);
        assertEquals("1", Global.MyRegisterInfo.getRole());
    }

    @Test
    public void aFailedApprovalOrReloadShowsTheFailureAndLeavesNoOldRow() throws InterruptedException {
        CheckActivity check = checkScreen();
        // Every request fails from here until the property is set back to the returned address.
        String working = breakService();
        click(check, "审批为普通用户");
        assertEquals("审批请求失败，请稍后再试", toast());

        System.setProperty("fertilizer.service", working);
        ((ListView) check.findViewById(R.id.list_user)).performItemClick(null, 0, 0);
        // Calling the handler directly queues the approval reply without running it; the loop
        // polls up to 1000 times at 10 ms until message 2 is waiting, and only then is the service
        // broken, so the reload that follows the reply fails.
        check.CheckNormalUser(null); // the button's method, with no looper run: the reply waits
        for (int i = 0; i < 1000 && !check.myHandler.hasMessages(2); i++) {
            Thread.sleep(10);
        }
        breakService();
        settle();
        assertEquals("请求数据失败，请稍后再试", toast());
        // The failed reload shows no rows, although one was listed before.
        assertEquals(List.of(), rows(check));
    }
}
