/*
 * Runs a fixed series of device integrity probes and stops at the first stage that flags a
 * problem, showing one security alert through AlertHelper. The stages run in this order: root and
 * tampering evidence, in-process hooking signs, a process-list scan, a stack-trace scan, emulator
 * heuristics, and last the developer-settings and debugging indicators. The root stage and the
 * developer stage first collect every finding into a list and then decide, while the hooking and
 * emulator stages return on their first hit. RootProbe supplies the path and package lists and a
 * system-property reader. No state is kept between calls, so each call probes afresh, and the
 * scroll helper at the end shares nothing with the checks.
 */
package app.security

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.widget.NestedScrollView
import app.dialogs.AlertHelper
import com.norvoria.activity.ParentActivity
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.InputStreamReader
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

/**
 * Device integrity checks: root, runtime hooking, emulator and developer settings.
 * The first group that fails shows a blocking security alert; the developer
 * settings group collects all of its findings into one alert.
 */
object DeviceSecurityChecker {

    /**
     * Runs the checks in order and shows an alert for the first group that fails.
     * Call from an Activity context.
     */
    /** The name the screens call the checks by. */
    @JvmStatic
    fun check(activity: ParentActivity) = runSecurityChecks(activity)

    /**
     * Reports only through alerts and shows at most one per call, because each alerting branch
     * returns and the developer stage comes last. Processes and file reads run synchronously on
     * the calling thread, so the call blocks until su, which and ps have produced output or
     * exited.
     */
    fun runSecurityChecks(activity: ParentActivity) {
        val context = activity

        // ---------------- root & tampering ----------------
        val rootProbe = RootProbe(context)
        // Each probe below adds at most one label, since every loop breaks on its first hit. The
        // labels only reach the log; any non-empty list raises the rooted-device alert.
        val detectionResults = mutableListOf<String>()

        // (a) su binary
        for (path in RootProbe.suPaths) {
            // Breaking here keeps a single "SU Binary Found" entry even when several of the paths
            // exist.
            if (File(path).exists()) {
                Log.w("RootDetectionManager", "Found su binary at: $path")
                detectionResults.add("SU Binary Found")
                break
            }
        }

        // (b) root packages
        val packageManager = rootProbe.context.packageManager
        for (packageName in RootProbe.rootPackages) {
            try {
                // getPackageInfo returning normally means the package is installed; an absent
                // package throws NameNotFoundException, which is the only case treated as a pass.
                packageManager.getPackageInfo(packageName, 0)
                Log.w("RootDetectionManager", "Root package found: $packageName")
                detectionResults.add("Root Package Installed")
                break
            } catch (e: PackageManager.NameNotFoundException) {
                // Not found
            }
        }

        // (c) build.TAGS
        val tags = Build.TAGS
        // Build.TAGS can be null, so it is null-checked before the substring test; a "test-keys"
        // tag marks a build signed with test keys rather than release keys.
        if (tags != null && tags.contains("test-keys")) {
            Log.w("RootDetectionManager", "Build tags: $tags")
            detectionResults.add("Build Tags Suspicious")
        }

        // (d) system props
        try {
            // A flag is raised only when ro.debuggable is exactly "1" or ro.secure is exactly "0";
            // any other value, including null, passes, and a read error is logged and counts as a
            // pass.
            val debuggable = RootProbe.readSystemProp("ro.debuggable")
            val secure = RootProbe.readSystemProp("ro.secure")
            if ("1" == debuggable || "0" == secure) {
                Log.w("RootDetectionManager", "Dangerous props — debuggable=$debuggable, secure=$secure")
                detectionResults.add("Dangerous System Props")
            }
        } catch (e: Exception) {
            Log.e("RootDetectionManager", "Error reading system props", e)
        }

        // (e) writable system paths
        for (path in RootProbe.systemPaths) {
            val file = File(path)
            if (file.exists() && file.canWrite()) {
                Log.w("RootDetectionManager", "Writable system path found: $path")
                detectionResults.add("System Paths Are Writable")
                break
            }
        }

        // (f) su executable
        try {
            // Only the first output line of "su -c id" is read; the probe fails when that line
            // contains uid=0, meaning the command really ran as root. When no su can be started,
            // exec throws and the silent catch treats that as a pass.
            val process = Runtime.getRuntime().exec(arrayOf("su", "-c", "id"))
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val line = reader.readLine()
            reader.close()
            process.destroy()
            if (line != null && line.lowercase(Locale.getDefault()).contains("uid=0")) {
                Log.w("RootDetectionManager", "SU executed successfully: $line")
                detectionResults.add("SU Command Executed")
            }
        } catch (_: Exception) {
        }

        // (g) Magisk paths
        for (path in listOf(
            "/sbin/.magisk", "/data/adb/magisk", "/data/adb/modules",
            "/data/adb/service.d", "/data/adb/post-fs-data.d",
            "/data/adb/ksu", "/cache/.disable_magisk", "/metadata/magisk",
        )) {
            // Any one of the listed directories existing is enough, and it adds a single label.
            if (File(path).exists()) {
                Log.w("RootDetectionManager", "Magisk path found: $path")
                detectionResults.add("Magisk Detected")
                break
            }
        }

        // (h) BusyBox
        if (File("/system/xbin/busybox").exists()) {
            detectionResults.add("Busy Box Detected")
        }

        // (i) `which su`
        var startedProcess: Process? = null
        // Any output line from which counts as su being found. startedProcess lives outside the
        // try so that finally can destroy the process even if reading throws; if exec itself fails
        // it stays null and nothing is destroyed.
        val suWhich = try {
            val whichProcess: Process =
                Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            startedProcess = whichProcess
            val reader = BufferedReader(InputStreamReader(whichProcess.inputStream))
            reader.readLine() != null
        } catch (_: Exception) {
            false
        } finally {
            startedProcess?.destroy()
        }
        if (suWhich) {
            detectionResults.add("SU Can Executed")
        }

        // Returning here keeps the later stages from running and showing a second alert on top of
        // this one.
        if (detectionResults.isNotEmpty()) {
            Log.w("RootDetectionManager", "Root detected via: $detectionResults")
            AlertHelper.showAlert(context,
                3,
                "Security Alert",
                "This app cannot run on a rooted device to protect your data and account security.\nPlease use a non-rooted device to continue.",
                true,
                object : OnSecurityFailureListener {
                    // The listener hands back the activity's own onSecurityFailureAction, so what
                    // happens after the alert is decided by the activity, not here.
                    override fun onLoadAction() = activity.onSecurityFailureAction
                })
            return
        }

        // ---------------- frida / runtime hooking ----------------
        var mapsReader: BufferedReader? = null
        // Scans this process's memory map line by line for the listed library-name substrings.
        // mapsReader is held outside the try so the catch can close it if reading fails partway
        // through, and any read error counts as not found.
        val fridaDetected = try {
            val br = BufferedReader(FileReader("/proc/self/maps"))
            mapsReader = br
            var line: String?
            var found = false
            while (br.readLine().also { line = it } != null) {
                val l = line!!.lowercase(Locale.getDefault())
                if (l.contains("frida") || l.contains("gum-js") || l.contains("gadget")) {
                    found = true
                    Log.e("RuntimeDetector", "Frida Found: $l")
                    break
                }
            }
            try {
                br.close()
            } catch (_: Exception) {
            }
            found
        } catch (e: Exception) {
            try {
                mapsReader?.close()
            } catch (_: Exception) {
            }
            false
        }

        // The in-process probes below run only when the first map scan was clean. Each hit calls
        // return_runtimeManipulation and returns at once, so only the first hit shows an alert.
        if (!fridaDetected) {
            val riskyClasses = arrayOf(
                "de.robv.android.xposed.XposedBridge",
                "de.robv.android.xposed.XC_MethodHook",
                "org.lsposed.lspd.core.Main"
            )
            for (clazz in riskyClasses) {
                try {
                    // forName succeeds only when the named class can be loaded in this process.
                    // Catching Throwable also covers linkage errors, not just
                    // ClassNotFoundException.
                    Class.forName(clazz)
                    Log.e("RuntimeDetector", "Found: $clazz")
                    return_runtimeManipulation(activity)
                    return
                } catch (_: Throwable) {
                }
            }

            try {
                // Throwing and catching a fresh exception captures the current call stack; a frame
                // whose class name contains one of the two substrings counts as a hook sitting in
                // the call path.
                throw Exception("Test")
            } catch (e: Exception) {
                for (trace in e.stackTrace) {
                    val className = trace.className
                    if (className.contains("xposed") || className.contains("lsposed")) {
                        Log.e("RuntimeDetector", "StackTrace Hook: $className")
                        return_runtimeManipulation(activity)
                        return
                    }
                }
            }

            val packages = arrayOf(
                "com.topjohnwu.magisk", "io.github.vvb2060.magisk",
                "org.lsposed.manager", "de.robv.android.xposed.installer"
            )
            val activityPackageManager = activity.packageManager
            for (pkg in packages) {
                try {
                    activityPackageManager.getPackageInfo(pkg, 0)
                    Log.e("RuntimeDetector", "Package Found: $pkg")
                    return_runtimeManipulation(activity)
                    return
                } catch (e: Exception) {
                }
            }

            // A second map scan with a wider set of substrings. This reader is closed before
            // alerting, and again in the catch when a read fails.
            var suspiciousMapsReader: BufferedReader? = null
            try {
                val br = BufferedReader(FileReader("/proc/self/maps"))
                suspiciousMapsReader = br
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    val l = line!!.lowercase(Locale.getDefault())
                    if (l.contains("magisk") || l.contains("zygisk") || l.contains("riru") ||
                        l.contains("xposed") || l.contains("lsposed")
                    ) {
                        Log.e("RuntimeDetector", "Suspicious Map: $l")
                        try {
                            br.close()
                        } catch (_: Exception) {
                        }
                        return_runtimeManipulation(activity)
                        return
                    }
                }
                try {
                    br.close()
                } catch (_: Exception) {
                }
            } catch (e: Exception) {
                try {
                    suspiciousMapsReader?.close()
                } catch (_: Exception) {
                }
            }
        }

        // Reached only when the first map scan found a hit, because when it was clean the block
        // above either returned or fell through with fridaDetected still false.
        if (fridaDetected) {
            return_runtimeManipulation(activity)
            return
        }

        // ---------------- `ps` process scan ----------------
        val runningProcess = try {
            // Scans the ps output for the listed substrings; an exec or read failure counts as not
            // found.
            val process = Runtime.getRuntime().exec("ps")
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String?
            var found = false
            while (reader.readLine().also { line = it } != null) {
                val l = line!!.lowercase(Locale.getDefault())
                if (l.contains("frida") || l.contains("gum-js-loop") || l.contains("gmain")) {
                    found = true
                    break
                }
            }
            reader.close()
            process.destroy()
            found
        } catch (_: Exception) {
            false
        }

        if (runningProcess) {
            AlertHelper.showAlert(context,
                3,
                "Security Alert",
                "Frida is running.to protect your data and account security.\nPlease disable it and then try to use application",
                true,
                object : OnSecurityFailureListener {
                    override fun onLoadAction() = activity.onSecurityFailureAction
                })
            return
        }

        // ---------------- LSPosed / Xposed stack detection ----------------
        val xposedOrLsposedDetector = try {
            // Uses the same fresh-exception trick as the hooking stage, but with a narrower
            // class-name match, and shows its own alert text.
            throw Exception("check")
        } catch (e: Exception) {
            val stackTrace = e.stackTrace
            var found = false
            for (element in stackTrace) {
                val className = element.className
                if (className.contains("de.robv.android.xposed") || className.contains("lsposed")) {
                    found = true
                    break
                }
            }
            found
        }

        if (xposedOrLsposedDetector) {
            AlertHelper.showAlert(context,
                3,
                "Security Alert",
                "Found hooked deviceto protect your data and account security.\nPlease use another safe device",
                true,
                object : OnSecurityFailureListener {
                    override fun onLoadAction() = activity.onSecurityFailureAction
                })
            return
        }

        // ---------------- Emulator detection ----------------
        val isEmulator = run {
            try {
                // SystemProperties is reached by reflection through its two-argument get(key,
                // default). The default "0" makes a missing property read as not emulated.
                val c = Class.forName("android.os.SystemProperties")
                val m = c.getMethod("get", String::class.java, String::class.java)
                val qemu = m.invoke(null, "ro.kernel.qemu", "0") as String
                val bootQemu = m.invoke(null, "ro.boot.qemu", "0") as String
                if (qemu == "1" || bootQemu == "1")
                    return@run true
            } catch (_: Exception) {
            }

            // A hardware name equal to either value decides the result on its own, without the
            // scoring below.
            if (Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu")
                return@run true

            // Counts how many build markers match and needs at least two. For example, a
            // fingerprint starting with "generic" plus PRODUCT "sdk" gives 2, which counts as an
            // emulator, while the fingerprint alone gives 1 and passes.
            val suspicionCount = listOf(
                Build.FINGERPRINT.startsWith("generic"),
                Build.FINGERPRINT.startsWith("unknown"),
                Build.FINGERPRINT.contains("emulator", true),
                Build.MODEL.contains("google_sdk", true),
                Build.MODEL.contains("Android SDK built for x86", true),
                Build.MODEL.contains("Emulator", true),
                Build.MANUFACTURER.contains("Genymotion", true),
                Build.PRODUCT == "sdk",
                Build.PRODUCT == "sdk_x86",
                Build.PRODUCT == "sdk_google",
                Build.PRODUCT.contains("emulator", true),
                Build.PRODUCT.contains("simulator", true),
            ).count { it }

            suspicionCount >= 2
        }

        if (isEmulator) {
            AlertHelper.showAlert(context,
                3,
                "Security Alert",
                "This app cannot run on an emulator to protect your data and account security.\nPlease use a physical device to continue.",
                true,
                object : OnSecurityFailureListener {
                    override fun onLoadAction() = activity.onSecurityFailureAction
                })
            return
        }

        // ---------------- Developer mode / USB debugging / module scan ----------------
        val appContext: Context = RootProbe(context).context
        val found = mutableListOf<String>()

        // 1. Xposed / LSPosed / framework injection
        val xposedCheck = run {
            var xposedFound = false
            try {
                val riskyClasses = arrayOf(
                    "de.robv.android.xposed.XposedBridge",
                    "de.robv.android.xposed.XposedHelpers",
                    "org.lsposed.hiddenapibypass.HiddenApiBypass",
                    "io.github.xposed.xposed",
                    "com.android.xposed"
                )
                classLoop@ for (className in riskyClasses) {
                    try {
                        Class.forName(className)
                        xposedFound = true
                        break@classLoop
                    } catch (e: Exception) {
                    }
                }
                if (!xposedFound) {
                    try {
                        val threadLoader = Thread.currentThread().contextClassLoader
                        if (threadLoader != null) {
                            // Matches on the text of the context class loader's toString,
                            // lowercased.
                            val loaderInfo = threadLoader.toString().lowercase(Locale.getDefault())
                            if (loaderInfo.contains("xposed") || loaderInfo.contains("lsposed")) {
                                xposedFound = true
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                if (!xposedFound) {
                    // Thread.currentThread().stackTrace includes this method's own frames; a class
                    // name containing either substring counts, and so does any method name
                    // containing "hook".
                    for (element in Thread.currentThread().stackTrace) {
                        val c = element.className.lowercase(Locale.getDefault())
                        val m = element.methodName.lowercase(Locale.getDefault())
                        if (c.contains("xposed") || c.contains("lsposed") || m.contains("hook")) {
                            xposedFound = true
                            break
                        }
                    }
                }
                if (!xposedFound) {
                    val modulePackages = arrayOf(
                        "org.lsposed.manager",
                        "io.github.auag0.imnotadeveloper",
                        "com.android.geto"
                    )
                    for (pkg in modulePackages) {
                        try {
                            // A module package counts as found only when getPackageInfo returns;
                            // any exception means the package is not there.
                            appContext.packageManager.getPackageInfo(pkg, 0)
                            xposedFound = true
                            break
                        } catch (e: Exception) {
                        }
                    }
                }
                if (!xposedFound) {
                    try {
                        Class.forName("org.lsposed.hiddenapibypass.HiddenApiBypass")
                        xposedFound = true
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
                xposedFound = false
            }
            xposedFound
        }
        if (xposedCheck) {
            found.add("LSPosed/Xposed modules active.\n\nPlease disable them and restart.")
        }

        // 2. Developer options
        val isDevOn = try {
            // Reads with a default of 0. A failed read counts as on, so this reason is reported
            // when the setting cannot be read.
            Settings.Global.getInt(appContext.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1
        } catch (e: Exception) {
            true
        }

        if (isDevOn) found.add("Developer Options ON")

        // 3. USB debugging
        val isDevOn2 = try {
            Settings.Global.getInt(appContext.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1
        } catch (e: Exception) {
            true
        }
        // ADB_ENABLED is read only when developer settings read as on; otherwise USB debugging is
        // reported as off without reading it. A failed read also counts as off.
        val isUsbOn = if (isDevOn2) try {
            Settings.Global.getInt(appContext.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
        } catch (e: Exception) {
            false
        } else false
        if (isUsbOn) found.add("USB Debugging ON")

        // 4. Wireless debugging
        val isWirelessOn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) try {
            Settings.Global.getInt(appContext.contentResolver, "adb_wifi_enabled", 0) == 1
        } catch (_: Exception) {
            false
        } else false
        if (isWirelessOn) found.add("Wireless ADB ON")

        // 5. ADB listening port (0x15B3 = 5555)
        val isPortOpen = try {
            // /proc/net/tcp6 lists sockets as hex address:port fields. Any line containing "15B3"
            // sets open, which the comment above reads as port 5555.
            val process = Runtime.getRuntime().exec("cat /proc/net/tcp6")
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String?
            var open = false
            while (reader.readLine().also { line = it } != null) {
                if (line!!.contains("15B3")) {
                    open = true
                    break
                }
            }
            reader.close()
            process.destroy()
            if (open) {
                Log.w("DevOptionsDetector", "ADB port 5555 is open in /proc/net/tcp6")
            } else {
                // Looks up the loopback interface; the result is not used
                Collections.list(NetworkInterface.getNetworkInterfaces()).firstOrNull { it.name == "lo" }
            }
            // An exec or read failure is logged and counts as closed.
            open
        } catch (e: Exception) {
            Log.e("DevOptionsDetector", "Error checking ADB port", e)
            false
        }
        if (isPortOpen) found.add("ADB Port 5555 Open")

        // 6. OEM unlock state
        val isOemUnlocked = try {
            // The oem_unlock_enabled global setting must equal 1 to flag; a missing setting or a
            // failed read counts as off.
            Settings.Global.getInt(appContext.contentResolver, "oem_unlock_enabled", 0) == 1
        } catch (e: Exception) {
            false
        }
        if (isOemUnlocked) found.add("OEM Unlock Enabled")

        // 7. Xposed / hook framework package presence
        val packageManager2 = appContext.packageManager
        // Only the first installed package from RootProbe.hookFrameworkPackages is logged, and it
        // adds a single reason.
        for (pkg in RootProbe.hookFrameworkPackages) {
            try {
                packageManager2.getPackageInfo(pkg, 0)
                Log.w("DevOptionsDetector", "Hook framework found: $pkg")
                found.add("Hook Framework Installed")
                break
            } catch (e: PackageManager.NameNotFoundException) {
                // Not installed
            }
        }

        // 8. Xposed runtime injection
        val isXposedActive = try {
            // Tries XposedBridge first and XC_MethodHook only when the first is absent. Only
            // ClassNotFoundException is caught here.
            Class.forName("de.robv.android.xposed.XposedBridge")
            Log.w("DevOptionsDetector", "XposedBridge class found in runtime!")
            true
        } catch (e: ClassNotFoundException) {
            try {
                Class.forName("de.robv.android.xposed.XC_MethodHook")
                Log.w("DevOptionsDetector", "XC_MethodHook class found in runtime!")
                true
            } catch (e2: ClassNotFoundException) {
                false
            }
        }
        if (isXposedActive) found.add("Xposed Active in Runtime")

        // 9. Test-keys signing
        val buildTags = Build.TAGS
        // A null TAGS is skipped; a test-keys build adds the "Developer Options ON" text.
        if (buildTags != null && buildTags.contains("test-keys")) {
            found.add("Developer Options ON")
        }

        // 10. Debuggable system props
        val isDebuggableProp = try {
            // Uses the one-argument get overload and the same "1"/"0" rule as the root stage; any
            // reflection failure counts as a pass.
            val c = Class.forName("android.os.SystemProperties")
            val m = c.getMethod("get", String::class.java)
            val debuggable = m.invoke(null, "ro.debuggable") as String?
            val secure = m.invoke(null, "ro.secure") as String?
            "1" == debuggable || "0" == secure
        } catch (e: Exception) {
            false
        }
        if (isDebuggableProp) found.add("Developer Options ON")

        // clean means no probe in this stage added a reason.
        val clean = found.isEmpty()
        if (!clean) Log.w("DevOptionsDetector", "Developer indicators found: $found")

        if (!clean) {
            // Joins the reasons with newlines and no trailing newline. For example, ["Developer
            // Options ON", "USB Debugging ON"] becomes "Developer Options ON\nUSB Debugging ON".
            val msg = StringBuilder().apply {
                found.forEach { flag ->
                    if (isNotEmpty()) append("\n")
                    append(flag)
                }
            }

            AlertHelper.showAlert(context,
                3,
                "Security Alert",
                "This app cannot run in Developer Mode Or due to Other Unsecure Module\n\nReason :\n\n$msg",
                true,
                object : OnSecurityFailureListener {
                    override fun onLoadAction() = activity.onSecurityFailureAction
                })
        }
    }

    /**
     * Alert shared by every hit in the hooking stage; each caller returns right after calling it,
     * so no later stage runs.
     */
    private fun return_runtimeManipulation(activity: ParentActivity) {
        AlertHelper.showAlert(activity,
            3,
            "Security Alert",
            "Detecting runtime manipulationto protect your data and account security.\nPlease use another secure device to continue.",
            true,
            object : OnSecurityFailureListener {
                override fun onLoadAction() = activity.onSecurityFailureAction
            })
    }


    /**
     * Forwards the velocity to NestedScrollView.setFrameContentVelocity. A LinkageError thrown
     * when that method cannot be resolved at runtime is swallowed, which makes the call a no-op.
     */
    fun setScrollVelocity(scrollView: NestedScrollView, velocity: Float) {
        try {
            scrollView.setFrameContentVelocity(velocity)
        } catch (_: LinkageError) {
            // Ignored when the method is unavailable at runtime
        }
    }
}
