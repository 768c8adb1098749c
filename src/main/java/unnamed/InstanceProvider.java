package unnamed;

import android.content.Context;

import org.koin.java.KoinJavaComponent;

import java.lang.invoke.VarHandle;

import kotlin.jvm.functions.Function0;

/**
 * R8 merged several small providers into this one class; kind says which one runs. Kind 24 is
 * FileDownloadManager's downloader: the process-wide FirmwareDownloader, made once on the
 * application context (as FirmwareUpdateManager makes it) when nothing made it yet.
 */
public final class InstanceProvider implements Function0<Object> {
    public final int kind;

    public InstanceProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 24:
                if (FirmwareDownloader.instance == null) {
                    FirmwareDownloader downloader = new FirmwareDownloader();
                    downloader.context = ((Context) KoinJavaComponent.get(Context.class)).getApplicationContext();
                    VarHandle.storeStoreFence();
                    FirmwareDownloader.instance = downloader;
                }
                return FirmwareDownloader.instance;
            default:
                throw new IllegalStateException("provider kind " + kind + " has not joined yet");
        }
    }
}
