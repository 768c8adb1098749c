/*
 * Acts as a model loader for content URIs in three variants chosen by variant. 0 accepts any
 * content URI and loads it through a ThumbnailFetcher. 1 accepts content URIs without a video path
 * segment, and any other value accepts those with one. Variants 1 and 2 serve only requests within
 * 512 by 384 pixels, through a content-resolver fetcher wrapped by ThumbnailFetcherFactory, and
 * return null otherwise. context must be set before buildLoadData runs.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.lang.invoke.VarHandle;

public final class UriThumbnailLoaderFactory implements ModelLoader {
   public Context context;
   public final int variant;

   public UriThumbnailLoaderFactory(int variant) {
      this.variant = variant;
   }

   @Override
   public final boolean handles(Object model) {
      Uri uriModel;
      switch (this.variant) {
         case 0:
            return ContextUtil.isContentUri((Uri) model);
         case 1:
            uriModel = (Uri) model;
            return ContextUtil.isContentUri(uriModel) && !uriModel.getPathSegments().contains("video");
         default:
            uriModel = (Uri) model;
            return ContextUtil.isContentUri(uriModel) && uriModel.getPathSegments().contains("video");
      }
   }

   @Override
   public final LoadData buildLoadData(Object model, int width, int height, Options options) {
      switch (this.variant) {
         case 0:
            Uri uriModel3 = (Uri) model;
            UriKey uriKey = new UriKey(uriModel3);
            Object fetcherTag = ThumbnailFetcher.TAG;
            Context fetcherContext = this.context;
            ThumbnailFetcher thumbnailFetcher = new ThumbnailFetcher(0);
            thumbnailFetcher.context = fetcherContext;
            thumbnailFetcher.uri = uriModel3;
            // Orders the fetcher's field writes before the fetcher is published inside LoadData.
            VarHandle.storeStoreFence();
            return new LoadData(uriKey, thumbnailFetcher);
         case 1:
            Uri uriModel = (Uri) model;
            // Integer.MIN_VALUE in either dimension is rejected. For example, 512x384 passes,
            // while 513x100 and 100x385 give null.
            if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
               UriKey cacheKey = new UriKey(uriModel);
               Context context = this.context;
               Object tag = ContentResolverFetcher.TAG;
               ContentResolver fetcher = context.getContentResolver();
               ContentResolverFetcher dataFetcher = new ContentResolverFetcher(0);
               dataFetcher.contentResolver = fetcher;
               VarHandle.storeStoreFence();
               return new LoadData(cacheKey, ThumbnailFetcherFactory.create(context, uriModel, dataFetcher));
            }
            return null;
         default:
            Uri uriModel2 = (Uri) model;
            if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
               Long selection = (Long) options.get(FrameOption.FRAME_OPTION);
               // The video variant also needs FrameOption set to exactly -1. A missing option or
               // any other value gives null.
               if (!(selection != null && selection == -1L)) {
                  return null;
               }
            } else {
               return null;
            }
            // As in the other variants, the cache key is built from the URI alone, without the
            // requested size.
            UriKey cacheKey = new UriKey(uriModel2);
            Context context = this.context;
            Object tag = VideoContentResolverFetcher.TAG;
            ContentResolver fetcher = context.getContentResolver();
            VideoContentResolverFetcher dataFetcher = new VideoContentResolverFetcher();
            dataFetcher.contentResolver = fetcher;
            VarHandle.storeStoreFence();
            return new LoadData(cacheKey, ThumbnailFetcherFactory.create(context, uriModel2, dataFetcher));
      }
   }
}
