/*
 * Tests how PermissionGranter maps the game's permission ids, checks and requests permissions, and
 * reports the answers to Unity. Before each test a fresh activity is built and set as
 * UnityPlayer.currentActivity. Requests are run by a fragment on that activity: idling the main
 * looper starts the system prompt, and answerPrompt plays the user's answer back as an activity
 * result. Replies reach Unity as log lines tagged "Unity", which unityMessages collects in order.
 * Permission state comes only from the shadow application's grants and the shadow package
 * manager's rationale flags.
 */
package com.welnovia.runtimepermissionshandler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PermissionGranterTest {
    /**
     * The stub logs object.method(message), so a single reply reads as this prefix plus
     * "id:RESULT)" and a multi reply as its prefix plus "RESULT)".
     */
    private static final String SINGLE = "PermissionRequesterListener.SinglePermissionRequestCallbackInternal(";
    private static final String MULTI = "PermissionRequesterListener.MultiPermissionRequestCallbackInternal(";

    private Activity activity;

    @Before
    public void startUnityActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
    }

    @Test
    public void mapsIdsToAndroidPermissions() throws Exception {
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionGranter.getPermissionStringFromEnumInt(0));
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, PermissionGranter.getPermissionStringFromEnumInt(1));
        assertEquals(Manifest.permission.READ_PHONE_STATE, PermissionGranter.getPermissionStringFromEnumInt(2));
    }

    @Test
    public void unknownIdThrowsReadsNotGrantedAndIsAnsweredDenied() {
        try {
            PermissionGranter.getPermissionStringFromEnumInt(3);
            fail("id 3 has no permission");
        } catch (Exception expected) {
        }
        assertFalse(PermissionGranter.isPermissionGranted(-1));
        PermissionGranter.grantPermission(7);
        shadowOf(Looper.getMainLooper()).idle();
        // Even an id with no permission gets a reply with its own number, but only after the
        // looper has run.
        assertEquals(Arrays.asList(SINGLE + "7:PERMISSION_DENIED)"), unityMessages());
    }

    @Test
    public void checksOnePermission() {
        assertFalse(PermissionGranter.isPermissionGranted(2));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(PermissionGranter.isPermissionGranted(2));
    }

    @Test
    public void explainsOnlyWhileNotGranted() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        assertTrue(PermissionGranter.showPermissionExplanation(1));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The rationale flag is still set, so the false here comes from the grant alone.
        assertFalse(PermissionGranter.showPermissionExplanation(1));
    }

    @Test
    public void requestsOnePermissionAndRemovesTheFragmentAfterTheAnswer() {
        PermissionGranter.grantPermission(1);
        String[] asked = answerPrompt(PackageManager.PERMISSION_GRANTED);
        assertArrayEquals(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION }, asked);
        assertEquals(Arrays.asList(SINGLE + "1:PERMISSION_GRANTED)"), unityMessages());
        // Once the answer has been handled, the request fragment is gone from the activity.
        assertTrue(activity.getFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void anAnswerWithNoResultsIsDenied() {
        PermissionGranter.grantPermission(0);
        // With no results the names are emptied too, and that empty answer counts as denied.
        answerPrompt();
        assertEquals(Arrays.asList(SINGLE + "0:PERMISSION_DENIED)"), unityMessages());
    }

    @Test
    public void alreadyGrantedIsAnsweredAtOnceWithoutAPrompt() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        PermissionGranter.grantPermission(0);
        PermissionGranter.grantPermissions(new int[] { 0, 2 });
        // Both replies are logged before the looper is idled, so an already granted request needs
        // no fragment at all.
        assertEquals(Arrays.asList(SINGLE + "0:PERMISSION_GRANTED)", MULTI + "PERMISSION_GRANTED)"), unityMessages());
        shadowOf(Looper.getMainLooper()).idle();
        // No prompt was started for either request.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void asksOnlyForMissingPermissionsAndOneDenialDeniesTheSet() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionGranter.grantPermissions(new int[] { 0, 1, 2 });
        String[] asked = answerPrompt(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        // Write storage was already granted, so it is left out of the prompt; the two results line
        // up with these two names.
        assertArrayEquals(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE }, asked);
        assertEquals(Arrays.asList(MULTI + "PERMISSION_DENIED)"), unityMessages());
        assertTrue(activity.getFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void anEmptySetSendsNothing() {
        // With an empty id array no message is sent.
        PermissionGranter.SendUnityResult(new int[0], true);
        assertTrue(unityMessages().isEmpty());
    }

    @Test
    public void opensThisAppsSettings() {
        PermissionGranter.showAppSettings();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), started.getData());
    }

    @Test
    public void readsSigningCertificatesOrGivesAnEmptyArray() {
        // The package starts with no signatures, which gives an empty array, not null.
        assertEquals(0, PermissionGranter.requestPermissions().length);
        Signature signature = new Signature(new byte[] { 0x30, 0x01, (byte) 0xff });
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[] { signature };
        // Each signature comes back as lowercase hex of its bytes: 0x30, 0x01 and 0xff give
        // "3001ff", and 0x01 keeps its leading zero.
        assertArrayEquals(new String[] { "3001ff" }, PermissionGranter.requestPermissions());
    }

    /** Starts the request fragment, answers the system prompt it opened and returns what it asked. */
    private String[] answerPrompt(int... grantResults) {
        // The fragment starts its prompt only when the main looper runs; without this idle, no
        // started activity would be found.
        shadowOf(Looper.getMainLooper()).idle();
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, grantResults.length == 0 ? new String[0] : names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grantResults);
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, data);
        // Lets the fragment handle the result and send its reply before the caller reads the
        // messages.
        shadowOf(Looper.getMainLooper()).idle();
        return names;
    }

    private static List<String> unityMessages() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
