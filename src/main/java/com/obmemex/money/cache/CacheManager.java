/*
 * Saves Serializable objects as private files in the app's internal storage, reads them back, and
 * judges from each file's age whether the cached copy has gone stale. saveObject and readObject
 * wrap Java object streams around the files that Context opens by name. readObject checks that the
 * file exists first, and deletes the file if it was written with an incompatible class version.
 * isCacheDataFailure compares the time since the file was last modified with one of two static
 * thresholds, chosen by the current network type.
 */
package com.obmemex.money.cache;

import android.content.Context;

import com.obmemex.money.utils.TDevice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CacheManager {

    /**
     * Both thresholds are in milliseconds and are read only by isCacheDataFailure: 300000 on Wi-Fi
     * and 3600000 on any other network.
     */
    private static long wifi_cache_time = 5 * 60 * 1000;// 5分钟
    private static long other_cache_time = 60 * 60 * 1000;// 1个小时

    public static boolean saveObject(Context context, Serializable ser, String file) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        boolean isSuccess = false;
        try {
            // MODE_PRIVATE overwrites any file already stored under this name, so each save
            // replaces the previous cached object.
            fos = context.openFileOutput(file, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If opening or wrapping the stream threw, oos or fos is still null; the
            // NullPointerException from close lands in the empty catch, and false is returned.
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return isSuccess;
    }

    public static Serializable readObject(Context context, String file) {
        // A missing file, or a null context, gives null before any stream is opened.
        if (!isExistDataCache(context, file)) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(file);
            ois = new ObjectInputStream(fis);
            // The object is returned from inside try, but finally still closes both streams first.
            return (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            // a cache written by an incompatible class version is discarded
            if (e instanceof InvalidClassException) {
                File data = context.getFileStreamPath(file);
                data.delete();
            }
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        // Reached on every read failure, so a null result can mean either no cache or an
        // unreadable one.
        return null;
    }

    public static boolean isExistDataCache(Context context, String cachefile) {
        boolean exist = false;
        // A null context counts as no cache, which also makes readObject return null.
        if (context == null) return exist;
        File data = context.getFileStreamPath(cachefile);
        if (data.exists())
            exist = true;
        return exist;
    }

    public static boolean isCacheDataFailure(Context context, String cachefile) {
        boolean failure = false;
        File data = context.getFileStreamPath(cachefile);
        // A file that does not exist is reported as not failed (false). Example: a file last
        // modified 10 minutes ago gives existTime 600000, which is stale on Wi-Fi (over 300000)
        // but fresh on other networks (under 3600000).
        if (data.exists()) {
            long existTime = System.currentTimeMillis() - data.lastModified();
            if (TDevice.getNetworkType() == TDevice.NETTYPE_WIFI) {
                failure = existTime > wifi_cache_time;
            } else {
                failure = existTime > other_cache_time;
            }
        }
        return failure;
    }

}
