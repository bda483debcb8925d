/*
 * Shows a privacy notice on first launch and records acceptance in the "count" preference, sending
 * later launches straight to LoginActivity. The notice holds a blue link that opens AboutActivity.
 * Accepting writes the flag and moves to login, while declining ends the process.
 */
package cn.evlavia.fertilizationrecommendation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class FirstStartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_start);
        SharedPreferences sp = getSharedPreferences("count", MODE_PRIVATE);
        int count = sp.getInt("count", 0);
        // Any nonzero value means the notice was accepted before; start writes 1.
        if(count != 0){
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
            finish();
        }


        SpannableStringBuilder style = new SpannableStringBuilder();

        TextView tv = (TextView) findViewById(R.id.tvContent);
        style.append("为了更好的保护您的个人权益，在使用我们的产品前，请认真阅读《隐私政策》的全部条款。您同意并接受全部条款后开始使用我们的服务。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(FirstStartActivity.this, AboutActivity.class);
                startActivity(i);
            }
        };

        // Indices 30 to 34 cover the four characters inside the 《》 marks, so only the policy name
        // is clickable, and the same range is colored below.
        style.setSpan(clickableSpan, 30, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(style);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        style.setSpan(foregroundColorSpan, 30, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色

        tv.setMovementMethod(LinkMovementMethod.getInstance());//不设置没有点击事件
        // Set again after the color span is added so the view is given the builder with both spans
        // on it.
        tv.setText(style);
    }

    public void exit(View v){
        // Ends the whole process rather than just this screen.
        System.exit(0);
    }

    public void start(View v){
        SharedPreferences sp = getSharedPreferences("count", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("count", 1);
        // commit() writes synchronously, so the flag is stored before LoginActivity starts.
        editor.commit();


        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
        finish();
    }
}
