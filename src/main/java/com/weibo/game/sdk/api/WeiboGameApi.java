/*
 * Adapts the Weibo game SDK to the Ever SDK's user, system and activity-plugin interfaces, and
 * turns the SDK's integer result codes into calls on replaceable listeners. initSDK initializes
 * the SDK and reports the outcome through the system listener. Login has two stages: the Weibo SDK
 * returns a SinaUser, and its suid and token are then checked by a VerifyUserRequest. Only a
 * successful check stores the EverUser in GameInfo and sets the local login flag. logout clears
 * both, and isLogin needs the flag and the SDK's own state to agree.
 */
package com.weibo.game.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.http.VerifyUserRequest;
import com.weibo.game.eversdk.impl.SinaGameUIHttpListener;
import com.weibo.game.eversdk.interfaces.IEverActivityPlugin;
import com.weibo.game.eversdk.interfaces.IEverSystem;
import com.weibo.game.eversdk.interfaces.IEverUser;
import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;
import com.weibo.game.network.other.ErrorObject;
import com.weibo.game.sdk.WeiboGameSDKAPI;
import com.weibo.game.sdk.callback.SinaGameCallBack;
import com.weibo.game.sdk.callback.SinaUser;

public class WeiboGameApi implements IEverUser, IEverSystem, IEverActivityPlugin {
    /**
     * Both listeners start as defaults that only log, so results are still logged if no caller
     * installs its own through setUserListener or setSystemListener.
     */
    private IEverUserListener userListener = new DefaultUserListener();
    private IEverSystemListener systemListener = new DefaultSystemListener();
    /**
     * Created lazily by getRequest and then reused for every login verification on this instance.
     */
    private VerifyUserRequest request = null;
    /**
     * Set only after server verification succeeds in login and cleared by logout; isLogin combines
     * it with the SDK's own state.
     */
    private boolean isLogin = false;

    public WeiboGameApi() {
    }

    private VerifyUserRequest getRequest() {
        if (request == null) {
            request = new VerifyUserRequest();
        }
        return request;
    }

    @Override
    public void attachBaseContext(Application application) {
        // Apart from logging, the only effect is to fix the global channel in Config to the Sina
        // channel.
        Log.d("attachBaseContext");
//        设置微游分配的渠道号
        Config.CURRENT_CHANEL = Config.Sina.CHANEL_SINA;
    }

    @Override
    public void onApplicationInit(Application application) {
        // The lifecycle hooks from here to onNewIntent only log and forward nothing to the Weibo
        // SDK.
        Log.d("sina onApplicationInit");
        // 无需实现该方法
    }

    @Override
    public void onCreate(Activity activity) {
        Log.d("sina onCreate");
        // 无需实现该方法
    }

    @Override
    public void onStart(Activity activity) {
        Log.d("sina onStart");
        // 无需实现该方法
    }

    @Override
    public void onStop(Activity activity) {
        Log.d("sina onStop");
        // 无需实现该方法
    }

    @Override
    public void onResume(Activity activity) {
        Log.d("sina onResume");
        // 无需实现该方法
    }

    @Override
    public void onPause(Activity activity) {
        Log.d("sina onPause");
        // 无需实现该方法
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d("sina onRestart");
        // 无需实现该方法
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d("sina onDestroy");
        // 无需实现该方法
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        Log.d("sina onActivityResult");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d("sina onNewIntent");
    }

    @Override
    public void reportGameUser(Activity activity, GameUser gameUser) {
        // Game user reports are only logged and nothing is sent to Weibo; gameUser must be
        // non-null because toString is called on it.
        Log.d("sina weibo none reportGameUser impl:"+gameUser.toString());
    }

    @Override
    public void onTerminate(Application application) {
        Log.d("sina weibo none onTerminate impl");
    }

    @Override
    public void initSDK(Activity activity) {
        // Any Throwable from WeiboGameSDKAPI.init, including errors, becomes onInitFailed with its
        // message; success is reported only if init returns normally.
        try {
            WeiboGameSDKAPI.init(activity);
            systemListener.onInitSuccess();
        } catch (Throwable e) {
            e.printStackTrace();
            systemListener.onInitFailed(e.getMessage());
        }
    }

    @Override
    public void login(final Activity activity, final Object callbackData) {
        try {
            // The callback's code selects the outcome: 1 is success, 2 is failure with data as the
            // message, 3 is cancel; any other code notifies no listener.
            WeiboGameSDKAPI.login(activity, new SinaGameCallBack() {
                @Override
                public void onResult(int code, final Object data) {
                    if (code == 1) {
                        // A success code is still rejected with Config.Sina.ERROR_USER unless data
                        // is a SinaUser; for example, code 1 with a String payload fails here
                        // without any server call.
                        if(data != null && data instanceof SinaUser) {
                            SinaUser sinaUser = (SinaUser) data;
                            // The EverUser from the server response, not the SinaUser, becomes the
                            // current user.
                            getRequest().verify(sinaUser.getSuid(), sinaUser.getToken(), new SinaGameUIHttpListener<EverUser>(activity) {
                                @Override
                                public void onFailure(ErrorObject errorObj) {
                                    // The base listener's handler runs before the game's listener
                                    // is told.
                                    super.onFailure(errorObj);
                                    userListener.onLoginFailed(errorObj.getError(), callbackData);
                                }

                                @Override
                                public void onSuccess(EverUser user) {
                                    super.onSuccess(user);
                                    // GameInfo and the flag are updated before onLoginSuccess, so
                                    // a listener that reads the current user or the flag already
                                    // sees the new state.
                                    GameInfo.setCurrentEverUser(user);
                                    isLogin = true;
                                    userListener.onLoginSuccess(user, callbackData);
                                }
                            });
                        }else{
                            userListener.onLoginFailed(Config.Sina.ERROR_USER, callbackData);
                        }
                    } else if (code == 2) {
                        userListener.onLoginFailed(data.toString(), callbackData);
                    } else if (code == 3) {
                        userListener.onLoginCancel(callbackData);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Only exceptions thrown synchronously by the login call land here; results delivered
            // to the callback are reported by the branches above.
            userListener.onLoginFailed(e.getMessage(), callbackData);
        }
    }

    @Override
    public boolean isLogin(Activity activity) {
        // Both must hold: if the SDK still reports a session but server verification failed, this
        // returns false.
        return WeiboGameSDKAPI.isLogin(activity) && isLogin;
    }

    @Override
    public void logout(Activity activity, Object callbackData) {
        // Local state is cleared and onLogout fires right after the SDK logout call, with no
        // confirmation awaited.
        WeiboGameSDKAPI.logout(activity);
        GameInfo.setCurrentEverUser(null);
        isLogin = false;
        userListener.onLogout(callbackData);
    }

    @Override
    public void exit(Activity activity) {
        try {
            WeiboGameSDKAPI.exit(activity, new SinaGameCallBack() {
                @Override
                public void onResult(int code, Object obj) {
                    // Only code 1 (exit confirmed) and code 3 (exit failed, with obj as the
                    // reason) are reported; other codes produce no callback.
                    switch (code) {
                        case 1:
                            systemListener.onExitSuccess();
                            break;
                        case 3:
                            systemListener.onExitFailed(obj.toString());
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            systemListener.onExitFailed(e.getMessage());
        }
    }

    @Override
    public void setUserListener(IEverUserListener userListener) {
        // The callbacks read this field when they fire, so a listener set now also receives
        // results of logins already in progress.
        this.userListener = userListener;
    }

    @Override
    public void setSystemListener(IEverSystemListener systemListener) {
        this.systemListener = systemListener;
    }

    /**
     * Fallback that only logs; onLoginSuccess reads the user's name and ID, so it expects a
     * non-null user.
     */
    private static class DefaultUserListener implements IEverUserListener {
        @Override
        public void onLoginSuccess(EverUser user, Object pt) {
            Log.d("onLoginSuccess:user:" + user.getUserName() + ",uid:" + user.getUserID() + ",pt:" + pt);
        }

        @Override
        public void onLoginFailed(String error, Object pt) {
            Log.d("onLoginFailed:" + error + ",pt:" + pt);
        }

        @Override
        public void onLogout(Object data) {
            Log.d("onLogout:" + data);
        }

        @Override
        public void onLoginCancel(Object pt) {
            Log.d("onLoginCancel,pt:" + pt);
        }
    }

    /**
     * Fallback that only logs init and exit results.
     */
    private static class DefaultSystemListener implements IEverSystemListener {
        @Override
        public void onInitSuccess() {
            Log.d("onInitSuccess");
        }

        @Override
        public void onInitFailed(String reason) {
            Log.d("onInitFailed:" + reason);
        }

        @Override
        public void onExitSuccess() {
            Log.d("onExitSuccess");
        }

        @Override
        public void onExitFailed(String reason) {
            Log.d("onExitFailed:" + reason);
        }
    }
}
