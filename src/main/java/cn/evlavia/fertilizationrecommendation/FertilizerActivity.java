/*
 * Runs the fertilizer-entry screen, where four fertilizer rows (a name plus N, P2O5 and K2O
 * content) are filled from server defaults or typed by hand, then sent off for a recommendation.
 * On creation it labels the oxide fields with subscripted formulas, starts a background fetch of
 * default fertilizers for the province held in Global, and selects the default-data radio button.
 * Both background requests post their results to myHandler, which runs on the main thread: message
 * 0 fills the rows, and message 1 opens RecommendActivity when the server code is 200. next reads
 * the rows into a new Global request, adds crop and nutrient-dosage values already held in Global,
 * and sends it. The field fertilizationInfo keeps the last fetched defaults so that switching back
 * to default data can restore them.
 */
package cn.evlavia.fertilizationrecommendation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import cn.evlavia.fertilizationrecommendation.Model.FertilizationInfo;
import cn.evlavia.fertilizationrecommendation.Model.FertilizationRecommendationInfo;
import cn.evlavia.fertilizationrecommendation.Model.FertilizationRecommendationRequestInfo;
import cn.evlavia.fertilizationrecommendation.Model.TargetYieldRequset;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FertilizerActivity extends AppCompatActivity {

    /**
     * Null until a default-fertilizer fetch delivers message 0. It is written only by the handler
     * on the main thread, and selectTypeSource reads it to decide whether the rows can be reset.
     */
    FertilizationInfo fertilizationInfo = null;
    /**
     * The no-argument Handler constructor binds to the looper of the creating thread. The activity
     * is built on the main thread, so handleMessage runs there and may touch views. what 0 carries
     * the default-fertilizer result and what 1 the recommendation result.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // The dialog is closed before anything that can throw, so it goes away on
                        // success and on failure alike.
                        Util.closeLoadingDialog();
                        // Failure messages from both worker threads carry what 0 with an empty
                        // String, so this cast throws ClassCastException and the catch shows the
                        // network error toast; the field keeps its old value. A null obj casts
                        // without error and sets the field to null, then the refresh throws and
                        // ends in the same catch.
                        fertilizationInfo = (FertilizationInfo) msg.obj;
                        RefreshFertilizationInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(FertilizerActivity.this, "网络或服务器异常，请稍后再试！", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1:
                    try {
                        Util.closeLoadingDialog();
                        // A null result only closes the dialog, with no toast and no navigation.
                        if (msg.obj != null) {
                            FertilizationRecommendationInfo myFertilizationRecommendationInfo = (FertilizationRecommendationInfo) msg.obj;

                            //返回码为200时跳转到推荐结果页面
                            if (myFertilizationRecommendationInfo.getCode() == 200) {
                                // The bundle put on the intent carries no extras.
                                Intent intent = new Intent(FertilizerActivity.this, RecommendActivity.class);
                                Bundle bundle = new Bundle();
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                // Any code other than 200 shows the server's own message text as
                                // the toast.
                                Toast.makeText(FertilizerActivity.this, myFertilizationRecommendationInfo.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(FertilizerActivity.this, "网络或服务器异常，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Copies each default fertilizer into the row chosen by its mode: modes 1 to 4 fill the name,
     * N, P and K fields whose ids end in 1 to 4. Entries with a mode outside 1..4 are skipped, and
     * if two entries share a mode the later one overwrites the earlier. Requires fertilizationInfo
     * and its default list to be non-null; a throw here is caught by the handler.
     */
    public void RefreshFertilizationInfo() {
        for (int i = 0; i < fertilizationInfo.getDefaultFertilizerCategoryList().size(); i++) {

            FertilizationInfo.DefaultFertilizerCategoryListBean fertilizerCategoryInfo = fertilizationInfo.getDefaultFertilizerCategoryList().get(i);
            if (fertilizerCategoryInfo.getFertilizerCategory().getFertilizerMode() == 1) {
                EditText edit_txt_name1 = (EditText) findViewById(R.id.edit_txt_name1);
                edit_txt_name1.setText(fertilizerCategoryInfo.getFertilizerCategory().getKFName());
                EditText edit_txt_n1 = (EditText) findViewById(R.id.edit_txt_n1);
                edit_txt_n1.setText(fertilizerCategoryInfo.getIFNCon() + "");
                EditText edit_txt_p1 = (EditText) findViewById(R.id.edit_txt_p1);
                edit_txt_p1.setText(fertilizerCategoryInfo.getIFPCon() + "");
                EditText edit_txt_k1 = (EditText) findViewById(R.id.edit_txt_k1);
                edit_txt_k1.setText(fertilizerCategoryInfo.getIFKCon() + "");
            } else if (fertilizerCategoryInfo.getFertilizerCategory().getFertilizerMode() == 2) {
                EditText edit_txt_name2 = (EditText) findViewById(R.id.edit_txt_name2);
                edit_txt_name2.setText(fertilizerCategoryInfo.getFertilizerCategory().getKFName());
                EditText edit_txt_n2 = (EditText) findViewById(R.id.edit_txt_n2);
                edit_txt_n2.setText(fertilizerCategoryInfo.getIFNCon() + "");
                EditText edit_txt_p2 = (EditText) findViewById(R.id.edit_txt_p2);
                edit_txt_p2.setText(fertilizerCategoryInfo.getIFPCon() + "");
                EditText edit_txt_k2 = (EditText) findViewById(R.id.edit_txt_k2);
                edit_txt_k2.setText(fertilizerCategoryInfo.getIFKCon() + "");
            } else if (fertilizerCategoryInfo.getFertilizerCategory().getFertilizerMode() == 3) {
                EditText edit_txt_name3 = (EditText) findViewById(R.id.edit_txt_name3);
                edit_txt_name3.setText(fertilizerCategoryInfo.getFertilizerCategory().getKFName());
                EditText edit_txt_n3 = (EditText) findViewById(R.id.edit_txt_n3);
                edit_txt_n3.setText(fertilizerCategoryInfo.getIFNCon() + "");
                EditText edit_txt_p3 = (EditText) findViewById(R.id.edit_txt_p3);
                edit_txt_p3.setText(fertilizerCategoryInfo.getIFPCon() + "");
                EditText edit_txt_k3 = (EditText) findViewById(R.id.edit_txt_k3);
                edit_txt_k3.setText(fertilizerCategoryInfo.getIFKCon() + "");
            }
            if (fertilizerCategoryInfo.getFertilizerCategory().getFertilizerMode() == 4) {
                EditText edit_txt_name4 = (EditText) findViewById(R.id.edit_txt_name4);
                edit_txt_name4.setText(fertilizerCategoryInfo.getFertilizerCategory().getKFName());
                EditText edit_txt_n4 = (EditText) findViewById(R.id.edit_txt_n4);
                edit_txt_n4.setText(fertilizerCategoryInfo.getIFNCon() + "");
                EditText edit_txt_p4 = (EditText) findViewById(R.id.edit_txt_p4);
                edit_txt_p4.setText(fertilizerCategoryInfo.getIFPCon() + "");
                EditText edit_txt_k4 = (EditText) findViewById(R.id.edit_txt_k4);
                edit_txt_k4.setText(fertilizerCategoryInfo.getIFKCon() + "");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fertilizer);
        // In this label, index 1 is the first '2' and index 3 is the '5'. Each one-character
        // range, [1,2) and [3,4), gets half size and subscript.
        SpannableString P2O5 = new SpannableString("P2O5含量：");
        P2O5.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        P2O5.setSpan(new SubscriptSpan(), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        P2O5.setSpan(new RelativeSizeSpan(0.5f), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        P2O5.setSpan(new SubscriptSpan(), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same SpannableString object is set on the labels of all four rows.
        TextView txt_P2O51 = (TextView) findViewById(R.id.txt_P2O51);
        txt_P2O51.setText(P2O5);
        TextView txt_P2O52 = (TextView) findViewById(R.id.txt_P2O52);
        txt_P2O52.setText(P2O5);
        TextView txt_P2O53 = (TextView) findViewById(R.id.txt_P2O53);
        txt_P2O53.setText(P2O5);
        TextView txt_P2O54 = (TextView) findViewById(R.id.txt_P2O54);
        txt_P2O54.setText(P2O5);

        // Only index 1, the '2' of the formula, is shrunk and lowered.
        SpannableString K2O = new SpannableString("K2O含量：");
        K2O.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        K2O.setSpan(new SubscriptSpan(), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView txt_K2O1 = (TextView) findViewById(R.id.txt_K2O1);
        txt_K2O1.setText(K2O);
        TextView txt_K2O2 = (TextView) findViewById(R.id.txt_K2O2);
        txt_K2O2.setText(K2O);
        TextView txt_K2O3 = (TextView) findViewById(R.id.txt_K2O3);
        txt_K2O3.setText(K2O);
        TextView txt_K2O4 = (TextView) findViewById(R.id.txt_K2O4);
        txt_K2O4.setText(K2O);
        // The fetch starts before the radio group is set up. The rows are filled later, when
        // message 0 arrives on the main thread.
        initFertilizerInfo();
        initRadioGroup();


    }

    /**
     * Takes a View so it can serve as a click handler. It closes the activity without submitting
     * anything.
     */
    public void exit(View v) {
        finish();
    }

    /**
     * Returns true only for text that is non-empty, parses as a double and is at most 50. Every
     * other case shows tip as a long toast and returns false. For example, "50" passes, "50.1"
     * fails, and "abc" fails through the caught parse exception. Negative numbers pass, since only
     * the upper bound is checked.
     */
    public boolean confirmInput(SpannableStringBuilder tip, EditText editText) {
        boolean ok = false;
        if (editText.getText().toString().equals("")) {
            Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
        } else {
            try {
                if (Double.parseDouble(editText.getText().toString()) > 50) {
                    Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
                } else {
                    ok = true;
                }
            } catch (Exception e) {
                Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
            }
        }
        return ok;
    }

    /**
     * 返回带有下标的整段字符串
     */
    public SpannableStringBuilder LinkString(String head, String middle, String tail) {
        // middle must be non-null. Only the exact strings "P2O5" and "K2O" get subscripts; any
        // other middle is appended as plain text. Example: LinkString("Enter ", "K2O", " content")
        // gives "Enter K2O content" with the '2' half size and lowered, while head and tail stay
        // unstyled.
        SpannableStringBuilder tmp = new SpannableStringBuilder(head);
        if (middle.equals("P2O5")) {
            SpannableString P2O5 = new SpannableString("P2O5");
            P2O5.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            P2O5.setSpan(new SubscriptSpan(), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            P2O5.setSpan(new RelativeSizeSpan(0.5f), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            P2O5.setSpan(new SubscriptSpan(), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tmp.append(P2O5);
        } else if (middle.equals("K2O")) {
            SpannableString K2O = new SpannableString("K2O");
            K2O.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            K2O.setSpan(new SubscriptSpan(), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tmp.append(K2O);
        } else {
            tmp.append(middle);
        }

        tmp.append(tail);
        return tmp;
    }

    /**
     * Returns true when all three fields parse and their sum is at most 100. For example, 40 + 30
     * + 30 = 100 passes and 40 + 30 + 31 = 101 fails. Unlike confirmInput, an empty field is not
     * handled on its own: parsing "" throws, the catch shows tip, and the result is false.
     */
    public boolean confirmInput2(String tip, EditText editText1, EditText editText2, EditText editText3) {
        boolean ok = false;
        try {
            if (Double.parseDouble(editText1.getText().toString()) + Double.parseDouble(editText2.getText().toString()) + Double.parseDouble(editText3.getText().toString()) > 100) {
                Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
            } else {
                ok = true;
            }

        } catch (Exception e) {
            Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
        }
        return ok;
    }

    /**
     * Click handler that turns the four rows into a request and sends it. Rows are read in order 1
     * to 4, each with its mode set to its row number. A NumberFormatException from any content
     * field jumps to the catch before Global is touched, so any earlier request held there stays.
     * Other exceptions, such as one from a null Global value, are not caught here.
     */
    public void next(View v) {
        try {
        EditText edit_txt_n1 = (EditText) findViewById(R.id.edit_txt_n1);
        EditText edit_txt_p1 = (EditText) findViewById(R.id.edit_txt_p1);
        EditText edit_txt_k1 = (EditText) findViewById(R.id.edit_txt_k1);
        FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean fertilizerListBean1 = new FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean();
        FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean.FertilizerCategoryBean fertilizerCategoryBean1 = new FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean.FertilizerCategoryBean();
        fertilizerCategoryBean1.setFertilizerMode(1);
        EditText edit_txt_name1 = (EditText) findViewById(R.id.edit_txt_name1);
        fertilizerCategoryBean1.setKFName(edit_txt_name1.getText().toString());
        fertilizerListBean1.setFertilizerCategory(fertilizerCategoryBean1);
        // Dosage is always sent as 0 from this screen.
        fertilizerListBean1.setFertilizerDosage(0);
        // An empty field is sent as 0. Text that does not parse as a number shows a toast and
        // sends nothing.
        if (edit_txt_n1.getText().toString().equals("")) {
            fertilizerListBean1.setIFNCon(0.0);
        } else {
            fertilizerListBean1.setIFNCon(Double.parseDouble(edit_txt_n1.getText().toString()));
        }
        if (edit_txt_p1.getText().toString().equals("")) {
            fertilizerListBean1.setIFPCon(0);
        } else {
            fertilizerListBean1.setIFPCon(Double.parseDouble(edit_txt_p1.getText().toString()));
        }
        if (edit_txt_k1.getText().toString().equals("")) {
            fertilizerListBean1.setIFKCon(0);
        } else {
            fertilizerListBean1.setIFKCon(Double.parseDouble(edit_txt_k1.getText().toString()));
        }
        EditText edit_txt_n2 = (EditText) findViewById(R.id.edit_txt_n2);
        EditText edit_txt_p2 = (EditText) findViewById(R.id.edit_txt_p2);
        EditText edit_txt_k2 = (EditText) findViewById(R.id.edit_txt_k2);
        FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean fertilizerListBean2 = new FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean();
        FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean.FertilizerCategoryBean fertilizerCategoryBean2 = new FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean.FertilizerCategoryBean();
        fertilizerCategoryBean2.setFertilizerMode(2);
        EditText edit_txt_name2 = (EditText) findViewById(R.id.edit_txt_name2);
        fertilizerCategoryBean2.setKFName(edit_txt_name2.getText().toString());
        fertilizerListBean2.setFertilizerCategory(fertilizerCategoryBean2);
        fertilizerListBean2.setFertilizerDosage(0);
        if (edit_txt_n2.getText().toString().equals("")) {
            fertilizerListBean2.setIFNCon(0);
        } else {
            fertilizerListBean2.setIFNCon(Double.parseDouble(edit_txt_n2.getText().toString()));
        }
        if (edit_txt_p2.getText().toString().equals("")) {
            fertilizerListBean2.setIFPCon(0);
        } else {
            fertilizerListBean2.setIFPCon(Double.parseDouble(edit_txt_p2.getText().toString()));
        }
        if (edit_txt_k2.getText().toString().equals("")) {
            fertilizerListBean2.setIFKCon(0);
        } else {
            fertilizerListBean2.setIFKCon(Double.parseDouble(edit_txt_k2.getText().toString()));
        }
        EditText edit_txt_n3 = (EditText) findViewById(R.id.edit_txt_n3);
        EditText edit_txt_p3 = (EditText) findViewById(R.id.edit_txt_p3);
        EditText edit_txt_k3 = (EditText) findViewById(R.id.edit_txt_k3);
        FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean fertilizerListBean3 = new FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean();
        FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean.FertilizerCategoryBean fertilizerCategoryBean3 = new FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean.FertilizerCategoryBean();
        fertilizerCategoryBean3.setFertilizerMode(3);
        EditText edit_txt_name3 = (EditText) findViewById(R.id.edit_txt_name3);
        fertilizerCategoryBean3.setKFName(edit_txt_name3.getText().toString());
        fertilizerListBean3.setFertilizerCategory(fertilizerCategoryBean3);
        fertilizerListBean3.setFertilizerDosage(0);
        if (edit_txt_n3.getText().toString().equals("")) {
            fertilizerListBean3.setIFNCon(0);
        } else {
            fertilizerListBean3.setIFNCon(Double.parseDouble(edit_txt_n3.getText().toString()));
        }
        if (edit_txt_p3.getText().toString().equals("")) {
            fertilizerListBean3.setIFPCon(0);
        } else {
            fertilizerListBean3.setIFPCon(Double.parseDouble(edit_txt_p3.getText().toString()));
        }
        if (edit_txt_k3.getText().toString().equals("")) {
            fertilizerListBean3.setIFKCon(0);
        } else {
            fertilizerListBean3.setIFKCon(Double.parseDouble(edit_txt_k3.getText().toString()));
        }
        EditText edit_txt_n4 = (EditText) findViewById(R.id.edit_txt_n4);
        EditText edit_txt_p4 = (EditText) findViewById(R.id.edit_txt_p4);
        EditText edit_txt_k4 = (EditText) findViewById(R.id.edit_txt_k4);
        FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean fertilizerListBean4 = new FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean();
        FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean.FertilizerCategoryBean fertilizerCategoryBean4 = new FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean.FertilizerCategoryBean();
        fertilizerCategoryBean4.setFertilizerMode(4);
        EditText edit_txt_name4 = (EditText) findViewById(R.id.edit_txt_name4);
        fertilizerCategoryBean4.setKFName(edit_txt_name4.getText().toString());
        fertilizerListBean4.setFertilizerCategory(fertilizerCategoryBean4);
        fertilizerListBean4.setFertilizerDosage(0);
        if (edit_txt_n4.getText().toString().equals("")) {
            fertilizerListBean4.setIFNCon(0.0);
        } else {
            fertilizerListBean4.setIFNCon(Double.parseDouble(edit_txt_n4.getText().toString()));
        }
        if (edit_txt_p4.getText().toString().equals("")) {
            fertilizerListBean4.setIFPCon(0.0);
        } else {
            fertilizerListBean4.setIFPCon(Double.parseDouble(edit_txt_p4.getText().toString()));
        }
        if (edit_txt_k4.getText().toString().equals("")) {
            fertilizerListBean4.setIFKCon(0.0);
        } else {
            fertilizerListBean4.setIFKCon(Double.parseDouble(edit_txt_k4.getText().toString()));
        }

        // This line is reached only after all twelve content fields have been read. The worker
        // thread in initFertilizationRecommendation later reads this same object and adds more
        // fields to it.
        Global.MyFertilizationRecommendationRequestInfo = new FertilizationRecommendationRequestInfo();

        FertilizationRecommendationRequestInfo.FertilizerBean Fertilizer = new FertilizationRecommendationRequestInfo.FertilizerBean();
        List<FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean> listBeanList = new ArrayList<>();
        Fertilizer.setFertilizerList(listBeanList);
        // List order follows row order 1 to 4, matching the fertilizer modes set above.
        Fertilizer.getFertilizerList().add(fertilizerListBean1);
        Fertilizer.getFertilizerList().add(fertilizerListBean2);
        Fertilizer.getFertilizerList().add(fertilizerListBean3);
        Fertilizer.getFertilizerList().add(fertilizerListBean4);
        Global.MyFertilizationRecommendationRequestInfo.setFertilizer(Fertilizer);
        // These reads need Global.MyNutrientRecommendationRequestInfo, with its crop and
        // crop-nutrient-uptake parts, to be non-null. A NullPointerException here is not caught by
        // the NumberFormatException catch.
        Global.MyFertilizationRecommendationRequestInfo.setCropName(Global.MyNutrientRecommendationRequestInfo.getCropNutrientUptake().getName());
        Global.MyFertilizationRecommendationRequestInfo.setProvinceName(Global.MyNutrientRecommendationRequestInfo.getCrop().getProvinceName());
        Global.MyFertilizationRecommendationRequestInfo.setCropCultivate(Global.MyNutrientRecommendationRequestInfo.getCrop().getCropCultivate());
        // The N, P and K nutrient dosages are copied from Global.MyNutrientRecommendationInfo, not
        // taken from this screen.
        Global.MyFertilizationRecommendationRequestInfo.setNNutrientDosage(Global.MyNutrientRecommendationInfo.getNNutrientDosage());
        Global.MyFertilizationRecommendationRequestInfo.setPNutrientDosage(Global.MyNutrientRecommendationInfo.getPNutrientDosage());
        Global.MyFertilizationRecommendationRequestInfo.setKNutrientDosage(Global.MyNutrientRecommendationInfo.getKNutrientDosage());

        // Sends the request on a worker thread. A successful answer comes back as message 1.
        initFertilizationRecommendation();
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请检查肥料养分含量是否填写正确", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the loading dialog on the calling thread, then fetches on a worker thread and reports
     * through myHandler with what 0. The handler closes the dialog on both success and failure.
     */
    protected void initFertilizerInfo() {
        Util.showLoadingDialog(this, "数据请求中", true);
        try {
            // The outer try covers only creating and starting the thread. Errors inside run are
            // handled by the inner catch, which still sends a message.
            new Thread() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        TargetYieldRequset targetYieldRequset = new TargetYieldRequset();
                        // The request holds only Global.MyRegisterInfo and the province of the
                        // current nutrient request. If that request or its crop is null, this
                        // throws and ends in the failure message.
                        targetYieldRequset.setUserInfo(Global.MyRegisterInfo);
                        targetYieldRequset.setProvinceName(Global.MyNutrientRecommendationRequestInfo.getCrop().getProvinceName());
                        String req = gson.toJson(targetYieldRequset, TargetYieldRequset.class);
                        // Posts the JSON under the name "GetFertilizerInfo" from the worker thread
                        // and parses the reply text as FertilizationInfo.
                        String res = WebDataProvider.postWebData("GetFertilizerInfo", req);

                        // This local variable shadows the field. The field is assigned only in the
                        // handler, on the main thread.
                        FertilizationInfo fertilizationInfo = gson.fromJson(res, FertilizationInfo.class);

                        Message mes = new Message();
                        mes.what = 0;
                        mes.obj = fertilizationInfo;
                        myHandler.sendMessage(mes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message mes = new Message();
                        mes.what = 0;
                        // The empty String marks a failure. The handler's cast to
                        // FertilizationInfo throws, so the error toast appears.
                        mes.obj = "";
                        myHandler.sendMessage(mes);
                    }
                }
            }.start();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as initFertilizerInfo, but posts the global request and answers
     * with what 1.
     */
    protected void initFertilizationRecommendation() {
        Util.showLoadingDialog(this, "数据请求中", true);
        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();

                        // User info and stubble are added to the global request here, on the
                        // worker thread, just before it is turned into JSON. next does not set
                        // them.
                        Global.MyFertilizationRecommendationRequestInfo.setUserInfo(Global.MyRegisterInfo);
                        Global.MyFertilizationRecommendationRequestInfo.setStubble(Global.MyNutrientRecommendationRequestInfo.getCrop().getStubble());
                        String json = gson.toJson(Global.MyFertilizationRecommendationRequestInfo);
                        // Posts under the name "GetRecommendedResults" and parses the reply as
                        // FertilizationRecommendationInfo.
                        String res = WebDataProvider.postWebData("GetRecommendedResults", json);

                        FertilizationRecommendationInfo recommendedResults = gson.fromJson(res, FertilizationRecommendationInfo.class);

                        Message mes = new Message();
                        mes.what = 1;
                        mes.obj = recommendedResults;
                        myHandler.sendMessage(mes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message mes = new Message();
                        // Failure uses what 0, not 1, so it goes through the default-fertilizer
                        // branch. There the cast of the empty String throws, the dialog closes,
                        // the generic error toast appears, and fertilizationInfo keeps its value.
                        mes.what = 0;
                        mes.obj = "";
                        myHandler.sendMessage(mes);
                    }
                }
            }.start();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * 初始化按钮的监听
     */
    protected void initRadioGroup() {
        //初始化RadioGroup
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        // btn_db is checked before the listener is attached, so this first choice never reaches
        // selectTypeSource. The fields keep whatever enabled state they already had.
        RadioButton btn_db = (RadioButton) findViewById(R.id.btn_db);
        RadioButton button = (RadioButton) findViewById(R.id.btn_input);
        btn_db.setChecked(true);
        //监听用户单击事件
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // isPressed is true only while the user is touching the button, so this check
                // ignores checked changes made from code.
                View view = findViewById(checkedId);
                //判断单击事件是否是由手指单击
                if (view.isPressed()) {
                    switch (checkedId) {
                        // btn_db selects default data (0) and btn_input selects manual entry (1);
                        // any other id does nothing.
                        case R.id.btn_db:
                            //按钮1
                            selectTypeSource(0);
                            break;

                        case R.id.btn_input:
                            //按钮2
                            selectTypeSource(1);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 切换肥料信息来源：0为默认数据（输入框不可编辑），1为手动输入
     */
    private void selectTypeSource(int type) {
        // Any type other than 0 or 1 leaves enabled false, so the fields are disabled without a
        // refresh.
        boolean enabled = false;
        if (type == 0) {
            enabled = false;
            // Going back to the default source overwrites any typed values with the last fetched
            // defaults, if the defaults were fetched.
            if (fertilizationInfo != null) {
                RefreshFertilizationInfo();
            }
        } else if (type == 1) {
            enabled = true;
        }
        // The same flag is applied to all sixteen fields: the four names and the N, P and K fields
        // of each row.
        EditText edit_txt_name1 = (EditText) findViewById(R.id.edit_txt_name1);
        edit_txt_name1.setEnabled(enabled);
        EditText edit_txt_name2 = (EditText) findViewById(R.id.edit_txt_name2);
        edit_txt_name2.setEnabled(enabled);
        EditText edit_txt_name3 = (EditText) findViewById(R.id.edit_txt_name3);
        edit_txt_name3.setEnabled(enabled);
        EditText edit_txt_name4 = (EditText) findViewById(R.id.edit_txt_name4);
        edit_txt_name4.setEnabled(enabled);

        EditText edit_txt_n1 = (EditText) findViewById(R.id.edit_txt_n1);
        edit_txt_n1.setEnabled(enabled);
        EditText edit_txt_n2 = (EditText) findViewById(R.id.edit_txt_n2);
        edit_txt_n2.setEnabled(enabled);
        EditText edit_txt_n3 = (EditText) findViewById(R.id.edit_txt_n3);
        edit_txt_n3.setEnabled(enabled);
        EditText edit_txt_n4 = (EditText) findViewById(R.id.edit_txt_n4);
        edit_txt_n4.setEnabled(enabled);

        EditText edit_txt_p1 = (EditText) findViewById(R.id.edit_txt_p1);
        edit_txt_p1.setEnabled(enabled);
        EditText edit_txt_p2 = (EditText) findViewById(R.id.edit_txt_p2);
        edit_txt_p2.setEnabled(enabled);
        EditText edit_txt_p3 = (EditText) findViewById(R.id.edit_txt_p3);
        edit_txt_p3.setEnabled(enabled);
        EditText edit_txt_p4 = (EditText) findViewById(R.id.edit_txt_p4);
        edit_txt_p4.setEnabled(enabled);

        EditText edit_txt_k1 = (EditText) findViewById(R.id.edit_txt_k1);
        edit_txt_k1.setEnabled(enabled);
        EditText edit_txt_k2 = (EditText) findViewById(R.id.edit_txt_k2);
        edit_txt_k2.setEnabled(enabled);
        EditText edit_txt_k3 = (EditText) findViewById(R.id.edit_txt_k3);
        edit_txt_k3.setEnabled(enabled);
        EditText edit_txt_k4 = (EditText) findViewById(R.id.edit_txt_k4);
        edit_txt_k4.setEnabled(enabled);
    }


}
