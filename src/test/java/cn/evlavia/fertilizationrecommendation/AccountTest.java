/*
 * Tests registration and login end to end through the real screens, with ScreenTest helpers that
 * run the main looper until requests finish. Registration must reach the login screen and leave
 * the new account waiting for approval, and its form checks must fire in order: agreement,
 * password match, province, then the service's name check. Login must send an ordinary user to the
 * crop screen and the administrator to home, and toast the refusal text the service returns.
 */
package cn.evlavia.fertilizationrecommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import org.junit.Test;

import java.util.Arrays;

import cn.evlavia.fertilizationrecommendation.Manage.Global;

public class AccountTest extends ScreenTest {

    @Test
    public void registeringOpensLoginAndTheNewUserWaitsForApproval() {
        RegisterActivity register = registerForm("xiaoming", "abc123", "abc123", 1);
        assertEquals(Arrays.asList("山东省", "河北省"), items());
        assertEquals("河北省", text(register, R.id.edit_txt_province));
        ((CheckBox) register.findViewById(R.id.checkbox_agree)).setChecked(true);
        click(register, "注册");
        next(register, LoginActivity.class);

        login("xiaoming", "abc123");
        assertEquals("用户尚未通过审核，请等待管理员审批", toast());
    }

    @Test
    public void registerChecksAgreementPasswordsProvinceThenTheService() {
        RegisterActivity register = registerForm("admin", "abc123", "abc124", 0);
        click(register, "注册");
        assertTrue(toast().startsWith("请选择同意"));
        ((CheckBox) register.findViewById(R.id.checkbox_agree)).setChecked(true);
        click(register, "注册");
        assertEquals("两次密码输入不一致", toast());
        type(register, R.id.txt_pwd2, "abc123");
        // Emptying the province after a pick means only the province check can fail on this click.
        type(register, R.id.edit_txt_province, "");
        click(register, "注册");
        assertEquals("请选择用户所在省", toast());
        type(register, R.id.edit_txt_province, "山东省");
        click(register, "注册");
        assertEquals("用户名已存在", toast());
        // A refusal from the service leaves the register screen open.
        assertFalse(register.isFinishing());
    }

    @Test
    public void loginOpensCropForAUserAndHomeForTheAdministrator() {
        CropActivity crop = loginAs("zhangsan", CropActivity.class);
        assertEquals("zhangsan", Global.MyRegisterInfo.getUsername());
        // The login reply is handed on as text in the province extra; testing for the key and
        // value pair keeps the check independent of field order.
        assertEquals(true, crop.getIntent().getStringExtra("province").contains("\"ProvinceName\":\"山东省\""));
        loginAs("admin", HomeActivity.class);
        assertEquals("3", Global.MyRegisterInfo.getRole());
    }

    @Test
    public void refusedLoginShowsTheServiceMessage() {
        login("zhangsan", "wrong");
        assertEquals("密码错误", toast());
        login("nobody", "123456");
        assertEquals("用户不存在", toast());
    }
}
