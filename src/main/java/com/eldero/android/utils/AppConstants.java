/*
 * Holds the home page address that the splash screen opens.
 */
package com.eldero.android.utils;

/**
 * 应用静态配置
 */
public class AppConstants {
    public static String HOME_URL = "http://www.city-portal.example/col/col12547/index.html";
}
