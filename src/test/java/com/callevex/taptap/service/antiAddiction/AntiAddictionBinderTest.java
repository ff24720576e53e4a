/*
 * Checks that the anti-addiction interface and its callback work through real Binder transact
 * paths rather than by direct Java calls. The first test counts transactions on both stubs: a
 * single info request passes one transaction into the service and one back into the callback, and
 * the JSON reaches onGetInfo unchanged. The second test checks that asInterface returns the object
 * itself for a local stub, and a proxy that wraps the binder for a binder with no local interface.
 */
package com.callevex.taptap.service.antiAddiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionBinderTest {
    private static final String INFO = "{\"userId\":\"7\",\"ageRange\":16}";

    @Test
    public void infoJsonComesBackThroughBothProxiesAndStubs() throws RemoteException {
        final List<String> received = new ArrayList<String>();
        final List<Integer> transactions = new ArrayList<Integer>();
        // Overrides onTransact so that it records each code before the stub unmarshals the call.
        AntiAddictionServiceStandIn service = new AntiAddictionServiceStandIn(INFO) {
            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                transactions.add(code);
                return super.onTransact(code, data, reply, flags);
            }
        };
        IAntiAddictionInfoCallback.Stub callback = new IAntiAddictionInfoCallback.Stub() {
            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                transactions.add(code);
                return super.onTransact(code, data, reply, flags);
            }

            @Override
            public void onGetInfo(String json) {
                received.add(json);
            }
        };

        // The service answers while this call runs, so both lists are filled by the time it
        // returns.
        IAntiAddictionInterface.Stub.asInterface(service.remoteBinder()).getUserAntiAddictionInfo(callback);

        assertEquals(Arrays.asList(INFO), received);
        // The service's transaction comes first, and the callback's comes in while the service is
        // still answering; both use the first call code.
        assertEquals(Arrays.asList(IBinder.FIRST_CALL_TRANSACTION, IBinder.FIRST_CALL_TRANSACTION), transactions);
    }

    @Test
    public void asInterfaceIsTheObjectInProcessAndAProxyAcrossProcesses() {
        AntiAddictionServiceStandIn service = new AntiAddictionServiceStandIn(INFO);
        // A local stub answers its own queryLocalInterface, so no proxy is made.
        assertSame(service, IAntiAddictionInterface.Stub.asInterface(service));
        IBinder remote = service.remoteBinder();
        IAntiAddictionInterface proxy = IAntiAddictionInterface.Stub.asInterface(remote);
        assertNotSame(service, proxy);
        // The proxy keeps the binder it wraps, and asBinder hands back that same object.
        assertSame(remote, proxy.asBinder());
        IAntiAddictionInfoCallback.Stub callback = new IAntiAddictionInfoCallback.Stub() {
            @Override
            public void onGetInfo(String json) {
            }
        };
        assertSame(callback, IAntiAddictionInfoCallback.Stub.asInterface(callback));
        assertNotSame(callback, IAntiAddictionInfoCallback.Stub.asInterface(AntiAddictionServiceStandIn.acrossProcesses(callback)));
    }
}
