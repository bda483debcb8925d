/*
 * Checks the first-start consent screen and the privacy policy links. Agreeing stores a count of 1
 * under the "count" preferences and leads to LoginActivity. A second open of FirstStartActivity
 * then finishes at once and also leads to LoginActivity. The policy's AboutActivity opens from the
 * consent text's link and from the login and register screens.
 */
package cn.evlavia.fertilizationrecommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;

public class StartTest extends ScreenTest {

    @Test
    public void consentIsStoredOnceAndLaterLaunchesGoStraightToLogin() {
        FirstStartActivity first = open(FirstStartActivity.class);
        click(first, "同意并开始使用");
        // getInt defaults to 0, so reading 1 shows that the click wrote the value rather than
        // leaving it unset.
        assertEquals(1, first.getSharedPreferences("count", Context.MODE_PRIVATE).getInt("count", 0));
        next(first, LoginActivity.class);

        // This second open runs in the same test, so it sees the count stored by the click above.
        FirstStartActivity again = open(FirstStartActivity.class);
        assertTrue(again.isFinishing());
        next(again, LoginActivity.class);
    }

    @Test
    public void privacyPolicyOpensFromTheConsentLinkLoginAndRegister() {
        FirstStartActivity first = open(FirstStartActivity.class);
        TextView content = first.findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        // Index 0 takes the first clickable span in the consent text; with no span at all this
        // throws instead of failing an assert.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("隐私政策", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // The span's onClick is called directly with its TextView rather than by a click on the
        // view.
        link.onClick(content);
        next(first, AboutActivity.class);

        LoginActivity login = open(LoginActivity.class);
        click(login, "隐私政策");
        AboutActivity about = next(login, AboutActivity.class);
        assertTrue(shown(about).startsWith("隐私政策\n\n施肥推荐只收集"));

        RegisterActivity register = open(RegisterActivity.class);
        click(register, "隐私政策");
        next(register, AboutActivity.class);
    }
}
