/*
 * Runs a Unity host's session against PermissionGranter on a Robolectric activity and prints each
 * result rather than asserting it. UnityPlayer.currentActivity is pointed at that activity before
 * any PermissionGranter call, and the activity's package info is given a signature. Each
 * permission request goes through the same steps: the call adds a request fragment, idling the
 * main looper lets that fragment start the system prompt, and answer() plays the user's choice
 * back as an activity result. Replies to Unity land in ShadowLog under the tag "Unity", and
 * printMessages drains them, so each printed batch holds only messages that are new since the last
 * one. The run ends with one info call over the anti-addiction binder.
 */
package com.welnovia.runtimepermissionshandler;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;

import com.callevex.taptap.service.antiAddiction.AntiAddictionServiceStandIn;
import com.callevex.taptap.service.antiAddiction.IAntiAddictionInfoCallback;
import com.callevex.taptap.service.antiAddiction.IAntiAddictionInterface;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the Unity game's part on Robolectric's Android: the player activity, the C# calls into
 * PermissionGranter, the user's answers to the system prompt, and the game's request for the
 * player's anti-addiction info. Prints every return value and every message sent to Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Shared with answer() so that it reads the prompts this activity started and delivers their
     * results.
     */
    private Activity activity;

    @Test
    public void run() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        PackageInfo installed = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // Gives the package one signing certificate, so requestPermissions() near the end prints
        // one hex string instead of an empty array.
        installed.signatures = new Signature[] { new Signature(new byte[] { 0x30, 0x0a, 0x1b, 0x2c }) };

        // Ids 0, 1 and 2 map to write storage, coarse location and phone state, and 7 maps to
        // nothing, so its lookup goes through the catch and its granted check prints false.
        for (int id : new int[] { 0, 1, 2, 7 }) {
            String name;
            try {
                name = PermissionGranter.getPermissionStringFromEnumInt(id);
            } catch (Exception e) {
                name = "throws: " + e.getMessage();
            }
            print("getPermissionStringFromEnumInt(" + id + ")", name);
            print("isPermissionGranted(" + id + ")", PermissionGranter.isPermissionGranted(id));
        }

        // With the rationale flag set and coarse location not granted, the explanation check for
        // id 1 prints true.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        print("showPermissionExplanation(1)", PermissionGranter.showPermissionExplanation(1));

        System.out.println("grantPermission(0), the user allows");
        PermissionGranter.grantPermission(0);
        answer(PackageManager.PERMISSION_GRANTED);
        System.out.println("grantPermission(0) again, already granted");
        // Id 0 was granted just before this call, so it is answered at once with no prompt;
        // calling answer() here would find no started activity and fail.
        PermissionGranter.grantPermission(0);
        printMessages();
        System.out.println("grantPermission(1), the user denies");
        PermissionGranter.grantPermission(1);
        answer(PackageManager.PERMISSION_DENIED);
        System.out.println("grantPermission(7), an unknown id");
        PermissionGranter.grantPermission(7);
        // The unknown id is answered as denied only once the looper runs, so the looper is idled
        // before the messages are printed.
        shadowOf(Looper.getMainLooper()).idle();
        print("request fragments left", activity.getFragmentManager().getFragments().size());
        printMessages();

        System.out.println("grantPermissions([0, 1, 2]), the user allows 1 and denies 2");
        PermissionGranter.grantPermissions(new int[] { 0, 1, 2 });
        // Id 0 is already granted, so the prompt asks only for 1 and 2, and the two results match
        // those names in order; the one denial makes the whole set's reply denied.
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);

        PermissionGranter.showAppSettings();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        print("showAppSettings() started", settings.getAction() + " " + settings.getData());

        print("requestPermissions()", Arrays.toString(PermissionGranter.requestPermissions()));

        askAntiAddictionInfo();
    }

    /** Answers the system prompt that the request fragment started, as the user does. */
    private void answer(int... grantResults) {
        // Runs the fragment that PermissionGranter queued, so that it starts the system prompt
        // this method then reads.
        shadowOf(Looper.getMainLooper()).idle();
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        print("system prompt asks for", Arrays.toString(names));
        // The grants go into the shadow application before the result is delivered, so later
        // granted checks agree with the user's answer; grantResults needs at least as many entries
        // as the prompt has names.
        for (int i = 0; i < names.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(activity.getApplication()).grantPermissions(names[i]);
            }
        }
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grantResults);
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, data);
        // Lets the result handling finish on the main looper, including the fragment's removal
        // counted on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        print("request fragments left", activity.getFragmentManager().getFragments().size());
        printMessages();
    }

    private void askAntiAddictionInfo() throws Exception {
        AntiAddictionServiceStandIn service = new AntiAddictionServiceStandIn("{\"userId\":\"42\",\"ageRange\":8,\"remainingMinutes\":60}");
        // The binder has no local interface, so asInterface returns a proxy and the call goes
        // through transact, as it does from another process.
        IAntiAddictionInterface remote = IAntiAddictionInterface.Stub.asInterface(service.remoteBinder());
        remote.getUserAntiAddictionInfo(new IAntiAddictionInfoCallback.Stub() {
            @Override
            public void onGetInfo(String json) {
                print("onGetInfo received", json);
            }
        });
        // The service skips a null callback, so this call returns and nothing is printed.
        remote.getUserAntiAddictionInfo(null);
        System.out.println("getUserAntiAddictionInfo(null) returned with no answer");
    }

    private void printMessages() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("  UnitySendMessage " + item.msg);
        }
        ShadowLog.clear();
    }

    private static void print(String call, Object value) {
        System.out.println(call + " -> " + value);
    }
}
