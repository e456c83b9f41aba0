/*
 * Supports in-app updates: it opens HTTPS download connections to a fixed base address, checks a
 * downloaded APK against the installed app and an expected Release, and hands the APK to the
 * system installer. It shares state with MainActivity, which sets polling and posts or removes
 * tickTask on the main-thread handler. When install permission is missing, installApk parks the
 * APK in pendingApk and opens the settings screen, and MainActivity.onResume retries it on the
 * next resume.
 */
package net.bravotro.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import unnamed.Equality;
import unnamed.SetConversions;
import unnamed.ThrowHelper;

public final class AiYumeUpdate {
   public final MainActivity activity;
   /**
    * Single background thread; MainActivity.onDestroy calls shutdownNow on it, so anything
    * submitted after that is rejected.
    */
   public final ExecutorService executor = Executors.newSingleThreadExecutor();
   public final Handler handler = new Handler(Looper.getMainLooper());
   public final UpdateTickTask tickTask;
   /**
    * MainActivity sets this true in onResume and false in onPause and onDestroy.
    */
   public boolean polling;
   public boolean checkInProgress;
   /**
    * Set together with awaitingInstallPermission when installs are not yet allowed, and cleared by
    * MainActivity.onResume.
    */
   public File pendingApk;
   public boolean awaitingInstallPermission;
   public long postponedVersionCode;

   public AiYumeUpdate(MainActivity activity) {
      super();
      this.activity = activity;
      this.tickTask = new UpdateTickTask(this);
   }

   /**
    * The path is appended to the base URL as given. Redirects are not followed, so a 3xx status
    * comes back as the response itself. Caches are off, the connect wait is capped at 12 s and
    * each read at 30 s, and the caller must still connect.
    */
   public final HttpsURLConnection openDownloadConnection(String path) throws IOException {
      HttpsURLConnection conn = (HttpsURLConnection) new URL("https://updates.example/downloads/app/".concat(path)).openConnection();
      conn.setInstanceFollowRedirects(false);
      conn.setUseCaches(false);
      conn.setConnectTimeout(12000);
      conn.setReadTimeout(30000);
      return conn;
   }

   public final File getUpdatesDir() {
      return new File(this.activity.getCacheDir(), "updates");
   }

   public final void installApk(File apk) {
      Context ctx = this.activity;

      try {
         if (!ctx.getPackageManager().canRequestPackageInstalls()) {
            // Remember the APK so the install can resume after the user grants the permission.
            this.pendingApk = apk;
            this.awaitingInstallPermission = true;
            Intent settingsIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + ctx.getPackageName()));
            ctx.startActivity(settingsIntent);
         } else {
            // The authority is the package name plus ".fileprovider", so a matching FileProvider
            // must be declared, or getUriForFile throws and the toast below appears.
            Uri apkUri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", apk);
            // The read grant lets the installer open the content URI without direct file access.
            Intent intent = (new Intent("android.intent.action.VIEW")).setDataAndType(apkUri, "application/vnd.android.package-archive").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ctx.startActivity(intent);
         }
      } catch (Exception e) {
         Toast.makeText(ctx, "Не вдалося відкрити встановлення оновлення.", Toast.LENGTH_LONG).show();
      }

   }

   /**
    * Reaches the plain return only when all of these hold: the archive parses, its package name
    * equals this app's, its version code equals expected.code, and its signer set equals the
    * installed app's non-empty signer set. Every other path calls ThrowHelper.fail, and
    * expected.hash is not read here.
    */
   public final void verifyApk(File apk, AiYumeUpdate.Release expected) throws PackageManager.NameNotFoundException {
      Context ctx = this.activity;
      PackageManager pm = ctx.getPackageManager();
      PackageInfo apkInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
      if (apkInfo != null) {
         PackageInfo installedInfo = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
         // From API 28 the long version code is compared; older releases only offer the int
         // versionCode, which is widened before the comparison.
         if (Equality.areEqual(apkInfo.packageName, ctx.getPackageName()) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? apkInfo.getLongVersionCode() : apkInfo.versionCode) == expected.code) {
            Signature[] installedSignatures = installedInfo.signatures;
            if (installedSignatures != null && installedSignatures.length != 0) {
               Signature[] apkSignatures = apkInfo.signatures;
               // Comparing as sets ignores the order and duplicates of signers.
               Set apkSet = apkSignatures != null ? SetConversions.toSet(apkSignatures) : null;
               Signature[] currentSignatures = installedInfo.signatures;
               if (Equality.areEqual(apkSet, currentSignatures != null ? SetConversions.toSet(currentSignatures) : null)) {
                  return;
               }
            }

            ThrowHelper.fail("Failed requirement.");
            return;
         } else {
            ThrowHelper.fail("Failed requirement.");
            return;
         }
      } else {
         ThrowHelper.fail("Required value was null.");
      }
   }

   /**
    * Value object for one release; equals and hashCode use all three fields and dereference
    * version and hash, so those two must be non-null.
    */
   static final class Release {
      public final String version;
      public final long code;
      public final String hash;

      public Release(String version, long code, String hash) {
         super();
         this.version = version;
         this.code = code;
         this.hash = hash;
      }

      @Override
      public final String toString() {
         return "Release(version=" + this.version + ", code=" + this.code + ", hash=" + this.hash + ")";
      }

      @Override
      public final int hashCode() {
         return ((this.version.hashCode() * 31 + Long.hashCode(this.code)) * 31 + this.hash.hashCode());
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (other instanceof AiYumeUpdate.Release) {
            AiYumeUpdate.Release release = (AiYumeUpdate.Release)other;
            return this.version.equals(release.version) && this.code == release.code && this.hash.equals(release.hash);
         } else {
            return false;
         }
      }
   }
}
