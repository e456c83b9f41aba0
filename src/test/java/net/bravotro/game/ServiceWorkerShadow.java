package net.bravotro.game;

import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// The host has no WebView provider, so no service-worker controller: this one keeps the client it is given.
@Implements(ServiceWorkerController.class)
public class ServiceWorkerShadow {
   public static ServiceWorkerClient client;

   @Implementation
   protected static ServiceWorkerController getInstance() {
      return new ServiceWorkerController() {
         @Override
         public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
            return null;
         }

         @Override
         public void setServiceWorkerClient(ServiceWorkerClient serviceWorkerClient) {
            client = serviceWorkerClient;
         }
      };
   }
}
