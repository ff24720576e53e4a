package com.callevex.taptap.service.antiAddiction;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the store client's anti-addiction service, a host that is not rebuilt here. It
 * reports the info JSON that it is made with, and hands its binder on as another process sees it.
 */
public class AntiAddictionServiceStandIn extends IAntiAddictionInterface.Stub {
    private final String infoJson;

    public AntiAddictionServiceStandIn(String infoJson) {
        this.infoJson = infoJson;
    }

    @Override
    public void getUserAntiAddictionInfo(IAntiAddictionInfoCallback callback) throws RemoteException {
        if (callback != null) {
            IAntiAddictionInfoCallback.Stub.asInterface(acrossProcesses(callback.asBinder())).onGetInfo(infoJson);
        }
    }

    /** The service's binder as the game's process receives it when binding. */
    public IBinder remoteBinder() {
        return acrossProcesses(this);
    }

    /** A binder with no local interface that forwards every transact, as a remote reference does. */
    static IBinder acrossProcesses(final IBinder target) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Hands the same Parcel objects on within this process, whereas a real remote
                // binder copies the data into the other process.
                return target.transact(code, data, reply, flags);
            }
        };
    }
}
