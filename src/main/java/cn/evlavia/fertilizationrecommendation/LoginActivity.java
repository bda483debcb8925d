/*
 * Sends the typed username and password to the server's Login call on a worker thread and routes
 * the user by the reply. The worker posts the parsed LoginSuccessInfo to myHandler on the main
 * thread. The handler closes the loading dialog, stores the user in Global and opens HomeActivity
 * for role "3" or CropActivity otherwise, finishing this screen. A refused login, a network error
 * or an unreadable reply each end in a toast.
 */
package cn.evlavia.fertilizationrecommendation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.evlavia.fertilizationrecommendation.Manage.Global;
import cn.evlavia.fertilizationrecommendation.Manage.Util;
import cn.evlavia.fertilizationrecommendation.Manage.WebDataProvider;
import cn.evlavia.fertilizationrecommendation.Model.LoginInfo;
import cn.evlavia.fertilizationrecommendation.Model.LoginSuccessInfo;

import com.google.gson.Gson;

public class LoginActivity extends AppCompatActivity {

    /**
     * Starts the target with one string extra and finishes the caller, so the back button does not
     * return to login.
     */
    public static void switchActivity(FragmentActivity appCompatActivity, Intent intent, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        intent.putExtras(bundle);
        appCompatActivity.startActivity(intent);
        appCompatActivity.finish();
    }

    Handler myHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Created here on the main thread, so its messages run on the main looper, where the
        // dialog and views can be touched.
        myHandler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        Util.closeLoadingDialog();
                        try{
                            // On failure the worker sends an empty string, so this cast throws and
                            // the catch shows the generic login-failure toast.
                            LoginSuccessInfo loginSuccessInfo = (LoginSuccessInfo)msg.obj;

                            if(loginSuccessInfo.isSuccess()){
                                Intent intent;

                                // Role is compared as the string "3"; a null role would throw and
                                // end in the catch.
                                if(loginSuccessInfo.getUserInfo().getRole().equals("3")){
                                    intent = new Intent(LoginActivity.this, HomeActivity.class);
                                }else{
                                    intent = new Intent(LoginActivity.this, CropActivity.class);
                                }
                                // Stored before switching so later screens can read the user from
                                // Global, as CropNutrientUptakeActivity does when it builds its
                                // request.
                                Global.MyRegisterInfo = loginSuccessInfo.getUserInfo();

                                Gson gson = new Gson();
                                // The whole reply, not just a province, is serialized and passed
                                // under the "province" key.
                                String json = gson.toJson(loginSuccessInfo, LoginSuccessInfo.class);
                                switchActivity(LoginActivity.this, intent, "province", json);
                            }else {
                                // Shows the server's own message when the login is refused.
                                Toast.makeText(LoginActivity.this, loginSuccessInfo.getMsg(), Toast.LENGTH_LONG).show();
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, "登录失败，请稍后再试", Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        };
    }

    public void about(View v) {
        Intent i = new Intent(LoginActivity.this, AboutActivity.class);
        startActivity(i);
    }

    public void login(View v) {
        // Declared final so the anonymous thread below can read it; the JSON is built on the main
        // thread from the two fields.
        final String json;
        LoginInfo loginInfo = new LoginInfo();
        final EditText txt_name = (EditText) findViewById(R.id.txt_name);
        loginInfo.setUsername(txt_name.getText().toString());
        EditText txt_pwd = (EditText) findViewById(R.id.txt_pwd);
        loginInfo.setPassword(txt_pwd.getText().toString());

        Gson gson = new Gson();
        json = gson.toJson(loginInfo, LoginInfo.class);

        // Shown before the thread starts and closed by the handler on every outcome, since closing
        // comes first in case 0.
        Util.showLoadingDialog(LoginActivity.this, "登录请求中", true);
        try {
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        // The network call stays off the main thread, and only the parsed object
                        // is posted back.
                        String res = WebDataProvider.postWebData("Login", json);
                        Gson gson = new Gson();
                        LoginSuccessInfo loginSuccessInfo = gson.fromJson(res, LoginSuccessInfo.class);

                        Message mes = new Message();
                        mes.what = 0;
                        mes.obj = loginSuccessInfo;
                        myHandler.sendMessage(mes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message mes = new Message();
                        mes.what = 0;
                        mes.obj = "";
                        myHandler.sendMessage(mes);
                    }
                }
            };
            t.start();
        } catch (Exception e) {
            Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public void register(View v) {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);

        // Login is finished, so backing out of registration does not return here.
        finish();
    }

}
