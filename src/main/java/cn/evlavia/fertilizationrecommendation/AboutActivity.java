/*
 * Screen that only inflates the activity_about layout on creation, with no logic of its own, so
 * all its content lives in that layout.
 */
package cn.evlavia.fertilizationrecommendation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 隐私政策界面
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
