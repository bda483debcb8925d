/*
 * Menu screen that LoginActivity opens for role "3" users. It holds the JSON it was given under
 * "province" and passes it unchanged to CropActivity.
 */
package cn.evlavia.fertilizationrecommendation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class HomeActivity extends AppCompatActivity {
    String json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Bundle bundle=this.getIntent().getExtras();
        // Despite the key name, LoginActivity puts the whole serialized login reply here.
        json = bundle.getString("province");
    }

    public void exit(View v) {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);

        finish();
    }

    public void recommend(View v) {
        Intent intent = new Intent(this, CropActivity.class);
        switchActivity(this, intent, "province", json);
    }

    public void check(View v) {
        Intent i = new Intent(this, CheckActivity.class);
        startActivity(i);
    }

    /**
     * Wraps one string extra into the intent, starts it and finishes the caller, so the back
     * button does not return here.
     */
    public static void switchActivity(FragmentActivity appCompatActivity, Intent intent, String key, String value) {

        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        intent.putExtras(bundle);
        appCompatActivity.startActivity(intent);

        appCompatActivity.finish();
    }

}
