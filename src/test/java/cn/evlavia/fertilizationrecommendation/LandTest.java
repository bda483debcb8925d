/*
 * Tests the land screen, reached by pressing next from a stored or a manual crop. In database mode
 * the crop's record fills the land fields, and the user, street, village and land pickers narrow
 * each other, each pick refilling the soil values. In manual mode the database radio is disabled,
 * and a picker of every land record in the county fills the soil values but leaves the land name
 * empty. Next checks the fields the mode requires; the no-data radio clears and locks the soil
 * fields and sends input mode 2.
 */
package cn.evlavia.fertilizationrecommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.evlavia.fertilizationrecommendation.Manage.Global;
import cn.evlavia.fertilizationrecommendation.Model.NutrientRecommendationRequestInfo;

public class LandTest extends ScreenTest {

    @Test
    public void databaseModeFillsTheRecordsLandAndThePickersNarrow() {
        LandActivity land = onwardTo(storedCrop("zhangsan", 0, 0, 0), LandActivity.class);
        assertEquals("山东省", text(land, R.id.edit_txt_province));
        assertEquals("寿光市", text(land, R.id.edit_txt_city));
        assertEquals("zhangsan", text(land, R.id.edit_txt_user));
        assertEquals("孙家集街道", text(land, R.id.edit_txt_country));
        assertEquals("三元朱村", text(land, R.id.edit_txt_village));
        assertEquals("东大棚", text(land, R.id.edit_txt_land));
        assertEquals("18.5", text(land, R.id.edit_txt_organicMatter));
        assertEquals("6.8", text(land, R.id.edit_txt_ph));

        // Each picker offers only values under the current choice: one user, one street, then two
        // villages.
        touch(land, R.id.view_user);
        assertEquals(List.of("zhangsan"), items());
        touch(land, R.id.view_country);
        assertEquals(List.of("孙家集街道"), items());
        touch(land, R.id.view_village);
        assertEquals(List.of("三元朱村", "北洛村"), items());
        // Picking the other village replaces the land name and its soil values.
        pick(1);
        assertEquals("北地", text(land, R.id.edit_txt_land));
        assertEquals("12.0", text(land, R.id.edit_txt_organicMatter));
        touch(land, R.id.view_village);
        // Back on the first village, its two lands are offered in a new dialog, and choosing one
        // refills the soil values such as pH.
        pick(0);
        assertEquals(List.of("东大棚", "西大棚"), items());
        pick(1);
        assertEquals("5.2", text(land, R.id.edit_txt_ph));

        onward(land, NutrientRecommendActivity.class);
        // The chosen land's name and soil values, for example NO3-N 40.0, go into the shared
        // request.
        NutrientRecommendationRequestInfo.LandBean sent = Global.MyNutrientRecommendationRequestInfo.getLand();
        assertEquals("西大棚", sent.getLandName());
        assertEquals(40.0, sent.getNO3_N(), 0);
    }

    @Test
    public void manualModeFillsFromTheCountyAndAllLandsPickers() {
        LandActivity land = onwardTo(manualCrop(loginAs("zhangsan", CropActivity.class), "番茄"), LandActivity.class);
        // A crop typed by hand leaves no record to load, so the database radio stays disabled.
        assertFalse(land.findViewById(R.id.btn_db).isEnabled());
        touch(land, R.id.view_city);
        assertEquals(List.of("寿光市", "青州市"), items());
        pick(1);
        assertEquals("青州市", text(land, R.id.edit_txt_city));
        touch(land, R.id.view_organicMatter);
        // The single line starts with another user's name, street and village, so this picker is
        // not limited to the logged-in user.
        assertEquals(1, items().size());
        assertTrue(items().get(0).startsWith("lisi,谭坊镇,前寨村"));
        pick(0);
        assertEquals("10.5", text(land, R.id.edit_txt_organicMatter));
        assertEquals("8.3", text(land, R.id.edit_txt_ph));
        // Soil values are filled but the land name is left for the user to type.
        assertEquals("", text(land, R.id.edit_txt_land));
    }

    @Test
    public void nextRequiresTheFieldsOfTheMode() {
        LandActivity land = onwardTo(manualCrop(loginAs("zhangsan", CropActivity.class), "番茄"), LandActivity.class);
        type(land, R.id.edit_txt_user, "zhangsan");
        type(land, R.id.edit_txt_country, "孙家集街道");
        type(land, R.id.edit_txt_village, "三元朱村");
        // With user, street and village typed, the land name is the first field found missing.
        click(land, "下一步");
        assertEquals("地块名信息不能为空", toast());
        type(land, R.id.edit_txt_land, "新地");
        type(land, R.id.edit_txt_organicMatter, "15");
        click(land, "下一步");
        // Organic matter alone fails; NO3-N, P, K and pH are required too.
        assertEquals("请检查有机质、NO3-N、速效P、速效K、pH信息是否填写正确", toast());
        for (int id : new int[] {R.id.edit_txt_No3h, R.id.edit_txt_p, R.id.edit_txt_k, R.id.edit_txt_ph}) {
            type(land, id, "7");
        }
        // An optional field holding only a dot fails its own check even when every required one is
        // filled.
        type(land, R.id.edit_txt_s, ".");
        click(land, "下一步");
        assertEquals("请检查选填数据是否填写正确", toast());

        // No-data mode empties and locks the soil fields, and next then passes with the bad
        // optional value still typed.
        press(land, R.id.btn_not_data);
        assertFalse(land.findViewById(R.id.edit_txt_organicMatter).isEnabled());
        assertEquals("", text(land, R.id.edit_txt_organicMatter));
        onward(land, NutrientRecommendActivity.class);
        assertEquals(2, Global.MyNutrientRecommendationRequestInfo.getLand().getInputMode());
    }

    @Test
    public void aFailedLandRequestLeavesThePickersClosed() {
        // The failed request toasts a failure; touching each land picker afterwards opens no
        // dialog.
        CropNutrientUptakeActivity uptake = onwardTo(storedCrop("zhangsan", 0, 0, 0), CropNutrientUptakeActivity.class);
        breakService();
        LandActivity land = onward(uptake, LandActivity.class);
        assertEquals("数据请求，请稍后再试", toast());
        for (int id : new int[] {R.id.view_user, R.id.view_country, R.id.view_village, R.id.view_land}) {
            touch(land, id);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
