/*
 * Collects device and environment facts for reporting: a secure-settings value, maker and model,
 * network type and reachability, a root check, screen size, stored and library-provided device
 * identifiers, and a digest of the app's signing certificate. Lookup keys, service names, paths
 * and algorithm names all come from StringDecoder.decode. Methods that take a Context use the
 * caller's; getSecureSettingDefault, getPersistedId, getUtdid and getSigningCertHash use the one
 * returned by EventsContext.getContext(). Several methods catch failures or check for null and
 * return a decoded fallback, -1, false or an empty string instead of throwing.
 */
package app.deviceinfo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import strings.StringDecoder;

import com.ut.device.UTDevice;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

public class DeviceInfo {

    /**
     * Reads the secure setting named by the decoded key; a null or empty value and any exception
     * all map to the same decoded fallback.
     */
    public static String getSecureSetting(Context context) {
        try {
            String defaultSecure = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(defaultSecure)) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            return defaultSecure;
        } catch (Exception ignored) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    /**
     * 获取手机厂商
     *
     * @return String
     */
    public static String getManufacturer() {
        // Build.MANUFACTURER is passed through AppUtils.collapseWhitespace before it is returned,
        // and getModel does the same with Build.MODEL.
        return AppUtils.collapseWhitespace(Build.MANUFACTURER);
    }

    /**
     * 手机型号
     *
     * @return String
     */
    public static String getModel() {
        return AppUtils.collapseWhitespace(Build.MODEL);
    }


    /**
     * 设备标识符
     */
    public static String getDeviceIdentifier(Context context) {
        // Delegates entirely to AppUtils.getNetworkName; no other source is consulted.
        return AppUtils.getNetworkName(context);
    }

    /**
     * Returns -1 when the connectivity service or an active network is missing, otherwise the
     * ConnectivityManager type constant of the active network, e.g. 1 for TYPE_WIFI or 0 for
     * TYPE_MOBILE.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (manager == null)
            return -1;
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null)
            return -1;
        return info.getType();
    }

    /**
     * 检查是否root
     */
    public static boolean isRooted() {
        // Three checks run in order and the first hit returns true: a decoded token inside
        // Build.TAGS, then any of ten decoded file paths existing, then a command that prints at
        // least one line.
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }
        String[] apkNames = new String[]{
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "")
        };
        try {
            for (String path : apkNames) {
                // File.exists returns false for absent paths, so the loop returns true on the
                // first path that is present.
                if (new File(path).exists())
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // runCommand returns null when exec fails and an empty list when the command prints
        // nothing; both count as not rooted here.
        ArrayList<String> list = runCommand(new String[]{StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")});
        if (list != null && list.size() > 0)
            return true;
        return false;
    }

    /**
     * Runs the command and collects each stdout line until end of stream. The process is destroyed
     * in finally whether or not reading failed, and lines read before an error are still returned.
     */
    private static ArrayList<String> runCommand(String[] command) {
        ArrayList<String> result = new ArrayList<>();
        Process run;
        try {
            run = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(run.getOutputStream()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(run.getInputStream()));
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                result.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            run.destroy();
        }
        return result;
    }

    /**
     * The active network must exist and be available before any per-network scan runs; the scan
     * then needs at least one connected network.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if(null == cm){
            return false;
        }
        NetworkInfo net = cm.getActiveNetworkInfo();
        if(null == net){
            return false;
        }
        if (!net.isAvailable()){
            return false;
        }
        // From Lollipop on, VPN networks are skipped so that a VPN alone does not count as
        // connected; older releases accept any NetworkInfo that reports connected.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Network[] networks = cm.getAllNetworks();
            NetworkInfo netInfo;
            for(Network network : networks){
                netInfo = cm.getNetworkInfo(network);
                if(null != netInfo && netInfo.getType() != ConnectivityManager.TYPE_VPN && netInfo.getState().equals(NetworkInfo.State.CONNECTED))
                    return true;
            }
        }else{
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (null == info){
                return false;
            }
            for (NetworkInfo i : info) {
                if (i.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取屏幕分辨率
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));

        Display display = wm.getDefaultDisplay();
        // getRealMetrics gives the full display size, including areas normally taken by system
        // bars, rather than the app window size.
        display.getRealMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Width comes first, joined to height by a decoded separator, e.g. 1080 and 2400 give
        // "1080", the separator, then "2400".
        return width + StringDecoder.decode(new byte[]{}, "") + height;
    }

    /**
     * Same logic as getSecureSetting, but the content resolver comes from
     * EventsContext.getContext(); a null context throws inside the try and so yields the fallback.
     */
    public static String getSecureSettingDefault() {
        try {
            String defaultSecure = Settings.Secure.getString(com.appsflyer.events.EventsContext.getContext().getContentResolver(),
                    StringDecoder.decode(new byte[]{}, ""));
            if(TextUtils.isEmpty(defaultSecure)){
                return StringDecoder.decode(new byte[]{}, "");
            }
            return defaultSecure;
        } catch (Exception ignored){
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    public static String getPersistedId() {
        // Looks up the value stored under the decoded key through AppUtils.getDecryptedString,
        // passing an empty string as the last argument.
        return AppUtils.getDecryptedString(com.appsflyer.events.EventsContext.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static String getUtdid() {
        // Delegates to UTDevice.getUtdid with the shared events context.
        return UTDevice.getUtdid(com.appsflyer.events.EventsContext.getContext());
    }

    public static String getSigningCertHash() {
        // Debuggable builds return an empty string before any certificate work is done.
        if(AppInfo.isDebug(com.appsflyer.events.EventsContext.getContext())){
            return "";
        }
        try {
            Context context = com.appsflyer.events.EventsContext.getContext();
            if (context == null) {
                return "";
            }
            String encodedSig = null;
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = null;
            try {
                // GET_SIGNATURES makes PackageManager fill packageInfo.signatures; only the first
                // entry is used below.
                packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The bytes of the first signature are parsed as a certificate by a factory of the
            // decoded type.
            byte[] byteArray = packageInfo.signatures[0].toByteArray();
            InputStream input = new ByteArrayInputStream(byteArray);
            CertificateFactory certificateFactory = null;
            try {
                certificateFactory = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            X509Certificate x509Certificate = null;
            try {
                x509Certificate = (X509Certificate) certificateFactory.generateCertificate(input);
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
                // The digest covers the whole encoded certificate, not only its public key,
                // whatever the variable name suggests.
                byte[] publicKey = messageDigest.digest(x509Certificate.getEncoded());
                // NO_WRAP keeps the Base64 text on a single line with no trailing newline.
                encodedSig = Base64.encodeToString(publicKey, Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }

            return encodedSig;
        }catch (Exception exception){
            return "";
        }
    }

}
