/*
 * Collects registration details, checks them on the device, sends them to the server and returns
 * to the login screen on success. On creation it attaches a touch handler to the province field
 * and starts loading the province list into Global, but only when Global holds none. Touching the
 * field lists the province names, and the chosen one is written into the province text box.
 * register checks agreement, password match and province, serializes the form with Gson and posts
 * it from a worker thread; myHandler parses the reply on the UI thread.
 */
package cn.evlavia.fertilizationrecommendation;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import cn.evlavia.fertilizationrecommendation.Manage.Global;
import cn.evlavia.fertilizationrecommendation.Manage.Util;
import cn.evlavia.fertilizationrecommendation.Manage.WebDataProvider;
import cn.evlavia.fertilizationrecommendation.Model.LoginSuccessInfo;
import cn.evlavia.fertilizationrecommendation.Model.ProvinceInfo;
import cn.evlavia.fertilizationrecommendation.Model.RegisterInfo;

import com.google.gson.Gson;

/**
 * 注册界面
 */
public class RegisterActivity extends AppCompatActivity {

    //切换Activity的方法，携带数据
    public static void switchActivity(FragmentActivity appCompatActivity, Intent intent, String key, String value) {
        // Puts one string extra under key, starts the intent and finishes the caller, so Back does
        // not return to it; the intent must already name its target.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        intent.putExtras(bundle);
        appCompatActivity.startActivity(intent);
        appCompatActivity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The touch handler is attached before the list loads, so a touch that comes before
        // getProvince finishes finds no list and shows nothing.
        initProvinceSpinner();
        getProvince();
    }

    //下拉列表
    protected void initProvinceSpinner() {
        View view_province = findViewById(R.id.view_province);
        view_province.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // Each ACTION_DOWN builds a fresh array from the cached list, so the dialog
                    // shows whatever Global holds at that moment.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            String[] provinces = new String[Global.ListProvinceInfo.getData().getProvinceInfo().size()];
                            for (int i = 0; i < Global.ListProvinceInfo.getData().getProvinceInfo().size(); i++) {
                                String province;
                                province = Global.ListProvinceInfo.getData().getProvinceInfo().get(i).getProvinceName();
                                provinces[i] = province;
                            }
                            showLabelAlert(provinces, 0);
                        }
                    }
                } catch (Exception ex) {
                    // A list not yet loaded is null, so the lookup throws here and the touch is
                    // ignored apart from the stack trace.
                    ex.printStackTrace();
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }

    public void getProvince() {
        try {
            //开启线程执行耗时操作
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The request is skipped when the list is already in Global, so provinces
                        // are fetched only while Global holds none.
                        if (Global.ListProvinceInfo == null) {
                            //调用省份信息
                            Global.ListProvinceInfo = WebDataProvider.getProvinceInfo();
                        }
                    } catch (Exception exd) {
                        // A failed load leaves the list null, so the next creation of this screen
                        // tries again.
                        exd.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception ex) {
            //提示长
            Toast.makeText(RegisterActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    //关于Activity
    public void about(View v) {
        //新建一个显式意图，第一个参数为当前Activity类对象，第二个参数为你要打开的Activity类
        Intent intent = new Intent(RegisterActivity.this, AboutActivity.class);

        //启动
        startActivity(intent);
    }

    //注册
    public void register(View v) {
        RegisterInfo register = new RegisterInfo();
        //用户名
        EditText txt_name = (EditText) findViewById(R.id.txt_name);
        register.setUsername(txt_name.getText().toString());
        //密码
        EditText txt_pwd = (EditText) findViewById(R.id.txt_pwd);
        EditText txt_pwd2 = (EditText) findViewById(R.id.txt_pwd2);
        //点击“同意”
        CheckBox checkbox_agree = (CheckBox) this.findViewById(R.id.checkbox_agree);
        // Checks run in order: agreement, then matching passwords, then a non-empty province. The
        // first one that fails shows its toast and nothing is sent; username, address and phone
        // are not checked here.
        if (!checkbox_agree.isChecked()) {
            Toast.makeText(RegisterActivity.this, "请选择同意《算肥宝隐私政策》", Toast.LENGTH_LONG).show();
        } else if (!txt_pwd.getText().toString().equals(txt_pwd2.getText().toString())) {
            Toast.makeText(RegisterActivity.this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
        } else {
            // The password is stored only after both entries match.
            register.setPassword(txt_pwd.getText().toString());
            //用户所在省
            EditText edit_txt_province = (EditText) findViewById(R.id.edit_txt_province);
            String province = edit_txt_province.getText().toString();
            if (province.equals("")) {
                Toast.makeText(RegisterActivity.this, "请选择用户所在省", Toast.LENGTH_LONG).show();
            } else {
                register.setProvince(province);
                //用户所在市、县
                EditText txt_address = (EditText) findViewById(R.id.txt_address);
                register.setAddress(txt_address.getText().toString());
                //电话
                EditText txt_telephone = (EditText) findViewById(R.id.txt_telephone);
                register.setTelephone(txt_telephone.getText().toString());
                //用Gson处理json
                Gson gson = new Gson();
                //转成json
                final String json = gson.toJson(register, RegisterInfo.class);

                //进度条
                Util.showLoadingDialog(RegisterActivity.this, "注册请求中", true);
                // The outer catch sees only failures to create or start the thread.
                try {
                    //开启线程执行耗时操作
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                //调用后台方法
                                String res = WebDataProvider.postWebData("Register", json);
                                // An exception in postWebData sends a message with no response,
                                // which ends in the retry toast.
                                Message mes = new Message();
                                mes.what = 0;
                                // The raw response string goes to the handler unparsed; parsing
                                // happens on the UI thread.
                                mes.obj = res;
                                myHandler.sendMessage(mes);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                myHandler.sendEmptyMessage(0);
                            }
                        }
                    }.start();
                } catch (Exception ex) {
                    //提示长
                    Toast.makeText(RegisterActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                    ex.printStackTrace();
                }
            }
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
                        String res = msg.obj.toString();
                        // An empty reply asks the user to fill in the form again; a non-empty one
                        // must parse as LoginSuccessInfo, or the catch shows the try-later toast.
                        if (res.equals("")) {
                            Toast.makeText(RegisterActivity.this, "注册失败，请重新填写注册信息", Toast.LENGTH_LONG).show();
                        } else {
                            Gson gson = new Gson();
                            LoginSuccessInfo loginSuccess = gson.fromJson(res, LoginSuccessInfo.class);
                            // Success replaces this screen with LoginActivity; failure keeps the
                            // form filled in and shows the server's message.
                            if (loginSuccess.isSuccess()) {
                                //新建一个显式意图，第一个参数为当前Activity类对象，第二个参数为你要打开的Activity类
                                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                                //启动
                                startActivity(intent);
                                RegisterActivity.this.finish();
                            } else
                                Toast.makeText(RegisterActivity.this, loginSuccess.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        //提示长
                        Toast.makeText(RegisterActivity.this, "注册失败，请稍后再试", Toast.LENGTH_LONG).show();
                        ex.printStackTrace();
                    }
                }
                break;
            }
        }
    };

    //弹出选择列表，选中后填入对应输入框
    private void showLabelAlert(String[] labels, int type) {
        // The title is empty and each label becomes one row; the index passed to onClick matches
        // the label's position in the array.
        AlertDialog dialog = new AlertDialog.Builder(RegisterActivity.this).setTitle("")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // type picks which field receives the choice. Only 0, the province field,
                        // is handled; any other value closes the dialog without writing anything.
                        if (type == 0) {
                            EditText edit_txt_province = (EditText) findViewById(R.id.edit_txt_province);
                            // The name is read again from Global by index, which matches the
                            // clicked row because the array was built from the same list in the
                            // same order.
                            edit_txt_province.setText(Global.ListProvinceInfo.getData().getProvinceInfo().get(which).getProvinceName());
                        }
                    }
                }).create();
        dialog.show();
    }
}
