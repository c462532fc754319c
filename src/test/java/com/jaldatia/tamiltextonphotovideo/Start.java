package com.jaldatia.tamiltextonphotovideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The app's start on Robolectric: registers the host stand-ins, runs the launcher activity,
 * prints what its screen shows and saves a picture of it as target/start.png. With
 * -Dvideo=FILE it then picks that video as a user would and shows the edit screen (target/edit.png).
 * Run: mvn -q test -Dtest=Start [-Dvideo=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Host.register();
        Poetry_on_Photo_MainActivity main = Robolectric.setupActivity(Poetry_on_Photo_MainActivity.class);
        show(main, "target/start.png");
        // Without -Dvideo, only the start screen is shown.
        String video = System.getProperty("video");
        if (video != null) {
            // The user picks this video from the media store
            File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/" + new File(video).getName());
            picked.getParentFile().mkdirs();
            // Files.copy fails if a file with that name is already there.
            Files.copy(Paths.get(video), picked.toPath());
            // This file was not made by Host.video, so its metadata must be registered here.
            Host.decode(picked.getPath());
            main.btnvideo.performClick();
            // The pick's result is paired with the chooser intent the button started.
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Host.uri(picked)));
            Intent edit = shadowOf(main).getNextStartedActivity();
            show(Robolectric.buildActivity(Poetry_on_Photo_EditSayari.class, edit).setup().get(), "target/edit.png");
            System.out.println("Editing: " + edit.getStringExtra("path"));
        }
    }

    static void show(Activity activity, String png) throws Exception {
        // Before layout the decor view is 0 by 0, and createBitmap rejects a zero size. Idling
        // lets layout and posted work run first.
        Host.idle(600);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(root);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png);
    }

    static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their text is printed as well.
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
