package com.seltevio.catalog;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README: "Start the app"): starts the catalog API stand-in, boots the app under Robolectric
 * as Android does (the manifest's application class, then the activity answering the launcher intent),
 * lets it load, prints the texts of the first screen and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1800dp") // a tall screen, so that the whole home tab is laid out and shown at once
public class AppStart {

    /** Boots the launcher activity of the manifest and runs it for the given milliseconds. */
    public static Activity boot(long millis) throws Exception {
        Ui.server();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
        long end = System.currentTimeMillis() + millis;
        Ui.waitUntil(() -> System.currentTimeMillis() > end);
        return activity;
    }

    /** Pages through the guide, when it shows, to its end as a user swipes; returns how many pages it had. */
    public static int passGuide(Activity activity) {
        ViewPager guide = (ViewPager) activity.findViewById(R.id.view_pager);
        int pages = guide.getVisibility() == View.VISIBLE ? guide.getAdapter().getCount() : 0;
        for (int i = 1; i < pages; i++) {
            guide.setCurrentItem(i);
            Ui.waitUntil(() -> true);
        }
        return pages;
    }

    @Test
    public void start() throws Exception {
        Activity activity = boot(3000);
        System.out.println("== guide pages: " + passGuide(activity));
        long end = System.currentTimeMillis() + 2000;
        Ui.waitUntil(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        for (String text : Ui.texts(root)) {
            System.out.println("  " + text);
        }
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }
}
