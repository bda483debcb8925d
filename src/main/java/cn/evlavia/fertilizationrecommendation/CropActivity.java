/*
 * Collects the crop part of a fertilization request and writes it into the shared request in
 * Global. Picking a province from the login data starts a worker thread that fetches that
 * province's target-yield data, and myHandler stores the reply on the main thread and enables the
 * county picker. A radio group switches between database mode, where fields are read-only and
 * filled from a stored record chosen after the county, and manual mode, where the user types them.
 * The chosen mode is kept in Global.CurrentInputType, which the dialogs read again at tap time.
 * next() checks the form and opens CropNutrientUptakeActivity, and exit() leaves by user role.
 */
package cn.evlavia.fertilizationrecommendation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.evlavia.fertilizationrecommendation.Manage.Global;
import cn.evlavia.fertilizationrecommendation.Manage.Util;
import cn.evlavia.fertilizationrecommendation.Manage.WebDataProvider;
import cn.evlavia.fertilizationrecommendation.Model.LoginSuccessInfo;
import cn.evlavia.fertilizationrecommendation.Model.NutrientRecommendationRequestInfo;
import cn.evlavia.fertilizationrecommendation.Model.TargetYieldInfo;
import cn.evlavia.fertilizationrecommendation.Model.TargetYieldRequset;

import com.google.gson.Gson;

import java.util.Objects;

public class CropActivity extends AppCompatActivity {
    private Context myContext;
    /**
     * Reply for the province last requested; null until the first successful reply and reset to
     * null when a request fails.
     */
    private TargetYieldInfo targetYieldInfo;
    /**
     * County entry picked in database mode; the record dialog (type 2) indexes its user list, so
     * it must be set before that dialog is tapped.
     */
    private TargetYieldInfo.CropStubbleListBean cropStubbleListBean;
    private boolean isProvinceSpinnerFirst = true;
    private boolean isCitySpinnerFirst = true;
    /**
     * Parsed from the "province" extra in onCreate; supplies the province names and their order
     * for the province dialog.
     */
    private LoginSuccessInfo loginSuccess;
    /**
     * Province whose data was last requested, used to skip a new request when the same province is
     * picked again.
     */
    private String provinceName;
    private String cityName;

    /**
     * ID of the stored record chosen in database mode, copied into the uptake bean by next().
     */
    private String selectCropID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        myContext = this;
        // Runs before the extra is parsed because it needs only the views; it starts the screen in
        // database mode with all record fields cleared.
        initRadioGroup();
        // The extra is the login JSON; it is also kept in the json field so exit() can hand the
        // same string back to HomeActivity.
        json = this.getIntent().getExtras().getString("province");
        Gson gson = new Gson();
        loginSuccess = gson.fromJson(json, LoginSuccessInfo.class);
        // The touch listener reads loginSuccess only when touched, so installing it last keeps it
        // after the parse.
        initProvinceSpinner();
    }


    /**
     * Raw login JSON from the starting intent, passed on unchanged when returning to HomeActivity.
     */
    String json;
    public void exit(View v){
        // Role "3" returns to HomeActivity with the login JSON under the same "province" key this
        // activity reads; any other role goes back to LoginActivity. Both paths finish this
        // activity.
        if (Global.MyRegisterInfo.getRole().equals("3")) {
            Intent intent = new Intent(this, HomeActivity.class);
            switchActivity(this, intent, "province", json);
        }else {
            Intent intent2 = new Intent(this, LoginActivity.class);
            startActivity(intent2);
            finish();
        }
    }


    /**
     * Puts one string extra under key, starts the target and finishes the caller, so the caller is
     * not left on the back stack.
     */
    public static void switchActivity(final FragmentActivity appCompatActivity, final Intent intentToStart,final String key, final String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        intentToStart.putExtras(bundle);
        appCompatActivity.startActivity(intentToStart);
        appCompatActivity.finish();
    }

    public void next(View v){
        NutrientRecommendationRequestInfo.CropBean cropBean =  new NutrientRecommendationRequestInfo.CropBean();
        NutrientRecommendationRequestInfo.CropNutrientUptakeBean cropNutrientUptakeBean =  new NutrientRecommendationRequestInfo.CropNutrientUptakeBean();
        // 省份
        EditText edit_txt_province= (EditText) findViewById(R.id.edit_txt_province);
        // The setters run before each empty check, which does no harm because both beans are local
        // and are dropped on any early return.
        cropBean.setProvinceName(edit_txt_province.getText().toString());
        if (edit_txt_province.getText().toString().equals("")){
            Toast.makeText(this,"省份信息不能为空", Toast.LENGTH_LONG).show();
            return;
        }else{
            // 县市区
            EditText edit_txt_city= (EditText) findViewById(R.id.edit_txt_city);

            cropBean.setCityName(edit_txt_city.getText().toString());
            if (edit_txt_city.getText().toString().equals("")){
                Toast.makeText(this,"县市信息不能为空", Toast.LENGTH_LONG).show();
                return;
            }else{
                //用户名称
                EditText edit_txt_user= (EditText) findViewById(R.id.edit_txt_user);
                // The user name is the only text field not checked, so an empty name is accepted.
                cropBean.setUserName(edit_txt_user.getText().toString());
                //蔬菜信息
                EditText edit_txt_vegetable= (EditText) findViewById(R.id.edit_txt_vegetable);
                // In manual mode selectCropID is null here, because selectDataSource clears it and
                // only a record tap sets it.
                cropNutrientUptakeBean.setID(selectCropID);
                cropNutrientUptakeBean.setName(edit_txt_vegetable.getText().toString());
                if (edit_txt_vegetable.getText().toString().equals("")){
                    Toast.makeText(this,"蔬菜名称信息不能为空", Toast.LENGTH_LONG).show();
                    return;
                }else{
                    //种植方式
                    EditText edit_txt_cultivationMode= (EditText) findViewById(R.id.edit_txt_cultivationMode);
                    cropBean.setCropCultivate(edit_txt_cultivationMode.getText().toString());
                    if (edit_txt_cultivationMode.getText().toString().equals("")){
                        Toast.makeText(this,"栽培方式信息不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }else{
                        //茬口
                        EditText edit_txt_stubble= (EditText) findViewById(R.id.edit_txt_stubble);
                        cropBean.setStubble(edit_txt_stubble.getText().toString());
                        if (edit_txt_stubble.getText().toString().equals("")){
                            Toast.makeText(this,"蔬菜茬口信息不能为空", Toast.LENGTH_LONG).show();
                            return;
                        }else{
                            //目标产量
                            EditText edit_txt_yield= (EditText) findViewById(R.id.edit_txt_yield);
                            if( edit_txt_yield.getText().toString().equals("")){
                                Toast.makeText(this,"目标产量信息不能为空", Toast.LENGTH_LONG).show();
                                return;
                            }else{
                                // The yield text must parse as a double, otherwise a toast
                                // shows and nothing is sent on.
                                try {
                                    // For example, "12.5" is stored as 12.5, while "abc" or "12,5"
                                    // throws NumberFormatException and is caught below.
                                    cropBean.setYield(Double.parseDouble(edit_txt_yield.getText().toString()));
                                }catch (Exception ex){
                                    Toast.makeText(this,"目标产量信息输入不正确", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // The beans reach the shared request only after every check
                                // passes, so a failed check leaves any earlier crop data in Global
                                // unchanged.
                                Global.MyNutrientRecommendationRequestInfo.setCrop(cropBean);
                                Global.MyNutrientRecommendationRequestInfo.setCropNutrientUptake(cropNutrientUptakeBean);

                                Intent intent = new Intent(this,CropNutrientUptakeActivity.class);
                                Bundle bundle = new Bundle();
                                intent.putExtras(bundle);
                                // This activity is not finished, so going back returns here with
                                // the form as it was.
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化数据源
     */
    protected void initRadioGroup() {
        // The default button is checked before the listener is attached, so no callback fires for
        // it; the mode is set and the fields cleared directly instead.
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        final RadioButton radioBtn = (RadioButton) findViewById(R.id.btn_db);
        radioBtn.setChecked(true);
        Global.CurrentInputType = 0;
        selectDataSource();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = findViewById(checkedId);
                // Only a change made by a user press switches the mode; checked changes made from
                // code leave the mode and fields as they are.
                if (checkView.isPressed()) {
                    switch (checkedId) {
                        case R.id.btn_db:
                            Global.CurrentInputType = 0;
                            break;
                        case R.id.btn_input:
                            Global.CurrentInputType = 1;
                            break;
                    }

                    selectDataSource();
                }
            }
        });
    }

    /**
     * Input type 0 means the fields are filled from a server record and stay read-only. Type 1
     * enables manual entry, and any other value leaves the fields disabled. Every call clears all
     * five fields and the chosen record, so switching modes discards what was entered.
     */
    private void selectDataSource() {
        // Province and city text, targetYieldInfo and cropStubbleListBean are not touched here, so
        // they survive a mode switch.
        selectCropID = null;
        boolean isEnabled = false;
        if (Global.CurrentInputType == 0) {
            isEnabled = false;
        }
        else if (Global.CurrentInputType == 1) {
            isEnabled = true;
        }
        //用户名称
        EditText edit_txt_user = (EditText) findViewById(R.id.edit_txt_user);
        edit_txt_user.setEnabled(isEnabled);
        edit_txt_user.setText("");
        //蔬菜名称
        EditText edit_txt_vegetable = (EditText) findViewById(R.id.edit_txt_vegetable);
        edit_txt_vegetable.setEnabled(isEnabled);
        edit_txt_vegetable.setText("");

        // 茬口
        EditText edit_txt_stubble= (EditText) findViewById(R.id.edit_txt_stubble);
        edit_txt_stubble.setEnabled(isEnabled);
        edit_txt_stubble.setText("");

        // 栽培方式
        EditText edit_txt_cultivationMode= (EditText) findViewById(R.id.edit_txt_cultivationMode);
        edit_txt_cultivationMode.setEnabled(isEnabled);
        edit_txt_cultivationMode.setText("");

        // 目标产量
        EditText edit_txt_yield= (EditText) findViewById(R.id.edit_txt_yield);
        edit_txt_yield.setEnabled(isEnabled);
        edit_txt_yield.setText("");
    }


    protected void initProvinceSpinner(){
        // 省份
        View view_province= findViewById(R.id.view_province);
        view_province.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // The list is built on each press from the login data in the same order as the
                    // dialog labels, so the dialog's index maps back to the same province entry.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        String[] provinces = new String[loginSuccess.getData().getProvinceInfo().size()];

                        for (int i = 0; i < loginSuccess.getData().getProvinceInfo().size(); i++) {
                            String province = loginSuccess.getData().getProvinceInfo().get(i).getProvinceName();
                            provinces[i] = province;
                        }
                        showLabelAlert(provinces, 0);
                    }
                }catch (Exception ex){
                    // Any failure, such as login data without a province list, is only logged and
                    // no dialog opens.
                    ex.printStackTrace();
                }
                // Returning false leaves the touch unconsumed, so the view's own handling still
                // runs.
                return false;
            }
        });
    }

    /**
     * The listener is installed only after a province reply arrives, so the city field does
     * nothing before that; a later call replaces the earlier listener.
     */
    protected void initCitySpinner(){
        //县市区
        View view_city= findViewById(R.id.view_city);
        view_city.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Database mode lists the counties of the stubble entries, and manual mode
                        // lists the plain county names, both from the current reply.
                        if(Global.CurrentInputType==0) {
                            String[] citys = new String[targetYieldInfo.getCropStubbleList().size()];

                            for (int i = 0; i < targetYieldInfo.getCropStubbleList().size(); i++) {
                                String city = targetYieldInfo.getCropStubbleList().get(i).getCounty();
                                citys[i] = city;
                            }
                            showLabelAlert(citys, 1);
                        }else{
                            String[] citys = new String[targetYieldInfo.getCountrysName().size()];

                            for (int i = 0; i < targetYieldInfo.getCountrysName().size(); i++) {
                                String city = targetYieldInfo.getCountrysName().get(i);
                                citys[i] = city;
                            }
                            showLabelAlert(citys, 1);
                        }
                    }
                }catch (Exception ex){
                    // If targetYieldInfo was reset by a failed request, the list access throws and
                    // the failure is only logged.
                    ex.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Created when the activity is built on the main thread, so handleMessage runs there and may
     * update views and fields that the worker thread must not touch.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The failure path in the worker thread posts an empty string, so this cast
                    // throws, and an empty reply parses to null. Either way the catch shows the
                    // toast and drops the province with its counties, so picking it again asks
                    // again. The loading dialog is closed first, so it goes away on both paths.
                    try { Util.closeLoadingDialog();
                        targetYieldInfo = Objects.requireNonNull((TargetYieldInfo) msg.obj);
                        initCitySpinner();
                    } catch (Exception e) {
                        e.printStackTrace();
                        targetYieldInfo = null;
                        provinceName = null;
                        Toast.makeText(CropActivity.this, "数据请求，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };
    /**
     * type selects what a tap does: 0 is a province, 1 is a county or city, and 2 is a stored
     * user crop record. Here "which" indexes the same list the labels were built from.
     */
    private void showLabelAlert(String[] labels, final int type) {
        // The title is empty, so only the icon and the list are shown.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("")//设置对话框的标题
                .setIcon(android.R.drawable.ic_dialog_info)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == 0) {
                            EditText edit_txt_province = (EditText) findViewById(R.id.edit_txt_province);
                            // The index selects the same entry in the province list that the label
                            // array was built from.
                            edit_txt_province.setText(loginSuccess.getData().getProvinceInfo().get(which).getProvinceName());
                            String currentProvinceName = loginSuccess.getData().getProvinceInfo().get(which).getProvinceName();
                            // On the first pick provinceName is null and the test is true, so the
                            // first pick always sends a request.
                            if (!currentProvinceName.equals(provinceName)) {
                                provinceName = currentProvinceName;
                                //县市区
                                EditText edit_txt_city= (EditText) findViewById(R.id.edit_txt_city);
                                // The county and every record field except the user name are
                                // cleared because they belonged to the previous province.
                                edit_txt_city.setText("");

                                //  蔬菜名称
                                EditText edit_txt_vegetable= (EditText) findViewById(R.id.edit_txt_vegetable);
                                edit_txt_vegetable.setText("");

                                // 茬口
                                EditText edit_txt_stubble= (EditText) findViewById(R.id.edit_txt_stubble);
                                edit_txt_stubble.setText("");

                                // 种植方式
                                EditText edit_txt_cultivationMode= (EditText) findViewById(R.id.edit_txt_cultivationMode);
                                edit_txt_cultivationMode.setText("");
                                // 目标产量
                                EditText edit_txt_yield= (EditText) findViewById(R.id.edit_txt_yield);
                                edit_txt_yield.setText("");
                                // The loading dialog is closed by myHandler when the reply, or the
                                // failure message, arrives.
                                Util.showLoadingDialog(myContext, "数据请求中", true);
                                try {
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            try {
                                                Gson gson = new Gson();
                                                TargetYieldRequset targetYieldRequset = new TargetYieldRequset();
                                                targetYieldRequset.setUserInfo(Global.MyRegisterInfo);
                                                // The thread reads the field when it runs, after it
                                                // has been set to the new province above.
                                                targetYieldRequset.setProvinceName(provinceName);
                                                String req = gson.toJson(targetYieldRequset, TargetYieldRequset.class);

                                                // The request JSON carries the registered user and
                                                // the province name and is posted to the
                                                // GetCropTargetYieldInfo service; the thread blocks
                                                // here until the reply or an exception.
                                                String res = WebDataProvider.postWebData("GetCropTargetYieldInfo", req);

                                                TargetYieldInfo province = gson.fromJson(res, TargetYieldInfo.class);

                                                Message mes = new Message();
                                                mes.what = 0;
                                                mes.obj = province;
                                                // The result is only posted here; targetYieldInfo is
                                                // assigned on the main thread in handleMessage.
                                                myHandler.sendMessage(mes);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Message mes = new Message();
                                                mes.what = 0;
                                                mes.obj = "";
                                                myHandler.sendMessage(mes);
                                            }
                                        }
                                    }.start();
                                } catch (Exception e) {
                                    // This catch only covers creating or starting the thread;
                                    // errors inside run() go through the message path instead.
                                    Toast.makeText(CropActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (type == 1) {
                            if(Global.CurrentInputType==0) {
                                // The chosen county entry is kept so the record dialog opened next
                                // can map its index back to a record.
                                cropStubbleListBean = targetYieldInfo.getCropStubbleList().get(which);
                                EditText edit_txt_city = (EditText) findViewById(R.id.edit_txt_city);
                                edit_txt_city.setText(cropStubbleListBean.getCounty());
                                cityName = cropStubbleListBean.getCounty();
                                //显示用户名列表
                                String[] addressLabels = new String[cropStubbleListBean.getUserList().size()];
                                for (int i = 0; i < cropStubbleListBean.getUserList().size(); i++) {
                                        TargetYieldInfo.CropStubbleListBean.UserListBean userListBean = cropStubbleListBean.getUserList().get(i);
                                        // Each label joins username, crop name, stubble name and
                                        // target yield with commas; for example, a record with
                                        // "u1", "tomato", "spring" and 60 shows as
                                        // "u1,tomato,spring,60".
                                        addressLabels[i] = userListBean.getUsername() + "," + userListBean.getName()+ "," + userListBean.getStubbleName()+ "," + userListBean.getTargetYield() ;
                                }
                                // A second list opens for the records of this county, and tapping
                                // one fills the form through the type 2 branch.
                                showLabelAlert(addressLabels, 2);
                            }else {
                                // In manual mode only the county name is taken; the record fields
                                // are left for the user to type.
                                String name = targetYieldInfo.getCountrysName().get(which);
                                EditText edit_txt_city = (EditText) findViewById(R.id.edit_txt_city);
                                edit_txt_city.setText(name);
                                cityName = name;
                            }
                        }
                        if (type == 2) {
                            // The index refers to the user list of the county picked in the last
                            // type 1 tap, in the same order as its labels.
                            TargetYieldInfo.CropStubbleListBean.UserListBean userListBean = cropStubbleListBean.getUserList().get(which);
                            // selectCropID is set only here, from a chosen record, and cleared on
                            // each switch of mode, so manual input sends null.
                            selectCropID= userListBean.getID();
                            //用户名称
                            EditText edit_txt_user= (EditText) findViewById(R.id.edit_txt_user);
                            // These fields are disabled in database mode, so this record is the
                            // only way they get values there.
                            edit_txt_user.setText(userListBean.getUsername());
                            // 蔬菜名称
                            EditText edit_txt_vegetable= (EditText) findViewById(R.id.edit_txt_vegetable);
                            edit_txt_vegetable.setText(userListBean.getName());
                            // 蔬菜茬口
                            EditText edit_txt_stubble= (EditText) findViewById(R.id.edit_txt_stubble);
                            edit_txt_stubble.setText(userListBean.getStubbleName());
                            // 种植方式
                            EditText edit_txt_cultivationMode= (EditText) findViewById(R.id.edit_txt_cultivationMode);
                            edit_txt_cultivationMode.setText(userListBean.getCultivationMode());
                            // 目标产量
                            EditText edit_txt_yield= (EditText) findViewById(R.id.edit_txt_yield);
                            edit_txt_yield.setText(userListBean.getTargetYield());
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
