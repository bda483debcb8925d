/*
 * Shows a list of users fetched from a server, lets the operator select rows, and posts the
 * selected users back with a chosen role value. Both network calls run on background threads and
 * report to myHandler: message 1 carries the user list and message 2 carries the role-change
 * reply. Global.listUserInfo and hashMaps are kept index-aligned, because the select-all box, row
 * taps and the adapter read the same positions. A successful role change triggers getUserList
 * again, so the list and adapter are rebuilt.
 */
package cn.evlavia.fertilizationrecommendation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Toast;

import cn.evlavia.fertilizationrecommendation.Manage.Global;
import cn.evlavia.fertilizationrecommendation.Manage.MyUserAdapter;
import cn.evlavia.fertilizationrecommendation.Manage.Util;
import cn.evlavia.fertilizationrecommendation.Manage.WebDataProvider;
import cn.evlavia.fertilizationrecommendation.Model.BaseResponse;
import cn.evlavia.fertilizationrecommendation.Model.CheckUserRequest;
import cn.evlavia.fertilizationrecommendation.Model.RegisterInfo;
import cn.evlavia.fertilizationrecommendation.Model.UserInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckActivity extends AppCompatActivity {

    /**
     * Created while the activity is constructed on the main thread, so it handles messages there
     * and can touch views. Every message first closes the loading dialog that the matching request
     * opened.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Util.closeLoadingDialog();
            // what 1 comes from getUserList and what 2 from CheckUser; in both, a null obj is
            // treated as a failed request.
            switch (msg.what) {
                case 1:
                    if(Global.listUserInfo!=null){
                        // Empties the previous list in place before the field is pointed at the
                        // new one.
                        Global.listUserInfo.clear();
                    }
                    // msg.obj is null when the request failed or the reply parsed to nothing. The
                    // list is then shown empty, so no old row is left to click.
                    Global.listUserInfo = (List<UserInfo>) msg.obj;
                    if(Global.listUserInfo==null){
                        Global.listUserInfo = new ArrayList<>();
                        Toast.makeText(CheckActivity.this, "请求数据失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                    showData();
                    break;
                case 2:
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        // Only code 200 counts as success; any other code shows the server's
                        // message text instead.
                        if(baseResponse.getCode()==200){
                            Toast.makeText(CheckActivity.this, "审批请求成功", Toast.LENGTH_LONG).show();
                            // Reloading rebuilds hashMaps and replaces the adapter with the
                            // server's current list.
                            getUserList();
                        }else{
                            Toast.makeText(CheckActivity.this, baseResponse.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(CheckActivity.this, "审批请求失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Stays null until showData first runs, and is replaced on every reload.
     */
    MyUserAdapter simple;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        CheckBox List_all_select = (CheckBox) findViewById(R.id.List_all_select);
        List_all_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // nothing to select until the list has been loaded
                if (Global.listUserInfo == null || simple == null) {
                    return;
                }

                // Sets the same flag on the UserInfo and on its row map at index i. This relies on
                // hashMaps having the same size as the list, which showData sets up.
                for (int i = 0; i < Global.listUserInfo.size(); i++) {
                    UserInfo bean = Global.listUserInfo.get(i);
                    bean.setIsSelect(isChecked);
                    hashMaps.get(i).put("IsSelect", isChecked);
                }

                simple.notifyDataSetChanged();
            }
        });
        getUserList();
    }
    /**
     * Sends "1" as the role for every selected user.
     */
    public void CheckNormalUser(View view) {
        CheckUser("1");
    }

    /**
     * Sends "2" as the role for every selected user.
     */
    public void CheckAdvanceduser(View view) {
        CheckUser("2");
    }

    /**
     * Shows the loading dialog, then builds the request on a worker thread. The admin part comes
     * from Global.MyRegisterInfo and the user part from each selected row. It posts the request to
     * SetUserRole and returns the parsed reply as message 2. If nothing is selected, an empty
     * UsersInfo list is still sent.
     */
    public void CheckUser(final String type) {
        Util.showLoadingDialog(this, "数据请求中", true);
        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        CheckUserRequest checkUserRequest = new CheckUserRequest();
                        CheckUserRequest.AdminUserInfoBean adminUserInfoBean = new CheckUserRequest.AdminUserInfoBean();
                        adminUserInfoBean.setRole(Global.MyRegisterInfo.getRole());
                        adminUserInfoBean.setProvince(Global.MyRegisterInfo.getProvince());
                        adminUserInfoBean.setUsername(Global.MyRegisterInfo.getUsername());
                        checkUserRequest.setAdminUserInfo(adminUserInfoBean);
                        List<CheckUserRequest.UsersInfoBean> UsersInfo = new ArrayList<>();
                        // Only rows whose select flag is true are copied. For example, with three
                        // rows where rows 0 and 2 are selected, UsersInfo gets two entries, both
                        // carrying the given type as role.
                        for (int i = 0; i < Global.listUserInfo.size(); i++) {
                            UserInfo bean = Global.listUserInfo.get(i);
                            if (bean.getIsSelect()){
                                CheckUserRequest.UsersInfoBean usersInfoBean = new CheckUserRequest.UsersInfoBean();
                                usersInfoBean.setUsername(bean.getUsername());
                                usersInfoBean.setRole(type);
                                usersInfoBean.setAddress(bean.getAddress());
                                usersInfoBean.setProvince(bean.getProvince());
                                usersInfoBean.setTelephone(bean.getTelephone());
                                UsersInfo.add(usersInfoBean);
                            }
                        }
                        checkUserRequest.setUsersInfo(UsersInfo);
                        String req = gson.toJson(checkUserRequest, CheckUserRequest.class);
                        String res = WebDataProvider.postWebData("SetUserRole", req);
                        // A null response parses to null and reaches case 2 as a failure.
                        // Malformed JSON throws instead and lands in the catch below.
                        BaseResponse baseResponse = gson.fromJson(res, BaseResponse.class);
                        Message mes = new Message();
                        mes.what = 2;
                        mes.obj = baseResponse;
                        myHandler.sendMessage(mes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // no reply: case 2 closes the dialog and shows the failure
                        myHandler.sendEmptyMessage(2);
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    public void exit(View v){
        finish();
    }
    /**
     * Posts Global.MyRegisterInfo as JSON to GetNotAuditedUserListInfo. It parses the reply as a
     * JSON array of UserInfo and hands the list to message 1, which replaces Global.listUserInfo
     * and calls showData.
     */
    private void getUserList() {
        Util.showLoadingDialog(this, "数据请求中", true);
        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        String req = gson.toJson(Global.MyRegisterInfo, RegisterInfo.class);
                        String res = WebDataProvider.postWebData("GetNotAuditedUserListInfo", req);
                        // TypeToken keeps the List<UserInfo> element type, which Gson needs to
                        // build UserInfo objects instead of generic maps.
                        List<UserInfo> list = gson.fromJson(res, new TypeToken<List<UserInfo>>() {
                        }.getType());
                        Message mes = new Message();
                        mes.what = 1;
                        mes.obj = list;
                        myHandler.sendMessage(mes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // no list: case 1 closes the dialog and shows the failure
                        myHandler.sendEmptyMessage(1);
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Holds one map per UserInfo, at the same index, for the adapter to draw. IsSelect mirrors the
     * UserInfo flag and must be updated together with it.
     */
    ArrayList<HashMap<String, Object>> hashMaps=new ArrayList<>();
    protected void showData() {
        try {
            if (Global.listUserInfo!=null){
                ListView list_user = (ListView) findViewById(R.id.list_user);
                // Cleared and refilled rather than reallocated, so the select-all listener keeps
                // using this same list.
                hashMaps.clear();
                for (int i=0;i<Global.listUserInfo.size();i++){
                    UserInfo bean =Global.listUserInfo.get(i);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("ItemName", bean.getUsername());
                    map.put("ItemProvince", bean.getProvince());
                    map.put("ItemPhone",bean.getTelephone());
                    // String concatenation turns a null address into the text "null" instead of
                    // failing.
                    map.put("ItemAddress", ""+bean.getAddress());
                    map.put("IsSelect",bean.getIsSelect());
                    hashMaps.add(map);
                }
                // A fresh adapter is made on each load, and the select-all listener and row clicks
                // use whichever one is current.
                simple = new MyUserAdapter(this,hashMaps,R.layout.item_check,null,null);
                list_user.setAdapter(simple);

                // A tap flips the selection of that row in both the UserInfo and its map, then
                // redraws. For example, row 1 unselected becomes selected, and a second tap clears
                // it.
                list_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        if(!Global.listUserInfo.get(position).getIsSelect()){
                            Global.listUserInfo.get(position).setIsSelect(true);
                            hashMaps.get(position).put("IsSelect", true);
                        }else{
                            Global.listUserInfo.get(position).setIsSelect(false);
                            hashMaps.get(position).put("IsSelect", false);
                        }
                        simple.notifyDataSetChanged();
                    }
                });

            }
        } catch (Exception e) {

        }
    }
}
