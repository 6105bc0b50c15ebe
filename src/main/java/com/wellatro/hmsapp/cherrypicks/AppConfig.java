/*
 * Picks the app's server domains at startup from the env string resource and copies one of four
 * domain pairs (dev, sit, uat or prod) into static fields. initEnv must run before API_DOMAIN or
 * IMAGE_DOMAIN are read; until then both are null and ENV is dev.
 */
package com.wellatro.hmsapp.cherrypicks;

import android.content.Context;

import com.wellatro.hmsapp.R;

/**
 * App 環境設定
 */
public class AppConfig {
    public final String TAG = AppConfig.class.getName();

    private static final String DEV = "dev"; // 開發版
    private static final String SIT = "sit"; // SIT 版
    private static final String UAT = "uat"; // UAT 版
    private static final String PROD = "prod"; // 工作版
    private static String ENV = DEV;
    public static String API_DOMAIN = null;
    public static String IMAGE_DOMAIN = null;

    /**
     * 初始化 App 執行環境設定
     * @param ctx
     */
    public static void initEnv(Context ctx) {
        // If the resource holds none of the four known values, no branch runs and both domains
        // keep their previous values, which are null on a first call.
        ENV = ctx.getString(R.string.env);
        if (DEV.equals(ENV)) {
            API_DOMAIN = ctx.getString(R.string.dev_api_domain);
            IMAGE_DOMAIN = ctx.getString(R.string.dev_image_domain);
        } else if (SIT.equals(ENV)) {
            API_DOMAIN = ctx.getString(R.string.sit_api_domain);
            IMAGE_DOMAIN = ctx.getString(R.string.sit_image_domain);
        } else if (UAT.equals(ENV)) {
            API_DOMAIN = ctx.getString(R.string.uat_api_domain);
            IMAGE_DOMAIN = ctx.getString(R.string.uat_image_domain);
        } else if (PROD.equals(ENV)) {
            API_DOMAIN = ctx.getString(R.string.prod_api_domain);
            IMAGE_DOMAIN = ctx.getString(R.string.prod_image_domain);
        }
    }

    /**
     *
     * @return 是否為產品版
     */
    public static boolean isProdEnv() {
        // Reflects the last initEnv call. It is false before any call because ENV starts as dev.
        return PROD.equals(ENV);
    }
}
