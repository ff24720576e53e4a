/*
 * Headless Fragment that holds a list of permission codes, asks the system for those still
 * missing, and turns the system's answer into one Unity message. PermissionGranter builds it with
 * newInstance and adds it to the activity. When it starts, onStart calls requestPermissions; the
 * system later calls onRequestPermissionsResult with the same request code, which reports the
 * combined outcome and removes the fragment. The codes travel in the arguments Bundle under
 * "requested", so both callbacks read the same array.
 */
package com.welnovia.runtimepermissionshandler;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class PermissionRequestFragment extends Fragment
{
    private static final String TAG = "PermissionGranter";
    /**
     * Checked in onRequestPermissionsResult so that only this fragment's own request is handled.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 547;

    public static PermissionRequestFragment newInstance(int[] permissions) {
        PermissionRequestFragment frag = new PermissionRequestFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so the array survives the FragmentManager
        // recreating the fragment.
        args.putIntArray("requested", permissions);
        frag.setArguments(args);
        Log.i(TAG, "newInstance");
        return frag;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onStart()
    {
        super.onStart();
        int[] permissionsInt = getArguments().getIntArray("requested");
        Log.i(TAG, "onStart");
        try {
            ArrayList<String> permissionsStringToRequest = new ArrayList<String>();
            String permissionsExpected = "";
            // Only codes not yet granted are requested; for example, {0, 1} with 0 already granted
            // requests just coarse location.
            for (int i = 0; i < permissionsInt.length; i++) {
                if (PermissionGranter.isPermissionGranted(permissionsInt[i]) == false) {
                    permissionsStringToRequest.add(PermissionGranter.getPermissionStringFromEnumInt(permissionsInt[i]));
                    // The joined string is used only in the log line below.
                    if (permissionsExpected != "") {
                        permissionsExpected += ", ";
                    }
                    permissionsExpected += permissionsStringToRequest.get(permissionsStringToRequest.size() - 1);
                }
            }
            Log.i(TAG, "fragment start " + permissionsExpected);
            // The request is asynchronous; its answer arrives in onRequestPermissionsResult.
            requestPermissions(permissionsStringToRequest.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
        } catch (Exception e) {
            android.util.Log.w(TAG, String.format("Unable to request permission: %s", e.getMessage()));
            // An unknown code throws from the mapping and is reported as denied for the whole
            // array.
            PermissionGranter.SendUnityResult(permissionsInt, false);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult");

        int[] permissionsInt = getArguments().getIntArray("requested");

        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE: {
                // An empty result array, such as from an interrupted request, counts as denied.
                if (grantResults.length > 0) {
                    Boolean areAllPermissionsGranted = true;
                    // One refused entry makes the whole set denied; Unity receives the original
                    // code array, so with several codes it learns only the overall status.
                    for (int i = 0; i < grantResults.length; i++) {
                        Log.i(TAG, "Permission " + permissions[i] + ": " + grantResults[i]);
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            areAllPermissionsGranted = false;
                        }
                    }
                    if (areAllPermissionsGranted) {
                        Log.i(TAG, "PERMISSION_GRANTED");
                        PermissionGranter.SendUnityResult(permissionsInt, true);
                    }
                    else
                    {
                        Log.i(TAG, "PERMISSION_DENIED");
                        PermissionGranter.SendUnityResult(permissionsInt, false);
                    }
                } else {
                    Log.i(TAG, "PERMISSION_DENIED");
                    PermissionGranter.SendUnityResult(permissionsInt, false);
                }
                Activity activity = UnityPlayer.currentActivity;
                FragmentManager fragmentManager = activity.getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The fragment is removed after reporting, so it does not linger in the activity;
                // this runs only for the matching request code.
                fragmentTransaction.remove(this);
                fragmentTransaction.commit();
            }
        }
    }
}
