/*
 * Defines a one-method Binder callback that lets one process hand a JSON string to another. Stub
 * is the receiving side: an implementation subclasses it, and onTransact unpacks each incoming
 * parcel into onGetInfo. Proxy is the sending side: asInterface wraps a foreign IBinder in it, and
 * each onGetInfo call writes the token and the string, then waits in transact until the reply's
 * exception status is read. Both sides must agree on DESCRIPTOR and the transaction code for a
 * call to be dispatched.
 */
package com.callevex.taptap.service.antiAddiction;

public interface IAntiAddictionInfoCallback extends android.os.IInterface
{
public static abstract class Stub extends android.os.Binder implements com.callevex.taptap.service.antiAddiction.IAntiAddictionInfoCallback
{
private static final java.lang.String DESCRIPTOR = "com.callevex.taptap.service.antiAddiction.IAntiAddictionInfoCallback";

/** Construct the stub at attach it to the interface. */
public Stub()
{
this.attachInterface(this, DESCRIPTOR);
}

/**
 * Cast an IBinder object into an IAntiAddictionInfoCallback interface,
 * generating a proxy if needed.
 */
public static com.callevex.taptap.service.antiAddiction.IAntiAddictionInfoCallback asInterface(android.os.IBinder obj)
{
if ((obj==null)) {
return null;
}
// Returns the attached object only when the binder lives in this process, so same-process callers
// skip parceling.
android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
if (((iin!=null)&&(iin instanceof com.callevex.taptap.service.antiAddiction.IAntiAddictionInfoCallback))) {
return ((com.callevex.taptap.service.antiAddiction.IAntiAddictionInfoCallback)iin);
}
return new com.callevex.taptap.service.antiAddiction.IAntiAddictionInfoCallback.Stub.Proxy(obj);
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
case TRANSACTION_onGetInfo:
{
// Rejects the parcel unless its leading token equals DESCRIPTOR, so calls meant for another
// interface fail here.
data.enforceInterface(DESCRIPTOR);
java.lang.String _arg0;
_arg0 = data.readString();
this.onGetInfo(_arg0);
reply.writeNoException();
return true;
}
}
// Other codes go to Binder's default handling.
return super.onTransact(code, data, reply, flags);
}

private static class Proxy implements com.callevex.taptap.service.antiAddiction.IAntiAddictionInfoCallback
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

@Override public void onGetInfo(java.lang.String json) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
// The token must precede the string because the Stub reads it first in enforceInterface.
_data.writeInterfaceToken(DESCRIPTOR);
_data.writeString(json);
mRemote.transact(Stub.TRANSACTION_onGetInfo, _data, _reply, 0);
_reply.readException();
}
finally {
// Pooled parcels are recycled in finally, even when transact or readException throws.
_reply.recycle();
_data.recycle();
}
}

}

/**
 * Must match the case the Stub switches on.
 */
static final int TRANSACTION_onGetInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
}
public void onGetInfo(java.lang.String json) throws android.os.RemoteException;

}
