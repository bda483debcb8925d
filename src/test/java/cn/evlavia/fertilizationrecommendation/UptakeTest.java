/*
 * Checks the nutrient uptake screen for a crop the service knows and for one it doesn't. A known
 * crop fills N, P and K from its service row. After moving on to LandActivity, the shared request
 * in Global holds that row's ID and values. An unknown crop raises a toast and disables the
 * database button, so its values must be typed in before moving on.
 */
package cn.evlavia.fertilizationrecommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import cn.evlavia.fertilizationrecommendation.Manage.Global;
import cn.evlavia.fertilizationrecommendation.Model.NutrientRecommendationRequestInfo;

public class UptakeTest extends ScreenTest {

    @Test
    public void theCropsRowFillsTheUptakeAndNextOpensLand() {
        CropNutrientUptakeActivity uptake = onwardTo(storedCrop("zhangsan", 0, 0, 0), CropNutrientUptakeActivity.class);
        assertEquals("番茄", text(uptake, R.id.edit_txt_cropName));
        assertEquals("3.0", text(uptake, R.id.edit_txt_N));
        assertEquals("1.0", text(uptake, R.id.edit_txt_P));
        assertEquals("4.5", text(uptake, R.id.edit_txt_K));
        // After the switch to input, the typed 3.6 is not kept: pressing btn_db brings back the
        // row's 3.0.
        press(uptake, R.id.btn_input);
        type(uptake, R.id.edit_txt_N, "3.6");
        press(uptake, R.id.btn_db);
        assertEquals("3.0", text(uptake, R.id.edit_txt_N));

        onward(uptake, LandActivity.class);
        // The uptake lands in Global's shared request only once the screen has moved on to
        // LandActivity, so it is read after onward.
        NutrientRecommendationRequestInfo.CropNutrientUptakeBean stored = Global.MyNutrientRecommendationRequestInfo.getCropNutrientUptake();
        assertEquals("up-1", stored.getID());
        // A delta of 0 asks for exact equality; 4.5 is the same K value the screen showed.
        assertEquals(4.5, stored.getIKTonN(), 0);
    }

    @Test
    public void aCropTheServiceDoesNotKnowMustBeTyped() {
        CropNutrientUptakeActivity uptake = onwardTo(manualCrop(loginAs("zhangsan", CropActivity.class), "芹菜"), CropNutrientUptakeActivity.class);
        assertEquals("数据库中不存在该作物,请手动输入", toast());
        // There is no service row to fall back to, so the database button stays off and only typed
        // values can be used.
        assertFalse(uptake.findViewById(R.id.btn_db).isEnabled());
        type(uptake, R.id.edit_txt_N, "2");
        type(uptake, R.id.edit_txt_P, "0.8");
        type(uptake, R.id.edit_txt_K, "3");
        onward(uptake, LandActivity.class);
        // The typed "0.8" reaches the request as the P uptake per ton.
        assertEquals(0.8, Global.MyNutrientRecommendationRequestInfo.getCropNutrientUptake().getIPTonN(), 0);
    }
}
