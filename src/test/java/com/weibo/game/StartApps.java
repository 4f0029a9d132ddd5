/*
 * Runs the app's launcher activities as a JUnit test and prints to standard output what each one
 * shows: its view tree, any new toast and the Unity log lines. launchers starts the local SDK
 * server and turns the manifest's MAIN/LAUNCHER activities into explicit intents. start then
 * builds each activity through Robolectric, and AppStartTest reuses both helpers.
 */
package com.weibo.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The start command (README): launches each launcher activity of the manifest and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApps {

	/** Starts the stand-in server and lists the MAIN/LAUNCHER activities of the manifest. */
	public static List<Intent> launchers() {
		TestSupport.server();
		Context ctx = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
		List<Intent> launchers = new ArrayList<>();
		for (ResolveInfo info : ctx.getPackageManager().queryIntentActivities(main, 0)) {
			// Copying main keeps the action, category and package; setClassName then makes each
			// intent point at exactly one activity.
			launchers.add(new Intent(main).setClassName(ctx, info.activityInfo.name));
		}
		return launchers;
	}

	/** Starts the activity as Android starts it: create, start, resume. */
	public static Activity start(Intent intent) throws Exception {
		// The class comes from the intent's component, and asSubclass throws ClassCastException if
		// that name is not an Activity.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible, so the activity is on screen
		// when it is returned.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		for (Intent intent : launchers()) {
			// Counting toasts first lets the check below print a toast only if this activity
			// raised one.
			int toasts = ShadowToast.shownToastCount();
			Activity act = start(intent);
			// Fifty idle rounds 20 ms apart give background work about one second of real time to
			// post its results to the main thread before printing.
			for (int i = 0; i < 50; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			System.out.println("== " + act.getClass().getName());
			print(act.findViewById(android.R.id.content), "  ");
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			System.out.println("unity: " + item.msg);
		}
	}

	private static void print(View view, String indent) {
		// TextViews, buttons included, show their text in quotes; other views print only their
		// simple class name.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + text);
		// Each child level is indented by two more spaces than its parent.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
