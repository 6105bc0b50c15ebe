package com.wellatro.hmsapp.cherrypicks.data;

/**
 * checkAppVersion 的返回结果，由 Gson 生成；目前没有调用方读取其中的字段。
 */
public class AppVersion {
}
