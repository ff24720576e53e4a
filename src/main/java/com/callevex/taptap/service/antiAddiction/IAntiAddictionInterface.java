/*
 * Defines a Binder interface whose only call, getUserAntiAddictionInfo, carries nothing but a
 * callback object. The reply holds only exception status, so any data must come back through that
 * callback's onGetInfo. The Proxy writes the callback's binder into the parcel. The Stub reads it
 * and rewraps it with IAntiAddictionInfoCallback.Stub.asInterface, so the implementation gets the
 * original object when in the same process, or a proxy it can call across processes. Both sides
 * rely on the order: token first, then binder.
 */
package com.callevex.taptap.service.antiAddiction;

public interface IAntiAddictionInterface extends android.os.IInterface
{
public static abstract class Stub extends android.os.Binder implements com.callevex.taptap.service.antiAddiction.IAntiAddictionInterface
{
private static final java.lang.String DESCRIPTOR = "com.callevex.taptap.service.antiAddiction.IAntiAddictionInterface";

/** Construct the stub at attach it to the interface. */
public Stub()
{
this.attachInterface(this, DESCRIPTOR);
}

/**
 * Cast an IBinder object into an IAntiAddictionInterface interface,
 * generating a proxy if needed.
 */
public static com.callevex.taptap.service.antiAddiction.IAntiAddictionInterface asInterface(android.os.IBinder obj)
{
if ((obj==null)) {
return null;
}
android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
if (((iin!=null)&&(iin instanceof com.callevex.taptap.service.antiAddiction.IAntiAddictionInterface))) {
return ((com.callevex.taptap.service.antiAddiction.IAntiAddictionInterface)iin);
}
return new com.callevex.taptap.service.antiAddiction.IAntiAddictionInterface.Stub.Proxy(obj);
}

@Override public android.os.IBinder asBinder()
{
return this;
}

@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
{
switch (code)
{
case INTERFACE_TRANSACTION:
{
reply.writeString(DESCRIPTOR);
return true;
}
case TRANSACTION_getUserAntiAddictionInfo:
{
data.enforceInterface(DESCRIPTOR);
com.callevex.taptap.service.antiAddiction.IAntiAddictionInfoCallback _arg0;
// A null binder gives a null callback, because asInterface returns null for null input.
_arg0 = com.callevex.taptap.service.antiAddiction.IAntiAddictionInfoCallback.Stub.asInterface(data.readStrongBinder());
this.getUserAntiAddictionInfo(_arg0);
// This is written only after the implementation returns, so the caller's transact (flags 0) waits
// for the local call to finish.
reply.writeNoException();
return true;
}
}
return super.onTransact(code, data, reply, flags);
}

private static class Proxy implements com.callevex.taptap.service.antiAddiction.IAntiAddictionInterface
{
private android.os.IBinder mRemote;
Proxy(android.os.IBinder remote)
{
mRemote = remote;
}
@Override public android.os.IBinder asBinder()
{
return mRemote;
}
public java.lang.String getInterfaceDescriptor()
{
return DESCRIPTOR;
}

@Override public void getUserAntiAddictionInfo(com.callevex.taptap.service.antiAddiction.IAntiAddictionInfoCallback callback) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
// Only the callback's binder crosses the boundary; a missing callback is sent as null so the Stub
// side sees null too.
_data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
mRemote.transact(Stub.TRANSACTION_getUserAntiAddictionInfo, _data, _reply, 0);
// Rethrows, on the caller side, any exception the Stub recorded in the reply.
_reply.readException();
}
finally {
_reply.recycle();
_data.recycle();
}
}

}

/**
 * Shares its value with the callback interface's code without conflict, because each binder checks
 * its own descriptor first.
 */
static final int TRANSACTION_getUserAntiAddictionInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
}
public void getUserAntiAddictionInfo(com.callevex.taptap.service.antiAddiction.IAntiAddictionInfoCallback callback) throws android.os.RemoteException;

}
