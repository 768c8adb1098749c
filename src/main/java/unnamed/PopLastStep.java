/*
 * Operation singleton that ends a tracked session. If the session in argument 0 is in the
 * tracker's session map, the top TrackList is popped from trackStack and, when non-null, made
 * current; the session is then removed.
 */
package unnamed;

import java.util.ArrayList;

public final class PopLastStep extends Operation {
   public static final PopLastStep INSTANCE = new PopLastStep(0, 1, 1);

   @Override
   public final void execute(OperationArguments arguments, TreeApplier applier, SlotEditor editor, RememberTracker tracker, OperationContext context) {
      Session session = (Session) arguments.get(0);
      SessionMap sessions = tracker.sessions;
      if (sessions != null && sessions.get(session) != null) {
         ArrayList trackStack = tracker.trackStack;
         if (trackStack != null) {
            // An empty trackStack here throws IndexOutOfBoundsException.
            TrackList tracks = (TrackList) trackStack.remove(trackStack.size() - 1);
            if (tracks != null) {
               tracker.currentTracks = tracks;
            }
         }
         // Removal happens even when trackStack is null.
         sessions.remove(session);
      }
   }

   public PopLastStep(int first, int second, int third) {
      super(first, second, third);
   }
}
