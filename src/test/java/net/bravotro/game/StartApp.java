package net.bravotro.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// The README's start command: launches the app with the update-server stand-in serving the built release,
// and prints what a person would see. Left out of the test run.
@RunWith(RobolectricTestRunner.class)
public class StartApp {
   @Test
   public void start() throws Exception {
      HttpsServer server = UpdateTest.serve(UpdateTest.RELEASE);
      try {
         MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
         UpdateTest.settle((AiYumeUpdate) activity.updateHolder.get());
         System.out.println("Page loaded: " + shadowOf(activity.webView).getLastLoadedUrl());
         AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
         if (dialog == null) {
            System.out.println("No update offered.");
            return;
         }
         System.out.println("Dialog: " + shadowOf(dialog).getTitle());
         System.out.println("  " + shadowOf(dialog).getMessage());
         System.out.println("  [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "] [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]");
      } finally {
         server.stop(0);
      }
   }
}
