/*
 * Sets up edge-to-edge system bars before the base activity is created and ties the update helper
 * to the activity lifecycle. The helper is built lazily on the first get. Pause and destroy stop
 * its polling tick, and resume restarts it and retries an APK install that was waiting for the
 * unknown-sources permission. Destroy also shuts down the helper's executor.
 */
package net.bravotro.game;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.io.File;

import unnamed.ActivityCallback;
import unnamed.EdgeToEdgeApi28;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeBase;
import unnamed.IntPair;
import unnamed.LazyValue;
import unnamed.ResourceFlag;

public final class MainActivity extends TauriActivity {
   public static final int STABLE = 0;
   public final LazyValue updateHolder;

   public MainActivity() {
      ActivityCallback callback = new ActivityCallback(this, (byte)0);
      // Lazy, so the update helper is created only when a lifecycle method first asks for it.
      updateHolder = new LazyValue(callback);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      ResourceFlag flag = ResourceFlag.DEFAULT;
      IntPair statusBarStyle = new IntPair(0, 0, flag);
      IntPair navigationBarStyle = new IntPair(-419430401, -2145707237, flag);
      View decorView = this.getWindow().getDecorView();
      Resources statusResources = decorView.getResources();
      boolean statusDark = flag.evaluate(statusResources);
      Resources navigationResources = decorView.getResources();
      boolean navigationDark = flag.evaluate(navigationResources);
      // Picks the helper by API level, newest first: 30 or higher, then 29, then 28, else the base
      // class.
      int sdk = Build.VERSION.SDK_INT;
      EdgeToEdgeBase helper;
      if (sdk >= Build.VERSION_CODES.R) {
         helper = new EdgeToEdgeApi30();
      } else if (sdk >= Build.VERSION_CODES.Q) {
         helper = new EdgeToEdgeApi29();
      } else if (sdk >= Build.VERSION_CODES.P) {
         helper = new EdgeToEdgeApi28();
      } else {
         helper = new EdgeToEdgeBase();
      }

      Window window = this.getWindow();
      helper.applyBars(statusBarStyle, navigationBarStyle, window, decorView, statusDark, navigationDark);
      helper.applyWindow(window);
      // The bars and window are configured before super.onCreate runs.
      super.onCreate(savedInstanceState);
   }

   @Override
   public final void onPause() {
      AiYumeUpdate update = (AiYumeUpdate)this.updateHolder.get();
      update.polling = false;
      update.handler.removeCallbacks(update.tickTask);
      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      AiYumeUpdate update = (AiYumeUpdate)this.updateHolder.get();
      Context ctx = update.activity;
      update.polling = true;
      Handler handler = update.handler;
      UpdateTickTask tickTask = update.tickTask;
      // Removing first leaves at most one queued tick, even after repeated resumes.
      handler.removeCallbacks(tickTask);
      handler.post(tickTask);
      File pendingApk = update.pendingApk;
      if (pendingApk == null) {
         return;
      }

      // Cleared before the check, so a later resume does not offer the same APK again.
      update.pendingApk = null;
      // Still blocked if the user came back without granting the install permission.
      boolean stillBlocked = update.awaitingInstallPermission && !ctx.getPackageManager().canRequestPackageInstalls();
      update.awaitingInstallPermission = false;
      if (!stillBlocked) {
         update.installApk(pendingApk);
         return;
      }

      Toast.makeText(ctx, "Для оновлення дозволь встановлення з SampleApp.", Toast.LENGTH_LONG).show();
   }

   @Override
   public final void onDestroy() {
      AiYumeUpdate update = (AiYumeUpdate)this.updateHolder.get();
      update.polling = false;
      update.handler.removeCallbacks(update.tickTask);
      // The executor cannot be restarted after this, so it is shut down only at destroy, not at
      // pause.
      update.executor.shutdownNow();
      super.onDestroy();
   }
}
