/*
 * Fetches the final fertilization plan from the server when the screen opens and lays out up to
 * four fertilizer rows plus a remark. The worker thread copies the user info, and the stubble
 * value from the nutrient request, into the fertilization request held in Global. It then posts
 * that request, parses the reply and hands it to myHandler, which runs on the UI thread. Rows are
 * filled by list position, each with a fixed stage label. A reply whose code is not 200 shows its
 * message instead, and returnLogin leaves for the login screen.
 */
package cn.evlavia.fertilizationrecommendation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.evlavia.fertilizationrecommendation.Manage.Global;
import cn.evlavia.fertilizationrecommendation.Manage.Util;
import cn.evlavia.fertilizationrecommendation.Manage.WebDataProvider;
import cn.evlavia.fertilizationrecommendation.Model.FertilizationRecommendationInfo;

import com.google.gson.Gson;

import java.text.DecimalFormat;

/**
 * 推荐页面
 */
public class RecommendActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        // The request is sent once each time the activity is created; the only way to send it
        // again is to open the screen again.
        initFertilizationRecommendation();
    }

    //返回
    public void exit(View v) {
        this.finish();
    }

    /**
     * 返回登录页面
     *
     * @param v
     */
    public void returnLogin(View v) {
        //返回登录页面
        Intent intent = new Intent(RecommendActivity.this, LoginActivity.class);
        startActivity(intent);
        // Finishing after starting LoginActivity removes this screen, so Back does not return to
        // it.
        RecommendActivity.this.finish();
    }

    /**
     * 初始化推荐信息
     */
    protected void initFertilizationRecommendation() {
        //进度条
        Util.showLoadingDialog(RecommendActivity.this, "数据请求中", true);
        try {
            //开启线程执行耗时操作
            new Thread() {
                @Override
                public void run() {
                    try {
                        //用Gson处理json
                        Gson gson = new Gson();
                        //用户信息
                        Global.MyFertilizationRecommendationRequestInfo.setUserInfo(Global.MyRegisterInfo);
                        // The stubble comes from the nutrient request's crop, so that request must
                        // have been set up earlier. If its crop is null this line throws and the
                        // failure branch below runs.
                        Global.MyFertilizationRecommendationRequestInfo.setStubble(Global.MyNutrientRecommendationRequestInfo.getCrop().getStubble());
                        //转成json
                        String json = gson.toJson(Global.MyFertilizationRecommendationRequestInfo);
                        //调用后台方法
                        String res = WebDataProvider.postWebData("GetRecommendedResults", json);
                        //反序列化
                        FertilizationRecommendationInfo recommendedResults = gson.fromJson(res, FertilizationRecommendationInfo.class);
                        //创建消息对象
                        Message mes = new Message();
                        //返回消息的状态码
                        mes.what = 0;
                        // Both outcomes use code 0: a parsed result here, or an empty string on
                        // failure, and the handler tells them apart through the cast.
                        mes.obj = recommendedResults;
                        myHandler.sendMessage(mes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message mes = new Message();
                        //返回消息的状态码
                        mes.what = 0;
                        // The empty string fails the cast to FertilizationRecommendationInfo in
                        // the handler, which lands in its catch and shows the request-failed
                        // toast.
                        mes.obj = "";
                        myHandler.sendMessage(mes);
                    }
                }
            }.start();
        } catch (Exception e) {
            // Reached only if the thread cannot be created or started.
            Toast.makeText(RecommendActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * The handler is created along with the activity, so handleMessage runs on the UI thread.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    try {
                        //关闭进度条
                        Util.closeLoadingDialog();
                        // A null obj, from a reply that parses to nothing, only closes the dialog
                        // and leaves the screen as laid out.
                        if (msg.obj != null) {
                            FertilizationRecommendationInfo myFertilizationRecommendationInfo = (FertilizationRecommendationInfo) msg.obj;
                            // 200 is the success code. Any other code shows the server's msg and
                            // leaves the rows unchanged.
                            if (myFertilizationRecommendationInfo.getCode()==200) {
                                DecimalFormat myformat = new DecimalFormat("###################.###########");
                                // getData and getFertilizer are not checked for null; a missing
                                // part throws and ends in the catch toast.
                                FertilizationRecommendationInfo.DataBean recommendedResults = myFertilizationRecommendationInfo.getData();
                                //基肥有机肥总量
                                if (recommendedResults.getFertilizer().getFertilizerList().size() >= 1) {
                                    TextView txt_order1 = (TextView) findViewById(R.id.txt_order1);
                                    txt_order1.setText("基肥有机肥总量");
                                    TextView txt_name1 = (TextView) findViewById(R.id.txt_name1);
                                    txt_name1.setText(recommendedResults.getFertilizer().getFertilizerList().get(0).getFertilizerCategory().getKFName());

                                    TextView txt_douage1 = (TextView) findViewById(R.id.txt_douage1);
                                    txt_douage1.setText(recommendedResults.getFertilizer().getFertilizerList().get(0).getFertilizerDosage());
                                    TextView txt_unit1 = (TextView) findViewById(R.id.txt_unit1);
                                    txt_unit1.setText(recommendedResults.getFertilizer().getFertilizerList().get(0).getUnitDosage());
                                }
                                //基肥化肥总量
                                if (recommendedResults.getFertilizer().getFertilizerList().size() >= 2) {
                                    TextView txt_order2 = (TextView) findViewById(R.id.txt_order2);
                                    txt_order2.setText("基肥化肥总量");
                                    TextView txt_name2 = (TextView) findViewById(R.id.txt_name2);
                                    txt_name2.setText(recommendedResults.getFertilizer().getFertilizerList().get(1).getFertilizerCategory().getKFName());

                                    TextView txt_douage2 = (TextView) findViewById(R.id.txt_douage2);
                                    txt_douage2.setText(recommendedResults.getFertilizer().getFertilizerList().get(1).getFertilizerDosage() + "");
                                    TextView txt_unit2 = (TextView) findViewById(R.id.txt_unit2);
                                    txt_unit2.setText(recommendedResults.getFertilizer().getFertilizerList().get(1).getUnitDosage());
                                }
                                //开花前追肥总量(分次追)
                                if (recommendedResults.getFertilizer().getFertilizerList().size() >= 3) {
                                    TextView txt_order3 = (TextView) findViewById(R.id.txt_order3);
                                    txt_order3.setText("开花前追肥总量(分次追)");
                                    TextView txt_name3 = (TextView) findViewById(R.id.txt_name3);
                                    txt_name3.setText(recommendedResults.getFertilizer().getFertilizerList().get(2).getFertilizerCategory().getKFName());

                                    TextView txt_douage3 = (TextView) findViewById(R.id.txt_douage3);
                                    txt_douage3.setText(recommendedResults.getFertilizer().getFertilizerList().get(2).getFertilizerDosage() + "");
                                    TextView txt_unit3 = (TextView) findViewById(R.id.txt_unit3);
                                    txt_unit3.setText(recommendedResults.getFertilizer().getFertilizerList().get(2).getUnitDosage());
                                }
                                //开花后追肥总量(分次追)
                                if (recommendedResults.getFertilizer().getFertilizerList().size() >= 4) {
                                    TextView txt_order4 = (TextView) findViewById(R.id.txt_order4);
                                    txt_order4.setText("开花后追肥总量(分次追)");
                                    TextView txt_name4 = (TextView) findViewById(R.id.txt_name4);
                                    txt_name4.setText(recommendedResults.getFertilizer().getFertilizerList().get(3).getFertilizerCategory().getKFName());

                                    TextView txt_douage4 = (TextView) findViewById(R.id.txt_douage4);
                                    txt_douage4.setText(recommendedResults.getFertilizer().getFertilizerList().get(3).getFertilizerDosage() + "");
                                    TextView txt_unit4 = (TextView) findViewById(R.id.txt_unit4);
                                    txt_unit4.setText(recommendedResults.getFertilizer().getFertilizerList().get(3).getUnitDosage());
                                }

                                // The remark is set whenever the code is 200, however many rows
                                // were filled.
                                TextView txt_remark = (TextView) findViewById(R.id.txt_remark);
                                txt_remark.setText(recommendedResults.getFertilizer().getFertilizerRecommendations());
                            } else {
                                Toast.makeText(RecommendActivity.this, myFertilizationRecommendationInfo.getMsg(), Toast.LENGTH_LONG).show();
                            }

                        }
                    } catch (Exception e) {
                        // Catches the failed cast from the worker's error branch as well as any
                        // missing data, always after the dialog has been closed.
                        e.printStackTrace();
                        Toast.makeText(RecommendActivity.this, "请求数据失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                }
                break;
                // The worker here sends only code 0, so this branch is never reached by its
                // messages.
                default:
                    break;
            }
        }
    };
}
