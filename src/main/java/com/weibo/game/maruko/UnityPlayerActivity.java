package com.weibo.game.maruko;

/**
 * Adds nothing to UnityPlayerNativeActivity; all behaviour comes from that superclass.
 */
public class UnityPlayerActivity extends UnityPlayerNativeActivity {
}
