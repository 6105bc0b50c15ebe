/*
 * Reads two identifiers of this device's network state: the hashed Wi-Fi MAC address and the first
 * non-loopback IP address on any interface; both methods are static and return null when nothing
 * is found.
 */
package com.wellatro.hmsapp.care.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class WifiManagerUtil {
	
	/**
	 * 获取本地的mac地址（MD5编码后）
	 */
	public static String getLocalMacAddress(Context context) {
		String mac = null;
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			// Any exception from the service lookup, the connection info or the hashing leaves mac
			// null.
			mac = MD5Util.encode(info.getMacAddress());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mac;
	}
	/**
	 * 获取本地的ip地址
	 */
	public static String getLocalIpAddress(Context context) {
		try {
			for (Enumeration en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();) {
			    NetworkInterface intf = (NetworkInterface) en.nextElement();
			    for (Enumeration enumIpAddr = intf.getInetAddresses();enumIpAddr.hasMoreElements();) {
			        InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
			        // The first non-loopback address in enumeration order wins, whether IPv4 or
			        // IPv6.
			        if (!inetAddress.isLoopbackAddress()) {
			            return inetAddress.getHostAddress().toString();
			        }
			    }
			}
		} catch (SocketException ex){
			
		}
		// Reached when no interface has a non-loopback address or a SocketException was caught.
		return null;
	}
}
