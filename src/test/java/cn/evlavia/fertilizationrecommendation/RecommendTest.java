/*
 * Tests the last three steps of the flow: nutrient dosage, fertilizer choice and the result table.
 * The nutrient screen shows N, P2O5 and K2O per mu, shows new values after the optimise radio is
 * pressed, and shows a remark only for alkaline soil. The fertilizer screen fills four rows of
 * names and nutrient contents from a request, locks them until manual mode, and checks each row
 * before next. The result screen lists four fertilizers in application order with amounts in kg
 * per mu, and its back button returns to login.
 */
package cn.evlavia.fertilizationrecommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class RecommendTest extends ScreenTest {

    @Test
    public void nutrientDosageShowsForDripThenForOptimisedIrrigation() {
        NutrientRecommendActivity nutrient = onwardTo(storedCrop("zhangsan", 0, 0, 0), NutrientRecommendActivity.class);
        assertEquals("用户：zhangsan，作物：番茄，地块：东大棚", text(nutrient, R.id.txt_user_info));
        // Each dose is shown with one decimal and its unit, for example 33.8 for N.
        assertEquals("N用量：33.8kg/亩", text(nutrient, R.id.txt_n));
        assertEquals("P2O5用量：6.5kg/亩", text(nutrient, R.id.txt_p));
        assertEquals("K2O用量：15.0kg/亩", text(nutrient, R.id.txt_k));
        // No remark is shown for this land's soil.
        assertEquals(View.INVISIBLE, nutrient.findViewById(R.id.txt_remark).getVisibility());

        // The new dosage arrives after a loading dialog, so settle waits before the values are
        // read.
        press(nutrient, R.id.btn_optimize);
        settle();
        assertEquals("N用量：45.0kg/亩", text(nutrient, R.id.txt_n));
        assertEquals("K2O用量：20.0kg/亩", text(nutrient, R.id.txt_k));
        onward(nutrient, FertilizerActivity.class);
    }

    @Test
    public void alkalineSoilShowsTheConditionerRemark() {
        // The second county's first record belongs to land with pH 8.3, which brings the remark
        // into view.
        NutrientRecommendActivity nutrient = onwardTo(storedCrop("lisi", 0, 1, 0), NutrientRecommendActivity.class);
        assertEquals(View.VISIBLE, nutrient.findViewById(R.id.txt_remark).getVisibility());
        assertTrue(text(nutrient, R.id.txt_remark).startsWith("土壤偏碱（pH 8.3）"));
    }

    @Test
    public void fertilizerRowsFillByModeAndManualModeUnlocksThem() {
        FertilizerActivity fertilizer = onwardTo(storedCrop("zhangsan", 0, 0, 0), FertilizerActivity.class);
        assertEquals("商品有机肥", text(fertilizer, R.id.edit_txt_name1));
        assertEquals("2", text(fertilizer, R.id.edit_txt_n1));
        assertEquals("硫酸钾复合肥", text(fertilizer, R.id.edit_txt_name2));
        assertEquals("高氮水溶肥", text(fertilizer, R.id.edit_txt_name3));
        assertEquals("36.0", text(fertilizer, R.id.edit_txt_k4));
        // Rows filled from the service are locked until manual mode is chosen.
        assertFalse(fertilizer.findViewById(R.id.edit_txt_n2).isEnabled());

        press(fertilizer, R.id.btn_input);
        assertTrue(fertilizer.findViewById(R.id.edit_txt_n2).isEnabled());
        type(fertilizer, R.id.edit_txt_n2, "20");
        // Returning to database mode replaces the typed 20 with the loaded 15 and locks the row
        // again.
        press(fertilizer, R.id.btn_db);
        assertEquals("15", text(fertilizer, R.id.edit_txt_n2));
        assertFalse(fertilizer.findViewById(R.id.edit_txt_n2).isEnabled());
        onward(fertilizer, RecommendActivity.class);
    }

    @Test
    public void unreadableContentOrAFertilizerWithoutContentIsRefused() {
        FertilizerActivity fertilizer = onwardTo(storedCrop("zhangsan", 0, 0, 0), FertilizerActivity.class);
        press(fertilizer, R.id.btn_input);
        // A lone dot cannot be read as a content value, so next is refused before any row is
        // judged empty.
        type(fertilizer, R.id.edit_txt_n1, ".");
        click(fertilizer, "下一步");
        assertEquals("请检查肥料养分含量是否填写正确", toast());
        type(fertilizer, R.id.edit_txt_n1, "2");
        // Row three with blank N and K and a zero P counts as having no content, and the refusal
        // names that row's fertilizer.
        type(fertilizer, R.id.edit_txt_n3, "");
        type(fertilizer, R.id.edit_txt_p3, "0");
        type(fertilizer, R.id.edit_txt_k3, "");
        click(fertilizer, "下一步");
        assertEquals("肥料高氮水溶肥没有养分含量", toast());
    }

    @Test
    public void aFailedDefaultRequestLeavesTheRowsToType() {
        NutrientRecommendActivity nutrient = onwardTo(storedCrop("zhangsan", 0, 0, 0), NutrientRecommendActivity.class);
        breakService();
        FertilizerActivity fertilizer = onward(nutrient, FertilizerActivity.class);
        // With the defaults request failed, manual mode still unlocks the rows and database mode
        // locks them again, although nothing was loaded.
        assertEquals("网络或服务器异常，请稍后再试！", toast());
        press(fertilizer, R.id.btn_input);
        press(fertilizer, R.id.btn_db);
        assertFalse(fertilizer.findViewById(R.id.edit_txt_n1).isEnabled());
    }

    @Test
    public void resultTableShowsTheFourFertilizersInOrder() {
        RecommendActivity result = onwardTo(storedCrop("zhangsan", 0, 0, 0), RecommendActivity.class);
        String[] orders = {"基肥有机肥总量", "基肥化肥总量", "开花前追肥总量(分次追)", "开花后追肥总量(分次追)"};
        String[] names = {"商品有机肥", "硫酸钾复合肥", "高氮水溶肥", "高钾水溶肥"};
        // Expected amounts for the first stored record with the loaded fertilizers, in the same
        // order as the names.
        String[] amounts = {"338.0", "67.6", "38.4", "70.4"};
        int[][] cells = {{R.id.txt_order1, R.id.txt_name1, R.id.txt_douage1, R.id.txt_unit1},
                {R.id.txt_order2, R.id.txt_name2, R.id.txt_douage2, R.id.txt_unit2},
                {R.id.txt_order3, R.id.txt_name3, R.id.txt_douage3, R.id.txt_unit3},
                {R.id.txt_order4, R.id.txt_name4, R.id.txt_douage4, R.id.txt_unit4}};
        // Every row must show its stage, name, amount and the kg per mu unit.
        for (int i = 0; i < 4; i++) {
            assertEquals(orders[i], text(result, cells[i][0]));
            assertEquals(names[i], text(result, cells[i][1]));
            assertEquals(amounts[i], text(result, cells[i][2]));
            assertEquals("kg/亩", text(result, cells[i][3]));
        }
        // The remark opens with the crop's vegetable, stubble and cultivation mode.
        assertTrue(text(result, R.id.txt_remark).startsWith("番茄（秋冬茬，日光温室）"));
        click(result, "返回登录");
        next(result, LoginActivity.class);
    }
}
