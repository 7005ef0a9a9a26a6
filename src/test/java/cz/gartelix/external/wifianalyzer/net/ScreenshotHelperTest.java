/*
 * Renders a plain red view through ScreenshotHelper.takeScreenshot and checks two things: the
 * image file it returns, and the share chooser it starts. The test uses native graphics so that
 * the decoded pixels are real colours.
 */
package cz.gartelix.external.wifianalyzer.net;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotHelperTest {
    @Test
    public void screenshotWritesImageOfViewAndOffersToShareIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setBackgroundColor(Color.RED);
        // The view is laid out by hand to 40 by 20 pixels, because it is never attached to a
        // window.
        view.layout(0, 0, 40, 20);

        // The requested height of 30 is taller than the 20-pixel view, and the assertions below
        // show the extra rows are filled with white.
        File file = ScreenshotHelper.takeScreenshot(activity, view, 30);

        Bitmap image;
        try (FileInputStream in = new FileInputStream(file)) {
            image = BitmapFactory.decodeStream(in);
        }
        assertEquals(40, image.getWidth());
        assertEquals(30, image.getHeight());
        assertEquals(Color.RED, image.getPixel(5, 5));
        // Pixel (5, 25) lies below the view's 20-pixel height, so it shows the white fill instead
        // of the red background.
        assertEquals(Color.WHITE, image.getPixel(5, 25));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent, which must carry the image in EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
