package net.bravotro.game;

public final class AiYumeUpdate$tick$1 implements Runnable {
   public final AiYumeUpdate update;

   public AiYumeUpdate$tick$1(AiYumeUpdate update) {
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
