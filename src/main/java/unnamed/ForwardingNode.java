/*
 * Wraps a single BaseSource and forwards its timeline, media item, update check and period
 * disposal to it. prepareSourceInternal stores the owner, creates a handler and then calls onInit,
 * which registers the delegate under a null id. The ids are Void, so time, index and state pass
 * through unchanged, apart from the adjustEu hook. Each timeline the delegate reports goes to
 * onTimelineChanged.
 */
package unnamed;

public abstract class ForwardingNode extends ObserverHost {
   public final BaseSource delegate;

   public ForwardingNode(BaseSource var1) {
      this.delegate = var1;
   }

   public void onInit() {
      this.initDelegate();
   }

   @Override
   public final cy4 getInitialTimeline() {
      return this.delegate.getInitialTimeline();
   }

   @Override
   public final pt2 getMediaItem() {
      return this.delegate.getMediaItem();
   }

   @Override
   public final boolean canUpdate() {
      return this.delegate.canUpdate();
   }

   @Override
   public final void prepareSourceInternal(TransferState owner) {
      // Owner and handler are set before onInit, which registers the delegate.
      this.owner = owner;
      this.handler = BrowserConstants.createHandler(null);
      this.onInit();
   }

   @Override
   public void disposePeriod(pt2 var1) {
      this.delegate.disposePeriod(var1);
   }

   @Override
   public final eu2 createState(Object var1, eu2 var2) {
      Void var3 = (Void) var1;
      return this.adjustEu(var2);
   }

   @Override
   public final long adjustTime(long var1, Object var3) {
      Void var4 = (Void) var3;
      return var1;
   }

   @Override
   public final int adjustIndex(int var1, Object var2) {
      Void var3 = (Void) var2;
      return var1;
   }

   @Override
   public final void attachObserver(Object var1, BaseSource var2, cy4 var3) {
      Void var4 = (Void) var1;
      this.onTimelineChanged(var3);
   }

   public abstract void onTimelineChanged(cy4 var1);

   /**
    * Default is identity. A subclass can override it to change the state createState hands back.
    */
   public eu2 adjustEu(eu2 var1) {
      return var1;
   }

   public final void initDelegate() {
      this.registerObserver(null, this.delegate);
   }
}
