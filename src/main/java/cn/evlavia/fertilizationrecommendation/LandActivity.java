/*
 * Collects the land and soil-test values for a nutrient recommendation, stores them in the shared
 * Global.MyNutrientRecommendationRequestInfo and then opens NutrientRecommendActivity. onCreate
 * starts a background request that fetches the land tree for the crop's province. myHandler stores
 * the result in landInfo and, in input mode 0, fills the form from the first matching land. Touch
 * listeners open list dialogs built from landInfo, filtered by the crop's city and the names
 * already typed; showLabelAlert writes the pick, clears the fields below it with refreshEditText
 * and loads soil values with LoadLandInfo. Global.CurrentInputType decides which fields are
 * editable, which pickers can be reached and which checks next() applies.
 */
package cn.evlavia.fertilizationrecommendation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.evlavia.fertilizationrecommendation.Manage.Global;
import cn.evlavia.fertilizationrecommendation.Manage.Util;
import cn.evlavia.fertilizationrecommendation.Manage.WebDataProvider;
import cn.evlavia.fertilizationrecommendation.Model.LandInfo;
import cn.evlavia.fertilizationrecommendation.Model.NutrientRecommendationRequestInfo;
import cn.evlavia.fertilizationrecommendation.Model.TargetYieldRequset;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Global.CurrentInputType takes the values 0, 1 and 2, matching btn_db, btn_input and
 * btn_not_data. Many methods here branch on it, and the value present when onCreate runs decides
 * which touch listeners get installed.
 */
public class LandActivity extends AppCompatActivity {

    /**
     * Stays null until the response of requestLandInfo has been handled. Every picker checks it
     * for null before reading it. AutoSelectLand does not check it, but the handler calls it only
     * after assigning this field.
     */
    private LandInfo landInfo;
    /**
     * Holds land entries in the same order as the labels of the last land dialog, so a click at
     * position which in a type-3 dialog maps to landList.get(which). selectLand and the
     * selectDataView listener each replace it whenever they build a new list.
     */
    List<LandInfo.ProvinceListBean.UserListBean.CountryListBean.VillageListBean.LandListBean> landList=new ArrayList<>();
    /**
     * Created while the activity is built on the UI thread, so its messages run on that thread.
     * The worker in requestLandInfo uses it to hand back the parsed response. Success and failure
     * both send what 0, and they are told apart only by the type of obj.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // The loading dialog is closed first, inside the try, so it also closes on
                        // the failure path.
                        Util.closeLoadingDialog();
                        // On the failure path obj is an empty String. The cast then throws
                        // ClassCastException before the assignment, so landInfo keeps its previous
                        // value and the catch below shows the toast.
                        landInfo = (LandInfo) msg.obj;
                        for(int i=0;i<landInfo.getProvinceList().size();i++){
                            // Only the first top-level entry whose city name equals the crop's
                            // city is considered, and the break below ends the loop after it
                            // whether or not the form was filled.
                            if(!landInfo.getProvinceList().get(i).getCityName().equals(Global.MyNutrientRecommendationRequestInfo.getCrop().getCityName()))continue;
                            // In mode 0 the user name is copied from the crop info instead of
                            // being picked, and AutoSelectLand fills town, village, land and soil
                            // values from it. In modes 1 and 2 the response is only kept for later
                            // pickers.
                            if(Global.CurrentInputType==0) {
                                EditText edit_txt_user=(EditText)findViewById(R.id.edit_txt_user);
                                edit_txt_user.setText(Global.MyNutrientRecommendationRequestInfo.getCrop().getUserName());
                                AutoSelectLand();
                            }
                            break;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Any exception in the block ends here, including the failed cast on the
                        // error path and a null landInfo when the reply parsed to nothing.
                        Toast.makeText(LandActivity.this, "数据请求，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land);
        // Province and city come from the crop info filled before this activity starts. next()
        // reads them back from these fields, and in modes other than 0 the city picker can
        // overwrite the city.
        final EditText edit_txt_province=(EditText)this.findViewById(R.id.edit_txt_province);
        edit_txt_province.setText(Global.MyNutrientRecommendationRequestInfo.getCrop().getProvinceName());
        final EditText edit_txt_city=(EditText)this.findViewById(R.id.edit_txt_city);
        edit_txt_city.setText(Global.MyNutrientRecommendationRequestInfo.getCrop().getCityName());
        TextView txt_NO3N= (TextView)this.findViewById(R.id.txt_NO3N);
        // In "NO3--N：" index 2 is the '3' and index 3 is the first '-'. The '3' is set to half
        // size and lowered, and the '-' is set to 0.75 size and raised, so the label shows a
        // subscript 3 followed by a superscript minus before "-N".
        SpannableString NO3= new SpannableString("NO3--N：");
        NO3.setSpan(new RelativeSizeSpan(0.5f), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        NO3.setSpan(new SubscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        NO3.setSpan(new RelativeSizeSpan(0.75f), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        NO3.setSpan(new SuperscriptSpan(), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_NO3N.setText(NO3);
        // Starts the background request first. The listeners installed below read landInfo only
        // when touched, so they open nothing until the response has arrived.
        requestLandInfo();
        // initRadioGroup runs selectDataSource, which empties the soil fields. myHandler runs on
        // this same thread and can only handle the response after onCreate returns, so the values
        // AutoSelectLand writes are never wiped by this setup.
        initRadioGroup();
        // selectCity and selectDataView look at Global.CurrentInputType once, here. Switching the
        // mode later through the radio group neither adds nor removes their listeners.
        selectCity();
        // The user, town, village and land listeners are installed in every mode. selectDataSource
        // sets their touch areas to GONE outside mode 0, so these listeners see touches only while
        // mode 0 is active.
        selectUser();
        selectCountry();
        selectVillage();
        selectLandView();
        selectDataView();
    }

    /**
     * Closes the screen without storing anything in the shared request info.
     */
    public void exit(View v) {
        finish();
    }
    /**
     * Checks the form field by field and stops at the first problem with a toast. Only when every
     * check passes does it store the new LandBean in the shared request info and open
     * NutrientRecommendActivity, so a failed check leaves any land stored earlier untouched.
     * Province, city and user are required in every mode. Town and village are required in modes 1
     * and 2, the land name only in mode 1, and the soil values in modes 0 and 1.
     */
    public void next(View v){
        //判断是否输入正确
        NutrientRecommendationRequestInfo.LandBean landBean=new NutrientRecommendationRequestInfo.LandBean();
        // The bean records the mode so that later steps can tell how its values were obtained.
        landBean.setInputMode(Global.CurrentInputType);
        EditText edit_txt_province=(EditText)this.findViewById(R.id.edit_txt_province);
        // Only exactly empty text counts as missing here, so a name made only of spaces passes.
        if (edit_txt_province.getText().toString().equals("")){
            Toast.makeText(this, "省份信息不能为空", Toast.LENGTH_LONG).show();
            return;
        }else{landBean.setProvinceName(edit_txt_province.getText().toString());}
        EditText edit_txt_city=(EditText)this.findViewById(R.id.edit_txt_city);
        if (edit_txt_city.getText().toString().equals("")){
            Toast.makeText(this, "县市信息不能为空", Toast.LENGTH_LONG).show();
            return;
        }else{landBean.setCityName(edit_txt_city.getText().toString());}

        EditText edit_txt_user=(EditText)this.findViewById(R.id.edit_txt_user);
        if (edit_txt_user.getText().toString().equals("")){
            Toast.makeText(this, "用户名信息不能为空", Toast.LENGTH_LONG).show();
            return;
        }else{landBean.setUserName(edit_txt_user.getText().toString());}

        EditText edit_txt_country=(EditText)this.findViewById(R.id.edit_txt_country);
        // In mode 0 an empty town passes: the condition is false, so the else branch stores the
        // empty text. For example, in mode 0 with town "" the call is setTownName("").
        if (Global.CurrentInputType!=0 &&edit_txt_country.getText().toString().equals("")){
            Toast.makeText(this, "乡名信息不能为空", Toast.LENGTH_LONG).show();
            return;
        }else{landBean.setTownName(edit_txt_country.getText().toString());}

        EditText edit_txt_village=(EditText)this.findViewById(R.id.edit_txt_village);
        // Same rule as the town: in mode 0 an empty village is stored as an empty name and is not
        // rejected.
        if (Global.CurrentInputType!=0 &&edit_txt_village.getText().toString().equals("")){
            Toast.makeText(this, "村名信息不能为空", Toast.LENGTH_LONG).show();
            return;
        }else{landBean.setVillageName(edit_txt_village.getText().toString());}

        EditText edit_txt_land=(EditText)this.findViewById(R.id.edit_txt_land);
        // Modes 0 and 2 may leave the land name empty. In mode 0, LoadLandInfo normally fills it
        // from the land that was picked.
        if (Global.CurrentInputType==1 &&edit_txt_land.getText().toString().equals("")){
            Toast.makeText(this, "地块名信息不能为空", Toast.LENGTH_LONG).show();
            return;
        }else{landBean.setLandName(edit_txt_land.getText().toString());}

        // In mode 2 every soil value is skipped. selectDataSource keeps those fields empty and
        // disabled in that mode, so no soil setter is called on the bean.
        if (Global.CurrentInputType!=2) {
            // Index 9 of this message is the '3' of NO3-N, which the two spans shrink and lower.
            // The same message is used for every required soil field, whether it is empty or not a
            // number.
            SpannableString tmp=new SpannableString("请检查有机质、NO3-N、速效P、速效K、pH信息是否填写正确");
            tmp.setSpan(new RelativeSizeSpan(0.5f), 9, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tmp.setSpan(new SubscriptSpan(), 9, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            EditText edit_txt_organicMatter=(EditText)this.findViewById(R.id.edit_txt_organicMatter);
            if (edit_txt_organicMatter.getText().toString().equals("")){
                Toast.makeText(this,tmp , Toast.LENGTH_LONG).show();
                return;
            }else{
                try {
                    // Double.parseDouble trims surrounding whitespace, so " 6.5 " is accepted. "
                    // " passes the empty check above but fails here and shows the same message.
                    landBean.setOrganicMatter(Double.parseDouble(edit_txt_organicMatter.getText().toString()));
                }catch (Exception ex){
                    Toast.makeText(this,tmp , Toast.LENGTH_LONG).show();
                    return;
                }
            }

            EditText edit_txt_No3h=(EditText)this.findViewById(R.id.edit_txt_No3h);
            if (edit_txt_No3h.getText().toString().equals("")){
                Toast.makeText(this,tmp , Toast.LENGTH_LONG).show();
                return;
            }else{
                try {
                    // Same empty-then-parse pattern as organic matter. In mode 0 this text was
                    // written by LoadLandInfo from the picked land, so what is parsed here is the
                    // concatenated form of the server value.
                    landBean.setNO3_N(Double.parseDouble(edit_txt_No3h.getText().toString()));
                }catch (Exception ex){
                    Toast.makeText(this,tmp , Toast.LENGTH_LONG).show();
                    return;
                }
            }

            EditText edit_txt_p=(EditText)this.findViewById(R.id.edit_txt_p);
            if (edit_txt_p.getText().toString().equals("")){
                Toast.makeText(this,tmp , Toast.LENGTH_LONG).show();
                return;
            }else{
                try {
                    landBean.setAvailable_P(Double.parseDouble(edit_txt_p.getText().toString()));
                }catch (Exception ex){
                    Toast.makeText(this,tmp , Toast.LENGTH_LONG).show();
                    return;
                }
            }
            EditText edit_txt_k=(EditText)this.findViewById(R.id.edit_txt_k);
            if (edit_txt_k.getText().toString().equals("")){
                Toast.makeText(this,tmp , Toast.LENGTH_LONG).show();
                return;
            }else{
                try {
                    landBean.setAvailable_K(Double.parseDouble(edit_txt_k.getText().toString()));
                }catch (Exception ex){
                    Toast.makeText(this,tmp , Toast.LENGTH_LONG).show();
                    return;
                }
            }
            EditText edit_txt_ph=(EditText)this.findViewById(R.id.edit_txt_ph);
            if (edit_txt_ph.getText().toString().equals("")){
                Toast.makeText(this,tmp , Toast.LENGTH_LONG).show();
                return;
            }else{
                try {
                    landBean.setPH(Double.parseDouble(edit_txt_ph.getText().toString()));
                }catch (Exception ex){
                    Toast.makeText(this,tmp , Toast.LENGTH_LONG).show();
                    return;
                }
            }
            //******以下为选填数据******//
            try {
            EditText edit_txt_s=(EditText)this.findViewById(R.id.edit_txt_s);
            // These values are set only when the field has text. Empty fields leave landBean's
            // default for that property, and text that isn't a number shows a toast and stops.
            if (!edit_txt_s.getText().toString().equals("")){
                landBean.setAvailable_S(Double.parseDouble(edit_txt_s.getText().toString()));
            }
            EditText edit_txt_ca=(EditText)this.findViewById(R.id.edit_txt_ca);
            if (!edit_txt_ca.getText().toString().equals("")){
                landBean.setAvailable_Ca(Double.parseDouble(edit_txt_ca.getText().toString()));
            }
            EditText edit_txt_mg=(EditText)this.findViewById(R.id.edit_txt_mg);
            if (!edit_txt_mg.getText().toString().equals("")){
                landBean.setAvailable_Mg(Double.parseDouble(edit_txt_mg.getText().toString()));
            }
            EditText edit_txt_cu=(EditText)this.findViewById(R.id.edit_txt_cu);
            if (!edit_txt_cu.getText().toString().equals("")){
                landBean.setAvailable_Cu(Double.parseDouble(edit_txt_cu.getText().toString()));
            }
            EditText edit_txt_fe=(EditText)this.findViewById(R.id.edit_txt_fe);
            if (!edit_txt_fe.getText().toString().equals("")){
                landBean.setAvailable_Fe(Double.parseDouble(edit_txt_fe.getText().toString()));
            }
            EditText edit_txt_mn=(EditText)this.findViewById(R.id.edit_txt_mn);
            if (!edit_txt_mn.getText().toString().equals("")){
                landBean.setAvailable_Mn(Double.parseDouble(edit_txt_mn.getText().toString()));
            }
            EditText edit_txt_b=(EditText)this.findViewById(R.id.edit_txt_b);
            if (!edit_txt_b.getText().toString().equals("")){
                landBean.setAvailable_B(Double.parseDouble(edit_txt_b.getText().toString()));
            }
            EditText edit_txt_salt=(EditText)this.findViewById(R.id.edit_txt_salt);
            if (!edit_txt_salt.getText().toString().equals("")){
                landBean.setSalt(Double.parseDouble(edit_txt_salt.getText().toString()));
            }
            EditText edit_txt_conductivity=(EditText)this.findViewById(R.id.edit_txt_conductivity);
            if (!edit_txt_conductivity.getText().toString().equals("")){
                landBean.setConductivity(Double.parseDouble(edit_txt_conductivity.getText().toString()));
            }
            EditText edit_txt_zn=(EditText)this.findViewById(R.id.edit_txt_zn);
            if (!edit_txt_zn.getText().toString().equals("")){
                landBean.setAvailable_Zn(Double.parseDouble(edit_txt_zn.getText().toString()));
            }
            EditText edit_txt_mo=(EditText)this.findViewById(R.id.edit_txt_mo);
            if (!edit_txt_mo.getText().toString().equals("")){
                landBean.setAvailable_Mo(Double.parseDouble(edit_txt_mo.getText().toString()));
            }
            }catch (Exception ex){
                // A single try covers all the optional fields, so the first bad value stops the
                // whole method. Values parsed before it were already set on landBean, but the bean
                // is dropped because setLand is never reached.
                Toast.makeText(this,"请检查选填数据是否填写正确" , Toast.LENGTH_LONG).show();
                return;
            }
        }

        // The land reaches the next screen through the shared Global request, not through the
        // intent, and the Bundle attached below is empty.
        Global.MyNutrientRecommendationRequestInfo.setLand(landBean);
        Intent intent = new Intent(LandActivity.this, NutrientRecommendActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sets the buttons from the current mode and then applies that mode to the fields. In mode 0
     * only btn_db stays enabled, so this screen offers no way out of that mode. In any other mode
     * btn_db is disabled and btn_input starts checked, leaving btn_input and btn_not_data to
     * choose between.
     */
    protected void initRadioGroup(){
        RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.radio_group);
        RadioButton btn_db = (RadioButton) this.findViewById(R.id.btn_db);
        RadioButton btn_input = (RadioButton) this.findViewById(R.id.btn_input);
        RadioButton btn_not_data = (RadioButton) this.findViewById(R.id.btn_not_data);

        if(Global.CurrentInputType==0) {
            btn_db.setChecked(true);
            btn_input.setEnabled(false);
            btn_not_data.setEnabled(false);
        }else {
            btn_input.setChecked(true);
            btn_db.setEnabled(false);
        }
        // The field states for the starting mode are applied before the listener exists, so this
        // first setup never passes through it.
        selectDataSource();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = findViewById(checkedId);
                // isPressed is true only while the button is being touched, so a checked change
                // made from code does not switch the mode. A real tap writes the new mode to the
                // shared Global.CurrentInputType and reapplies the field states.
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.btn_db:
                            Global.CurrentInputType=0;
                            break;
                        case R.id.btn_input:
                            Global.CurrentInputType=1;
                            break;
                        case R.id.btn_not_data:
                            Global.CurrentInputType=2;
                            break;
                    }
                    selectDataSource();
                }
            }
        });
    }

    /**
     * Applies Global.CurrentInputType to the form. Mode 0 makes the name fields read-only and
     * shows their picker areas. Mode 2 makes the name fields editable and hides the pickers. Both
     * modes empty and disable every soil field. Mode 1 enables and empties every name and soil
     * field and hides the pickers. Any other value changes nothing. Because modes 0, 1 and 2 all
     * empty the soil fields, this method must run before values are loaded, not after.
     */
    private void selectDataSource(){
        boolean isEnabled=false;
        if(Global.CurrentInputType==0||Global.CurrentInputType==2) {
            isEnabled=false;
            // In mode 0 the user field keeps its text while town, village and land are emptied.
            // The town, village and land pickers all filter on that user text, so it remains the
            // starting point for choosing again.
            if(Global.CurrentInputType==0) {
                EditText edit_txt_user=(EditText)this.findViewById(R.id.edit_txt_user);
                edit_txt_user.setEnabled(isEnabled);
                View view_user=findViewById(R.id.view_user);
                view_user.setVisibility(View.VISIBLE);

                EditText edit_txt_country=(EditText)this.findViewById(R.id.edit_txt_country);
                edit_txt_country.setEnabled(isEnabled);
                edit_txt_country.setText("");
                View view_country=findViewById(R.id.view_country);
                view_country.setVisibility(View.VISIBLE);

                EditText edit_txt_village=(EditText)this.findViewById(R.id.edit_txt_village);
                edit_txt_village.setEnabled(isEnabled);
                edit_txt_village.setText("");
                View view_village=findViewById(R.id.view_village);
                view_village.setVisibility(View.VISIBLE);

                EditText edit_txt_land=(EditText)this.findViewById(R.id.edit_txt_land);
                edit_txt_land.setEnabled(isEnabled);
                edit_txt_land.setText("");
                View view_land=findViewById(R.id.view_land);
                view_land.setVisibility(View.VISIBLE);
            }else {
                // Mode 2 enables the name fields without clearing them, so names typed in an
                // earlier mode are kept.
                isEnabled=true;
                EditText edit_txt_user=(EditText)this.findViewById(R.id.edit_txt_user);
                edit_txt_user.setEnabled(isEnabled);
                View view_user=findViewById(R.id.view_user);
                view_user.setVisibility(View.GONE);

                EditText edit_txt_country=(EditText)this.findViewById(R.id.edit_txt_country);
                edit_txt_country.setEnabled(isEnabled);
                View view_country=findViewById(R.id.view_country);
                view_country.setVisibility(View.GONE);

                EditText edit_txt_village=(EditText)this.findViewById(R.id.edit_txt_village);
                edit_txt_village.setEnabled(isEnabled);
                View view_village=findViewById(R.id.view_village);
                view_village.setVisibility(View.GONE);

                EditText edit_txt_land=(EditText)this.findViewById(R.id.edit_txt_land);
                edit_txt_land.setEnabled(isEnabled);
                View view_land=findViewById(R.id.view_land);
                view_land.setVisibility(View.GONE);
            }

            //土壤数据在这两种模式下都不可编辑
            isEnabled=false;

            EditText edit_txt_No3h=(EditText)this.findViewById(R.id.edit_txt_No3h);
            edit_txt_No3h.setEnabled(isEnabled);
            edit_txt_No3h.setText("");

            EditText edit_txt_organicMatter=(EditText)this.findViewById(R.id.edit_txt_organicMatter);
            edit_txt_organicMatter.setEnabled(isEnabled);
            edit_txt_organicMatter.setText("");

            EditText edit_txt_p=(EditText)this.findViewById(R.id.edit_txt_p);
            edit_txt_p.setEnabled(isEnabled);
            edit_txt_p.setText("");

            EditText edit_txt_k=(EditText)this.findViewById(R.id.edit_txt_k);
            edit_txt_k.setEnabled(isEnabled);
            edit_txt_k.setText("");

            EditText edit_txt_ph=(EditText)this.findViewById(R.id.edit_txt_ph);
            edit_txt_ph.setEnabled(isEnabled);
            edit_txt_ph.setText("");

            EditText edit_txt_s=(EditText)this.findViewById(R.id.edit_txt_s);
            edit_txt_s.setEnabled(isEnabled);
            edit_txt_s.setText("");

            EditText edit_txt_ca=(EditText)this.findViewById(R.id.edit_txt_ca);
            edit_txt_ca.setEnabled(isEnabled);
            edit_txt_ca.setText("");

            EditText edit_txt_mg=(EditText)this.findViewById(R.id.edit_txt_mg);
            edit_txt_mg.setEnabled(isEnabled);
            edit_txt_mg.setText("");

            EditText edit_txt_cu=(EditText)this.findViewById(R.id.edit_txt_cu);
            edit_txt_cu.setEnabled(isEnabled);
            edit_txt_cu.setText("");

            EditText edit_txt_fe=(EditText)this.findViewById(R.id.edit_txt_fe);
            edit_txt_fe.setEnabled(isEnabled);
            edit_txt_fe.setText("");

            EditText edit_txt_mn=(EditText)this.findViewById(R.id.edit_txt_mn);
            edit_txt_mn.setEnabled(isEnabled);
            edit_txt_mn.setText("");

            EditText edit_txt_b=(EditText)this.findViewById(R.id.edit_txt_b);
            edit_txt_b.setEnabled(isEnabled);
            edit_txt_b.setText("");

            EditText edit_txt_salt=(EditText)this.findViewById(R.id.edit_txt_salt);
            edit_txt_salt.setEnabled(isEnabled);
            edit_txt_salt.setText("");

            EditText edit_txt_conductivity=(EditText)this.findViewById(R.id.edit_txt_conductivity);
            edit_txt_conductivity.setEnabled(isEnabled);
            edit_txt_conductivity.setText("");

            EditText edit_txt_zn=(EditText)this.findViewById(R.id.edit_txt_zn);
            edit_txt_zn.setEnabled(isEnabled);
            edit_txt_zn.setText("");

            EditText edit_txt_mo=(EditText)this.findViewById(R.id.edit_txt_mo);
            edit_txt_mo.setEnabled(isEnabled);
            edit_txt_mo.setText("");
        }else if(Global.CurrentInputType==1) {
            //手动输入：全部字段可编辑并清空
            isEnabled=true;
            EditText edit_txt_user=(EditText)this.findViewById(R.id.edit_txt_user);
            edit_txt_user.setEnabled(isEnabled);
            // Only mode 1 also empties the user field. Modes 0 and 2 leave it as it was.
            edit_txt_user.setText("");
            View view_user=findViewById(R.id.view_user);
            view_user.setVisibility(View.GONE);

            EditText edit_txt_country=(EditText)this.findViewById(R.id.edit_txt_country);
            edit_txt_country.setEnabled(isEnabled);
            edit_txt_country.setText("");
            View view_country=findViewById(R.id.view_country);
            view_country.setVisibility(View.GONE);

            EditText edit_txt_village=(EditText)this.findViewById(R.id.edit_txt_village);
            edit_txt_village.setEnabled(isEnabled);
            edit_txt_village.setText("");
            View view_village=findViewById(R.id.view_village);
            view_village.setVisibility(View.GONE);

            EditText edit_txt_land=(EditText)this.findViewById(R.id.edit_txt_land);
            edit_txt_land.setEnabled(isEnabled);
            edit_txt_land.setText("");
            View view_land=findViewById(R.id.view_land);
            view_land.setVisibility(View.GONE);

            EditText edit_txt_No3h=(EditText)this.findViewById(R.id.edit_txt_No3h);
            edit_txt_No3h.setEnabled(isEnabled);
            edit_txt_No3h.setText("");

            EditText edit_txt_organicMatter=(EditText)this.findViewById(R.id.edit_txt_organicMatter);
            edit_txt_organicMatter.setEnabled(isEnabled);
            edit_txt_organicMatter.setText("");

            EditText edit_txt_p=(EditText)this.findViewById(R.id.edit_txt_p);
            edit_txt_p.setEnabled(isEnabled);
            edit_txt_p.setText("");

            EditText edit_txt_k=(EditText)this.findViewById(R.id.edit_txt_k);
            edit_txt_k.setEnabled(isEnabled);
            edit_txt_k.setText("");

            EditText edit_txt_ph=(EditText)this.findViewById(R.id.edit_txt_ph);
            edit_txt_ph.setEnabled(isEnabled);
            edit_txt_ph.setText("");

            EditText edit_txt_s=(EditText)this.findViewById(R.id.edit_txt_s);
            edit_txt_s.setEnabled(isEnabled);
            edit_txt_s.setText("");

            EditText edit_txt_ca=(EditText)this.findViewById(R.id.edit_txt_ca);
            edit_txt_ca.setEnabled(isEnabled);
            edit_txt_ca.setText("");

            EditText edit_txt_mg=(EditText)this.findViewById(R.id.edit_txt_mg);
            edit_txt_mg.setEnabled(isEnabled);
            edit_txt_mg.setText("");

            EditText edit_txt_cu=(EditText)this.findViewById(R.id.edit_txt_cu);
            edit_txt_cu.setEnabled(isEnabled);
            edit_txt_cu.setText("");

            EditText edit_txt_fe=(EditText)this.findViewById(R.id.edit_txt_fe);
            edit_txt_fe.setEnabled(isEnabled);
            edit_txt_fe.setText("");

            EditText edit_txt_mn=(EditText)this.findViewById(R.id.edit_txt_mn);
            edit_txt_mn.setEnabled(isEnabled);
            edit_txt_mn.setText("");

            EditText edit_txt_b=(EditText)this.findViewById(R.id.edit_txt_b);
            edit_txt_b.setEnabled(isEnabled);
            edit_txt_b.setText("");

            EditText edit_txt_salt=(EditText)this.findViewById(R.id.edit_txt_salt);
            edit_txt_salt.setEnabled(isEnabled);
            edit_txt_salt.setText("");

            EditText edit_txt_conductivity=(EditText)this.findViewById(R.id.edit_txt_conductivity);
            edit_txt_conductivity.setEnabled(isEnabled);
            edit_txt_conductivity.setText("");

            EditText edit_txt_zn=(EditText)this.findViewById(R.id.edit_txt_zn);
            edit_txt_zn.setEnabled(isEnabled);
            edit_txt_zn.setText("");

            EditText edit_txt_mo=(EditText)this.findViewById(R.id.edit_txt_mo);
            edit_txt_mo.setEnabled(isEnabled);
            edit_txt_mo.setText("");
        }
    }


    /**
     * Installed only when the mode at creation isn't 0. Each touch on view_city lists the city
     * names of all top-level entries of landInfo in their order, duplicates included, and
     * showLabelAlert handles the pick as type 4. Returning false leaves the touch event
     * unconsumed.
     */
    public void  selectCity(){
        if(Global.CurrentInputType!=0) {
            View view_city = findViewById(R.id.view_city);
            view_city.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Before the response has been handled, a touch does nothing.
                    if (landInfo == null) return false;
                    List<String> cityList = new ArrayList<>();

                    for (int i = 0; i < landInfo.getProvinceList().size(); i++) {
                        cityList.add(landInfo.getProvinceList().get(i).getCityName());
                    }
                    String[] labels = new String[cityList.size()];
                    for (int i = 0; i < cityList.size(); i++) {
                        labels[i] = cityList.get(i);
                    }
                    // The dialog order follows landInfo, so position which in the dialog is the
                    // same as index which in labels.
                    showLabelAlert(labels, 4);
                    return false;
                }
            });
        }
    }

    /**
     * Lists the user names under the first entry whose city equals the crop's city, for a type-0
     * pick. When no entry matches, the list is empty and the dialog opens with no items.
     */
    public void selectUser() {
        View view_user = findViewById(R.id.view_user);
        view_user.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (landInfo == null) return false;
                List<String> userList = new ArrayList<>();
                for (int i = 0; i < landInfo.getProvinceList().size(); i++) {
                    if (!landInfo.getProvinceList().get(i).getCityName().equals(Global.MyNutrientRecommendationRequestInfo.getCrop().getCityName()))continue;
                    for (int j = 0; j < landInfo.getProvinceList().get(i).getUserList().size(); j++) {
                        userList.add( landInfo.getProvinceList().get(i).getUserList().get(j).getUserName());
                    }
                    // Stops after the first matching city, so users under a second entry with the
                    // same city name are not offered.
                    break;
                }
                String[] labels = new String[userList.size()];
                for (int i = 0; i < userList.size(); i++) {
                    labels[i] = userList.get(i);
                }
                showLabelAlert(labels, 0);
                return false;
            }
        });
    }

    /**
     * Lists the town names of every user whose name equals the user field's text, within the first
     * entry whose city matches the crop's city, for a type-1 pick. If several users share that
     * name, all of them add their towns.
     */
    public void selectCountry() {

        View view_country = findViewById(R.id.view_country);
        view_country.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (landInfo == null) return false;
                List<String> countryList = new ArrayList<>();
                for (int i = 0; i < landInfo.getProvinceList().size(); i++) {
                    if (!landInfo.getProvinceList().get(i).getCityName().equals(Global.MyNutrientRecommendationRequestInfo.getCrop().getCityName()))continue;
                    for (int j = 0; j < landInfo.getProvinceList().get(i).getUserList().size(); j++) {
                        EditText edit_txt_user = (EditText) findViewById(R.id.edit_txt_user);
                        String username = edit_txt_user.getText().toString();
                        // The user text is read again for each user. An empty field matches only a
                        // user whose name is empty, so with no user chosen the list is normally
                        // empty.
                        if (!landInfo.getProvinceList().get(i).getUserList().get(j).getUserName().equals(username))continue;
                        for (int z = 0; z < landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().size(); z++) {
                            countryList.add( landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getCountryName());
                        }
                    }
                    break;
                }
                String[] labels = new String[countryList.size()];
                for (int i = 0; i < countryList.size(); i++) {
                    labels[i] = countryList.get(i);
                }
                showLabelAlert(labels, 1);
                return false;
            }
        });


    }

    /**
     * Narrows by the crop's city, the user text and the town text, and collects village names for
     * a type-2 pick.
     */
    public void selectVillage() {
        View view_village = findViewById(R.id.view_village);
        view_village.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (landInfo == null) return false;
                List<String> villageList = new ArrayList<>();
                for (int i = 0; i < landInfo.getProvinceList().size(); i++) {
                    // Unlike the user and town pickers, this outer loop has no break, so every
                    // entry with the crop's city contributes its matching villages.
                    if (!landInfo.getProvinceList().get(i).getCityName().equals(Global.MyNutrientRecommendationRequestInfo.getCrop().getCityName()))continue;
                    for (int j = 0; j < landInfo.getProvinceList().get(i).getUserList().size(); j++) {
                        EditText edit_txt_user = (EditText) findViewById(R.id.edit_txt_user);
                        String username = edit_txt_user.getText().toString();
                        if (!landInfo.getProvinceList().get(i).getUserList().get(j).getUserName().equals(username))continue;
                        for (int z = 0; z < landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().size(); z++) {
                            EditText edit_txt_country = (EditText) findViewById(R.id.edit_txt_country);
                            String countryName = edit_txt_country.getText().toString();
                            // A town that doesn't match the town text is skipped, so an empty town
                            // field yields no villages unless a town name is empty.
                            if (!landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getCountryName().equals(countryName))continue;
                            for (int k = 0; k < landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().size(); k++) {
                                villageList.add( landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getVillageName());
                            }
                        }
                    }
                }
                String[] labels = new String[villageList.size()];
                for (int i = 0; i < villageList.size(); i++) {
                    labels[i] = villageList.get(i);
                }
                showLabelAlert(labels, 2);
                return false;
            }
        });
    }

    /**
     * In mode 0 at creation, view_organicMatter is hidden. In any other starting mode, a touch on
     * it while the current mode is 1 and the response has arrived lists every land under the
     * crop's city, across all users, towns and villages, each labelled with its names and soil
     * values. Picking one loads its values as a type-3 pick.
     */
    public void selectDataView() {
        if(Global.CurrentInputType==0) {
            View view_organicMatter = findViewById(R.id.view_organicMatter);
            view_organicMatter.setVisibility(View.GONE);
        }else {
            View view_organicMatter = findViewById(R.id.view_organicMatter);
            view_organicMatter.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // In no-data mode, or with no land tree, the touch falls through without opening
                    // anything.
                    if (Global.CurrentInputType == 1 && landInfo != null) {
                        SpannableString NO3= new SpannableString("NO3-N:");
                        NO3.setSpan(new RelativeSizeSpan(0.5f), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        NO3.setSpan(new SubscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        NO3.setSpan(new RelativeSizeSpan(0.5f), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        NO3.setSpan(new SuperscriptSpan(), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        List<SpannableStringBuilder> dataList = new ArrayList<>();
                        // landList is rebuilt in step with dataList, so the n-th label and
                        // landList.get(n) always describe the same land.
                        landList=new ArrayList<>();
                        for (int i = 0; i < landInfo.getProvinceList().size(); i++) {
                            // Only the first entry with the crop's city is walked, because the
                            // break at the end of its body stops the outer loop.
                            if (!landInfo.getProvinceList().get(i).getCityName().equals(Global.MyNutrientRecommendationRequestInfo.getCrop().getCityName()))continue;
                            for (int j = 0; j < landInfo.getProvinceList().get(i).getUserList().size(); j++) {
                                for (int z = 0; z < landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().size(); z++) {
                                    for (int k = 0; k < landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().size(); k++) {
                                        for (int l = 0; l < landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().size(); l++) {

                                            // Each label starts with user, town and village joined
                                            // by commas, followed by one bracketed line per soil
                                            // value with its unit. Values are joined with +, so
                                            // they appear in Java's string form, and each line
                                            // ends with the system line separator.
                                            String data = landInfo.getProvinceList().get(i).getUserList().get(j).getUserName() + ","
                                                    + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getCountryName() + ","
                                                    + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getVillageName() + System.getProperty("line.separator")
                                                    + "[有机质：" + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getOrganicMatter() + "g/kg]" + System.getProperty("line.separator");

                                            // The tail starts with the NO3-N value because
                                            // LinkString inserts that value's label, with its '3'
                                            // styled, between data and tail.
                                            String tail = landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getNO3_N() + "mg/kg]" + System.getProperty("line.separator")
                                                    + "[速效P：" + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getAvailable_P() + "mg/kg]" + System.getProperty("line.separator")
                                                    + "[速效K：" + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getAvailable_K() + "mg/kg]" + System.getProperty("line.separator")
                                                    + "[PH值 ：" + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getPH() + "]" + System.getProperty("line.separator")
                                                    + "[导电率：" + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getConductivity() + "mS/cm]" + System.getProperty("line.separator")
                                                    + "[盐分总量：" + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getSalt() + "g/kg]" + System.getProperty("line.separator")
                                                    + "[速效Ca：" + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getAvailable_Ca() + "mg/kg]" + System.getProperty("line.separator")
                                                    + "[速效Mg：" + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getAvailable_Mg() + "mg/kg]" + System.getProperty("line.separator")
                                                    + "[速效S ：" + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getAvailable_S() + "mg/kg]" + System.getProperty("line.separator")
                                                    + "[速效B ：" + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getAvailable_B() + "mg/kg]" + System.getProperty("line.separator")
                                                    + "[速效Fe：" + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getAvailable_Fe() + "mg/kg]" + System.getProperty("line.separator")
                                                    + "[速效Mn：" + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getAvailable_Mn() + "mg/kg]" + System.getProperty("line.separator")
                                                    + "[速效Cu：" + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getAvailable_Cu() + "mg/kg]" + System.getProperty("line.separator")
                                                    + "[速效Zn：" + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getAvailable_Zn() + "mg/kg]" + System.getProperty("line.separator")
                                                    + "[速效Mo：" + landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getAvailable_Mo() + "mg/kg]" + System.getProperty("line.separator");

                                            SpannableStringBuilder data_2=LinkString(data,"[NO3-N：",tail);
                                            dataList.add(data_2);
                                            // Added right after its label so the two lists keep
                                            // the same positions.
                                            landList.add(landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l));
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        SpannableStringBuilder[] labels = new SpannableStringBuilder[dataList.size()];
                        for (int n = 0; n < dataList.size(); n++) {
                            labels[n] = dataList.get(n);
                        }
                        // Uses the SpannableStringBuilder overload so the subscript inside each
                        // label keeps its styling in the dialog list.
                        showLabelAlert(labels, 3);
                        View view_organicMatter = findViewById(R.id.view_organicMatter);
                        // The area hides itself once the dialog has opened and takes no further
                        // touches until a city change in a type-4 pick makes it visible again.
                        view_organicMatter.setVisibility(View.GONE);
                        return false;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Joins head, middle and tail into one styled string. The spans are applied only when middle
     * is exactly "[NO3-N：", where index 3 is the '3'. For any other middle, only head and tail are
     * joined.
     */
    public SpannableStringBuilder LinkString(String head,String middle,String tail){
        SpannableStringBuilder tmp=new SpannableStringBuilder(head);
        if(middle.equals("[NO3-N：")) {
            SpannableString NO3 = new SpannableString(middle);
            NO3.setSpan(new RelativeSizeSpan(0.5f), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            NO3.setSpan(new SubscriptSpan(), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tmp.append(NO3);
        }
        tmp.append(tail);
        return tmp;
    }

    /**
     * Each touch on view_land builds the land list again through selectLand, so it reflects the
     * current user, town and village text.
     */
    public void selectLandView() {
        View view_land = findViewById(R.id.view_land);
        view_land.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                selectLand();
                return false;
            }
        });
    }
    /**
     * Collects the lands whose city, user, town and village match the crop's city and the three
     * text fields, and refills landList in the same order as the names. More than one match opens
     * a type-3 dialog, exactly one is loaded at once without a dialog, and none does nothing. For
     * example, a village with lands L1 and L2 gives a two-item dialog, while a village with only
     * L1 sends its values straight into the form.
     */
    public void selectLand(){
        if (landInfo == null) return;
        List<String> landNameList = new ArrayList<>();
        landList=new ArrayList<>();
        for(int i=0;i<landInfo.getProvinceList().size();i++){
            // There is no break on this loop, so every entry with the crop's city is searched.
            if(!landInfo.getProvinceList().get(i).getCityName().equals(Global.MyNutrientRecommendationRequestInfo.getCrop().getCityName()))continue;
            for(int j=0;j<landInfo.getProvinceList().get(i).getUserList().size();j++){
                EditText edit_txt_user =(EditText)findViewById(R.id.edit_txt_user);
                String username=edit_txt_user.getText().toString();
                if(!landInfo.getProvinceList().get(i).getUserList().get(j).getUserName().equals(username))continue;
                for(int z=0;z<landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().size();z++){
                    EditText edit_txt_country =(EditText)findViewById(R.id.edit_txt_country);
                    String countryName=edit_txt_country.getText().toString();
                    if(!landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getCountryName().equals(countryName))continue;
                    for(int k=0;k<landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().size();k++){
                        EditText edit_txt_village =(EditText)findViewById(R.id.edit_txt_village);
                        String villageName=edit_txt_village.getText().toString();
                        if(!landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getVillageName().equals(villageName))continue;
                        for(int l=0;l<landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().size();l++){
                            landNameList.add(landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l).getLandName());
                            landList.add(landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l));
                        }
                    }
                }
            }
        }
        String[] labels=new String[landNameList.size()];
        for(int i=0;i<landNameList.size();i++){
            labels[i]=landNameList.get(i);
        }

        //当地块名等于一个时，默认自动加载数据
        if(landNameList.size()>1) {
            showLabelAlert(labels, 3);
        }else if(landNameList.size()==1){
            // landList holds exactly one entry here, the land whose name was found.
            LoadLandInfo(landList.get(0));
        }
    }
    /**
     * Fills the form in mode 0 starting from the crop's user. Within the first entry whose city
     * matches, it takes the first user with that name, writes that user's first town and the
     * town's first village into the fields, and loads the first land of that village. Every path
     * returns after the first matching city entry, so later towns, villages and lands are never
     * used. If that village has no lands, town and village are written but the soil fields stay
     * empty.
     */
    public void AutoSelectLand(){
        List<String> landNameList = new ArrayList<>();
        landList=new ArrayList<>();
        for(int i=0;i<landInfo.getProvinceList().size();i++){
            if(!landInfo.getProvinceList().get(i).getCityName().equals(Global.MyNutrientRecommendationRequestInfo.getCrop().getCityName()))continue;
            for(int j=0;j<landInfo.getProvinceList().get(i).getUserList().size();j++){
                // A user whose name differs from the crop's user name is skipped. If no user
                // matches, the loop ends and the return below leaves the fields as they were.
                if(!landInfo.getProvinceList().get(i).getUserList().get(j).getUserName().equals(Global.MyNutrientRecommendationRequestInfo.getCrop().getUserName()))continue;
                for(int z=0;z<landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().size();z++){
                    EditText edit_txt_country =(EditText)findViewById(R.id.edit_txt_country);
                    edit_txt_country.setText(landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getCountryName());
                    for(int k=0;k<landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().size();k++){
                        EditText edit_txt_village =(EditText)findViewById(R.id.edit_txt_village);
                        edit_txt_village.setText(landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getVillageName());
                        for(int l=0;l<landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().size();l++){
                            LandInfo.ProvinceListBean.UserListBean.CountryListBean.VillageListBean.LandListBean landListBean=landInfo.getProvinceList().get(i).getUserList().get(j).getCountryList().get(z).getVillageList().get(k).getLandList().get(l);
                            // The break and the returns that follow make this the only land
                            // loaded, the first of the first village of the first town.
                            LoadLandInfo(landListBean);
                            break;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }
    /**
     * type selects which field a click fills. 0 is user, 1 is town, 2 is village, 3 is the
     * land at position which in landList, and 4 is city.
     */
    private void showLabelAlert(final String[] labels,final int type) {
        // The dialog has an empty title and one item per label. Its click handler runs on the UI
        // thread and reads either labels[which] or landList.get(which), depending on type.
        AlertDialog dialog = new AlertDialog.Builder(LandActivity.this).setTitle("")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        if(type==0) {
                            EditText edit_txt_user = (EditText) findViewById(R.id.edit_txt_user);
                            edit_txt_user.setText(labels[which]);
                            // Picking a user calls refreshEditText(1), which clears town, village,
                            // land and soil values that belonged to the previous user.
                            refreshEditText(1);
                        }
                        if(type==1){
                            EditText edit_txt_country =(EditText)findViewById(R.id.edit_txt_country);
                            edit_txt_country.setText(labels[which]);
                            // A new town calls refreshEditText(2), which clears village, land and
                            // soil values.
                            refreshEditText(2);
                        }

                        if(type==2){
                            EditText edit_txt_village =(EditText)findViewById(R.id.edit_txt_village);
                            edit_txt_village.setText(labels[which]);
                            refreshEditText(3);
                            // After a village is picked, land and soil values are cleared and
                            // selectLand runs at once. With one land its values load without
                            // another tap, and with several a second dialog opens.
                            selectLand();
                        }

                        if(type==3){
                            // which indexes the labels, and landList was filled in the same order
                            // when those labels were built, so both refer to the same land.
                            LandInfo.ProvinceListBean.UserListBean.CountryListBean.VillageListBean.LandListBean landinfo=landList.get(which);
                            LoadLandInfo(landinfo);
                        }

                        if(type==4){
                            EditText edit_txt_city =(EditText)findViewById(R.id.edit_txt_city);
                            edit_txt_city.setText(labels[which]);
                            // Only a real change of city updates the shared crop info, and
                            // re-picking the same city changes nothing further. From then on every
                            // picker filters by the new city.
                            if(!Global.MyNutrientRecommendationRequestInfo.getCrop().getCityName().equals(labels[which])){
                                Global.MyNutrientRecommendationRequestInfo.getCrop().setCityName(labels[which]);
                                //切换县市时刷新有机质等信息
                                findViewById(R.id.view_organicMatter).setVisibility(View.VISIBLE);
                                // Clears only the soil values. The user, town, village and land
                                // text stay as they were.
                                refreshEditText(6);
                            }
                        }

                    }
                }).create();
        dialog.show();
    }

    /**
     * Same dispatch for labels that carry spans, which setItems keeps styled. This overload
     * handles types 0 to 3 only, so a type-4 pick here changes nothing.
     */
    private void showLabelAlert(final SpannableStringBuilder[] labels,final int type) {
        AlertDialog dialog = new AlertDialog.Builder(LandActivity.this).setTitle("")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        if(type==0) {
                            EditText edit_txt_user = (EditText) findViewById(R.id.edit_txt_user);
                            edit_txt_user.setText(labels[which]);
                            refreshEditText(1);
                        }
                        if(type==1){
                            EditText edit_txt_country =(EditText)findViewById(R.id.edit_txt_country);
                            edit_txt_country.setText(labels[which]);
                            refreshEditText(2);
                        }

                        if(type==2){
                            EditText edit_txt_village =(EditText)findViewById(R.id.edit_txt_village);
                            edit_txt_village.setText(labels[which]);
                            refreshEditText(3);
                            selectLand();
                        }

                        // Here the labels come from the selectDataView listener, which filled
                        // landList in step with them.
                        if(type==3){
                            LandInfo.ProvinceListBean.UserListBean.CountryListBean.VillageListBean.LandListBean landinfo=landList.get(which);
                            LoadLandInfo(landinfo);
                        }

                    }
                }).create();
        dialog.show();
    }

    /**
     * Clears the fields below a given level. pos 1 clears town, village, land and soil; pos 2
     * clears village, land and soil; pos 3 clears land and soil; pos 6 clears soil only. Any other
     * value changes nothing. For example, after a new town is picked, pos 2 keeps the user and
     * town and empties everything after them.
     */
    private void refreshEditText(int pos) {

        if(pos==1 || pos==2 || pos==3 || pos==6){
            // pos 6 skips the name fields and falls through to the soil fields shared by all four
            // levels.
            if(pos!=6) {
                if (pos == 1) {
                    EditText edit_txt_country = (EditText) findViewById(R.id.edit_txt_country);
                    edit_txt_country.setText("");
                }
                if (pos == 1 || pos == 2) {
                    EditText edit_txt_village = (EditText) findViewById(R.id.edit_txt_village);
                    edit_txt_village.setText("");
                }
                EditText edit_txt_land = (EditText) findViewById(R.id.edit_txt_land);
                edit_txt_land.setText("");
            }
            EditText edit_txt_No3h = (EditText) findViewById(R.id.edit_txt_No3h);
            edit_txt_No3h.setText("");

            EditText edit_txt_organicMatter = (EditText) findViewById(R.id.edit_txt_organicMatter);
            edit_txt_organicMatter.setText("");

            EditText edit_txt_p = (EditText) findViewById(R.id.edit_txt_p);
            edit_txt_p.setText("");

            EditText edit_txt_k = (EditText) findViewById(R.id.edit_txt_k);
            edit_txt_k.setText("");

            EditText edit_txt_ph = (EditText) findViewById(R.id.edit_txt_ph);
            edit_txt_ph.setText("");

            EditText edit_txt_s = (EditText) findViewById(R.id.edit_txt_s);
            edit_txt_s.setText("");

            EditText edit_txt_ca = (EditText) findViewById(R.id.edit_txt_ca);
            edit_txt_ca.setText("");

            EditText edit_txt_mg = (EditText) findViewById(R.id.edit_txt_mg);
            edit_txt_mg.setText("");

            EditText edit_txt_cu = (EditText) findViewById(R.id.edit_txt_cu);
            edit_txt_cu.setText("");

            EditText edit_txt_fe = (EditText) findViewById(R.id.edit_txt_fe);
            edit_txt_fe.setText("");

            EditText edit_txt_mn = (EditText) findViewById(R.id.edit_txt_mn);
            edit_txt_mn.setText("");

            EditText edit_txt_b = (EditText) findViewById(R.id.edit_txt_b);
            edit_txt_b.setText("");

            EditText edit_txt_salt = (EditText) findViewById(R.id.edit_txt_salt);
            edit_txt_salt.setText("");

            EditText edit_txt_conductivity = (EditText) findViewById(R.id.edit_txt_conductivity);
            edit_txt_conductivity.setText("");

            EditText edit_txt_zn = (EditText) findViewById(R.id.edit_txt_zn);
            edit_txt_zn.setText("");

            EditText edit_txt_mo = (EditText) findViewById(R.id.edit_txt_mo);
            edit_txt_mo.setText("");
        }
    }
    /**
     * Writes one land's soil values into the form as text produced by string concatenation. next()
     * later parses this text back with Double.parseDouble, so each value's printed form must be
     * one that method accepts.
     */
    private  void LoadLandInfo(LandInfo.ProvinceListBean.UserListBean.CountryListBean.VillageListBean.LandListBean landinfo){
        // The land name is written only in mode 0. In mode 1 this method is reached from the
        // selectDataView list, and the land name the user typed is kept.
        if(Global.CurrentInputType==0) {
            EditText edit_txt_land = (EditText) findViewById(R.id.edit_txt_land);
            edit_txt_land.setText(landinfo.getLandName());
        }
        EditText edit_txt_No3h=(EditText)this.findViewById(R.id.edit_txt_No3h);
        edit_txt_No3h.setText(""+landinfo.getNO3_N());

        EditText edit_txt_organicMatter=(EditText)this.findViewById(R.id.edit_txt_organicMatter);
        edit_txt_organicMatter.setText(""+landinfo.getOrganicMatter());

        EditText edit_txt_p=(EditText)this.findViewById(R.id.edit_txt_p);
        edit_txt_p.setText(""+landinfo.getAvailable_P());

        EditText edit_txt_k=(EditText)this.findViewById(R.id.edit_txt_k);
        edit_txt_k.setText(""+landinfo.getAvailable_K());

        EditText edit_txt_ph=(EditText)this.findViewById(R.id.edit_txt_ph);
        edit_txt_ph.setText(""+landinfo.getPH());

        EditText edit_txt_s=(EditText)this.findViewById(R.id.edit_txt_s);
        edit_txt_s.setText(""+landinfo.getAvailable_S());

        EditText edit_txt_ca=(EditText)this.findViewById(R.id.edit_txt_ca);
        edit_txt_ca.setText(""+landinfo.getAvailable_Ca());

        EditText edit_txt_mg=(EditText)this.findViewById(R.id.edit_txt_mg);
        edit_txt_mg.setText(""+landinfo.getAvailable_Mg());

        EditText edit_txt_cu=(EditText)this.findViewById(R.id.edit_txt_cu);
        edit_txt_cu.setText(""+ landinfo.getAvailable_Cu());

        EditText edit_txt_fe=(EditText)this.findViewById(R.id.edit_txt_fe);
        edit_txt_fe.setText(""+landinfo.getAvailable_Fe());

        EditText edit_txt_mn=(EditText)this.findViewById(R.id.edit_txt_mn);
        edit_txt_mn.setText(""+landinfo.getAvailable_Mn());

        EditText edit_txt_b=(EditText)this.findViewById(R.id.edit_txt_b);
        edit_txt_b.setText(""+landinfo.getAvailable_B());

        EditText edit_txt_salt=(EditText)this.findViewById(R.id.edit_txt_salt);
        edit_txt_salt.setText(""+landinfo.getSalt());

        EditText edit_txt_conductivity=(EditText)this.findViewById(R.id.edit_txt_conductivity);
        edit_txt_conductivity.setText(""+landinfo.getConductivity());

        EditText edit_txt_zn=(EditText)this.findViewById(R.id.edit_txt_zn);
        edit_txt_zn.setText(""+landinfo.getAvailable_Zn());

        EditText edit_txt_mo=(EditText)this.findViewById(R.id.edit_txt_mo);
        edit_txt_mo.setText(""+landinfo.getAvailable_Mo());
    }

    /**
     * Shows the loading dialog, then on a worker thread posts the registered user info and the
     * crop's province as JSON to the GetLandInfo call and parses the reply into a LandInfo. The
     * network work stays off the UI thread, and the result reaches the fields only through
     * myHandler, which closes the dialog on both the success and failure messages.
     */
    protected void requestLandInfo() {
        Util.showLoadingDialog(LandActivity.this, "数据请求中", true);
        try {
            new Thread() {
                public void run() {
                    try {
                        Gson gson = new Gson();
                        // The request carries Global.MyRegisterInfo and the province name from the
                        // crop info. The city filter is applied later, on the device, by each
                        // picker.
                        TargetYieldRequset targetYieldRequset =new TargetYieldRequset();
                        targetYieldRequset.setUserInfo(Global.MyRegisterInfo);
                        targetYieldRequset.setProvinceName(Global.MyNutrientRecommendationRequestInfo.getCrop().getProvinceName());
                        String req = gson.toJson(targetYieldRequset, TargetYieldRequset.class);
                        // postWebData runs on this worker thread. Any exception it or Gson throws
                        // goes to the catch below.
                        String res = WebDataProvider.postWebData("GetLandInfo", req);
                        // Gson returns null for an empty reply. The handler then fails on the null
                        // tree inside its try and shows its failure toast.
                        LandInfo landInfo = gson.fromJson(res, LandInfo.class);
                        Message mes = new Message();
                        mes.what = 0;
                        mes.obj = landInfo;
                        // sendMessage queues the message for the UI thread. This local landInfo
                        // shadows the field, which only the handler assigns.
                        myHandler.sendMessage(mes);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Message mes = new Message();
                        mes.what = 0;
                        // An empty String marks failure. The handler's cast to LandInfo throws on
                        // it, and its catch shows the toast.
                        mes.obj = "";
                        myHandler.sendMessage(mes);
                    }
                }
            }.start();
        } catch (Exception e) {
            // Reached only if creating or starting the thread throws.
            Toast.makeText(LandActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

}
