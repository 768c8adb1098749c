/*
 * Android Binder that carries a BeatsRemoteService reference in its final service field.
 */
package unnamed;

import android.os.Binder;

import com.apple.vienna.v5.interaction.holder.BeatsRemoteService;

public final class RemoteServiceBinder extends Binder {
    public final BeatsRemoteService service;

    public RemoteServiceBinder (BeatsRemoteService service ){
        super();
        this.service = service;
    }
}
