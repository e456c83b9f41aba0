/*
 * Polling tick for AiYumeUpdate: while polling is on, it starts a background check unless one is
 * already running, then runs itself again 900000 ms (15 minutes) later; turning polling off ends
 * the chain.
 */
package net.bravotro.game;

public final class UpdateTickTask implements Runnable {
   public final AiYumeUpdate update;

   public UpdateTickTask(AiYumeUpdate update) {
      super();
      this.update = update;
   }

   @Override
   public final void run() {
      AiYumeUpdate update = this.update;
      if (update.polling) {
         if (!update.checkInProgress) {
            update.checkInProgress = true;
            update.executor.execute(new CheckUpdateTask(update));
         }

         update.handler.postDelayed(this, 900000L);
      }
   }
}
