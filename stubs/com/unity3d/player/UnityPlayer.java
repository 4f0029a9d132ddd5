/*
 * Stand-in for Unity's player (com.unity3d.player.UnityPlayer, shipped in Unity's classes.jar and
 * native engine), which can't be had here. A plain view the activity shows; UnitySendMessage logs
 * each message (tag "Unity") so that a run and a test can read what the game would have received.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public static Activity currentActivity;

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + ": " + message);
	}
}
