/*
 * Saves a remote image into the public pictures folder, named from the member's name and id, and
 * reports the outcome in a toast. The copy runs on a new background thread, and the result is
 * posted back to the main looper because a toast must be shown from the UI thread.
 */
package com.sysatia.knamatrimony;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an image into the device's pictures folder, named after the member's name and id.
 */
public class ImageLoader {

    public static void imageDownload(final Context context, final String url, String name, String matrimonyID) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The extension is taken only when the last dot comes after the last slash: "a/b.png"
        // gives ".png", while "a.b/img" falls back to ".jpg".
        String extension = url.lastIndexOf('.') > url.lastIndexOf('/') ? url.substring(url.lastIndexOf('.')) : ".jpg";
        final File file = new File(folder, name + "_" + matrimonyID + extension);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                // The stream is opened before the folder is made, so a bad URL fails without
                // touching storage; mkdirs does no harm if the folder already exists.
                try (InputStream in = new URL(url).openStream()) {
                    folder.mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    message = "Saved to " + file.getPath();
                } catch (Exception e) {
                    message = "Download failed: " + e.getMessage();
                }
                final String text = message;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
