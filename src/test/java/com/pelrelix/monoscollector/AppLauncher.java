package com.pelrelix.monoscollector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, where Robolectric is its host: launches the manifest's launcher activity
 * (SplashActivity) in the app's own Application, follows each activity that the app starts to the
 * next as Android would, then prints the visible texts of the screen it stops on and saves a
 * screenshot of it. The database stand-in reads the file named by -Dfirebase.database.file.
 * Not a *Test class, so `mvn test` skips it: run it with `mvn -B test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        View root = host.screen();
        System.out.println("== " + host.top().getClass().getName()
                + (root == host.top().getWindow().getDecorView() ? "" : " (a dialog on top)"));
        System.out.print(AppHost.texts(root));
        for (android.content.Intent intent : host.outside) {
            System.out.println("== the app asked another app for " + intent);
        }

        File out = new File(System.getProperty("app.screenshot", "target/app-screenshot.png"));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("== screenshot " + out.getAbsolutePath());
    }
}
