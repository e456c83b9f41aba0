/*
 * Lets the page's file inputs open the system file picker, first asking for the camera permission
 * when the input wants a capture and the permission is declared but not yet granted.
 * onShowFileChooser builds a FileChooserCallback and invokes it with whether to go ahead, either
 * at once or once the permission answer arrives. The picker's result comes back through
 * onActivityResult. The hosting activity must forward both that and onRequestPermissionsResult.
 * Each pending step sits in one field that is cleared before it is answered, so a result with
 * nothing pending is ignored.
 */
package net.bravotro.game;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.FileChooserCallback;

public class RustWebChromeClient extends WebChromeClient {
   public static final int FILE_CHOOSER_REQUEST = 1001;
   public static final int CAMERA_PERMISSION_REQUEST = 1002;
   public final Activity activity;
   public ValueCallback pendingChooser;
   public FileChooserCallback pendingPermission;

   public RustWebChromeClient(Activity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params) {
      // Only MODE_OPEN_MULTIPLE lets the picker return more than one file.
      boolean allowMultiple = params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
      FileChooserCallback callback = new FileChooserCallback(this, filePathCallback, params, allowMultiple);
      String[] camera = new String[]{"android.permission.CAMERA"};
      // A declared but ungranted camera permission is asked for before a capture; its answer goes on to the callback.
      if (params.isCaptureEnabled() && PermissionHelper.hasPermission(activity, camera[0]) && !PermissionHelper.areAllGranted(activity, camera)) {
         // Only one permission request is held; a second one made before the answer replaces the
         // first.
         this.pendingPermission = callback;
         activity.requestPermissions(camera, CAMERA_PERMISSION_REQUEST);
      } else {
         // Goes on with true when there is no capture, the permission is not declared, or it is
         // already granted.
         callback.invoke(Boolean.TRUE);
      }
      // Returning true tells the WebView that filePathCallback will be answered later.
      return true;
   }

   public void openFileChooser(ValueCallback callback, WebChromeClient.FileChooserParams params, boolean allowMultiple) {
      Intent intent = params.createIntent();
      if (allowMultiple) {
         // With several files picked, the result arrives as ClipData rather than through getData.
         intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
      }
      this.pendingChooser = callback;
      activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST);
   }

   public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
      FileChooserCallback callback = this.pendingPermission;
      if (requestCode == CAMERA_PERMISSION_REQUEST && callback != null) {
         this.pendingPermission = null;
         // An empty grantResults, as from an interrupted request, counts as denied.
         callback.invoke(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
      }
   }

   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      ValueCallback callback = this.pendingChooser;
      if (requestCode != FILE_CHOOSER_REQUEST || callback == null) {
         return;
      }
      // Cleared before answering so that the callback is answered only once.
      this.pendingChooser = null;
      // Stays null on cancel or when no data comes back, and the WebView takes null as cancelled.
      Uri[] result = null;
      if (resultCode == Activity.RESULT_OK && data != null) {
         // Three picked files arrive as ClipData with three items, giving a three-element array.
         ClipData clip = data.getClipData();
         if (clip != null) {
            result = new Uri[clip.getItemCount()];
            for (int i = 0; i < result.length; i++) {
               result[i] = clip.getItemAt(i).getUri();
            }
         } else if (data.getData() != null) {
            result = new Uri[]{data.getData()};
         }
      }
      callback.onReceiveValue(result);
   }
}
