/*
 * Bridges Unity code to Android runtime permissions through the activity held in
 * UnityPlayer.currentActivity. Callers pass small integer codes that
 * getPermissionStringFromEnumInt maps to manifest permission names. grantPermission and
 * grantPermissions answer at once when the OS is below API 23, when nothing is missing, or on
 * error. Otherwise they attach a PermissionRequestFragment, which makes the system request and
 * reports back through SendUnityResult. Each answer reaches Unity as a UnitySendMessage to one
 * fixed GameObject name. The class also reads the app's signing certificates, checks whether a
 * rationale should be shown, and opens the app's settings screen.
 */
package com.welnovia.runtimepermissionshandler;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class PermissionGranter {
    private static final String TAG = "PermissionGranter";
    /**
     * UnitySendMessage delivers only if a scene object with this exact name exists.
     */
    private static final String UNITY_CALLBACK_GAMEOBJECT_NAME = "PermissionRequesterListener";
    /**
     * Single-permission results go here as "code:status"; multi-permission results go to the next
     * method name with the status alone.
     */
    private static final String UNITY_CALLBACK_MONO_REQUEST_METHOD_NAME = "SinglePermissionRequestCallbackInternal";
    private static final String UNITY_CALLBACK_MULTI_REQUEST_METHOD_NAME = "MultiPermissionRequestCallbackInternal";
    private static final String PERMISSION_DENIED = "PERMISSION_DENIED";
    private static final String PERMISSION_GRANTED = "PERMISSION_GRANTED";



    /**
     * Codes 0, 1 and 2 map to write-external-storage, coarse-location and phone-state. Any other
     * value is logged and thrown; callers catch it and report false or denied.
     */
    public static String getPermissionStringFromEnumInt(int enumValue) throws Exception
    {
        String value = "";
        switch (enumValue) {
            case 0:
                value = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;

            case 1:
                value = android.Manifest.permission.ACCESS_COARSE_LOCATION;
                break;
            case 2:
                value = Manifest.permission.READ_PHONE_STATE;
                break;

            default:
                Log.e(TAG, "Error. Unknown permission " + enumValue);
                throw new Exception(String.format("Error. Unknown permission %d", enumValue));
        }

        return value;
    }

    // Returns the app's signing certificates as char strings.
    public static String[] requestPermissions() {

        // Stays a zero-length array, not null, when the lookup fails.
        String[] certificates = {};


        try {
            Activity activity = UnityPlayer.currentActivity;
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            // One output slot per signature, kept in the order PackageInfo lists them.
            certificates = new String[packageInfo.signatures.length];
            int i = 0;
            for (Signature signature : packageInfo.signatures) {
                certificates[i++] = signature.toCharsString();
            }
        }
        catch (Exception e) {
            android.util.Log.w(TAG, String.format("Received an exception: %s", e.getMessage()));
            certificates = new String[0];
        }
        return certificates;

    }

    public static boolean isPermissionGranted(final int permission) {


        // Below API 23 permissions are granted at install time, so they are reported as held
        // without a check.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return true;
        }

        try {

            Activity activity = UnityPlayer.currentActivity;
            String permissionString = getPermissionStringFromEnumInt(permission);

            int state = activity.checkCallingOrSelfPermission(permissionString);

            boolean granted = (state == PackageManager.PERMISSION_GRANTED);
            android.util.Log.i(TAG, permissionString + " permission state: " + granted);
            return granted;

        }
        catch (Exception e) {
            // An unknown code throws from the mapping and ends here, so it reads as not granted.
            android.util.Log.w(TAG, String.format("Unable to request permission: %s", e.getMessage()));
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean showPermissionExplanation(final int permission) {
        // Already-granted permissions, and every permission below API 23, return false because
        // isPermissionGranted reports them as held.
        if (!isPermissionGranted(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Activity activity = UnityPlayer.currentActivity;
                // True when the user has refused before but can still be asked again.
                return activity.shouldShowRequestPermissionRationale(getPermissionStringFromEnumInt(permission));
            }
            catch (Exception e) {
                android.util.Log.w(TAG, String.format("Unable to request permission: %s", e.getMessage()));
            }
        }
        return false;
    }

    public static void grantPermission(final int permission) {

        Log.i(TAG, "grantPermission " + permission);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.i(TAG, "Build.VERSION.SDK_INT < 23 ("+Build.VERSION.SDK_INT+")");
            // The answer goes out immediately, in the single-permission "code:status" form.
            SendUnityResult(new int[] { permission }, true);
            return;
        }

        try {
            Activity activity = UnityPlayer.currentActivity;


            if (isPermissionGranted(permission)) {
                Log.i(TAG, "already granted");
                SendUnityResult(new int[] { permission }, true);
                return;
            }


            // The fragment makes the real request when it starts; the result reaches Unity later
            // from the fragment, not from this method.
            Fragment permissionRequestFragment = PermissionRequestFragment.newInstance(new int[] { permission });
            FragmentManager fragmentManager = activity.getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Container id 0 adds the fragment without a view; it exists only to receive the
            // permission callback.
            fragmentTransaction.add(0, permissionRequestFragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            android.util.Log.w(TAG, String.format("Unable to request permission: %s", e.getMessage()));
            // Failures are reported to Unity as denied, so the Unity side still gets a reply.
            SendUnityResult(new int[] { permission }, false);
        }

    }

    /**
     * Opens the system details screen for this package so the user can change permissions by hand;
     * nothing is reported to Unity.
     */
    public static void showAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", UnityPlayer.currentActivity.getPackageName(), null);
        intent.setData(uri);
        UnityPlayer.currentActivity.startActivity(intent);
        Log.i(TAG, "Settings opened");
    }

    public static void grantPermissions(int[] permissions) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.i(TAG, "Build.VERSION.SDK_INT < 23 ("+Build.VERSION.SDK_INT+")");
            // A one-element array still uses the single "code:status" message, because
            // SendUnityResult chooses the format by array length.
            SendUnityResult(permissions, true);
            return;
        }
        try {
            Activity activity = UnityPlayer.currentActivity;

            List<Integer> permissionsToRequest = new ArrayList<Integer>();

            // One missing permission is enough to request the whole set.
            for (int i = 0; i < permissions.length; i++) {
                if (!isPermissionGranted(permissions[i])) {
                    Log.i(TAG, "need to take permission: " + getPermissionStringFromEnumInt(permissions[i]));
                    permissionsToRequest.add(permissions[i]);
                    // Stopping at the first missing code leaves at most one entry, so the list
                    // only signals whether a request is needed.
                    break;
                }
            }

            if (permissionsToRequest.isEmpty()) {
                Log.i(TAG, "already granted");
                SendUnityResult(permissions, true);
                return;
            }



            // The full array is passed on, granted entries included; the fragment drops those in
            // onStart.
            Fragment permissionRequestFragment = PermissionRequestFragment.newInstance(permissions);
            FragmentManager fragmentManager = activity.getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(0, permissionRequestFragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            android.util.Log.w(TAG, String.format("Unable to request permission: %s", e.getMessage()));
            SendUnityResult(permissions, false);
        }

    }

    /**
     * The format depends on the array length. With more than one code, only PERMISSION_GRANTED or
     * PERMISSION_DENIED goes to the multi receiver. With exactly one, for example code 1 denied,
     * "1:PERMISSION_DENIED" goes to the single receiver. An empty array sends nothing.
     */
    public static void SendUnityResult(int[] permissions, Boolean result)
    {
        if (permissions.length > 1) {
            UnityPlayer.UnitySendMessage(UNITY_CALLBACK_GAMEOBJECT_NAME, UNITY_CALLBACK_MULTI_REQUEST_METHOD_NAME, result ? PERMISSION_GRANTED : PERMISSION_DENIED);
        }
        else if (permissions.length == 1) {
            String resultMessage = permissions[0] + ":" + (result ? PERMISSION_GRANTED : PERMISSION_DENIED);
            UnityPlayer.UnitySendMessage(UNITY_CALLBACK_GAMEOBJECT_NAME, UNITY_CALLBACK_MONO_REQUEST_METHOD_NAME, resultMessage);
        }
    }
}
