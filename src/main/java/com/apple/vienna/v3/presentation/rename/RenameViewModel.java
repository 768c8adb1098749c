/*
 * Holds the rename screen's state: four use cases given to the constructor and MutableLiveData
 * streams that the activity observes. Each public stream field refers to the same object as its
 * underscored counterpart, so a value set through the underscored field reaches the observers of
 * the public one. Work runs in tasks that receive this view model and are started through d_2.e.
 */
package com.apple.vienna.v3.presentation.rename;

import androidx.activity.h_2;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import d.d_2;

import d3.DeviceInfo;

import h5.RenameStartTask;

import n2.GenerateDeviceNameUseCase;
import n2.LoadConnectedDeviceInfoUseCase;
import n2.RenameCase;
import unnamed.Resource;
import n2.VerifySuggestedNamesUseCase;

public final class RenameViewModel extends ViewModel implements DefaultLifecycleObserver {
    public final RenameCase renameCase;
    public final LoadConnectedDeviceInfoUseCase loadConnectedDeviceInfoUseCase;
    public final VerifySuggestedNamesUseCase verifySuggestedNamesUseCase;
    public final GenerateDeviceNameUseCase generateDeviceNameUseCase;
    public final MutableLiveData<Resource<DeviceInfo>> _suggestions;
    public final MutableLiveData<Resource<Boolean>> _status;
    public final MutableLiveData<Resource<Boolean>> _renameStatus;
    public final MutableLiveData<Resource<String>> _generatedName;
    public final MutableLiveData<Resource<Boolean>> _success;
    public final MutableLiveData suggestions;
    public final MutableLiveData renameStatus;
    public final MutableLiveData generatedName;
    public final MutableLiveData success;

    @Override
    public final void c(LifecycleOwner owner) {
        d_2.e(h_2.d(this), null, new RenameStartTask(this, null), 3);
    }

    public final void onRenameSucceeded() {
        // Puts a SUCCESS Resource carrying TRUE into _success, which the activity observes as
        // success through a RenameStateObserver.
        this._success.k(new Resource<>(Resource.Status.SUCCESS, Boolean.TRUE, 4));
    }

    public RenameViewModel(RenameCase renameCase, LoadConnectedDeviceInfoUseCase loadConnectedDeviceInfoUseCase, VerifySuggestedNamesUseCase verifySuggestedNamesUseCase, GenerateDeviceNameUseCase generateDeviceNameUseCase) {
        super();
        this.renameCase = renameCase;
        this.loadConnectedDeviceInfoUseCase = loadConnectedDeviceInfoUseCase;
        this.verifySuggestedNamesUseCase = verifySuggestedNamesUseCase;
        this.generateDeviceNameUseCase = generateDeviceNameUseCase;
        this._suggestions = new MutableLiveData<>();
        this._status = new MutableLiveData<>();
        this._renameStatus = new MutableLiveData<>();
        this._generatedName = new MutableLiveData<>();
        this._success = new MutableLiveData<>();
        // The public fields alias the private ones and do not wrap them, so both names share one
        // set of observers.
        this.suggestions = this._suggestions;
        this.renameStatus = this._renameStatus;
        this.generatedName = this._generatedName;
        this.success = this._success;
    }
}
