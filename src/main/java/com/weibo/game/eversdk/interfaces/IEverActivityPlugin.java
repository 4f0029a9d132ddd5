/*
 * Lets a plugin follow an activity's lifecycle: most callbacks get the Activity, onNewIntent gets
 * only the Intent, and onActivityResult also gets the request code, result code and data; the last
 * three hooks take the Application instead.
 */
package com.weibo.game.eversdk.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public interface IEverActivityPlugin {

    public void onResume(Activity activity);

    public void onNewIntent(Intent intent);

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void onStop(Activity activity);

    public void onRestart(Activity activity);

    public void onCreate(Activity activity);

    public void onStart(Activity activity);

    public void onPause(Activity activity);

   	public void onDestroy(Activity activity);
   	
   	public void attachBaseContext(Application application);
   	
   	public void onApplicationInit(Application application);
   	
   	public void onTerminate(Application application);
   	
}
