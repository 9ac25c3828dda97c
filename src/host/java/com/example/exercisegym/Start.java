package com.example.exercisegym;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): opens the app from its launcher under Robolectric, taps the texts
 * given in -Dtaps (comma-separated) one after another ("..." lets a second pass, "<back>" presses back), prints what each
 * screen shows and writes the last screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Host host = new Host().launch(MainActivity.class);
        System.out.println(host.screen());
        String taps = System.getProperty("taps", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.trim().split("\\s*,\\s*")) {
            System.out.println("> " + tap);
            if (tap.equals("...")) {
                host.second();
            } else if (tap.equals("<back>")) {
                host.back();
            } else {
                host.tap(tap);
            }
            System.out.println(host.screen());
        }
        System.out.println("Said aloud: " + host.spoken());
        View screen = host.front();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen written to target/screen.png");
    }
}
