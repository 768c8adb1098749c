/*
 * Bridges device listener callbacks to a Bluetooth socket session. Feature queries and connect
 * events are forwarded to the wrapped listener with debug logging around them. Connect and drop
 * outcomes are pushed to the result subject as TRUE or FALSE.
 */
package unnamed;

import android.bluetooth.BluetoothSocket;

import androidx.annotation.NonNull;

import com.apple.beats.BeatsBase;
import com.apple.beats.BeatsListener;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

public final class BeatsConnection2 extends NoOpBeatsListener {
   public BeatsBase.AdapterType beatsListener;
   public BeatsListener beatsDevice;
   public BluetoothSocket socket;
   public ResultSubject callback;
   public BluetoothConnectUseCase logSource;

   @Override
   public String[] getFeatures(@NonNull BeatsProperties properties) {
      ViennaUseCase.Log.d(this.logSource.getTag(), "onGetFeatures");
      // The wrapped listener's result is returned unchanged; logging happens both before and after
      // the call.
      String[] features = this.beatsDevice.getFeatures(properties);
      String tag = this.logSource.getTag();
      StringBuilder message = new StringBuilder("onGetFeatures result: ");
      message.append(features);
      ViennaUseCase.Log.d(tag, message.toString());
      return features;
   }

   @Override
   public void onConnected(@NonNull BeatsProperties properties) {
      ViennaUseCase.Log.d(this.logSource.getTag(), "onConnected for " + this.beatsListener);
      this.beatsDevice.onConnected(properties);
      // TRUE is emitted only after the wrapped listener has handled the connection, so subscribers
      // see it after that work is done.
      this.callback.emit(Boolean.TRUE);
   }

   @Override
   public void dropConnection() {
      try {
         ViennaUseCase.Log.d(this.logSource.getTag(), "dropConnection for " + this.beatsListener);
         BluetoothSocket socket = this.socket;
         // The input and output streams are closed before the socket itself. FALSE is emitted only
         // if all three closes succeed, and any exception propagates unwrapped through rethrow.
         socket.getInputStream().close();
         socket.getOutputStream().close();
         socket.close();
         this.callback.emit(Boolean.FALSE);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Rethrows any throwable, including checked ones, without wrapping it, because the cast to T is
    * unchecked. The RuntimeException return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
