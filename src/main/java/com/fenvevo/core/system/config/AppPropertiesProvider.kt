/*
 * Reads identity and version details of the running package from Context and PackageManager. Each
 * getter queries the package manager on every access instead of caching. When the package lookup
 * fails, the getters fall back to null, Long.MAX_VALUE or an empty string, and they log the
 * failure only for internal builds.
 */
package com.fenvevo.core.system.config

import android.content.Context
import android.content.pm.PackageManager

import com.fenvevo.android.logging.Log

import javax.inject.Inject

class AppPropertiesProvider @Inject constructor(
  private val context: Context,
  private val configProvider: ConfigProvider
) {
  /**
   * Example: package "com.kaching.pos", versionCode 42, internal build, verbose gives
   * "com.fenvevo.pos (42)d". When verbose is false, only the renamed package is returned.
   */
  fun getId(verbose: Boolean): String {
    var id = context.packageName
    // Replaces every occurrence of the substring, not only the first.
    id = id.replace("kaching", "sumup")
    if (verbose) {
      // Reads versionCode, which queries the package manager again.
      id += " (" + versionCode + ")"
      if (configProvider.isInternalBuild) {
        id += "d"
      }
    }
    return id
  }

  val targetSdkVersion: Int?
    get() {
      return try {
        val packageInfo =
          context.packageManager.getApplicationInfo(context.packageName, 0)
        packageInfo.targetSdkVersion
      } catch (exception: PackageManager.NameNotFoundException) {
        if (configProvider.isInternalBuild) {
          Log.e("Could not get targetSdkVersion from " + context.packageName)
        }
        null
      }
    }

  @Suppress("WrongConstant")
  val versionCode: Long
    get() {
      return try {
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
      } catch (exception: PackageManager.NameNotFoundException) {
        if (configProvider.isInternalBuild) {
          Log.e("Could not get versionCode from " + context.packageName)
        }
        // The fallback is the largest Long, so any comparison treats it as the highest version.
        Long.MAX_VALUE
      }
    }

  val versionText: String
    get() {
      val versionName = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
      } catch (exception: PackageManager.NameNotFoundException) {
        if (configProvider.isInternalBuild) {
          Log.e("Could not get versionName from " + context.packageName)
        }
        return ""
      }
      // versionName may be null, and both that case and a failed lookup yield an empty string.
      return versionName ?: ""
    }

  val packageName: String
    get() = context.packageName
}
