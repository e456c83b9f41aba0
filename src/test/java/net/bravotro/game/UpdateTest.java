package net.bravotro.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
   static final File RELEASE = new File(System.getProperty("updates.dir"));
   static final File KEYS = new File(System.getProperty("javax.net.ssl.trustStore"));
   static File served;
   static HttpsServer server;

   static HttpsServer serve(File folder) throws Exception {
      return UpdateServer.start(folder, KEYS, "changeit".toCharArray());
   }

   // Waits for the update's background task, then runs what it posted, twice for a check and a download.
   static void settle(AiYumeUpdate update) throws Exception {
      for (int i = 0; i < 2; i++) {
         update.executor.submit(() -> { }).get();
         shadowOf(Looper.getMainLooper()).idle();
      }
   }

   static AiYumeUpdate update(ActivityController<MainActivity> controller) {
      return (AiYumeUpdate) controller.get().updateHolder.get();
   }

   // Started in each test, where the host's security provider is in place, with the release served.
   @Before
   public void startServer() throws Exception {
      // FileProvider keeps its roots across the host's tests, each with its own cache dir.
      Field roots = FileProvider.class.getDeclaredField("sCache");
      roots.setAccessible(true);
      ((Map<?, ?>) roots.get(null)).clear();
      served = Files.createTempDirectory("served").toFile();
      serveTheRelease();
      server = serve(served);
   }

   @After
   public void stopServer() {
      server.stop(0);
   }

   private static void serveTheRelease() throws Exception {
      for (File file : RELEASE.listFiles()) {
         Files.copy(file.toPath(), new File(served, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
   }

   private static void answer(String json) throws Exception {
      Files.writeString(new File(served, "android.json").toPath(), json);
   }

   private static String release(String key, String value) throws Exception {
      String json = Files.readString(new File(RELEASE, "android.json").toPath());
      return json.replaceFirst("\"" + key + "\":\"?[^,}\"]*\"?", "\"" + key + "\":" + value);
   }

   private static ActivityController<MainActivity> launch() throws Exception {
      ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
      settle(update(controller));
      return controller;
   }

   private static AlertDialog offered() {
      return ShadowAlertDialog.getLatestAlertDialog();
   }

   private static void idleFor15Minutes() {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
   }

   // Downloads the offered release with the installed app signed by the release key, or by another.
   private static AiYumeUpdate download(boolean signedAsInstalled, boolean mayInstall) throws Exception {
      ActivityController<MainActivity> controller = launch();
      MainActivity activity = controller.get();
      byte[] cert = KeyStore.getInstance(new File(KEYS.getParentFile(), "release.p12"), "changeit".toCharArray()).getCertificate("release").getEncoded();
      shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[]{new Signature(signedAsInstalled ? cert : new byte[]{1, 2})};
      shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(mayInstall);
      offered().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      AlertDialog progress = offered();
      assertEquals("Завантаження BravoTro 1.0.1", shadowOf(progress).getTitle());
      AiYumeUpdate update = update(controller);
      settle(update);
      assertFalse(progress.isShowing());
      assertFalse(update.checkInProgress);
      return update;
   }

   @Test
   public void resumeChecksAtOnceAndEvery15MinutesUntilPaused() throws Exception {
      answer("{}");
      ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
      AiYumeUpdate update = update(controller);
      assertTrue(update.checkInProgress);
      settle(update);
      assertFalse(update.checkInProgress);
      idleFor15Minutes();
      assertTrue(update.checkInProgress);
      settle(update);
      controller.pause();
      idleFor15Minutes();
      assertFalse(update.checkInProgress);
      controller.resume();
      assertTrue(update.handler.hasCallbacks(update.tickTask));
      controller.pause().stop().destroy();
      assertFalse(update.handler.hasCallbacks(update.tickTask));
      assertTrue(update.executor.isShutdown());
   }

   @Test
   public void aNewerReleaseIsOffered() throws Exception {
      launch();
      assertEquals("Доступна BravoTro 1.0.1", shadowOf(offered()).getTitle());
      assertEquals("Оновити", offered().getButton(DialogInterface.BUTTON_POSITIVE).getText());
      assertEquals("Пізніше", offered().getButton(DialogInterface.BUTTON_NEGATIVE).getText());
   }

   @Test
   public void badFailedOrNotNewerAnswersOfferNothing() throws Exception {
      String good = release("version", "\"1.0.1\"");
      String[] answers = {release("version", "\"1.0\""), release("sha256", "\"ABC\""), release("versionCode", "1"),
            good + " ".repeat(4097 - good.length()), null};
      for (String json : answers) {
         if (json == null) {
            new File(served, "android.json").delete();
         } else {
            answer(json);
         }
         assertFalse(json, update(launch()).checkInProgress);
      }
      // A body of exactly 4096 bytes is still whole.
      answer(good + " ".repeat(4096 - good.length()));
      assertTrue(update(launch()).checkInProgress);
   }

   @Test
   public void laterAndDismissingKeepThatCodeFromBeingOfferedAgain() throws Exception {
      for (int way = 0; way < 2; way++) {
         AiYumeUpdate update = update(launch());
         if (way == 0) {
            offered().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
         } else {
            offered().cancel();
         }
         shadowOf(Looper.getMainLooper()).idle();
         assertFalse(update.checkInProgress);
         idleFor15Minutes();
         settle(update);
         assertFalse(update.checkInProgress);
         if (way == 1) {
            answer(release("versionCode", "3"));
            idleFor15Minutes();
            settle(update);
            assertTrue(update.checkInProgress);
         }
      }
   }

   @Test
   public void downloadVerifiesKeepsAndInstallsTheApk() throws Exception {
      AiYumeUpdate update = download(true, true);
      assertArrayEquals(new String[]{"BravoTro-2.apk"}, update.getUpdatesDir().list());
      Intent install = shadowOf(update.activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, install.getAction());
      assertEquals("application/vnd.android.package-archive", install.getType());
      assertEquals("content", install.getData().getScheme());
      assertTrue(install.getData().getPath().endsWith("/BravoTro-2.apk"));
   }

   @Test
   public void aHashOrSignatureMismatchLeavesNoApkAndSaysSo() throws Exception {
      String json = release("sha256", "\"" + "0".repeat(64) + "\"");
      for (int way = 0; way < 2; way++) {
         if (way == 0) {
            answer(json);
         } else {
            serveTheRelease();
         }
         AiYumeUpdate update = download(way == 0, true);
         assertEquals(0, update.getUpdatesDir().list().length);
         assertEquals("Не вдалося завантажити оновлення.", ShadowToast.getTextOfLatestToast());
         assertNull(shadowOf(update.activity).getNextStartedActivity());
      }
   }

   @Test
   public void withoutTheInstallPermissionTheApkWaitsForIt() throws Exception {
      AiYumeUpdate update = download(true, false);
      MainActivity activity = update.activity;
      Intent settings = shadowOf(activity).getNextStartedActivity();
      assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.getAction());
      assertEquals("package:net.bravotro.game", settings.getDataString());
      activity.onPause();
      shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
      activity.onResume();
      assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

      shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
      update.installApk(new File(update.getUpdatesDir(), "BravoTro-2.apk"));
      shadowOf(activity).getNextStartedActivity();
      activity.onPause();
      activity.onResume();
      assertEquals("Для оновлення дозволь встановлення з SampleApp.", ShadowToast.getTextOfLatestToast());
      assertNull(shadowOf(activity).getNextStartedActivity());
   }
}
