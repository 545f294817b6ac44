/*
 * Builds a text report of this process's memory use and offers a helper that clears an
 * InputMethodManager reference tied to an activity. The constructor resolves by reflection a
 * method taking an int[] of process ids and keeps it with the ActivityManager and the current pid;
 * getMemoryReport calls it through getProcessMemoryInfo, then appends Java heap and native heap
 * figures. Any reflection failure makes the report null rather than throwing.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {

	private Method processMemoryInfoMethod = null;
	private ActivityManager activityManager = null;
	private int[] pids = null;
	
	public MemoryUtil(Context context) {
		try {
			activityManager = ContextCompat.getSystemService(context, ActivityManager.class);
			pids = new int[] { android.os.Process.myPid() };
			// Any failure here is swallowed and leaves processMemoryInfoMethod null, so
			// getProcessMemoryInfo returns null.
			processMemoryInfoMethod = Class.forName(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
					.getDeclaredMethod(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new Class[] { int[].class });
		} catch (Exception e) {
		}
	}
	
	private Debug.MemoryInfo getProcessMemoryInfo() {
		if (processMemoryInfoMethod != null) {
			try {
				Debug.MemoryInfo[] mInfos =(Debug.MemoryInfo[]) processMemoryInfoMethod.invoke(activityManager, new Object[] { pids });
				// pids holds only the current pid, so the first element is this process's info.
				return mInfos[0];
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	public String getMemoryReport() {
		// Stays null when the memory info cannot be read, so callers get null rather than an empty
		// report.
		String result = null;
		Debug.MemoryInfo memoryInfo = getProcessMemoryInfo();
		// Debug.MemoryInfo reports these PSS and dirty values in kilobytes.
		if (memoryInfo != null) {
			// 虚拟机内存使用情况
			result = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPss
					+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + memoryInfo.dalvikSharedDirty
					+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPrivateDirty  
					// JNI使用内存情况
					+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + memoryInfo.nativePss
					+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + memoryInfo.nativeSharedDirty  
					+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + memoryInfo.nativePrivateDirty  
					// 系统内存使用情况
					+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + memoryInfo.otherPss  
					+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + memoryInfo.otherSharedDirty  
					+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + memoryInfo.otherPrivateDirty  
					+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
			
			// 当前Java虚拟机的内存总量  
			long totalMemory = Runtime.getRuntime().totalMemory();  
			// 当前Java虚拟机的空闲内存量  
			long freeMemory = Runtime.getRuntime().freeMemory();  
			// Total and used Java heap are divided by 1048576 to give megabytes, e.g. 33554432
			// bytes gives 32.0; free memory is divided by 1024, so it is in kilobytes.
			result += com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + ((float)totalMemory / 1048576f) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
			result += com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + (float)(totalMemory - freeMemory) / 1048576f + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
			result += com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + freeMemory / 1024f + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
			
			// JNI获取的总共可以分配的内存数目
			long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
			// JNI获取的目前已经分配的内存数目(返回的是所有已被分配的内存,即使已被释放)
			long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() >> 10;
			// JNI获取的目前剩余的可分配的内存数目
			long nativeHeapFreeSize = Debug.getNativeHeapFreeSize() >> 10;
			// The native heap values were shifted right by 10, turning bytes into kilobytes, e.g.
			// 8388608 >> 10 = 8192.
			result += com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + nativeHeapSize
					+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + nativeHeapAllocatedSize 
					+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + nativeHeapFreeSize + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
		}
		return result;
	}
	
	/**
	 * 修复InputMethodManager造成的内存泄露，失败时最多重试4次
	 */
	public static void fixInputMethodLeak(Activity activity) {
		if(activity == null) {
			return;
		}
		int i = 0;
		// Pre-increment runs the body for i = 1 to 4, so at most four attempts; an exception or a
		// null manager moves on to the next attempt, and after four failures the method returns
		// silently.
		while (++i != 5) {
			try {
				InputMethodManager imm = ContextCompat.getSystemService(activity, InputMethodManager.class);
				if (imm != null) {
					Method method = InputMethodManager.class
							.getMethod(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), IBinder.class);
					if (method != null) {
						// The reflected method receives the window token of the activity's decor
						// view.
						method.invoke(imm, activity.getWindow().getDecorView().getWindowToken());
					}
					//清理输入法对象引用，防止泄露
					Field field = InputMethodManager.class
							.getDeclaredField(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
					if (field != null) {
						field.setAccessible(true);
						// Clearing the field and returning ends the loop at the first attempt that
						// gets this far.
						field.set(imm, null);
						return;
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
