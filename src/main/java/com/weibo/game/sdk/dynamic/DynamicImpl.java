/*
 * Swaps the application's class loader at runtime so that SDK classes can come from a dex file.
 * init reads the loader from the Application's base context package info by reflection, keeps it
 * in ORIGINAL_CLASSLOADER and installs a WeiboGameClassLoader that wraps it in its place. loadDex
 * then builds a WeiboGameDexLoader for a dex path, with the saved loader as parent, and registers
 * it with WeiboGameClassLoader. loadDex does nothing until init has stored the original loader.
 * getDex supplies the dex file, either the copy taken from the raw resource or a configured newer
 * one.
 */
package com.weibo.game.sdk.dynamic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.weibo.game.sdk.dynamic.utils.ConfigUtil;
import com.weibo.game.sdk.dynamic.utils.IOUtil;
import com.weibo.game.sdk.dynamic.utils.RefUtil;
import com.weibo.game.sdk.dynamic.utils.ResUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DynamicImpl implements IDynamic {
    /**
     * Static, so the swap in init happens once per process; later init calls find it set and skip
     * the swap.
     */
    public static ClassLoader ORIGINAL_CLASSLOADER = null;
    public static WeiboGameClassLoader WEIBOGAME_CLASSLOADER = null;
    @Override
    public void init(Activity ctx) throws Throwable {
        Application app = ctx.getApplication();
        if(app != null && ORIGINAL_CLASSLOADER == null) {
            // Reflection path: Application.mBase, then its mPackageInfo, whose mClassLoader is the
            // loader the app's classes come from.
            Context base = (Context) RefUtil.getFieldValue(app, "mBase");
            Object mPackageInfo = RefUtil.getFieldValue(base, "mPackageInfo");
            //获得原ClassLoader并保留
            ORIGINAL_CLASSLOADER = (ClassLoader) RefUtil.getFieldValue(mPackageInfo, "mClassLoader");
            WEIBOGAME_CLASSLOADER = new WeiboGameClassLoader(ORIGINAL_CLASSLOADER);
            //用新的ClassLoader替换mPackageInfo中的原ClassLoader
            RefUtil.setFieldValue(mPackageInfo, "mClassLoader", WEIBOGAME_CLASSLOADER);
        }
    }

    @Override
    public void loadDex(Activity ctx, String dex) {
        // Returns without a call if init has not stored the original loader or the dex path does
        // not exist.
        if(ORIGINAL_CLASSLOADER != null && new File(dex).exists()) {
            WeiboGameDexLoader alterClassLoader = new WeiboGameDexLoader(dex,
                    ResUtil.getDataDir(ctx), getNativeLibraryPath(ctx), ORIGINAL_CLASSLOADER);
            // The loader is registered under the fixed name "sinagame_sdk.jar" through a static
            // call, so a later loadDex registers under the same name.
            WeiboGameClassLoader.setClassLoader(alterClassLoader, "sinagame_sdk.jar");
        }
    }

    @Override
    public void destory(Activity ctx) {
    }

    private File getDefaultDex(Activity ctx) {
        File dex = null;
        InputStream input = null;
        try {
            dex = new File(ResUtil.getDataPath(ctx));
            input = ctx.getResources().openRawResource(ResUtil.getRaw(ctx, "sinagame_res"));
            if (dex.exists()) {
                // A size difference between the stored copy and the raw resource counts as a new
                // build, so the old copy is deleted and rewritten below.
                if (dex.length() != input.available()) {//new file
                    dex.delete();
                }
            }
            if (!dex.exists()) {
                // The copy goes through in2out; when the existing file is kept, the input is
                // closed here instead.
                IOUtil.in2out(input, new FileOutputStream(dex));
            } else {
                input.close();
            }
		} catch (Exception e) {
            // Failures are logged and leave no partly written dex behind, so the returned File may
            // not exist.
            e.printStackTrace();
            if (dex != null) {
                dex.delete();
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception ignored) {
            }
		}
        return dex;
    }

    @Override
    public File getDex(Activity ctx) {
        File defaultDex = getDefaultDex(ctx);
        // The bundled dex is extracted first in every case; when ConfigUtil reports a newer SDK,
        // its configured path is returned instead.
        if (ConfigUtil.hasNewSDK(ctx)) {
            return new File(ConfigUtil.getDexPath(ctx));
        }
        return defaultDex;
    }

    /**
     * API 9及以上通过反射读取ApplicationInfo的nativeLibraryDir字段（失败则抛出异常），
     * 更低版本使用 dataDir + /lib 作为so文件所在路径
     */
    private static String getNativeLibraryPath(final Context context) {
        String result = null;
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            Class<?> appClass = applicationInfo.getClass();
            try {
                result = (String) appClass.getDeclaredField("nativeLibraryDir").get(applicationInfo);
            } catch (final Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            result = new File(applicationInfo.dataDir, "lib").getAbsolutePath();
        }
        return result;
    }
}
