/*
 * Activity whose whole screen is a Unity player.
 */
package com.weibo.game.maruko;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player: creates it for this activity and shows it as the content.
 */
public class UnityPlayerNativeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The player is built with this activity and set as the content view before it asks for
		// focus, so it becomes the focused view.
		UnityPlayer unityPlayer = new UnityPlayer(this);
		setContentView(unityPlayer);
		unityPlayer.requestFocus();
	}
}
