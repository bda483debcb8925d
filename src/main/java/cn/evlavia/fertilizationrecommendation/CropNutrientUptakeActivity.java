/*
 * Lets the user fill in a crop's nitrogen, P2O5 and K2O uptake and store them on the shared Global
 * request before moving to LandActivity. The values can come from the server or be typed by hand.
 * onCreate shows the crop name from Global, formats the oxide labels and starts a background
 * request. The worker thread posts the parsed reply to myHandler, which on the main thread looks
 * up the crop by name, fills the three fields and keeps the matching entry in
 * nutrientUptakeListBean. The database radio button later refills the fields from that kept entry,
 * so it relies on the lookup having run first.
 */
package cn.evlavia.fertilizationrecommendation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.evlavia.fertilizationrecommendation.Manage.Global;
import cn.evlavia.fertilizationrecommendation.Manage.Util;
import cn.evlavia.fertilizationrecommendation.Manage.WebDataProvider;
import cn.evlavia.fertilizationrecommendation.Model.NutrientUptakeInfo;
import cn.evlavia.fertilizationrecommendation.Model.TargetYieldRequset;

import com.google.gson.Gson;

public class CropNutrientUptakeActivity extends AppCompatActivity {
    private NutrientUptakeInfo nutrientUptakeInfo;
    /**
     * Entry whose name matched the crop in Global; set only by the handler when a match is found,
     * and read back by selectDataSource.
     */
    private NutrientUptakeInfo.CropNutrientUptakeListBean nutrientUptakeListBean;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity, the main thread, and handleMessage runs where views may be touched.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0 is handled; the worker sends that code on both its success and
            // failure paths.
            switch (msg.what){
                case 0:
                    try {
                        // Closed before the cast so the loading dialog is dismissed even when the
                        // reply cannot be used.
                        Util.closeLoadingDialog();
                        // On a failed request the worker sends an empty string, so this cast
                        // throws ClassCastException and control goes to the catch below with the
                        // failure toast.
                        nutrientUptakeInfo = (NutrientUptakeInfo)msg.obj;

                        boolean isExist = false;
                        for(int i = 0; i < nutrientUptakeInfo.getCropNutrientUptakeList().size(); i++){
                            // Matches by exact, case-sensitive name against the crop chosen
                            // earlier; the break makes the first match win.
                            if(nutrientUptakeInfo.getCropNutrientUptakeList().get(i).getName().equals(Global.MyNutrientRecommendationRequestInfo.getCropNutrientUptake().getName())){
                                isExist = true;
                                nutrientUptakeListBean = nutrientUptakeInfo.getCropNutrientUptakeList().get(i);
                                // Copies the matched entry's ID onto the shared request object in
                                // Global.
                                Global.MyNutrientRecommendationRequestInfo.getCropNutrientUptake().setID(nutrientUptakeListBean.getID());
                                EditText edit_txt_N = (EditText)findViewById(R.id.edit_txt_N);
                                // The double is shown through string concatenation, so a value of
                                // 1 appears as "1.0".
                                edit_txt_N.setText(nutrientUptakeInfo.getCropNutrientUptakeList().get(i).getINTonN() + "");
                                EditText edit_txt_P = (EditText)findViewById(R.id.edit_txt_P);
                                edit_txt_P.setText(nutrientUptakeInfo.getCropNutrientUptakeList().get(i).getIPTonN() + "");
                                EditText edit_txt_K = (EditText)findViewById(R.id.edit_txt_K);
                                edit_txt_K.setText(nutrientUptakeInfo.getCropNutrientUptakeList().get(i).getIKTonN() + "");
                                break;
                            }
                        }
                        // With no match the user must type the values, so the database option is
                        // disabled.
                        if(!isExist){
                            Toast.makeText(CropNutrientUptakeActivity.this, "数据库中不存在该作物,请手动输入", Toast.LENGTH_LONG).show();
                            RadioButton btn_db = (RadioButton) findViewById(R.id.btn_db);
                            btn_db.setEnabled(false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(CropNutrientUptakeActivity.this, "请求数据失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_nutrient_uptake);

        EditText edit_txt_cropName = (EditText)findViewById(R.id.edit_txt_cropName);
        edit_txt_cropName.setText(Global.MyNutrientRecommendationRequestInfo.getCropNutrientUptake().getName());

        TextView txt_P2O5 = (TextView)findViewById(R.id.txt_P2O5);
        // Index 1 is the 2 and index 3 is the 5 of P2O5, and each gets a half-size subscript; span
        // ends are exclusive, so 1 to 2 covers just one character.
        SpannableString P2O5 = new SpannableString("P2O5吸收量：");
        P2O5.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        P2O5.setSpan(new SubscriptSpan(), 1 ,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        P2O5.setSpan(new RelativeSizeSpan(0.5f), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        P2O5.setSpan(new SubscriptSpan(), 3 ,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_P2O5.setText(P2O5);

        TextView txt_K2O = (TextView)findViewById(R.id.txt_K2O);
        SpannableString K2O = new SpannableString("K2O吸收量：");
        // Same treatment for the single 2 in K2O.
        K2O.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        K2O.setSpan(new SubscriptSpan(), 1 ,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_K2O.setText(K2O);

        // The radio state is set before the request starts, and the fields stay empty until the
        // handler fills them.
        initRadioGroup();
        initCropNutrientUptake();
    }

    public void exit(View v){
        finish();
    }


    /**
     * Checks the fields in the order N, P, K and writes each to Global as soon as it passes, so an
     * empty later field returns after the earlier values are already stored.
     */
    public void next(View v) {
        try {
            EditText edit_txt_N = (EditText)findViewById(R.id.edit_txt_N);
            if(edit_txt_N.getText().toString().equals("")){
                Toast.makeText(CropNutrientUptakeActivity.this, "请输入N吸收量", Toast.LENGTH_LONG).show();
                return;
            }else{
                // A non-numeric entry such as "abc" makes parseDouble throw NumberFormatException,
                // which the catch below turns into the input-error toast.
                Global.MyNutrientRecommendationRequestInfo.getCropNutrientUptake().setINTonN(Double.parseDouble(edit_txt_N.getText().toString()));
            }

            EditText edit_txt_P = (EditText)findViewById(R.id.edit_txt_P);
            if(edit_txt_P.getText().toString().equals("")){
                Toast.makeText(CropNutrientUptakeActivity.this, "请输入P2O5吸收量", Toast.LENGTH_LONG).show();
                return;
            }else{
                Global.MyNutrientRecommendationRequestInfo.getCropNutrientUptake().setIPTonN(Double.parseDouble(edit_txt_P.getText().toString()));
            }

            EditText edit_txt_K = (EditText)findViewById(R.id.edit_txt_K);
            if(edit_txt_K.getText().toString().equals("")){
                Toast.makeText(CropNutrientUptakeActivity.this, "请输入K2O吸收量", Toast.LENGTH_LONG).show();
                return;
            }else{
                Global.MyNutrientRecommendationRequestInfo.getCropNutrientUptake().setIKTonN(Double.parseDouble(edit_txt_K.getText().toString()));
            }

            // The bundle is empty; the values reach the next screen through Global, not the
            // intent.
            Intent intent = new Intent(this, LandActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(CropNutrientUptakeActivity.this, "养分吸收量输入不正确，请重新输入", Toast.LENGTH_LONG).show();
        }
    }


    protected void initRadioGroup(){
        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.radio_group);
        RadioButton btn_db = (RadioButton) findViewById(R.id.btn_db);
        RadioButton btn_input = (RadioButton) findViewById(R.id.btn_input);

        // A value of 0 checks the database button; any other value checks manual input.
        if(Global.CurrentInputType == 0){
            btn_db.setChecked(true);
        }else {
            btn_input.setChecked(true);
        }

        // Registered after the initial setChecked, so that check made in code does not reach the
        // listener.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = CropNutrientUptakeActivity.this.findViewById(checkedId);
                // isPressed is true only while the user is touching the button, so checks made
                // from code are ignored.
                if(checkView.isPressed()){
                    // Only the database choice acts; choosing manual input leaves the current
                    // field values as they are.
                    switch (checkedId){
                        case R.id.btn_db:
                            selectDataSource();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    // 选择数据源
    private void selectDataSource(){
        // Re-enables the three fields and overwrites any typed values with the kept entry; for
        // example, a hand-typed 2.5 for N is replaced by the entry's N value.
        boolean isEnabled = true;
        EditText edit_txt_N = (EditText)findViewById(R.id.edit_txt_N);
        edit_txt_N.setEnabled(isEnabled);
        edit_txt_N.setText(nutrientUptakeListBean.getINTonN() + "" );
        EditText edit_txt_P = (EditText)findViewById(R.id.edit_txt_P);
        edit_txt_P.setEnabled(isEnabled);
        edit_txt_P.setText(nutrientUptakeListBean.getIPTonN() + "");
        EditText edit_txt_K = (EditText)findViewById(R.id.edit_txt_K);
        edit_txt_K.setEnabled(isEnabled);
        edit_txt_K.setText(nutrientUptakeListBean.getIKTonN() + "");
    }

    // 请求数据
    protected void initCropNutrientUptake() {
        // Shown on the main thread before the worker starts; the handler closes it when the reply
        // arrives.
        Util.showLoadingDialog(this, "数据请求中", true);
        try {

            // The network call runs off the main thread, and the result goes back through
            // myHandler instead of touching views here.
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        TargetYieldRequset targetYieldRequset = new TargetYieldRequset();
                        // The request carries the logged-in user from Global and the province of
                        // the crop chosen earlier.
                        targetYieldRequset.setUserInfo(Global.MyRegisterInfo);
                        targetYieldRequset.setProvinceName(Global.MyNutrientRecommendationRequestInfo.getCrop().getProvinceName());
                        String req = gson.toJson(targetYieldRequset, TargetYieldRequset.class);
                        String res = WebDataProvider.postWebData("GetCropNutrientUptakeInfo", req);
                        // Parsed on the worker so only the finished object crosses to the main
                        // thread.
                        NutrientUptakeInfo nutrientUptakeInfo = gson.fromJson(res, NutrientUptakeInfo.class);

                        Message mes = new Message();
                        mes.what = 0;
                        mes.obj = nutrientUptakeInfo;
                        myHandler.sendMessage(mes);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        Message mes = new Message();
                        mes.what = 0;
                        // An empty string in place of a NutrientUptakeInfo signals failure, and
                        // the handler's cast turns it into its error path.
                        mes.obj = "";
                        myHandler.sendMessage(mes);
                    }
                }
            };

            t.start();

        }catch (Exception e)
        {
            // Covers only failures in creating or starting the thread; errors inside run are
            // handled there.
            Toast.makeText(CropNutrientUptakeActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

}
