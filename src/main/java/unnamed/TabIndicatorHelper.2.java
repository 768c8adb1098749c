// Piece of unnamed/TabIndicatorHelper.java (class TabIndicatorHelper): the interfaces it implements and the members below wait for BitmapSource, ValueMapper, FileCache, SslSocketPolicy, HorizontalArrangement, VerticalArrangement, CallbackFactory, LoaderFactory, Module, ValueSupplier, Rect2, InsetsCompat, TabItemView and ErrorReporter.
    public final static Rect2 UNSET_SIZE =
        new Rect2(Float.NaN, Float.NaN, Float.NaN, Float.NaN);

        /**
         * Interfaces the class takes on; the overrides below serve them one role each.
         */
        BitmapSource,
        ValueMapper,
        FileCache,
        SslSocketPolicy,
        HorizontalArrangement, 
        VerticalArrangement, 
        CallbackFactory,   
        LoaderFactory,
        Module,
        ValueSupplier,
    public static void applyMargins(
        View content,
        InsetsCompat container,
        boolean includeTop,
        boolean includeBottom
    )
    {
        // Margins are applied only when the view's params support margins; otherwise nothing
        // changes.
        var params = content.getLayoutParams();

        ViewGroup.MarginLayoutParams decoded_param;

        if( params instanceof ViewGroup.MarginLayoutParams) {
            decoded_param = (ViewGroup.MarginLayoutParams) params;
        } else {
            decoded_param = null;
        }

        if( decoded_param != null ) {
            if( includeTop ) {
                decoded_param.topMargin = container.top;
            }

            if( includeBottom ) {
                decoded_param.bottomMargin = container.bottom;
            }

            // Left and right always follow the insets, while top and bottom are copied only when
            // asked. setLayoutParams is needed so the view lays out again with the new margins.
            decoded_param.leftMargin = container.left;
            decoded_param.rightMargin = container.right;
            content.setLayoutParams(decoded_param);
        }
    }

    public static RectF getTabRect(TabLayout tabLayout, View tab) {
        // A null tab yields an empty rect at the origin.
        if (tab == null) {
            return new RectF();
        } else {
            int tabLeft;
            int tabTop;
            int tabRight;
            int tabBottom;
            
            // If the flag is set or the view isn't a TabItemView, the indicator spans the whole
            // tab view.
            if (tabLayout.K || !(tab instanceof TabItemView)) {
                tabLeft = tab.getLeft();
                tabTop = tab.getTop();
                tabRight = tab.getRight();
                tabBottom = tab.getBottom();
                return new RectF((float)tabLeft, (float)tabTop, (float)tabRight, (float)tabBottom);
            }

            TabItemView tabView = (TabItemView) tab;

            int contentLeft = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();

            // The content width is raised to at least 24 dp so the indicator never gets narrower
            // than that.
            int minWidth = (int)ButtonModeUtils.dpToPx(tabView.getContext(), 24);

            if (contentLeft < minWidth) {
                contentLeft = minWidth;
            }

            tabLeft = tabView.getLeft();
            tabRight = tabView.getRight();
            int centerX = (tabLeft + tabRight) / 2;
            tabTop = tabView.getTop();
            tabBottom = tabView.getBottom();
            int centerY = (tabTop + tabBottom) / 2;

            // The rect is centred on the tab, using half the clamped width and half the content
            // height. Example: left 100, right 300, top 0, bottom 48, width 48 px, height 20 gives
            // centre (200,24) and rect (176,14,224,34).
            tabTop = contentLeft / 2;
            tabLeft = contentHeight / 2;
            tabRight = centerY - tabLeft;
            tabBottom = centerY + tabLeft;

            return new RectF(
                (float)(centerX - tabTop), 
                (float)tabRight, 
                (float)(centerX + tabTop), 
                (float)tabBottom
            );
        }
    }
    
    public static ByteArrayInputStream decodeDataUrl(String urlString) 
    {
        String str = "Not a valid image data URL.";

        // Any string that doesn't begin with data:image is reported and gives null.
        if (!urlString.startsWith("data:image"))  {
            ErrorReporter.report(str);
            return null;
        } else 
        {
            int separatorIndex = urlString.indexOf(',');

            if(separatorIndex == -1) 
            {
                ErrorReporter.report("Missing comma in data URL.");
                return null;
            }
            else if(urlString.substring(0,separatorIndex).endsWith(";base64")) 
            {
                String base64Portion = urlString.substring(separatorIndex + 1);
                byte[] decodedBytes = Base64.decode(base64Portion, 0);
                return new ByteArrayInputStream(decodedBytes);
            } else 
            {
                ErrorReporter.report("Not a base64 image data URL.");
                return null;
            }
        }
    }

    @Override
    public float getMinFraction()
    {
        // The lower fraction bound is always 0.
        return 0.0f;
    }

    @Override
    public boolean isGmsConscryptSocket(SSLSocket socket) 
    {
        // Detection uses only the case-sensitive class-name prefix, so a subclass in another
        // package doesn't match.
        String klazz_name = socket.getClass().getName();
        return kotlin.text.StringsKt.startsWith(klazz_name, "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public File getCacheFile(CacheKey path) {
        // This cache returns no file for any key, and writeToCache stores nothing.
        return null;
    }

    @Override
    public void writeToCache(CacheKey key, MultiRoleHolder arr)
    {
        return;
    }

    @Override
    public Bitmap createBitmapFromConfig(
        int width,
        int height,
        Bitmap.Config config
    )
    {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) 
    {
        // After recycle the bitmap's pixels are released and it must not be drawn again.
        bitmap.recycle();
        return;
    }

    @Override
    public void calculateLtr(
        LayoutBuilder $this$with,
        int totalSize,
        int[] sizes,
        int[] outPositions
    )
    {
        // Left-to-right placement centres the sizes and never reverses them.
        ArrangementHelper.placeCentered(totalSize, sizes, outPositions, false);
        return;
    }

    @Override
    public Object castValue(Object other) 
    {
        // The cast throws ClassCastException for any value other than a ResultValue or null.
        return (ResultValue) other;
    }

    @Override
    public void calculateWithDirection(
        LayoutBuilder $this$with,
        int totalSize,
        int[] sizes,
        LayoutDirection layoutDirection,
        int[] outPositions
    )
    {
        // Any direction except Ltr reverses the order in which sizes are placed.
        boolean reverseInput = layoutDirection != LayoutDirection.Ltr;

        ArrangementHelper.placeCentered(totalSize, sizes, outPositions, reverseInput);

        return;
    }

    @Override
    public ScreenCallbacks2 createRequestCallback(RequestClient client)
    {
        RequestCallback callback = new RequestCallback();
        callback.client = client;
        
        // The fence makes the client write visible before the callback is handed out.
        VarHandle.storeStoreFence();
        
        return callback;
    }

    @Override
    public TlsSocketAdapter createSslHandle(SSLSocket sslSocket) 
        throws NoSuchMethodException 
    {
        Class<?> originalClass = sslSocket.getClass();

        Class socketClass = originalClass;
        // The loop climbs superclasses until one is named OpenSSLSocketImpl; reaching Object's
        // null superclass ends in an AssertionError.
        while (!socketClass.getSimpleName().equals("OpenSSLSocketImpl"))
        {
            socketClass = socketClass.getSuperclass();
            
            if( socketClass == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + originalClass);
            }
        }

        SslSocketMethods randomable = new SslSocketMethods();
        randomable.socketClass = socketClass;

        // setUseSessionTickets must be declared on that class itself, while the other three are
        // public lookups that may be inherited; a missing one throws NoSuchMethodException.
        Method method = socketClass.getDeclaredMethod(
            "setUseSessionTickets",
            Boolean.TYPE
        );

        randomable.setUseSessionTickets = method;

        randomable.setHostname = socketClass.getMethod("setHostname", String.class);
        randomable.getAlpnSelectedProtocol = socketClass.getMethod("getAlpnSelectedProtocol", (Class[])null);
        randomable.setAlpnProtocols = socketClass.getMethod("setAlpnProtocols", byte[].class);

        // The fence publishes the four stored handles together with the returned object.
        VarHandle.storeStoreFence();

        return randomable;
    }

    @Override
    public Bitmap createBitmapCopy(int width, int height, Bitmap.Config config)
    {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void onCacheHit(int key)
    {
        // Cache hits and misses are not recorded.
        return;
    }

    @Override
    public void onCacheMiss()
    {
        return;
    }

    @Override 
    public Loader createModelLoader(TransitionContext multiFactory) 
    {
        // Kind 11 gets a fixed loader. Kind 26 wraps a Uri-to-descriptor loader. Every other kind
        // sets a UrlCacheKey-to-stream loader as the delegate and fences before returning.
        switch(kind)
        {
            case 11: {
                return new DefaultLoader(1);
            }

            case 26: {
                Loader mfc = multiFactory.buildLoader(Uri.class, ParcelFileDescriptor.class);
                StringUrlModelLoader sml = new StringUrlModelLoader(mfc);
                return sml;
            }

            default: {
                Loader mfc = multiFactory.buildLoader(UrlCacheKey.class, InputStream.class);
                StringUrlModelLoader sml = new StringUrlModelLoader();
                sml.delegate = mfc;

                VarHandle.storeStoreFence();
                return sml;
            }
        }
    }

    public void setIndicatorBounds(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicatorDrawable)
    {
        // The indicator's left and right edges are interpolated by fraction between the two tabs'
        // rects, while its top and bottom stay at the drawable's current bounds.
        RectF startRect = getTabRect(tabLayout, startTab);
        RectF endRect = getTabRect(tabLayout, endTab);
        int left = LerpUtils.lerp(fraction, (int) startRect.left, (int) endRect.left);
        int top = indicatorDrawable.getBounds().top;
        int right = LerpUtils.lerp(fraction, (int) startRect.right, (int) endRect.right);
        int bottom = indicatorDrawable.getBounds().bottom;
        indicatorDrawable.setBounds(left, top, right, bottom);

        return;
    }
