package cn.evlavia.fertilizationrecommendation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: the manifest's launcher activity under Robolectric, with the
 * service's stand-in on this machine, and prints the texts the screen shows. Not part of the test
 * run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends ScreenTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.print(shown(Robolectric.buildActivity(screen, launch).setup().get()));
    }
}
