/*
 * Boots the app's launcher activity inside a Robolectric JVM test and renders its window to a PNG.
 * start finds the launcher through the package manager, drives the activity up to resumed and
 * hands it to writeScreen. writeScreen lays the decor view out at a fixed portrait size and draws
 * it into a bitmap that is saved as the PNG.
 */
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as Android would: the manifest's launcher activity is created,
 * started and resumed, and its screen is written to target/screen.png.
 * Run with: mvn test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        // Limiting the intent to the app's own package makes the query return the app's launcher
        // entry; get(0) takes the first match and throws if none is declared.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible, as a
        // real launch would.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        writeScreen(activity, "target/screen.png");
    }

    static void writeScreen(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measuring with EXACTLY specs and calling layout must come before draw; without them the
        // views keep zero size and nothing is drawn.
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so that directory must already
        // contain target or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + path);
    }
}
