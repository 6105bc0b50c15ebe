package com.wellatro.hmsapp.care.ui.plan.util;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 说明 : 通过反射创建界面（计划详细页按项目编号对应的 View 类）
 */
public class ClassReflectUtil {

	/**
	 * 用 paramTypes 对应的 public 构造方法和参数 args 创建 viewClass 的实例。
	 * viewClass 为 null（编号没有对应的界面）或创建失败（只记录日志）时返回 null
	 */
	public static View createViewByItemNo(Class viewClass, Class[] paramTypes, Object[] args) {

		View view = null;
		if (viewClass == null) {
			return view;
		}

		try {
			Constructor constructor;
			// getConstructor finds public constructors only, with this exact parameter list.
			constructor = viewClass.getConstructor(paramTypes);
			view = (View) constructor.newInstance(args);

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return view;

	}
}
