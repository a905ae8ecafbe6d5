package unnamed;

/**
 * Moved out of DispatchRunnable6: its kind 28, the payment SDK's own wait dialog (shown once, not
 * cancelable, timed out by message 1 after 10 s; its handler mode is in the left-out
 * MessageHandlerSdkModes), and kind 6, which dismisses it again through the dialog's owner.
 * Nothing in the app creates kinds 6 or 28; left out of the build.
 */
final class WaitDialogTask {
   public Object target;

   public void run() {
      switch (28) {
      case 28: {
         ActivityHolder3 holder = (ActivityHolder3) this.target;
         // The dialog is created once and cannot be cancelled by the user. Message 1 is queued 10
         // s after each time it is shown.
         if (holder.dialog == null) {
            (holder.dialog = new WaitDialog(holder, holder.context)).setCancelable(false);
         }

         try {
            if (!holder.dialog.isShowing()) {
               holder.dialog.show();
               holder.handler.sendEmptyMessageDelayed(1, 10000L);
            }
         } catch (Exception e) {
            KitHelper.logException(e);
         }
         break;
      }
      }
   }

   public void dismiss() {
      switch (6) {
      case 6:
         ((PopupHolder) this.target).owner.dialog.dismiss();
         break;
      }
   }
}
