/*
 * Static helpers that read facts about the running app and device: the APK's zip comment, OS
 * release, default language, version name and code, package name and debuggable flag. Version
 * lookups go through getPackageInfo, which asks the PackageManager for the app's own package with
 * no extra flags. getPackageName checks isDebug first, so debuggable builds report a decoded
 * constant instead of the real name. No state is kept between calls.
 */
package app.deviceinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

public class AppInfo {

    /**
     * app 签名区信息
     * @param context Context
     * @return String
     */
    public static String getApkComment(Context context){
        // getPackageCodePath gives the installed APK, which is a zip archive, so its
        // end-of-archive comment can be read with ZipFile.
        final File file = new File(context.getPackageCodePath());
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                // try-with-resources closes the archive once the comment is read; getComment
                // yields null when the archive has no comment.
                try (ZipFile zipFile = new ZipFile(file)) {
                    return zipFile.getComment();
                }
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        // Reached before KitKat or after an IOException; both cases return the same decoded
        // fallback.
        return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * 获取手机系统的版本(取决于手机系统的设置)
     * @return String
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取系统语言信息
     * @return String
     */
    public static String getLanguage2(){
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取app的版本名称
     * @return String
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 获取app的版本号
     * @return int
     */
    public static int getVersionCode(Context context) {
        int versionCode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From P on, getLongVersionCode is used and its value goes through its decimal string
            // to become an int, e.g. 42L becomes "42" and then 42.
            versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
        }else {
            versionCode = getPackageInfo(context).versionCode;
        }
        return versionCode;
    }

    /**
     * 获取自己app的包名
     * @return String
     */
    public static String getPackageName(Context context) {
        if (isDebug(context)) {
            return StringDecoder.decode(new byte[]{}, "");
        }
        return context.getPackageName();
    }

    /**
     * 获取包信息
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // A NameNotFoundException is only logged, which leaves packageInfo null for the
            // caller.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * 是否debug模式下
     */
    public static boolean isDebug(Context context) {
        // Tests the FLAG_DEBUGGABLE bit, which is set when the manifest marks the app debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
