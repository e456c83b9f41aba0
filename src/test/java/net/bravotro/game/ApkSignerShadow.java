package net.bravotro.game;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

// The host cannot read APK signatures: this reads an archive's v1 (JAR) signer for real.
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ApkSignerShadow extends ShadowApplicationPackageManager {
   @Implementation
   @Override
   protected PackageInfo getPackageArchiveInfo(String path, int flags) {
      PackageInfo info = super.getPackageArchiveInfo(path, flags & ~PackageManager.GET_SIGNATURES);
      if (info != null && (flags & PackageManager.GET_SIGNATURES) != 0) {
         try (JarFile jar = new JarFile(path)) {
            JarEntry entry = jar.getJarEntry("AndroidManifest.xml");
            jar.getInputStream(entry).readAllBytes();
            Certificate[] certs = entry.getCertificates();
            info.signatures = certs == null ? null : new Signature[]{new Signature(certs[0].getEncoded())};
         } catch (Exception e) {
            return null;
         }
      }
      return info;
   }
}
