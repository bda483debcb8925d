/*
 * Tests the crop screen, the first step of the recommendation flow. In database mode the province
 * and county pickers lead to a user's stored records, and picking one fills the fields and locks
 * them; in manual mode, chosen with the btn_input radio, every county is listed and typed text is
 * taken. Next checks the fields in a fixed order and, once they pass, stores the crop in
 * Global.MyNutrientRecommendationRequestInfo before the uptake screen opens. Back leads to login
 * for a user and to home for the administrator.
 */
package cn.evlavia.fertilizationrecommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import cn.evlavia.fertilizationrecommendation.Manage.Global;

public class CropTest extends ScreenTest {

    @Test
    public void storedRecordFillsTheCropAndNextOpensUptake() {
        CropActivity crop = loginAs("zhangsan", CropActivity.class);
        touch(crop, R.id.view_province);
        // A user's province picker offers only the provinces from that user's login reply.
        assertEquals(List.of("山东省"), items());
        pick(0);
        // Picking a province starts a request; settle waits for it before the county picker is
        // used.
        settle();
        touch(crop, R.id.view_city);
        assertEquals(List.of("寿光市", "青州市"), items());
        pick(0);
        // Picking a county in database mode opens a second dialog of that user's records there,
        // each shown as user, vegetable, stubble and yield.
        assertEquals(List.of("zhangsan,番茄,秋冬茬,8", "zhangsan,黄瓜,冬春茬,10"), items());
        pick(1);
        assertEquals("zhangsan", text(crop, R.id.edit_txt_user));
        assertEquals("黄瓜", text(crop, R.id.edit_txt_vegetable));
        assertEquals("冬春茬", text(crop, R.id.edit_txt_stubble));
        assertEquals("日光温室", text(crop, R.id.edit_txt_cultivationMode));
        assertEquals("10", text(crop, R.id.edit_txt_yield));
        // Fields filled from a record are locked against typing.
        assertFalse(crop.findViewById(R.id.edit_txt_yield).isEnabled());

        onward(crop, CropNutrientUptakeActivity.class);
        assertEquals("寿光市", Global.MyNutrientRecommendationRequestInfo.getCrop().getCityName());
        // The yield text "10" reaches the request as the number 10.0.
        assertEquals(10.0, Global.MyNutrientRecommendationRequestInfo.getCrop().getYield(), 0);
        click(crop, "返回");
        next(crop, LoginActivity.class);
    }

    @Test
    public void manualModeListsEveryCountyTakesTypedTextAndExitsToHomeForTheAdministrator() {
        CropActivity crop = loginAs("lisi", CropActivity.class);
        press(crop, R.id.btn_input);
        assertTrue(crop.findViewById(R.id.edit_txt_vegetable).isEnabled());
        touch(crop, R.id.view_province);
        assertEquals(List.of("山东省", "河北省"), items());
        pick(1);
        settle();
        touch(crop, R.id.view_city);
        // Manual mode lists every county of the province, here two, where database mode in the
        // last test lists only one.
        assertEquals(List.of("定州市", "永清县"), items());
        pick(1);
        assertEquals("永清县", text(crop, R.id.edit_txt_city));

        HomeActivity home = loginAs("admin", HomeActivity.class);
        click(home, "施肥推荐");
        crop = manualCrop(next(home, CropActivity.class), "芹菜");
        onward(crop, CropNutrientUptakeActivity.class);
        assertEquals("芹菜", Global.MyNutrientRecommendationRequestInfo.getCropNutrientUptake().getName());
        click(crop, "返回");
        next(crop, HomeActivity.class);
    }

    @Test
    public void nextNamesTheFirstEmptyField() {
        CropActivity crop = loginAs("zhangsan", CropActivity.class);
        press(crop, R.id.btn_input);
        int[] fields = {R.id.edit_txt_province, R.id.edit_txt_city, R.id.edit_txt_vegetable,
                R.id.edit_txt_cultivationMode, R.id.edit_txt_stubble, R.id.edit_txt_yield};
        String[] toasts = {"省份信息不能为空", "县市信息不能为空", "蔬菜名称信息不能为空", "栽培方式信息不能为空",
                "蔬菜茬口信息不能为空", "目标产量信息不能为空"};
        // Each pass clicks next, expects the message for the first empty field, then fills that
        // field with "8", so the following pass fails on the field after it.
        for (int i = 0; i < fields.length; i++) {
            click(crop, "下一步");
            assertEquals(toasts[i], toast());
            type(crop, fields[i], "8");
        }
        // A lone dot passes the empty check but cannot be read as a number, so the number check
        // refuses it.
        type(crop, R.id.edit_txt_yield, ".");
        click(crop, "下一步");
        assertEquals("目标产量信息输入不正确", toast());
        type(crop, R.id.edit_txt_yield, "8");
        onward(crop, CropNutrientUptakeActivity.class);
    }

    @Test
    public void aFailedProvinceRequestIsTriedAgainWhenTheProvinceIsPickedAgain() {
        CropActivity crop = loginAs("lisi", CropActivity.class);
        // The failed province request toasts a failure; picking the same province again once the
        // service works retries the request and fills the county list.
        String working = breakService();
        touch(crop, R.id.view_province);
        pick(1);
        settle();
        assertEquals("数据请求，请稍后再试", toast());

        System.setProperty("fertilizer.service", working);
        touch(crop, R.id.view_province);
        pick(1);
        settle();
        touch(crop, R.id.view_city);
        assertEquals(List.of("定州市"), items());
    }
}
