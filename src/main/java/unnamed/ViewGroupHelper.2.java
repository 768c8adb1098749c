// Piece of ViewGroupHelper (unnamed/ViewGroupHelper.java): its roles other than the notification helper (kind 24) and getRoot (kinds 3, 4, 17), and the
// members they need; their callers are not built. The class declaration and the import they need:
// import com.bumptech.glide.load.ImageHeaderParser$ImageType;
// public final class ViewGroupHelper implements RootViewProvider (back in ViewGroupHelper),
//     ResourceTransformation, Filter, HeaderParser, v24, TrackWriter {

  public View getViewAt(int position) {
    // The visible position is translated to the real child index, skipping hidden children. A
    // position that cannot be mapped gives -1, and getChildAt returns null for it.
    int index = getOffsetChildIndex(position);
    RecyclerView recyclerView = ((RecyclerContainer) delegate).recyclerView;
    return recyclerView.getChildAt(index);
  }

  public int getVisibleChildCount() {
    int totalCount = ((RecyclerContainer) delegate).recyclerView.getChildCount();
    // In this role pending is the list hideView fills, so every view hidden and not yet shown is
    // subtracted from the raw count.
    return totalCount - ((ArrayList) pending).size();
  }

  public ColorStateList resolveColorStateList(int id) {
    var typedArray = (TypedArray) extra;
    // When the attribute holds a nonzero resource id, yo5.z resolves it against the context in
    // delegate. If that result is null, or there is no resource id, the TypedArray's own color
    // list is returned.
    if (typedArray.hasValue(id)) {
      int resId = typedArray.getResourceId(id, 0);
      if (resId != 0) {
        ColorStateList list = yo5.z((Context) delegate, resId);
        if (list != null) {
          return list;
        }
      }
    }

    return typedArray.getColorStateList(id);
  }

  public Drawable resolveDrawable(int id) {
    var typedArray = (TypedArray) extra;
    if (typedArray.hasValue(id)) {
      int resId = typedArray.getResourceId(id, 0);
      if (resId != 0) {
        // Unlike the color lookup, yo5.A's result is returned even when it is null. Only a missing
        // or zero resource id falls back to getDrawable.
        return yo5.A((Context) delegate, resId);
      }
    }

    return typedArray.getDrawable(id);
  }

  /**
   * There is no inline fallback: an attribute without a resource id gives null. The lookup runs
   * under the shared cache's lock, so concurrent callers take turns.
   */
  public Drawable resolveDrawableCached(int id) {
    if (((TypedArray) extra).hasValue(id)) {
      int resId = ((TypedArray) extra).getResourceId(id, 0);
      if (resId != 0) {
        var cache = DrawableCache.getInstance();
        var drawableContext = (Context) delegate;
        Drawable drawable;
        synchronized (cache) {
          drawable = cache.resourceManager.getDrawable(drawableContext, resId, true);
        }
        return drawable;
      }
    }

    return null;
  }

  public Typeface resolveFont(int id, int textState, dg fontCallback) {
    int fontId = ((TypedArray) extra).getResourceId(id, 0);

    if (fontId != 0) {
      // One TypedValue is created on first use and reused for every later font load through
      // pending.
      if ((TypedValue) pending == null) {
        pending = new TypedValue();
      }

      var context = (Context) delegate;
      var typedVal = (TypedValue) pending;
      ThreadLocal typedValueCache = FontResources.typedValueCache;

      // A restricted context, like a zero font id, returns null without loading.
      if (!context.isRestricted()) {
        return FontResources.loadFont(context, fontId, typedVal, textState, fontCallback,
            true, false);
      }
    }

    return null;
  }

  public static final ChunkHeader UNSET_TIME_LOW =
      new ChunkHeader(-9223372036854775807L, 2);
  public static final ChunkHeader UNSET_TIME_HIGH =
      new ChunkHeader(-9223372036854775807L, 3);

  public boolean isInitialized() {
    return (InitHolder) extra != null;
  }

  /**
   * Raw access: unlike getViewAt and getVisibleChildCount, this and getChildCount count hidden
   * children too.
   */
  public View getChildAt(int i) {
    var container = (RecyclerContainer) delegate;
    return container.recyclerView.getChildAt(i);
  }

  public int getChildCount() {
    var container = (RecyclerContainer) delegate;
    return container.recyclerView.getChildCount();
  }

  public InstanceProvider findProvider(ClassReference type, QualifierKey qualifier,
      QualifierKey scopeQualifier) {
    // Keys have the form type name, colon, qualifier value, colon, scope qualifier. A null
    // qualifier or value leaves the middle part empty, and a null scopeQualifier is appended as
    // the text null. For example, a type named Foo with neither qualifier gives Foo::null. An
    // unknown key returns null.
    StringBuilder builder = new StringBuilder().append(ClassNames.fullName(type)).append(':');
    String value;
    if (qualifier == null || (value = qualifier.getValue()) == null) {
      value = "";
    }
    String key = builder.append(value).append(':').append(scopeQualifier).toString();
    return (InstanceProvider) ((ConcurrentHashMap) extra).get(key);
  }

  @Override
  public int getOrientation() throws IOException {
    int orientation;

    var list = (ArrayList) pending;
    var inputStream =
        (no3)
            ((ContentHandler) delegate).payload;

    // reset() returns the shared stream to its mark before each parse, so getOrientation,
    // getImageType and decodeBitmap each read from the same start.
    inputStream.reset();

    LoaderStateHolder holder1 = (LoaderStateHolder) extra;

    orientation = yo5.B(list, inputStream, holder1);
    return orientation;
  }

  public boolean measureWidget(
      int pass,
      zo0 widget,
      yl3 measurer
  ) {
    // The reused request receives the widget's two T behaviours and its current size. The measurer
    // then fills in the measured width, height and baseline, which are copied back to the widget.
    MeasureRequest request = (MeasureRequest) extra;
    request.horizontalBehavior = widget.T[0];
    request.verticalBehavior = widget.T[1];
    request.width = widget.q();
    request.height = widget.k();
    request.redo = false;
    request.pass = pass;
    boolean matchWidth =
        request.horizontalBehavior == yo0.MATCH_CONSTRAINT;
    boolean matchHeight =
        request.verticalBehavior == yo0.MATCH_CONSTRAINT;
    boolean ratioWidth = matchWidth && widget.X > 0.0f;
    boolean ratioHeight = matchHeight && widget.X > 0.0f;
    // A match-constraint side with a positive X whose t entry is 4 is measured as FIXED instead.
    if (ratioWidth && widget.t[0] == 4) {
      request.horizontalBehavior = yo0.FIXED;
    }
    if (ratioHeight && widget.t[1] == 4) {
      request.verticalBehavior = yo0.FIXED;
    }
    measurer.d(widget, request);
    widget.O(request.measuredWidth);
    widget.L(request.measuredHeight);
    widget.E = request.hasBaseline;
    widget.I(request.measuredBaseline);
    // pass is cleared after measuring, and the return value tells whether the measurer asked for
    // another pass.
    request.pass = 0;
    return request.redo;
  }

  public void applyLayout(RootWidget rootWidget, int pass, int width, int height) {
    int savedOffsetX = rootWidget.offsetX;
    int savedOffsetY = rootWidget.offsetY;
    // The offsets are zeroed while the size is set and then restored, with negative values clamped
    // to 0. For example, saved values -5 and 12 come back as 0 and 12.
    rootWidget.offsetX = 0;
    rootWidget.offsetY = 0;
    rootWidget.setWidth(width);
    rootWidget.setHeight(height);
    if (savedOffsetX < 0) {
      rootWidget.offsetX = 0;
    } else {
      rootWidget.offsetX = savedOffsetX;
    }
    if (savedOffsetY < 0) {
      rootWidget.offsetY = 0;
    } else {
      rootWidget.offsetY = savedOffsetY;
    }
    // The root held in pending, not the argument, receives the pass and the layout update.
    RootWidget rootWidget2 = (RootWidget) pending;
    rootWidget2.layoutPass = pass;
    rootWidget2.updateLayout();
  }

  public void collectMatchConstraints(RootWidget rootWidget) {
    var list = (ArrayList) delegate;
    // The list in delegate is rebuilt from scratch. It holds every child that is match-constraint
    // in either direction, and the measure state is then marked dirty.
    list.clear();
    int size = rootWidget.children.size();
    for (int i = 0; i < size; i++) {
      zo0 constraintWidget = (zo0)
          rootWidget.children.get(i);
      yo0 dimensionBehaviour =
          constraintWidget.T[0];
      yo0 dimensionBehaviour2 =
          yo0.MATCH_CONSTRAINT;
      if (dimensionBehaviour == dimensionBehaviour2 || constraintWidget.T[1] == dimensionBehaviour2) {
        list.add(constraintWidget);
      }
    }
    rootWidget.measureState.dirty = true;
  }

  public void postAtFront(LifecycleEvent event) {
    // Only the newest event stays pending. A runnable still stored from before is run
    // synchronously first, then the new one replaces it and goes to the front of the handler's
    // queue.
    if ((LifecycleRunnable) pending
        != null) {
      ((Runnable) pending).run();
    }

    var callback = (ConnectionCallback) delegate;
    LifecycleRunnable runnable = new LifecycleRunnable(0);
    runnable.callback = callback;
    runnable.event = event;
    VarHandle.storeStoreFence();
    pending = runnable;
    ((Handler) extra).postAtFrontOfQueue(runnable);
  }

  public void addChildView(View view, int position, boolean hidden) {
    var container = (RecyclerContainer) delegate;
    RecyclerView recyclerView = container.recyclerView;

    // A negative position appends after the last child. Otherwise the visible position is mapped
    // to a real index, and the hidden bookkeeping is updated at that same index before addView, so
    // the two stay aligned.
    int offsetIndex =
        position < 0 ? recyclerView.getChildCount() : getOffsetChildIndex(position);

    ((HiddenChildren) extra).insertHidden(offsetIndex, hidden);

    if (hidden) {
      hideView(view);
    }

    recyclerView.addView(view, offsetIndex);
    RecyclerView.J(view);
  }

  public void attachView(
      View view,
      int offset,
      ViewGroup.LayoutParams layoutParams,
      boolean isHidden) {
    var container = (RecyclerContainer) delegate;
    RecyclerView recyclerView = container.recyclerView;

    int offsetIndex =
        offset < 0 ? recyclerView.getChildCount() : getOffsetChildIndex(offset);

    ((HiddenChildren) extra).insertHidden(offsetIndex, isHidden);

    if (isHidden) {
      hideView(view);
    }

    ViewHolder2 viewHolder = RecyclerView.J(view);

    if ((viewHolder != null)) {
      // Attaching requires a detached or temporarily detached holder, otherwise
      // IllegalArgumentException is thrown. The mask -257 clears bit 256, the flag that
      // detachViewAt sets.
      if ((!viewHolder.isDetached() && !viewHolder.isTmpDetached())) {
        throw new IllegalArgumentException("Called attach on a child which is not detached: "
            + viewHolder + recyclerView.z());
      }
      viewHolder.flags &= -257;
    }
    RecyclerView.a(recyclerView, view, offsetIndex, layoutParams);
  }

  public void hideView(View view) {
    // The view is recorded as hidden, and its accessibility importance is saved for showView. A
    // pendingState other than -1 is saved in place of the view's current value.
    var holdersToHide = (ArrayList) pending;
    holdersToHide.add(view);
    var container = (RecyclerContainer) delegate;
    ViewHolder2 viewHolder = RecyclerView.J(view);

    if (viewHolder != null) {
      View viewState = viewHolder.itemView;
      RecyclerView recyclerView = container.recyclerView;

      if ((viewHolder.pendingState != -1)) {
        viewHolder.savedImportance = viewHolder.pendingState;
      } else {
        WeakHashMap states = ViewStateMap.states;
        viewHolder.savedImportance = viewState.getImportantForAccessibility();
      }
      // While recyclerView.N() is true, the change to 4 is queued in z0 instead of being applied
      // directly.
      if (recyclerView.N()) {
        viewHolder.pendingState = 4;
        recyclerView.z0.add(viewHolder);
      } else {
        WeakHashMap states = ViewStateMap.states;
        viewState.setImportantForAccessibility(4);
      }
    }
  }

  public void showView(View view) {
    var viewsToShow = (ArrayList) pending;
    // Only a view that hideView recorded is restored. The saved importance is applied or queued
    // under the same N() rule and then reset to 0.
    if (viewsToShow.remove(view)) {
      var container = (RecyclerContainer) delegate;
      ViewHolder2 viewHolder = RecyclerView.J(view);

      if (viewHolder != null) {
        int state = viewHolder.savedImportance;
        RecyclerView recyclerView = container.recyclerView;
        if (recyclerView.N()) {
          viewHolder.pendingState = state;
          recyclerView.z0.add(viewHolder);
        } else {
          View viewState = viewHolder.itemView;
          WeakHashMap states = ViewStateMap.states;
          viewState.setImportantForAccessibility(state);
        }
        viewHolder.savedImportance = 0;
      }
    }
  }

  public void createLoudnessController(int audioSessionId) {

    var controller = (LoudnessCodecController) pending;
    // Any earlier controller is closed first, so at most one is held.
    if ((controller != null)) {

      controller.close();

      pending = null;
    }
    z21 executor = z21.INSTANCE;

    LoudnessListener loudnessListener = new LoudnessListener();
    loudnessListener.owner = this;
    VarHandle.storeStoreFence();

    var loudnessController = LoudnessCodecController.create(audioSessionId, executor,
        loudnessListener);

    pending = loudnessController;
    // Codecs the new controller refuses are removed from the set while iterating, leaving only the
    // accepted ones.
    Iterator<MediaCodec> it = ((HashSet) delegate).iterator();
    while (it.hasNext()) {
      if (!loudnessController.addMediaCodec(it.next())) {
        it.remove();
      }
    }
  }

  public synchronized void putResource(
      CacheKey cacheKey,
      ResourceResult resourceResult
  ) {
    // The new weak entry is bound to the queue in extra and carries the key and the result's
    // cacheable flag.
    ResourceReference resourceReference = new ResourceReference(resourceResult,
        (ReferenceQueue) this.extra);

    com.bumptech.glide.util.Preconditions.checkNotNull(cacheKey, "Argument must not be null");
    resourceReference.key = cacheKey;
    boolean cacheable = resourceResult.isCacheable;
    resourceReference.resource = null;

    resourceReference.isCacheable = cacheable;

    VarHandle.storeStoreFence();

    var replaced = (ResourceReference) ((HashMap) this.delegate).put(cacheKey, resourceReference);

    // An entry replaced for the same key loses its resource and is cleared.
    if ((replaced != null)) {
      replaced.resource = null;
      replaced.clear();
    }
  }

  public void removeListener() {
    var multiMap = (MultiValueMap) delegate;
    List<Object> list =
        (List<Object>) multiMap.get((String) extra);
    if (list != null) {
      list.remove((Function0) pending);
    }
    // The list is written back only while it still has entries. A list emptied by the removal is
    // left in the map untouched.
    if (list == null || list.isEmpty()) {
      return;
    }

    multiMap.put((String) extra, list);
  }

  @Override
  public void attach(PlaybackClock playbackClock, TrackOutputs outputs, TrackSpec spec) {
    // The clock is kept in extra for writeSample. The track comes from outputs with type 5 and
    // starts with the format held in delegate.
    this.extra = playbackClock;
    spec.prepare();
    spec.validate();
    pending = outputs.track(spec.id, 5);
    ((SampleSink) pending).setFormat((AudioTrackFormat) delegate);
  }

  @Override
  public void writeSample(ByteBuffer2 buffer) {
    ((PlaybackClock) extra).getClass();
    String str = BrowserConstants.value;

    PlaybackClock clock = (PlaybackClock) extra;
    long sampleTime;
    synchronized (clock) {

      // The sample time is anchorUs plus offsetUs when anchorUs is not the unset sentinel,
      // otherwise the clock's current time. The offset is then read again under a second, separate
      // lock.
      long anchorTime = clock.anchorUs;
      boolean isSet = anchorTime != -9223372036854775807L;

      if (isSet) {
        sampleTime = anchorTime + clock.offsetUs;
      } else {
        sampleTime = clock.currentTimeUs();
      }
    }
    PlaybackClock offsetClock = (PlaybackClock) extra;
    long offset;
    synchronized (offsetClock) {
      offset = offsetClock.offsetUs;
    }

    // Samples are dropped while either value is still unset. When the offset differs from the
    // format's, the rebuilt format replaces delegate and reaches the sink before the data. Each
    // buffer becomes one sample of its full remaining size.
    if (sampleTime != -9223372036854775807L && offset != -9223372036854775807L) {
      var format = (AudioTrackFormat) delegate;
      if (offset != format.sampleOffsetUs) {
        var builder = format.buildUpon();
        builder.subsampleOffsetUs = offset;
        var newFormat = builder.build();
        this.delegate = newFormat;
        ((SampleSink) pending).setFormat(
            newFormat);
      }
      int remaining = buffer.remaining();
      ((SampleSink) pending).appendBuffer(remaining, buffer);
      ((SampleSink) pending).commitSample(sampleTime, 1, remaining, 0, null);
    }
  }

  @Override
  public boolean accepts(Object obj) {
    // og1 objects get their a().a set to true when given back, and current() sets it to false
    // again. The pool's release result is returned.
    if (obj instanceof og1) {
      ((og1) obj).a().a = true;
    }
    ((ResourceWatcher) extra).track(obj);
    return ((ObjectPool) pending).release(obj);
  }

  public void extractFrom(
      StreamReader streamReader,
      Uri uri,
      Map map,
      long position,
      long length,
      SettingsPresenter settingsPresenter
  ) {
    try {
      InputState inputState = new InputState();
      inputState.reader = streamReader;
      inputState.position = position;
      inputState.length = length;
      inputState.scratch = new byte[65536];
      inputState.peekBuffer = new byte[4096];
      VarHandle.storeStoreFence();
      // A fresh input state is published on every call, even when an extractor has already been
      // chosen and the method returns at once.
      pending = inputState;

      if ((gg1) this.extra != null) {
        return;
      }
      gg1[] extractors = ((jg1) this.delegate).e(uri, map);
      int count = extractors.length;
      g72 emptyIterator = j72.h;
      Checks.checkNonnegative(count, "expectedSize");
      var builder =
          new ImmutableBuilder(count);

      // A single candidate is taken without being tried. Otherwise candidates are tried in order:
      // the first whose c returns true is kept, an EOFException moves on to the next, and the peek
      // count is reset after each try.
      if (extractors.length != 1) {
        int length3 = extractors.length;
        for (int pos = 0; pos < length3; pos++) {
          gg1 candidate = extractors[pos];

          try {
            if (candidate.c(inputState)) {
              this.extra = candidate;
              inputState.peekCount = 0;
              break;
            }
            builder.add(candidate.e());
          } catch (EOFException endOfFileException) {
            // Ran out of data while sniffing; move on to the next extractor.
          } catch (Throwable throwable) {
            va5.O(this.extra != null || inputState.position == position);
            inputState.peekCount = 0;
            throw throwable;
          }
          va5.O(this.extra != null || inputState.position == position);
          inputState.peekCount = 0;
        }

        // If none was kept, the exception lists every extractor and carries the formats each
        // rejected candidate reported through e.
        if ((gg1) this.extra == null) {
          t41 joiner = new t41(2);
          joiner.h = ", ";
          Iterator iterator = Utils.mapList(
              j72.k(extractors),
              new ThrowingHelper(23))
              .iterator();

          StringBuilder sb = new StringBuilder();

          joiner.a(sb, iterator);

          String str = "None of the available extractors (" + sb.toString() + ") could read the stream.";
          uri.getClass();

          er3 list = builder.build();
          UnrecognizedInputException
              exports = new UnrecognizedInputException(str, null, false, 1);
          exports.unsupportedFormats = j72.j(list);

          VarHandle.storeStoreFence();

          throw exports;
        }
      } else {
        this.extra = extractors[0];
      }

      ((gg1) this.extra).f(settingsPresenter);
    } catch (Throwable throwable) {
      throw sneakyRethrow(throwable);
    }
  }

  @Override
  public ju3 transform(ju3 resource, v93 options) {
    // A BitmapDrawable is wrapped as a bitmap resource with delegate's pool and handed to the
    // factory. An AnimatedDrawable goes to pending's transformer. Any other drawable yields null.
    Drawable drawable = (Drawable) resource.get();
    if (drawable instanceof BitmapDrawable) {
      MetadataDecoderFactory factory = (MetadataDecoderFactory) extra;
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      return factory.transform(BitmapResourceFactory.create((y00) delegate, bitmap), options);
    }
    if (drawable instanceof AnimatedDrawable) {
      return ((Logger2) pending).transform(resource, options);
    }
    return null;
  }

  public void detachViewAt(int offset) {
    // The hidden entry at the index is removed before the checks. Detaching a child that is
    // already detached, and not only temporarily, throws.
    int detachOffsetIndex = getOffsetChildIndex(offset);
    ((HiddenChildren) extra).removeHidden(detachOffsetIndex);
    var container = (RecyclerContainer) delegate;
    RecyclerView recyclerView = container.recyclerView;
    View child = recyclerView.getChildAt(detachOffsetIndex);

    if (child != null) {
      ViewHolder2 viewHolder = RecyclerView.J(child);
      if (viewHolder != null) {
        if ((viewHolder.isDetached() && !viewHolder.isTmpDetached())) {
          throw new IllegalArgumentException("called detach on an already detached child "
              + viewHolder + recyclerView.z());
        }
        viewHolder.addFlags(256);
      }
    }
    RecyclerView.c(recyclerView, detachOffsetIndex);
  }

  public long getPosition() {
    var inputState = (InputState) pending;
    // pending holds an InputState only once extractFrom has run, so -1 here means nothing has been
    // read yet.
    if (inputState != null) {
      return inputState.position;
    }
    return -1;
  }

  @Override
  public ImageHeaderParser$ImageType getImageType() throws IOException {
    ImageHeaderParser$ImageType result;

    var buffers = (ArrayList) pending;
    var stream =
        (no3)
            ((ContentHandler) delegate).payload;
    stream.reset();

    var holder = (LoaderStateHolder) extra;

    result = yo5.C(buffers, stream, holder);

    return result;
  }

  @Override
  public Object current() {
    var pool = (ObjectPool) pending;
    // A pooled instance is reused when one is available, otherwise delegate creates a new one.
    var result = pool.acquire();
    if (result == null) {
      var provider = (ValueProvider2) delegate;
      result = provider.provide();
      if (Log.isLoggable("FactoryPools", 2)) {
        result.getClass().toString();
      }
    }
    if ((result instanceof og1)) {
      ((og1) result).a().a = false;
    }
    return result;
  }

  @Override
  public Bitmap decodeBitmap(BitmapFactory.Options options) {
    var stream =
        (no3) ((ContentHandler) delegate).payload;
    stream.reset();

    return BitmapFactory.decodeStream(stream, null, options);
  }

  public void release(SessionKey sessionKey) {
    var map = (HashMap) delegate;
    LogSession logSession =
        (LogSession) map.remove(sessionKey);
    // The session must be registered: an unknown key throws NullPointerException here, after the
    // map removal. A session without a counter decrements nothing.
    logSession.getClass();
    var table = (SessionTable) pending;
    ReferenceCounter counter =
        (ReferenceCounter) table.counters.get(logSession);
    if (counter != null) {
      synchronized (counter) {

        counter.count--;
      }
    }
  }

  @Override
  public void rewind() {
    var inputStream =
        (no3) ((ContentHandler) delegate).payload;
    synchronized (inputStream) {
      inputStream.i = inputStream.g.length;
    }
  }

  public void onResourceReleased(ResourceReference resourceReference) {
    ju3 resource;

    // The map entry is removed in every case. Only a cacheable reference that still holds a
    // resource goes on to be reported.
    synchronized (this) {
      var map = (HashMap) delegate;
      map.remove(resourceReference.key);
      boolean cacheable = resourceReference.isCacheable;
      if (!cacheable) {
        return;
      }
      resource = resourceReference.resource;
      if (resource == null) {
        return;
      }
    }

    var cacheKey = resourceReference.key;
    var listener = (SessionManager) pending;
    ResourceResult resourceResult = new ResourceResult(resource, true, false,
        cacheKey, listener);

    var sessionManager = (SessionManager) pending;
    CacheKey key = resourceReference.key;

    // The listener is notified after the lock is released, so it never runs while this object is
    // locked.
    sessionManager.notifyResult(key, resourceResult);
  }

  // Maps a position among the visible children to the actual child index, skipping hidden ones.
  public int getOffsetChildIndex(int index) {
    HiddenChildren hidden = (HiddenChildren) extra;
    if (index >= 0) {
      int childCount = ((RecyclerContainer) delegate).recyclerView.getChildCount();
      int diff;
      for (int offset = index; offset < childCount; offset += diff) {
        // offset minus the hidden children before it is offset's visible position. diff is how far
        // that still falls short of index, and the loop jumps ahead by that amount.
        diff = index - (offset - hidden.countHiddenBefore(offset));
        if (diff == 0) {
          // If the match lands on a hidden child, the offset moves past it to the next visible
          // one.
          while (hidden.isHidden(offset)) {
            offset++;
          }
          return offset;
        }
      }
    }
    // A negative index, or one the loop runs past the last child without reaching, yields -1.
    return -1;
  }

  @Override
  public String toString() {

    // Only kind 10 has its own description: the hidden bookkeeping plus the size of the hidden
    // list.
    switch (this.kind) {
      case 10 -> {
        var list = (ArrayList) pending;
        return ((HiddenChildren) extra).toString() + ", hidden list:" + list.size();
      }
    }
    return super.toString();
  }

  public ViewGroupHelper(SessionManager listener, QueueHolder queueHolder,
                           ResourceMapHolder resourceMapHolder) {
    this.kind = 15;
    this.pending = listener;
    this.extra = queueHolder;
    this.delegate = resourceMapHolder;
  }

  public ViewGroupHelper(String name, int loaderType) {
    this.kind = loaderType;
    // Kind 25 only builds a format with the given sample MIME type in a video/mp2t container.
    // Every other kind builds a single-thread executor whose thread name is the prefix plus name,
    // and then sets kind to 1, overriding loaderType.
    switch (loaderType) {
      case 25:
        FormatBuilder subtitleFormatBuilder = new FormatBuilder();
        subtitleFormatBuilder.containerMimeType = vw2.l("video/mp2t");
        subtitleFormatBuilder.sampleMimeType = vw2.l(name);
        delegate = subtitleFormatBuilder.build();
        break;
      default:

        String threadName = "ExoPlayer:Loader:".concat(name);
        String str = BrowserConstants.value;
        NamedThreadFactory threadFactory = new NamedThreadFactory(1);
        threadFactory.threadName = threadName;
        VarHandle.storeStoreFence();
        ExecutorService executorService = Executors.newSingleThreadExecutor(threadFactory);
        ExecutorCallback executor = new ExecutorCallback(5);
        ExecutorHolder sequentialExecutor = new ExecutorHolder();
        sequentialExecutor.executor = executorService;
        sequentialExecutor.queue = executor;
        VarHandle.storeStoreFence();
        kind = 1;
        delegate = sequentialExecutor;
        break;
    }
  }
