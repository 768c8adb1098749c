// Piece of ActionDispatcher2: the cases of its switch (kind) in invoke other than 2, 4, 6, 7, 10, 12, 13, 16 and 22 (moved unchanged; they go back before its default when their callers build), with the imports and the locals of invoke that only they use.
import com.apple.vienna.v4.application.managers.ManagedDevice;
import com.apple.vienna.v4.application.managers.ConnectionManagerImpl;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
// locals declared at the top of invoke:
      float delta = 0.0F;
      /**
       * snapshot and found are shared by the cases below: case 20 holds the shifted layout in
       * them, and case 9 puts an error's cause in found.
       */
      LayoutSnapshot snapshot = null;
      Object found = null;
         /**
          * Prints one element of a collection; an element that is the collection itself prints as
          * "(this Collection)", so a self-containing collection does not recurse without end.
          */
         case 0:
            return o == (BaseCollection)this.target ? "(this Collection)" : String.valueOf(o);
         case 1: {
            // Prints a map entry as key=value, showing the map itself as "(this Map)" on either
            // side; e.g. key "a" with value 1 gives "a=1".
            BaseMap map = (BaseMap)this.target;
            Map.Entry entry = (Map.Entry)o;
            StringBuilder builder = new StringBuilder();
            Object key = entry.getKey();
            StringBuilder withKey = builder.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
            Object value = entry.getValue();
            return withKey.append(value != map ? String.valueOf(value) : "(this Map)").toString();
         }
         case 3:
            /**
             * Passes the failure to the legacy device's handler and returns whatever that handler
             * returns.
             */
            return BeatsDeviceLegacy.handleFailure((BeatsDeviceLegacy)this.target, (Throwable)o);
         case 5: {
            // Builds the border drawing for the node's outline
            BorderNode node = (BorderNode)this.target;
            DrawCacheScope scope = (DrawCacheScope)o;
            float width = node.width;
            DrawOutcome outcome;
            // A border is drawn only for a non-negative width in pixels and a target whose smaller
            // side is above zero; otherwise the final else draws the content through
            // IndexedFunction kind 9.
            if (scope.getDensity() * width >= 0.0F && SizeMath.minDimension(scope.drawTarget.getSize()) > 0.0F) {
               float strokePx;
               // A width of exactly 0 dp still gives a one-pixel hairline; other widths are
               // converted to pixels and rounded up, e.g. 1.5 dp at density 2 gives ceil(3.0) = 3.
               if (DpMath.isEqual(node.width, 0.0F)) {
                  strokePx = 1.0F;
               } else {
                  float currentWidth = node.width;
                  strokePx = (float)Math.ceil(scope.getDensity() * currentWidth);
               }

               // The stroke is capped at half the smaller side, rounded up; e.g. a 10x4 px target
               // caps it at 2.
               float stroke = Math.min(strokePx, (float)Math.ceil(SizeMath.minDimension(scope.drawTarget.getSize()) / 2.0F));
               // A stroke is centred on its path, so the path is inset by half the stroke to keep
               // the whole stroke inside the target.
               float halfStroke = stroke / 2.0F;
               // Two floats are packed into one long, x in the high 32 bits and y in the low 32,
               // the same layout the sizes read here use; topLeft is (halfStroke, halfStroke).
               long topLeft = (long)Float.floatToRawIntBits(halfStroke) << 32 | Float.floatToRawIntBits(halfStroke) & 0xffffffffL;
               float insetWidth = Float.intBitsToFloat((int)(scope.drawTarget.getSize() >> 32)) - stroke;
               float insetHeight = Float.intBitsToFloat((int)(scope.drawTarget.getSize() & 0xffffffffL)) - stroke;
               // borderSize is the target less one stroke in each direction, e.g. 100x50 with
               // stroke 4 gives 96x46.
               long borderSize = (long)Float.floatToRawIntBits(insetWidth) << 32 | Float.floatToRawIntBits(insetHeight) & 0xffffffffL;
               float doubleStroke = stroke * 2.0F;
               boolean fillArea;
               // When two strokes cover the smaller side, the border fills the shape instead of
               // outlining it; e.g. a 5 px high target caps the stroke at ceil(2.5) = 3, and 6 > 5
               // selects fill.
               if (doubleStroke > SizeMath.minDimension(scope.drawTarget.getSize())) {
                  fillArea = true;
               } else {
                  fillArea = false;
               }

               // The kind of outline the shape returns chooses the drawing: a general path, a
               // rounded rectangle or a plain rectangle.
               ShapeOutline outline = node.shape.createOutline(scope.drawTarget.getSize(), scope.drawTarget.getLayoutDirection(), scope);
               if (outline instanceof GenericOutline) {
                  SolidBrush brush = node.brush;
                  GenericOutline genericOutline = (GenericOutline)outline;
                  PathImpl outlinePath = genericOutline.path;
                  // Fill case: IndexedLambda kind 5 receives the outline and the brush and paints
                  // the whole shape.
                  if (fillArea) {
                     IndexedLambda draw = new IndexedLambda(5);
                     draw.first = genericOutline;
                     draw.second = brush;
                     // The store-store fence orders the field writes above before the object is
                     // handed to the draw callback; the same pattern follows each object built
                     // this way below.
                     VarHandle.storeStoreFence();
                     outcome = scope.onDrawContent(draw);
                  } else {
                     int config;
                     TintFilter filter;
                     // With a brush, the border is later tinted through this filter built from the
                     // brush colour at full alpha, and config is 1. Without a brush there is no
                     // filter and config is 0. config then chooses the bitmap config and is
                     // compared with the cached bitmap's code.
                     if (brush != null) {
                        long color = Colors.copyWithAlpha(1.0F, brush.color);
                        int argb = GraphicsUtils.toArgb(color);
                        BlendMode mode = GraphicsCompat.toPlatformBlendMode(5);
                        BlendModeColorFilter platformFilter = new BlendModeColorFilter(argb, mode);
                        filter = new TintFilter();
                        filter.platformFilter = platformFilter;
                        filter.color = color;
                        filter.blendMode = 5;
                        VarHandle.storeStoreFence();
                        config = 1;
                     } else {
                        filter = null;
                        config = 0;
                     }

                     BoundsRect bounds = outlinePath.getBounds();
                     float top = bounds.top;
                     float left = bounds.left;
                     // The cache is created on first use and stays on the node, so its path,
                     // bitmap, canvas and draw scope are reused by later draws.
                     if (node.cache == null) {
                        node.cache = new BorderCache();
                     }

                     BorderCache cache = node.cache;
                     PathImpl borderPath = cache.path;
                     if (borderPath == null) {
                        borderPath = Paths.create();
                        cache.path = borderPath;
                     }

                     // The path is rebuilt on every draw from the outline's bounds and the outline
                     // itself, so a changed shape or size never reuses the old path.
                     borderPath.reset();
                     PathImpl.addRect(borderPath, bounds);
                     borderPath.op(borderPath, outlinePath, 0);
                     ValueRef bitmapRef = new ValueRef(0);
                     // The bitmap size is the bounds rounded up to whole pixels, packed with width
                     // high and height low; e.g. bounds 10.2 wide and 5 tall give 11x5.
                     long bitmapSize = (long)(int)(float)Math.ceil(bounds.right - left) << 32
                           | (int)(float)Math.ceil(bounds.bottom - top) & 0xffffffffL;
                     BorderCache currentCache = node.cache;
                     BitmapImage bitmap = currentCache.bitmap;
                     CanvasImpl canvas = currentCache.canvas;
                     BitmapConfig currentConfig;
                     if (bitmap != null) {
                        int code = bitmap.configCode();
                        currentConfig = new BitmapConfig();
                        currentConfig.value = code;
                        VarHandle.storeStoreFence();
                     } else {
                        currentConfig = null;
                     }

                     int configMatches;
                     // configMatches ends as 1 when the cached bitmap's config code is 0 or equals
                     // config. It ends as 0 when there is no bitmap or the codes differ.
                     if (currentConfig == null || currentConfig.value != 0) {
                        BitmapConfig checkedConfig;
                        if (bitmap != null) {
                           int code = bitmap.configCode();
                           checkedConfig = new BitmapConfig();
                           checkedConfig.value = code;
                           VarHandle.storeStoreFence();
                        } else {
                           checkedConfig = null;
                        }

                        if (checkedConfig == null || config != checkedConfig.value) {
                           configMatches = 0;
                        } else {
                           configMatches = 1;
                        }
                     } else {
                        configMatches = 1;
                     }

                     // Reuses the cached bitmap when it is large enough and has a matching config
                     reuse: {
                        // The cached bitmap is reused only when it and its canvas exist, the
                        // bitmap is at least as wide and as tall as the target, and the config
                        // matches. Otherwise a new bitmap of bitmapSize replaces it.
                        if (bitmap != null && canvas != null) {
                           float sizeWidth = Float.intBitsToFloat((int)(scope.drawTarget.getSize() >> 32));
                           Bitmap cachedBitmap = bitmap.bitmap;
                           if (!(sizeWidth > cachedBitmap.getWidth()) && !(Float.intBitsToFloat((int)(scope.drawTarget.getSize()
                                 & 0xffffffffL)) > cachedBitmap.getHeight()) && configMatches != 0) {
                              break reuse;
                           }
                        }

                        bitmap = ImageBitmaps.create((int)(bitmapSize >> 32), (int)(bitmapSize & 0xffffffffL), config);
                        currentCache.bitmap = bitmap;
                        Canvas emptyCanvas = EmptyCanvasHolder.EMPTY;
                        canvas = new CanvasImpl();
                        Bitmap newBitmap = bitmap.bitmap;
                        // The new canvas draws into the new bitmap, and the two are cached
                        // together.
                        canvas.nativeCanvas = new Canvas(newBitmap);
                        currentCache.canvas = canvas;
                     }

                     // The offscreen draw scope is also created once and kept in the cache.
                     OffscreenDrawingScope offscreen = currentCache.drawScope;
                     if (offscreen == null) {
                        offscreen = new OffscreenDrawingScope();
                        currentCache.drawScope = offscreen;
                     }

                     SlotHolder context = offscreen.context;
                     DrawState params = offscreen.params;
                     long targetSize = Checks.toSize(bitmapSize);
                     LayoutDir layoutDirection = scope.drawTarget.getLayoutDirection();
                     DrawingScope drawing = offscreen;
                     DensityProvider previousDensity = params.density;
                     LayoutDir previousDirection = params.layoutDirection;
                     DrawCanvas previousCanvas = params.canvas;
                     // The shared scope's density, direction, canvas and size are saved here. They
                     // are restored after drawing, so the borrowed scope is left as it was.
                     long previousSize = params.size;
                     params.density = scope;
                     params.layoutDirection = layoutDirection;
                     params.canvas = canvas;
                     params.size = targetSize;
                     canvas.save();
                     // Paints the whole target area with FILL_COLOR before the border is drawn
                     // over it.
                     DrawingScope.drawRectDefaults(drawing, Colors.FILL_COLOR, targetSize, 58);
                     // Translating by minus the bounds' left and top moves the outline's bounds
                     // onto the bitmap's origin.
                     float dx = -left;
                     float dy = -top;
                     ((DrawTransform)context.transform).translate(dx, dy);

                     try {
                        // The outline is stroked at twice the border width; since a stroke is
                        // centred on the path, half of it lies inside the shape.
                        DrawingScope.drawPathDefaults(drawing, genericOutline.path, brush, 0.0F, new StrokeStyle(doubleStroke, 0.0F, 0, 0, 30), 52);
                        // A factor of (size + 1) / size grows the drawing by about one pixel
                        // around its centre, e.g. a 100 px width scales by 1.01.
                        float scaleX = (Float.intBitsToFloat((int)(drawing.getSize() >> 32)) + 1.0F)
                              / Float.intBitsToFloat((int)(drawing.getSize() >> 32));
                        float scaleY = (Float.intBitsToFloat((int)(drawing.getSize() & 0xffffffffL)) + 1.0F)
                              / Float.intBitsToFloat((int)(drawing.getSize() & 0xffffffffL));
                        long center = drawing.getCenter();
                        long savedSize = context.getSize();
                        context.getCanvas().save();

                        // The canvas and size are restored in finally, so a failure while drawing
                        // does not leave the scale applied; the outer finally undoes the
                        // translation the same way.
                        try {
                           ((DrawTransform)context.transform).scale(scaleX, scaleY, center);
                           DrawingScope.drawPathDefaults(drawing, borderPath, brush, 0.0F, null, 28);
                        } finally {
                           context.getCanvas().restore();
                           context.setSize(savedSize);
                        }
                     } finally {
                        ((DrawTransform)context.transform).translate(-dx, -dy);
                     }

                     canvas.restore();
                     params.density = previousDensity;
                     params.layoutDirection = previousDirection;
                     params.canvas = previousCanvas;
                     params.size = previousSize;
                     // prepareToDraw is the platform Bitmap hint to get the pixels ready before
                     // they are drawn.
                     bitmap.bitmap.prepareToDraw();
                     bitmapRef.value = bitmap;
                     // CachedBorderDraw receives the finished bitmap together with its bounds,
                     // size and tint filter, and draws them in the content pass.
                     CachedBorderDraw draw = new CachedBorderDraw();
                     draw.bounds = bounds;
                     draw.bitmapRef = bitmapRef;
                     draw.bitmapSize = bitmapSize;
                     draw.filter = filter;
                     VarHandle.storeStoreFence();
                     outcome = scope.onDrawContent(draw);
                  }
               } else if (outline instanceof RoundedOutline) {
                  SolidBrush brush = node.brush;
                  RoundedRect rect = ((RoundedOutline)outline).roundRect;
                  // A rounded outline with equal corners is stroked directly as a round rect;
                  // unequal corners are built into a path instead.
                  boolean uniform = ShapeChecks.isUniform(rect);
                  long cornerRadius = rect.topLeftRadius;
                  if (uniform) {
                     StrokeStyle style = new StrokeStyle(stroke, 0.0F, 0, 0, 30);
                     RoundBorderDraw draw = new RoundBorderDraw();
                     draw.fillArea = fillArea;
                     draw.brush = brush;
                     draw.cornerRadius = cornerRadius;
                     draw.halfStroke = halfStroke;
                     draw.strokeWidth = stroke;
                     draw.topLeft = topLeft;
                     draw.borderSize = borderSize;
                     draw.stroke = style;
                     VarHandle.storeStoreFence();
                     outcome = scope.onDrawContent(draw);
                  } else {
                     if (node.cache == null) {
                        node.cache = new BorderCache();
                     }

                     BorderCache cache = node.cache;
                     PathImpl borderPath = cache.path;
                     if (borderPath == null) {
                        borderPath = Paths.create();
                        cache.path = borderPath;
                     }

                     borderPath.reset();
                     PathImpl.addRoundRect(borderPath, rect);
                     if (!fillArea) {
                        // Cuts out the inner rounded rectangle so only the stroke remains
                        PathImpl inner = Paths.create();
                        // The inner rectangle runs from (stroke, stroke) to width - stroke and
                        // height - stroke in the shape's own coordinates; e.g. 100x40 with stroke
                        // 4 gives 4..96 by 4..36.
                        float innerRight = rect.right - rect.left - stroke;
                        float innerBottom = rect.bottom - rect.top - stroke;
                        // Each corner radius is shrunk by the stroke, so the inner curve follows
                        // the outer one at a constant distance.
                        long topLeftCorner = GraphicsUtils.shrinkCorner(stroke, cornerRadius);
                        long topRightCorner = GraphicsUtils.shrinkCorner(stroke, rect.topRightRadius);
                        long bottomLeftCorner = GraphicsUtils.shrinkCorner(stroke, rect.bottomLeftRadius);
                        long bottomRightCorner = GraphicsUtils.shrinkCorner(stroke, rect.bottomRightRadius);
                        PathImpl.addRoundRect(inner, new RoundedRect(stroke, stroke, innerRight, innerBottom, topLeftCorner, topRightCorner, bottomRightCorner, bottomLeftCorner));
                        borderPath.op(borderPath, inner, 0);
                     }

                     IndexedLambda draw = new IndexedLambda(4);
                     draw.first = borderPath;
                     draw.second = brush;
                     VarHandle.storeStoreFence();
                     outcome = scope.onDrawContent(draw);
                  }
               } else if (outline instanceof RectOutline) {
                  SolidBrush brush = node.brush;
                  // For a rectangle, fill covers the whole target from its origin; a stroke uses
                  // the half-stroke inset and the reduced borderSize.
                  long offset = fillArea ? 0L : topLeft;
                  long size = fillArea ? scope.drawTarget.getSize() : borderSize;
                  PaintStyle style = fillArea ? FillStyles.FILL : new StrokeStyle(stroke, 0.0F, 0, 0, 30);
                  RectBorderDraw draw = new RectBorderDraw();
                  draw.brush = brush;
                  draw.topLeft = offset;
                  draw.borderSize = size;
                  draw.style = style;
                  VarHandle.storeStoreFence();
                  outcome = scope.onDrawContent(draw);
               } else {
                  // Any other outline type goes to WhenErrors.unmatched, and outcome stays null if
                  // that call returns.
                  WhenErrors.unmatched();
                  outcome = null;
               }
            } else {
               outcome = scope.onDrawContent(new IndexedFunction(9));
            }

            return outcome;
         }
         case 8: {
            // Screenshot list update: a non-empty list replaces the adapter's items, and the index
            // of the first item marked selected becomes selectedIndex.
            ScreenshotsFragment fragment = (ScreenshotsFragment)this.target;
            List screenshots = (List)o;
            if (screenshots != null && !screenshots.isEmpty()) {
               ScreenshotAdapter adapter = fragment.adapter;
               adapter.items = screenshots;
               Iterator iterator = screenshots.iterator();
               int selected = 0;

               while(true) {
                  if (!iterator.hasNext()) {
                     // Reached only when no item is selected, giving -1; e.g. [false, true, false]
                     // stops with selected at 1.
                     selected = -1;
                     break;
                  }

                  if (((ScreenshotItem)iterator.next()).selected) {
                     break;
                  }

                  selected++;
               }

               adapter.selectedIndex = selected;
               // After the refresh, the empty-state text is hidden (8 is View.GONE) and the list
               // is shown (0 is View.VISIBLE); a null or empty list does the reverse.
               adapter.refresh();
               ((TextView)fragment.binding.mainView).setVisibility(8);
               ((RecyclerView)fragment.binding.listView).setVisibility(0);
            } else {
               ((TextView)fragment.binding.mainView).setVisibility(0);
               ((RecyclerView)fragment.binding.listView).setVisibility(8);
            }

            return Unit.INSTANCE;
         }
         case 9: {
            Job handle = (Job)this.target;
            Throwable error = (Throwable)o;
            JobStates.STATE.get(handle);
            if (error != null) {
               found = error.getCause();
            }

            if (error != null) {
               error.getMessage();
            }

            Objects.toString(error);
            Objects.toString(found);
            return Unit.INSTANCE;
         }
         case 11: {
            PagerController controller = (PagerController)this.target;
            int page = (Integer)o;
            int startPage = EducationCardsCarouselActivity.START_PAGE;
            // Selects the page index that was passed in.
            controller.selectPage(page);
            return Unit.INSTANCE;
         }
         case 14: {
            LayoutCache cache = (LayoutCache)this.target;
            LayoutKey key = (LayoutKey)o;
            KeySource source = key.source;
            int start = key.start;
            int end = key.end;
            Object extra = key.extra;
            // The layout is looked up under a copy of the key whose first field is null, so keys
            // that differ only in that field share one cache entry.
            return cache.lookup(new LayoutKey(null, source, start, end, extra)).getValue();
         }
         case 15: {
            BluetoothDevicesFragment fragment = (BluetoothDevicesFragment)this.target;
            List devices = (List)o;
            DeviceAdapter adapter = fragment.bluetoothDeviceAdapter;
            // The adapter is a lateinit property: reading it before it is set throws the standard
            // uninitialized-property exception.
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bluetoothDeviceAdapter");
               throw null;
            }

            // The incoming list replaces the adapter's items, and the adapter redraws.
            adapter.items = devices;
            adapter.refresh();
            return Unit.INSTANCE;
         }
         case 17: {
            Context context = (Context)this.target;
            DiModule module = (DiModule)o;
            // An Application context is registered as a singleton of type Application and also
            // mapped under Context; any other context is registered only as Context.
            if (context instanceof Application) {
               ContextDefinition definition = new ContextDefinition(0);
               definition.context = context;
               VarHandle.storeStoreFence();
               Qualifier rootQualifier = RootScope.qualifier;
               DefinitionKind definitionKind = DefinitionKind.Singleton;
               TypeRef type = TypeRefs.of(Application.class);
               Definition bean = new Definition(type, null, definition, definitionKind);
               InstanceFactory factory = new SingletonFactory();
               factory.definition = bean;
               module.register(factory);
               // Also binds the application under the Context type
               TypeRef contextType = TypeRefs.of(Context.class);
               bean.secondaryTypes = CollectionOps.plus(bean.secondaryTypes, contextType);
               Qualifier qualifier = bean.qualifier;
               // The key joins the type's full name, the qualifier's value (empty when there is
               // none) and the root scope qualifier with colons, so lookups for Context reach the
               // Application factory.
               String mappingKey = new StringBuilder().append(TypeNames.fullName(contextType)).append(':').append(qualifier != null ? qualifier.value : "")
                     .append(':').append(rootQualifier).toString();
               module.mappings.put(mappingKey, factory);
            } else {
               ContextDefinition definition = new ContextDefinition(1);
               definition.context = context;
               VarHandle.storeStoreFence();
               Qualifier rootQualifier = RootScope.qualifier;
               DefinitionKind definitionKind = DefinitionKind.Singleton;
               TypeRef type = TypeRefs.of(Context.class);
               Definition bean = new Definition(type, null, definition, definitionKind);
               InstanceFactory factory = new SingletonFactory();
               factory.definition = bean;
               module.register(factory);
            }

            return Unit.INSTANCE;
         }
         case 18: {
            EffectTarget owner = (EffectTarget)this.target;
            EffectScope effectScope = (EffectScope)o;
            // Returns a DisposeHandle of kind 1 that holds the target as its owner; case 19 does
            // the same with kind 3 for an EffectSource.
            DisposeHandle handle = new DisposeHandle(1);
            handle.owner = owner;
            VarHandle.storeStoreFence();
            return handle;
         }
         case 19: {
            EffectSource owner = (EffectSource)this.target;
            EffectScope effectScope = (EffectScope)o;
            DisposeHandle handle = new DisposeHandle(3);
            handle.owner = owner;
            VarHandle.storeStoreFence();
            return handle;
         }
         case 20: {
            ScrollController controller = (ScrollController)this.target;
            // The drag amount is negated on entry, and the consumed amount is negated again on
            // return, converting between the caller's direction and the controller's.
            float scroll = -(Float)o;
            // A drag toward a side that cannot scroll any further consumes nothing: delta stays 0.
            if ((!(scroll < 0.0F) || controller.canScrollBackward()) && (!(scroll > 0.0F) || controller.canScrollForward())) {
               // A drag must start with less than half a pixel pending; more than that is reported
               // through illegalState.
               if (!(Math.abs(controller.pendingScroll) <= 0.5F)) {
                  Asserts.illegalState("entered drag with non-zero pending scroll");
               }

               controller.dragging = true;
               // Only whole-pixel amounts are applied: pending scroll up to half a pixel is left
               // to build up. E.g. 0.3 is kept, while 0.7 rounds to 1 and is applied.
               if (Math.abs(controller.pendingScroll += scroll) > 0.5F) {
                  float pending = controller.pendingScroll;
                  int round = Math.round(pending);
                  // offsetBy tries to shift the current layout by the rounded amount; a null
                  // result leads to a remeasure instead.
                  LayoutSnapshot shifted = ((LayoutSnapshot)controller.layoutState.getValue()).offsetBy(round, !controller.reversed);
                  if (shifted != null) {
                     LayoutSnapshot prefetch = controller.prefetchSnapshot;
                     // When a prefetch snapshot exists it has to shift as well; if it cannot,
                     // found stays null and the layout is remeasured.
                     if (prefetch != null) {
                        LayoutSnapshot shiftedPrefetch = prefetch.offsetBy(round, true);
                        if (shiftedPrefetch != null) {
                           controller.prefetchSnapshot = shiftedPrefetch;
                           snapshot = shifted;
                           found = snapshot;
                        }
                     } else {
                        snapshot = shifted;
                        found = snapshot;
                     }
                  } else {
                     snapshot = shifted;
                     found = snapshot;
                  }

                  if (found != null) {
                     controller.applySnapshot(snapshot, controller.reversed, true);
                     controller.remeasureSignal.setValue(Unit.INSTANCE);
                     // The distance reported as scrolled is the pending amount before applying
                     // minus what is still pending afterwards.
                     controller.onScrolled(pending - controller.pendingScroll, snapshot);
                  } else {
                     Remeasurer remeasurement = controller.remeasurement;
                     if (remeasurement != null) {
                        remeasurement.remeasure();
                     }

                     controller.onScrolled(pending - controller.pendingScroll, controller.currentSnapshot());
                  }
               }

               // A remainder of more than half a pixel after applying counts as not consumed: it
               // is taken off the result and cleared.
               if (!(Math.abs(controller.pendingScroll) <= 0.5F)) {
                  scroll -= controller.pendingScroll;
                  controller.pendingScroll = 0.0F;
               }

               delta = scroll;
            }

            return -delta;
         }
         case 21: {
            ValueFilter filter = (ValueFilter)this.target;
            // With no filter, every value is accepted.
            return filter != null ? filter.accept(o) : true;
         }
         case 23: {
            ResultSink sink = (ResultSink)this.target;
            Throwable error = (Throwable)o;
            // Completes the sink with null whatever error, or none, arrived.
            sink.complete(null);
            return Unit.INSTANCE;
         }
         case 24: {
            ArrayList items = (ArrayList)this.target;
            PlacementScope placement = (PlacementScope)o;
            int size = items.size();

            // Each measured item's placeables are placed at their stored positions plus the item's
            // visual offset.
            for(int index = 0; index < size; ++index) {
               MeasuredItem item = (MeasuredItem)items.get(index);
               List placeables = item.placeables;
               boolean direct = item.direct;
               // An offset of Integer.MIN_VALUE marks an item that has not been positioned yet.
               if (item.offset == Integer.MIN_VALUE) {
                  Asserts.illegalArgument("position() should be called first");
               }

               int count = placeables.size();

               for(int position = 0; position < count; ++position) {
                  PlaceableItem placeable = (PlaceableItem)placeables.get(position);
                  int[] positions = item.positions;
                  // positions holds x,y pairs, so placeable i reads indices 2i and 2i+1.
                  int pair = position * 2;
                  long offset = OffsetMath.plus((long)positions[pair] << 32 | positions[pair + 1] & 0xffffffffL, item.visualOffset);
                  // Direct items are placed as they are with placeDirect, with no mirroring.
                  if (direct) {
                     PlacementScope.placeDirect(placement, placeable, offset);
                  } else {
                     int defaultLayer = PlacementDefaults.LAYER;
                     LayerBlock block = LayerBlock.DEFAULT;
                     // Mirroring applies only for a direction other than left-to-right with a
                     // non-zero parent width; e.g. parent 300, placeable 50 and x 20 give x 230,
                     // with y kept.
                     if (placement.getLayoutDirection() != LayoutDir.Ltr && placement.getParentWidth() != 0) {
                        // Mirrors the x offset for right-to-left layouts
                        long mirrored = (int)(offset & 0xffffffffL) & 0xffffffffL
                              | (long)(placement.getParentWidth() - placeable.width - (int)(offset >> 32)) << 32;
                        PlacementScope.attach(placement, placeable);
                        placeable.placeAt(OffsetMath.plus(mirrored, placeable.apparentOffset), 0.0F, block);
                     } else {
                        PlacementScope.attach(placement, placeable);
                        placeable.placeAt(OffsetMath.plus(offset, placeable.apparentOffset), 0.0F, block);
                     }
                  }
               }
            }

            return Unit.INSTANCE;
         }
         case 25: {
            ScrollDelegate delegate = (ScrollDelegate)this.target;
            float floatValue = (Float)o;
            PagingState paging = delegate.state;
            // Converts a fling distance into a page count, e.g. 600 px over 300 px pages is 2. A
            // page size of 0 falls back to delta, which is 0 in this case.
            int pages = MathUtils.roundToInt(paging.pageSize() != 0 ? floatValue / paging.pageSize() : delta);
            // The target page is clamped to the valid range before it is written to scrollTarget.
            int page = paging.clampPage(paging.currentPage() + pages);
            paging.scrollTarget.setInt(page);
            return Unit.INSTANCE;
         }
         case 26: {
            ValueRef ref = (ValueRef)this.target;
            TraversableNode node = (TraversableNode)o;
            // Collects the layout node of each pointer node it visits, creating the list on the
            // first one. The node's subtree is skipped, so nodes nested inside it are not
            // collected.
            NodeEntry entry = ((PointerNode)node).layoutNode;
            List collected = (List)ref.value;
            if (collected != null) {
               collected.add(entry);
            } else {
               collected = ListBuilders.mutableOf(new NodeEntry[]{entry});
            }

            ref.value = collected;
            return TraversalAction.SkipSubtreeAndContinueTraversal;
         }
         case 27:
            ((ResumeTarget)this.target).resume(o);
            return Unit.INSTANCE;
         case 28: {
            CompositionRunner runner = (CompositionRunner)this.target;
            Throwable cause = (Throwable)o;
            // The cancellation carries the effect job's cause, so the reason for the shutdown
            // travels with it.
            CancellationException cancellation = new CancellationException("Recomposer effect job completed");
            cancellation.initCause(cause);
            synchronized (runner.stateLock) {
               JobRef job = runner.runnerJob;
               // With a live runner job, the state becomes ShuttingDown, the job is cancelled and
               // pending work is dropped, and a completion lambda is registered for when the job
               // ends. Without a job, the runner goes straight to ShutDown and keeps the
               // cancellation as its close cause.
               if (job != null) {
                  runner.state.emit(RunnerState.ShuttingDown);
                  job.cancel(cancellation);
                  runner.pendingWork = null;
                  IndexedLambda completion = new IndexedLambda(28);
                  completion.first = runner;
                  completion.second = cause;
                  VarHandle.storeStoreFence();
                  job.onCompletion(completion);
               } else {
                  runner.closeCause = cancellation;
                  runner.state.emit(RunnerState.ShutDown);
               }
            }

            return Unit.INSTANCE;
         }
         default: {
            ResultHolder holder = (ResultHolder)this.target;
            ResultCallback callback = (ResultCallback)o;
            // Stores the incoming callback on the holder, replacing any earlier one.
            holder.callback = callback;
            return Unit.INSTANCE;
         }
