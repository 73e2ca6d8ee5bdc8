/*
 * Fetches a JSON app configuration from the URL in the server string resource, writes a copy to
 * the private file data.json, parses it with Gson into AppConfig and hands it, with the activity,
 * to a Callback. The parsed config and the needsDownload flag are static, so once any instance has
 * stored a response, later get calls on every instance answer from memory without a network
 * request. The class also downloads a zip archive to a temp file and extracts it under a
 * destination directory, and it loads or saves a Setting object as setting.json. The wrapped
 * Activity supplies the resources, file storage and window that these calls use.
 */
package app.content.loader.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ContentLoader {

    interface Callback { void onComplete(AppConfig result, Context activity); }

    private static final String SETTING_FILE_NAME = "setting.json";
    private static final String DATA_FILE_NAME = "data.json";

    /**
     * Static, so the flag is shared by all instances; set() clears it only after data.json has
     * been written without error.
     */
    private static Boolean needsDownload = true;

    static Boolean enabled = true;
    private static AppConfig data = null;
    static ArrayList<Content> contentArrayList = new ArrayList<>();

    static Content currentHot = null;
    static Content currentContent = null;

    /**
     * Filled by readSetting, or replaced by a default in saveSetting when it is still null.
     */
    static Setting setting = null;

    private Activity activity = null;

    ContentLoader(Activity activity) { this.activity = activity; }

    /**
     * On the first call this starts a background download and the callback runs later on the UI
     * thread; on later calls the cached data is passed at once, and any exception the callback
     * throws is swallowed.
     */
    public void get(Callback callback) {
        if (needsDownload) {
            new Download(callback).execute();
        } else {
            try { callback.onComplete(data, activity); } catch (Exception ignored) {}
        }
    }

    /**
     * Non-static inner class, so the background task reads the enclosing loader's activity for the
     * URL resource and file output.
     */
    @SuppressLint("StaticFieldLeak")
    private class Download extends AsyncTask<String, String, String> {
        private final Callback callback;
        Download(Callback callback) { this.callback = callback; }

        @Override
        protected String doInBackground(String... strings) {
            // Any failure here (bad URL, network error, missing resource) yields null, and
            // onPostExecute then skips the callback entirely.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    new URL(activity.getResources().getString(R.string.server)).openStream()))) {
                StringBuilder responseStrBuilder = new StringBuilder();
                char[] arr = new char[1024];
                int numCharRead;
                // read returns -1 at end of stream, and only the chars it filled are appended; a
                // 2500-char body arrives as 1024, 1024 and 452.
                while ((numCharRead = in.read(arr)) != -1) {
                    responseStrBuilder.append(arr, 0, numCharRead);
                }
                return responseStrBuilder.toString();
            } catch (Exception ignored) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                set(result);
                data = (new Gson()).fromJson(result, AppConfig.class);
                callback.onComplete(data, activity);
            }
        }
    }

    /**
     * MODE_PRIVATE replaces any earlier data.json; if writing fails, the exception is ignored and
     * needsDownload stays true, so the next get downloads again.
     */
    private void set(String json) {
        try {
            FileOutputStream fos = activity.openFileOutput(DATA_FILE_NAME, Context.MODE_PRIVATE);
            fos.write(json.getBytes());
            fos.close();
            needsDownload = false;
        } catch (Exception ignored) { }
    }

    // Hides the title bar and switches the window to fullscreen.
    void fullWindow() {
        // Android requires requestWindowFeature before the content view is set, so call fullWindow
        // before setContentView.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    void checkPermissions() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The outcome arrives in the activity's onRequestPermissionsResult with request code
            // 1; nothing happens here when the permission is already granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @SuppressLint("StaticFieldLeak")
    void downloadUnzipFile(String source, final String destination) {
        // Downloads source on a worker thread into a temp file, then extracts it into destination
        // on the UI thread in onPostExecute.
        new AsyncTask<String, Integer, File>() {
            // Set in doInBackground when the transfer fails; a non-null value tells onPostExecute
            // to skip extraction.
            private Exception m_error = null;

            @Override
            protected File doInBackground(String... params) {
                String urlToDownload = params[0];
                HttpURLConnection connection;
                try {
                    URL url = new URL(urlToDownload);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();

                    // Deleted in onPostExecute once extraction has run, or here when the transfer
                    // fails.
                    File file = File.createTempFile("temp", "download");
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                         InputStream inputStream = connection.getInputStream()) {
                        // getContentLength returns -1 when the server sends no length, and that
                        // value is passed on as the total unchanged.
                        int totalSize = connection.getContentLength();
                        byte[] buffer = new byte[1024];
                        int bufferLength;

                        int downloadedSize = 0;
                        while ((bufferLength = inputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, bufferLength);
                            downloadedSize += bufferLength;
                            // For a 3000-byte body this publishes (1024, 3000), (2048, 3000) and
                            // (3000, 3000).
                            publishProgress(downloadedSize, totalSize);
                        }
                        return file;
                    } catch (IOException e) {
                        // The partial file is removed before the exception moves on to the outer
                        // catch, which records it in m_error.
                        file.delete();
                        throw e;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    m_error = e;
                } catch (IOException e) {
                    e.printStackTrace();
                    m_error = e;
                }
                // Reached only after an error has been stored.
                return null;
            }

            @Override
            protected void onPostExecute(File result) {
                if (m_error != null) {
                    m_error.printStackTrace();
                    return;
                }
                try {
                    // Extraction errors are ignored, and the temp archive is deleted either way.
                    unzip(result, new File(destination));
                } catch (IOException ignored) {}
                result.delete();
            }

            // Streams the entries in order, writing each under destination; an exception stops the
            // loop, and files already extracted stay on disk.
            void unzip(File file, File destination) throws IOException {
                ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
                try {
                    ZipEntry ze;
                    int count;
                    byte[] buffer = new byte[8192];
                    // The trailing separator keeps a sibling such as /d/out2 from passing as a
                    // prefix match for /d/out.
                    String destinationPath = destination.getCanonicalPath() + File.separator;
                    while ((ze = zin.getNextEntry()) != null) {
                        File path = new File(destination, ze.getName());
                        // Reject entries that would be written outside the destination directory.
                        if (!(path.getCanonicalPath() + File.separator).startsWith(destinationPath)) {
                            // Example: entry ../x.txt under /d/out resolves to /d/x.txt, and
                            // /d/x.txt/ does not start with /d/out/, so extraction aborts here.
                            throw new IOException("Entry is outside of the target directory: " + ze.getName());
                        }
                        // A directory entry needs the directory itself to exist, while a file
                        // entry needs its parent.
                        File dir = path;
                        if (!ze.isDirectory()) {
                            dir = path.getParentFile();
                        }
                        if (dir.isDirectory() || dir.mkdirs()) {
                            if (!ze.isDirectory()) {
                                FileOutputStream fout = new FileOutputStream(path);
                                try {
                                    // zin.read returns -1 at the end of the current entry, not at
                                    // the end of the archive.
                                    while ((count = zin.read(buffer)) != -1) {
                                        fout.write(buffer, 0, count);
                                    }
                                } finally {
                                    fout.close();
                                }
                            }
                        } else throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                    }
                } finally {
                    // Closing the zip stream also closes the wrapped file stream.
                    zin.close();
                }
            }
        }.execute(source);
    }

    /**
     * Joins the lines without newlines, which leaves the JSON valid, then parses it; any
     * exception, such as a missing file on first run, falls through to saveSetting, which writes
     * the current or default setting.
     */
    static void readSetting(Activity activity) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.openFileInput(SETTING_FILE_NAME)))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String json = sb.toString();
            setting = (new Gson()).fromJson(json, Setting.class);
        } catch (Exception ex) { saveSetting(activity); }
    }

    /**
     * A null setting is first replaced by a new Setting set up through initial(); the JSON then
     * overwrites setting.json, and any error is ignored.
     */
    static void saveSetting(Activity activity) {
        try {
            if (setting == null) {
                setting = new Setting();
                setting.initial();
            }
            Gson g = new Gson();
            String json = g.toJson(setting);

            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(activity.openFileOutput(SETTING_FILE_NAME, Context.MODE_PRIVATE)));
            writer.write(json);
            writer.close();
        } catch (Exception ignored) { }
    }
}
