/*
 * OkHttp callback that writes a response body to savePath/fileName and reports through a
 * DownloadHelper.DownloadListener. A failed call or missing body reports onError(null); otherwise
 * the directory is created if needed, matching old files are deleted, the body is streamed in
 * 1024-byte chunks with a progress report after each, and onSuccess gets the written file's path.
 */
package app.support;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DownloadCallback implements Callback {
   public final DownloadHelper.DownloadListener listener;
   public final String savePath;
   public final String fileName;

   public DownloadCallback(DownloadHelper.DownloadListener listener, String savePath, String fileName) {
      this.listener = listener;
      this.savePath = savePath;
      this.fileName = fileName;
   }

   @Override
   public void onFailure(Call call, IOException e) {
      // The IOException is not passed on, so listeners get null as the cause.
      this.listener.onError(null);
   }

   @Override
   public void onResponse(Call call, Response response) throws IOException {
      ResponseBody responseBody = response.body();
      if (responseBody == null) {
         this.listener.onError(null);
      } else {
         File fileDir = new File(this.savePath);
         if (!fileDir.exists()) {
            fileDir.mkdirs();
         }

         File[] files = fileDir.listFiles();
         int count = files.length;

         for(int i = 0; i < count; ++i) {
            File file = files[i];
            // Earlier app downloads are removed before the new file is written.
            if (file.getName().contains("whatbuytoday")) {
               file.delete();
            }
         }

         byte[] buf = new byte[1024];
         long fileSize = response.body().contentLength();
         long sum = 0L;
         File file = new File(fileDir.getCanonicalPath(), this.fileName);

         try (InputStream is = response.body().byteStream();
              FileOutputStream fos = new FileOutputStream(file)) {

            while(true) {
               int len;
               if ((len = is.read(buf)) != -1) {
                  fos.write(buf, 0, len);
                  sum += len;
                  // Progress is a percent of contentLength: after 512 of 2048 bytes it is 512 /
                  // 2048 × 100 = 25. It is reported once per chunk, so a value can repeat.
                  int progress = (int)((float)sum * 1.0F / (float)fileSize * 100.0F);
                  this.listener.onProgress(progress);
                  continue;
               }

               fos.flush();
               this.listener.onSuccess(file.getPath());
               break;
            }
         } catch (Exception e) {
            this.listener.onError(e);
         }

      }
   }
}
