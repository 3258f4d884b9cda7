/*
 * Picks a download directory and starts asynchronous downloads that DownloadCallback writes to
 * disk.
 */
package app.support;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DownloadHelper {
   /**
    * Created lazily on the first download and reused by every later one.
    */
   public static OkHttpClient httpClient;

   public static String getDownloadDir(Context context) {
      String dir = null;
      // The app-specific external Downloads directory is used when storage is mounted or not
      // removable and it is available. Otherwise the internal files directory is used.
      if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
         File externalDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
         if (externalDir != null) {
            dir = externalDir.getPath();
         }
      }

      if (dir == null) {
         dir = context.getFilesDir().getPath();
      }

      return dir;
   }

   public static void download(String savePath, String fileName, String url, DownloadHelper.DownloadListener downloadListener) {
      // Asking for the identity encoding keeps the body uncompressed, so contentLength matches the
      // bytes DownloadCallback counts for progress.
      Request request = (new Request.Builder()).addHeader("Accept-Encoding", "identity").url(url).build();
      if (httpClient == null) {
         httpClient = new OkHttpClient();
      }

      // enqueue returns at once; the listener is called later from an OkHttp background thread.
      httpClient.newCall(request).enqueue(new DownloadCallback(downloadListener, savePath, fileName));
   }

   /**
    * Callback contract for download: onProgress gets percent values, onSuccess the saved path,
    * onError the cause or null.
    */
   public interface DownloadListener {
      void onSuccess(String path);

      void onError(Exception e);

      void onProgress(int progress);
   }
}
