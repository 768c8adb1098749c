/*
 * Works as a resource opener, a data-loader factory and a builder of PendingIntents, with the
 * final kind field choosing the resource behavior. Kind 2 opens, types and closes raw resources as
 * AssetFileDescriptors; other kinds use InputStreams. build picks a loader per kind. Every
 * PendingIntent path goes through createPendingIntent, which needs the context field assigned
 * first.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.VarHandle;

import kotlin.Pair;

public final class ResourceLoaderFactory implements DataLoaderFactory, RawResourceOpener {
    public final int kind;
    public Context context;

    public ResourceLoaderFactory(int i) {
        this.kind = i;
    }

    /**
     * mask bits drop optional parts: 8 clears intentFlags, 16 clears the action, and 64 drops the
     * launcher category. Example: mask 24 keeps only the category.
     */
    public static PendingIntent createActivityIntent(ResourceLoaderFactory resourceLoaderFactory, int requestCode, Class targetClass, int flags, Integer intentFlags, String action, int mask) {
        String actionOrNull;
        if ((mask & 8) != 0) {
            intentFlags = null;
        }
        if ((mask & 16) != 0) {
            actionOrNull = null;
        } else {
            actionOrNull = action;
        }
        String category = "android.intent.category.LAUNCHER";
        if ((mask & 64) != 0) {
            category = null;
        }
        resourceLoaderFactory.getClass();
        return resourceLoaderFactory.createPendingIntent(ActivityTarget.INSTANCE, requestCode, targetClass, flags, intentFlags, actionOrNull, null, category);
    }

    /**
     * mask bit 32 drops the analytics extra; a broadcast intent never gets flags or a category.
     */
    public static PendingIntent createBroadcastIntent(ResourceLoaderFactory resourceLoaderFactory, int requestCode, Class targetClass, int flags, String action, Pair analyticsEntry, int mask) {
        if ((mask & 32) != 0) {
            analyticsEntry = null;
        }
        resourceLoaderFactory.getClass();
        return resourceLoaderFactory.createPendingIntent(BroadcastTarget.INSTANCE, requestCode, targetClass, flags, null, action, analyticsEntry, null);
    }

    /**
     * null or non-image MIME types get create(0,0,0,0), the seven listed image types get 4 as the
     * first argument, and other image types get 1.
     */
    public static int imageFormatSupport(AudioTrackFormat audioTrackFormat) {
        String mimeType = audioTrackFormat.mimeType;
        if (mimeType == null || !MimeTypeChecks.isImage(mimeType)) {
            return RendererSupport.create(0, 0, 0, 0);
        }
        String type = audioTrackFormat.mimeType;
        String defaultValue = BrowserConstants.DEFAULT_VALUE;
        type.getClass();
        switch (type) {
            case "image/avif":
            case "image/heic":
            case "image/heif":
            case "image/jpeg":
            case "image/webp":
            case "image/bmp":
            case "image/png":
                return RendererSupport.create(4, 0, 0, 0);
            default:
                return RendererSupport.create(1, 0, 0, 0);
        }
    }

    @Override
    public Class getDataClass() {
        switch (this.kind) {
            case 2:
                return AssetFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    /**
     * Builds an explicit Intent for targetClass and adds only the non-null optional parts. Then it
     * wraps the intent as an activity or broadcast PendingIntent. Any other target goes to
     * noBranchMatched and returns null.
     */
    public PendingIntent createPendingIntent(PendingTarget pendingTarget, int requestCode, Class targetClass, int flags, Integer intentFlags, String action, Pair analyticsEntry, String category) {
        Intent intent = new Intent(this.context, targetClass);
        if (intentFlags != null) {
            intent.setFlags(intentFlags.intValue());
        }
        if (action != null) {
            intent.setAction(action);
        }
        if (analyticsEntry != null) {
            Object key = analyticsEntry.getFirst();
            Object value = analyticsEntry.getSecond();
            // The pair's first item must be a String and its second a Number, or the casts throw;
            // the number is stored as an int extra.
            intent.putExtra((String) key, ((Number) value).intValue());
        }
        if (category != null) {
            intent.addCategory(category);
        }
        if (pendingTarget.equals(ActivityTarget.INSTANCE)) {
            PendingIntent activity = PendingIntent.getActivity(this.context, requestCode, intent, flags);
            return activity;
        } else if (pendingTarget.equals(BroadcastTarget.INSTANCE)) {
            PendingIntent broadcast = PendingIntent.getBroadcast(this.context, requestCode, intent, flags);
            return broadcast;
        } else {
            WhenErrors.noBranchMatched();
            return null;
        }
    }

    @Override
    public void close(Object obj) throws IOException {
        switch (this.kind) {
            case 2:
                ((AssetFileDescriptor) obj).close();
                return;
            default:
                ((InputStream) obj).close();
                return;
        }
    }

    @Override
    public Object open(int i, Resources.Theme theme, Resources resources) {
        switch (this.kind) {
            case 2:
                return resources.openRawResourceFd(i);
            default:
                return resources.openRawResource(i);
        }
    }

    /**
     * Kinds 2 and 3 use this object as the raw-resource opener. Kind 6 gives a ContextDataLoader
     * holding the application context. Other kinds ask transitionContext for an
     * Integer-to-InputStream loader.
     */
    @Override
    public DataLoader build(TransitionContext transitionContext) {
        switch (this.kind) {
            case 2:
                return new ResourceModelLoader(this.context, this);
            case 3:
                return new ResourceModelLoader(this.context, this);
            case 6: {
                ContextDataLoader loader = new ContextDataLoader(1);
                loader.context = this.context.getApplicationContext();
                // Orders the context write before the loader is returned and used elsewhere.
                VarHandle.storeStoreFence();
                return loader;
            }
            default:
                return new ResourceModelLoader(this.context, transitionContext.build(Integer.class, InputStream.class));
        }
    }
}
