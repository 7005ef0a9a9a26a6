/*
 * Renders a view into a PNG under the app's cache folder and opens a share chooser for it through
 * a FileProvider URI. takeScreenshot names its file with formatDate. The class also hides the soft
 * keyboard.
 */
package cz.gartelix.external.wifianalyzer.net;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cz.gartelix.external.wifianalyzer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ScreenshotHelper
{
    /**
     * Saves the view as a PNG, at least minHeight tall, and offers to share it; the share result
     * comes back with request code 43151. Returns the file, or null when it could not be written.
     */
    public static File takeScreenshot(Activity activity, View view, int minHeight)
    {
        // Both sizes are clamped to at least 1 because createBitmap rejects zero sizes. For
        // example, a view not yet laid out (0×0) with minHeight 0 gives a 1×1 bitmap, and a 300 px
        // tall view with minHeight 800 gives an 800 px tall bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(Math.max(view.getHeight(), minHeight), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first, so the area below a short view and any transparent parts
        // come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        File dir = new File(activity.getCacheDir(), "screenshots");
        // Names have one-second resolution, so two shots taken within the same second write to the
        // same file.
        File file = new File(dir, "screenshot_" + formatDate("yyyyMMdd_HHmmss") + ".png");
        // The result of mkdirs is not checked. If the folder is missing, opening the stream throws
        // an IOException and the method returns null.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file))
        {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }

        // The authority must match the FileProvider declared for the screenshots folder; otherwise
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".screenshots", file);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.share_screenshot)), 43151);
        return file;
    }

    public static void hideKeyboard(Activity activity)
    {
        View focused = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focused != null)
            ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }

    public static String formatDate(String pattern)
    {
        // Uses the device's default locale and time zone, and builds a new formatter on each call.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
