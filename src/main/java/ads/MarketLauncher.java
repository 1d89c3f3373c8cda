package ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

/**
 * 应用商店工具类
 */
public class MarketLauncher {

    private static MarketLauncher instance;

    /**
     * Lazily creates one shared instance on first call; the class holds no other state.
     */
    public static MarketLauncher getInstance() {
        if (instance == null) {
            instance = new MarketLauncher();
        }
        return instance;
    }

    /**
     * 获取应用商店包名
     */
    private String getMarketPackage(String brand) {
        // Brands are compared exactly, and rateApp uppercases the brand before calling; several
        // brands map to the same store package.
        if ("HUAWEI".equals(brand)) {
            //华为应用市场
            return "com.huawei.appmarket";
        } else if ("OPPO".equals(brand)) {
            //OPPO应用市场
            return "com.oppo.market";
        } else if ("VIVO".equals(brand)) {
            //VIVO应用商店
            return "com.bbk.appstore";
        } else if ("XIAOMI".equals(brand)) {
            //小米应用商店
            return "com.xiaomi.market";
        } else if ("LENOVO".equals(brand)) {
            //联想应用商店
            return "com.lenovo.leos.appstore";
        } else if ("360".equals(brand)) {
            //360应用商店
            return "com.qihoo.appstore";
        } else if ("MEIZU".equals(brand)) {
            //魅族应用市场
            return "com.meizu.mstore";
        } else if ("HONOR".equals(brand)) {
            //荣耀应用市场
            return "com.huawei.appmarket";
        } else if ("XIAOLAJIAO".equals(brand)) {
            //小辣椒应用商店
            return "com.zhuoyi.market";
        } else if ("ZTE".equals(brand)) {
            //中兴软件市场
            return "zte.com.market";
        } else if ("NUBIA".equals(brand)) {
            //中兴努比亚应用商店
            return "com.nubia.neostore";
        } else if ("ONEPLUS".equals(brand)) {
            //一加应用商店
            return "com.oppo.market";
        } else if ("MEITU".equals(brand)) {
            //美图应用商店
            return "com.android.mobile.appstore";
        } else if ("SONY".equals(brand)) {
            //索尼应用商店
            return "com.android.vending";
        } else if ("GOOGLE".equals(brand)) {
            //谷歌应用商店（GooglePlay）
            return "com.android.vending";
        }
        // An empty string, not null, signals an unknown brand; rateApp tests for both.
        return "";
    }

    private String getBrand() {
        return Build.BRAND;
    }

    /**
     * app是否安装 包名
     */
    private boolean isAppInstalled(Context context, String pkgName) {
        return isPackageInstalled(pkgName, context);
    }

    /**
     * 判断app是否安装类
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        // An empty name reports not installed without asking the package manager.
        if ("".equals(packagename) || packagename.length() <= 0) {
            return false;
        }
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, which is turned
            // into false.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /**
     * 打开应用市场
     */
    private void openMarket(Context context, String pkgName, String marketPkg) {
        try {
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // setPackage limits the view intent to that store app instead of letting the system
            // offer a choice; FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
            intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("MarketTools", "要跳转的应用市场不存在!");
        } catch (Exception e) {
            Log.e("MarketTools", "其他错误：" + e.getMessage());
        }
    }

    /**
     * 安全打开应用市场
     *
     * @param context   上下文
     * @param pkgName   app的包名
     * @param marketPkg 应用商店包名
     */
    public void openMarketSafely(Context context, String pkgName, String marketPkg) {
        try {
            openMarket(context, pkgName, marketPkg);
        } catch (ActivityNotFoundException e) {
            Log.e("MarketTools", "要跳转的应用市场不存在!");
        } catch (Exception e) {
            Log.e("MarketTools", "其他错误：" + e.getMessage());
        }
    }

    /**
     * 跳转应用商店的评价
     */
    public boolean rateApp(Context context, String pkgName) {
        try {
            //渠道1009跳转 TapTap 评价
            if (ChannelResolver.getChannel(context).equals("1009")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("taptap://taptap.com/app?app_id=YOUR_TAPTAP_APP_ID&source=outer|update"));
                context.startActivity(intent);
                return true;
            }

            //跳转至对应应用商店 如果对应市场不存在跳转至百度手机助手 或 应用宝
            String brand = getBrand().toUpperCase();
            // An empty brand ends with false before any intent is sent.
            if (TextUtils.isEmpty(brand)) {
                return false;
            }
            String marketPkg = getMarketPackage(brand);
            // Unknown brand: the first installed fallback store in this order wins; if neither is
            // installed, execution falls through and the empty marketPkg is passed on.
            if (marketPkg == null || "".equals(marketPkg)) {
                if (isAppInstalled(context, "com.baidu.appsearch")) {
                    openMarketSafely(context, pkgName, "com.baidu.appsearch");
                    return true;
                } else if (isAppInstalled(context, "com.tencent.android.qqdownloader")) {
                    openMarketSafely(context, pkgName, "com.tencent.android.qqdownloader");
                    return true;
                }
            }
            // true means a launch was attempted, not that a store opened, because openMarket logs
            // and swallows its own failures.
            openMarketSafely(context, pkgName, marketPkg);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e("MarketTools", "要跳转的应用市场不存在!");
        } catch (Exception e) {
            Log.e("MarketTools", "其他错误：" + e.getMessage());
        }
        // Only a caught exception leads here; the empty-brand case returns false earlier.
        return false;
    }

}
