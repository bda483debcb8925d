/*
 * Shows the recommended N, P2O5 and K2O dosages for the irrigation mode the user picks, and
 * fetches them again from the server on each choice. A choice writes the irrigation condition into
 * the shared request in Global. initNutrientRecommend then shows a loading dialog and posts that
 * request from a worker thread. myHandler receives the parsed result, or a failure code, on the UI
 * thread and fills the views. It also keeps the result in Global, and next opens the fertilizer
 * screen on top of this one.
 */
package cn.evlavia.fertilizationrecommendation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.evlavia.fertilizationrecommendation.Manage.Global;
import cn.evlavia.fertilizationrecommendation.Manage.Util;
import cn.evlavia.fertilizationrecommendation.Manage.WebDataProvider;
import cn.evlavia.fertilizationrecommendation.Model.NutrientRecommendationInfo;

import com.google.gson.Gson;

/**
 * 养分推荐界面
 */
public class NutrientRecommendActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initRadioGroup, because that method looks up its views and
        // sends the first request.
        setContentView(R.layout.activity_nutrient_recommend);
        //灌水方式的事件
        initRadioGroup();
    }

    /**
     * 返回
     *
     * @param v
     */
    public void exit(View v) {
        // Closes only this screen; the irrigation choice stays in the shared request held by
        // Global.
        this.finish();
    }

    /**
     * 下一步
     *
     * @param v
     */
    public void next(View v) {
        //新建意图
        Intent intent = new Intent(this, FertilizerActivity.class);//跳转到设定种肥信息页面
        //用Bundle携带数据
        Bundle bundle = new Bundle();
        //设置参数
        intent.putExtras(bundle);
        // This screen is not finished, so Back returns here with its last result still shown.
        startActivity(intent);//启动Activity
    }

    //灌水方式的事件的选择处理
    protected void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.radio_group);
        RadioButton btn_drip = (RadioButton) findViewById(R.id.btn_drip);
        // Drip is the default: the button is checked and its request is sent directly, before the
        // listener is attached, so the first load does not depend on the listener.
        btn_drip.setChecked(true);
        selectTypeSource(0);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 获取用户选择的是哪一个RadioButton
                View radioButton = findViewById(checkedId);
                //如果这个RadioButton已被点击
                if (radioButton.isPressed()) {
                    // Any other id leaves the request unchanged and sends nothing.
                    switch (checkedId) {
                        case R.id.btn_drip: {
                            selectTypeSource(0);
                        }
                        break;
                        case R.id.btn_optimize: {
                            selectTypeSource(1);
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * @param type: 0 滴灌;1优化灌溉
     */
    private void selectTypeSource(int type) {
        // A type other than 0 or 1 leaves the irrigation condition as it was, but the request
        // below is still sent.
        switch (type) {
            case 0: {
                //0：滴灌
                Global.MyNutrientRecommendationRequestInfo.getCrop().setIrrigationCondition("滴灌");
            }
            break;
            case 1: {
                //1：优化灌溉
                Global.MyNutrientRecommendationRequestInfo.getCrop().setIrrigationCondition("优化灌溉");
            }
            break;
        }
        //初始化养分推荐信息
        initNutrientRecommend();
    }

    /**
     * 初始化养分推荐信息
     */
    protected void initNutrientRecommend() {
        //进度条
        Util.showLoadingDialog(NutrientRecommendActivity.this, "数据请求中", true);
        // This outer catch sees only failures to create or start the thread; errors inside run are
        // turned into messages there.
        try {
            //开启线程执行耗时操作
            new Thread() {
                @Override
                public void run() {
                    try {
                        //用Gson处理json
                        Gson gson = new Gson();
                        //用户信息
                        Global.MyNutrientRecommendationRequestInfo.setUserInfo(Global.MyRegisterInfo);
                        //转成json
                        String json = gson.toJson(Global.MyNutrientRecommendationRequestInfo);//输入参数-----养分推荐请求信息
                        //调用后台方法
                        String res = WebDataProvider.postWebData("GetNutrientRecommendationInfo", json);
                        //反序列化
                        NutrientRecommendationInfo nutrientRecommendationInfo = gson.fromJson(res, NutrientRecommendationInfo.class);
                        //创建消息对象
                        Message mes = new Message();
                        // Code 0 carries the parsed object. If parsing yields null, the message
                        // still goes out with code 0, the handler's first getter throws, and its
                        // catch shows the error toast.
                        mes.what = 0;
                        mes.obj = nutrientRecommendationInfo;
                        myHandler.sendMessage(mes);
                    } catch (Exception e) {
                        // Any failure in building, sending or parsing is reported as code 1, so
                        // the handler still closes the loading dialog.
                        e.printStackTrace();
                        //创建消息对象
                        Message mes = new Message();
                        //返回消息的状态码
                        mes.what = 1;
                        mes.obj = "";
                        myHandler.sendMessage(mes);
                    }
                }
            }.start();
        } catch (Exception e) {
            //提示长
            Toast.makeText(NutrientRecommendActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * The handler is created along with the activity, so it is bound to the UI thread's looper and
     * handleMessage runs there.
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
                        // Storing the result in Global keeps it available after this screen is
                        // gone; each successful response replaces it.
                        Global.MyNutrientRecommendationInfo = (NutrientRecommendationInfo) msg.obj;
                        TextView txt_user_info = (TextView) findViewById(R.id.txt_user_info);
                        txt_user_info.setText(Global.MyNutrientRecommendationInfo.getUserInfo());
                        TextView txt_n = (TextView) findViewById(R.id.txt_n);
                        txt_n.setText("N用量：" + String.valueOf(Global.MyNutrientRecommendationInfo.getNNutrientDosage()) + "kg/亩");
                        //下标显示数字
                        SpannableString P2O5 = new SpannableString("P2O5用量：" + String.valueOf(Global.MyNutrientRecommendationInfo.getPNutrientDosage()) + "kg/亩");
                        // Offsets count characters in "P2O5用量：…": index 1 is the first 2 and index
                        // 3 is the 5. Each one-character span [i, i+1) shrinks just that digit to
                        // half size and lowers it.
                        P2O5.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        P2O5.setSpan(new SubscriptSpan(), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        P2O5.setSpan(new RelativeSizeSpan(0.5f), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        P2O5.setSpan(new SubscriptSpan(), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        TextView txt_p = (TextView) findViewById(R.id.txt_p);
                        txt_p.setText(P2O5);
                        SpannableString K2O = new SpannableString("K2O用量：" + String.valueOf(Global.MyNutrientRecommendationInfo.getKNutrientDosage()) + "kg/亩");
                        // In "K2O用量：…" only index 1, the digit 2, is shrunk and lowered.
                        K2O.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        K2O.setSpan(new SubscriptSpan(), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        TextView txt_k = (TextView) findViewById(R.id.txt_k);
                        txt_k.setText(K2O);
                        TextView txt_remark = (TextView) findViewById(R.id.txt_remark);
                        TextView txt_remark_title = (TextView) findViewById(R.id.txt_remark_title);
                        // Concatenating with "" turns a null soil conditioner into the text
                        // "null", so a missing value hides both remark views; INVISIBLE keeps
                        // their space in the layout.
                        if (("" + Global.MyNutrientRecommendationInfo.getSoilConditioner()).equals("null")) {
                            //改变可见性
                            txt_remark.setVisibility(View.INVISIBLE);
                            txt_remark_title.setVisibility(View.INVISIBLE);
                        } else {
                            //改变可见性
                            txt_remark.setVisibility(View.VISIBLE);
                            txt_remark_title.setVisibility(View.VISIBLE);
                            txt_remark.setText("" + Global.MyNutrientRecommendationInfo.getSoilConditioner());
                        }
                    } catch (Exception e) {
                        // Any failure while filling the views, including a null result, shows the
                        // same network toast as code 1; the dialog has already been closed by
                        // then.
                        e.printStackTrace();
                        Toast.makeText(NutrientRecommendActivity.this, "网络或服务器异常，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                }
                break;
                case 1: {
                    //关闭进度条
                    Util.closeLoadingDialog();
                    Toast.makeText(NutrientRecommendActivity.this, "网络或服务器异常，请稍后再试", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    };
}
