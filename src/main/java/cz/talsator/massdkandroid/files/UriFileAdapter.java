package cz.talsator.massdkandroid.files;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the content behind a picked uri into the cache directory, so it can be sent as a file.
 * The copy's name ends with the uri's last path segment.
 */
public final class UriFileAdapter {

    private UriFileAdapter() {
    }

    public static File toFile(Context context, Uri uri) {
        try {
            File file = File.createTempFile("upload", "-" + uri.getLastPathSegment(), context.getCacheDir());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
