/*
 * Implements several unrelated callbacks in one class, and the integer `type` together with the
 * object held in `target` decides which role an instance plays. Each method casts `target` to the
 * class it needs, so a method only works on an instance built with a matching target. The
 * constructors set that pairing: one takes any target, one creates a map, a main-thread Handler or
 * a 4-byte buffer from a type code, and one wraps a ContentInfo. `onResponse` picks one of three
 * screens by `type` and either sends a follow-up request, refreshes stored report rows, or shows a
 * result dialog. The remaining methods advance a ViewPager2, feed an int into a Glide cache-key
 * digest, compare DiffUtil items and copy map values while boxing primitive arrays.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.listeners

import android.app.AlertDialog
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ContentInfo
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.accessibility.AccessibilityViewCommand as ViewCommand
import com.bumptech.glide.load.Option.CacheKeyUpdater
import app.network.JsonResponseCallback

import app.dialogs.ShareLinkListener
import md.AppConfig
import app.models.TransactionItem
import androidx.core.os.HandlerCompat
import androidx.recyclerview.widget.DiffUtil
import app.recycler.ListDiffCallback
import androidx.work.impl.constraints.trackers.BatteryChargingTracker as BatteryTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import com.norvoria.R
import com.nornenix.MainActivity
import com.nornenix.NPUtilityDetails
import com.nornenix.NPUtilitytransactionReport
import com.nornenix.NP_PaytmUPIActivity
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.HashMap

/**
 * One instance serves only the roles that its `type` and `target` fit; any other call fails on the
 * cast of `target`.
 */
class MultiRoleDelegate : JsonResponseCallback, CacheKeyUpdater<Any>, ViewCommand {
    /**
     * Holds whatever the role needs: a ViewPager2, ByteBuffer, screen, ListDiffCallback, HashMap,
     * Handler or ContentInfo. The roles read this object and never replace it.
     */
    val target: Any?
    val type: Int

    /**
     * General constructor; the caller must pair `type` with a target of the class that the
     * intended methods cast to, for example 1 with an NPUtilitytransactionReport.
     */
    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

    /**
     * The current page is read from the view that received the command, but the page change is
     * applied to the pager held in `target`.
     */
    override fun perform(view: View, arguments: ViewCommand.CommandArguments?): Boolean {
        val pager = view as ViewPager2
        val provider = target as ViewPager2
        // Targets the following page, for example from page 2 to page 3, and `true` asks for a
        // smooth scroll.
        val nextItem = pager.currentItem + 1
        val ownerPager = provider
        // The page only changes when user input is enabled. The method still reports the action
        // as handled.
        if (ownerPager.isUserInputEnabled) {
            ownerPager.setCurrentItem(nextItem, true)
        }
        return true
    }

    /**
     * Mixes the option's int value into a Glide cache-key digest after the key bytes; a null value
     * skips the update entirely, so even `bArr` is not hashed.
     */
    override fun update(bArr: ByteArray, obj: Any, messageDigest: MessageDigest) {
        val integer = obj as Int?
        if (integer == null) return
        messageDigest.update(bArr)
        // The 4-byte buffer is shared by every call on this instance, so the lock keeps concurrent
        // calls from interleaving their writes.
        synchronized((target as ByteBuffer)) {
            (target as ByteBuffer).position(0)
            // Resetting the position first lets putInt fill all 4 bytes from index 0; without it a
            // second call would overflow the buffer.
            messageDigest.update((target as ByteBuffer).putInt(integer).array())
        }
    }

    /**
     * Types 0 and 1 turn any exception, including a null response, into a "Data Parsing Error"
     * message, while other types let JSON exceptions propagate to the caller.
     */
    @Throws(JSONException::class)
    override fun onResponse(jSONObject: JSONObject?) {
        when (type) {
            0 -> {
                val data = (target as NPUtilityDetails)
                try {
                    // A status code of 0 means success; any other code shows the server's STMSG
                    // text as the error.
                    if (jSONObject!!.getInt("STCODE") == 0) {
                        // Trims control characters and spaces from both ends.
                        val user_role: String = data.requestData!!.trim { it <= ' ' }

                        // Builds the tagged bill-payment request from the screen's service id and
                        // trimmed request data plus the location values kept in AppConfig.
                        val str_str: String =
                            "<REQTYPE>NPWAUBP</REQTYPE>" + "<SID>" + data.serviceId + "</SID>" + "<DATA>" + user_role + "</DATA>" + "<LAT>" + AppConfig.latitude + "</LAT>" + "<LONG>" + AppConfig.longitude + "</LONG>" + "<GA>" + AppConfig.apiLocation + "</GA>"
                        // Sends the follow-up request whose reply goes to an OnUtilityDetails
                        // callback built with the same screen.
                        data.callApi(
                            str_str,
                            "NPWA_UBBillPayment",
                            data,
                            OnUtilityDetails(data, 1)
                        )
                    } else {
                        MainActivity.showMessage(
                            R.drawable.nperror,
                            data,
                            jSONObject.getString("STMSG")
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MainActivity.showMessage(R.drawable.nperror, data, "Data Parsing Error")
                }

            }

            1 -> {
                val activity = target as NPUtilitytransactionReport
                val databaseHelper = activity.database
                val arrayList = ArrayList<TransactionItem?>()
                try {
                    if (jSONObject!!.getInt("STCODE") == 0) {
                        // STMSG may hold either an array of rows or a single row object; both
                        // forms end up in the same list.
                        if (jSONObject.get("STMSG") is JSONArray) {
                            val jSONArray = jSONObject.getJSONArray("STMSG")
                            for (i2 in 0 until jSONArray.length()) {
                                arrayList.add(
                                    setObject(
                                        jSONArray.getJSONObject(i2)
                                    )
                                )
                            }
                        } else {
                            arrayList.add(setObject(jSONObject.getJSONObject("STMSG")))
                        }
                        // The stored table is replaced only when at least one row was parsed, so
                        // an empty array leaves the previous rows in place.
                        if (arrayList.size > 0) {
                            databaseHelper!!.clearTable(databaseHelper.tableName)
                            databaseHelper.insertRows(databaseHelper.tableName, arrayList)
                        }
                        // Runs after every successful response, so the screen reloads from storage
                        // even when nothing new was stored.
                        activity.loadStoredRows()
                    } else {
                        MainActivity.showMessage(
                            R.drawable.nperror,
                            activity,
                            jSONObject.getString("STMSG")
                        )
                    }
                } catch (e3: java.lang.Exception) {
                    e3.printStackTrace()
                    MainActivity.showMessage(R.drawable.nperror, activity, "Data Parsing Error")
                }
                // Runs after both outcomes, so it can add a second message after an error when the
                // screen holds no rows.
                if (activity.reportRows == null) {
                    MainActivity.showMessage(R.drawable.nperror, activity, "Empty Data")
                }
            }

            else -> {
                val mainActivity = target as NP_PaytmUPIActivity
                // On success the dialog shows STMSG and the link from LNK on separate lines, and
                // the three input fields are cleared.
                if (jSONObject!!.getInt("STCODE") == 0) {
                    mainActivity.dismissProgress()
                    val string = jSONObject.getString("STMSG")
                    // The link sits in a mutable holder that is passed to the Share button's
                    // listener.
                    val link = Ref.ObjectRef<String>()
                    link.element = jSONObject.getString("LNK")
                    val stringBuilder = StringBuilder()
                    stringBuilder.append(string)
                    stringBuilder.append("\n")
                    stringBuilder.append(link.element)
                    val builder = AlertDialog.Builder(mainActivity)
                    builder.setMessage(stringBuilder.toString()).setTitle(AppConfig.appTitle)
                        .setIcon(R.drawable.npsuccess).setCancelable(false).setPositiveButton(
                            "Ok",
                            DismissDialogListener(3)
                        ).setNegativeButton(
                            "Share",
                            ShareLinkListener(1, link, mainActivity)
                        )
                    // The dialog is built and made non-cancelable, so only its two buttons close
                    // it.
                    builder.create()
                    builder.setCancelable(false)
                    builder.show()
                    mainActivity.nameEditText!!.setText("")
                    mainActivity.mobileEditText!!.setText("")
                    mainActivity.emailEditText!!.setText("")
                    // Returning here skips the failure path, which would dismiss the progress
                    // again and show STMSG as an error.
                    return
                }
                mainActivity.dismissProgress()
                MainActivity.showMessage(
                    R.drawable.nperror,
                    mainActivity,
                    jSONObject.getString("STMSG")
                )
            }
        }
    }

    /**
     * Maps one report row onto a TransactionItem; a missing key or a non-integer UB throws
     * JSONException, which the type 1 handler reports as a parsing error.
     */
    private fun setObject(jSONObject: JSONObject): TransactionItem {
        val transactionReportItem = TransactionItem()
        transactionReportItem.serviceId = jSONObject.getString("SERID")
        transactionReportItem.operatorId = jSONObject.getString("OPRID")
        transactionReportItem.serviceMode = jSONObject.getString("SERMODE")
        transactionReportItem.serviceName = jSONObject.getString("SERNAME")
        transactionReportItem.serviceType = jSONObject.getString("SERTYPE")
        transactionReportItem.serviceCode = jSONObject.getString("SERCODE")
        transactionReportItem.remarks = jSONObject.getString("REM")
        transactionReportItem.ub = jSONObject.getInt("UB")
        return transactionReportItem
    }

    /**
     * Delegates only when both items are present; both null counts as equal, and exactly one null
     * fails with AssertionError.
     */
    fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val callback = target as ListDiffCallback
        val oldItem = callback.oldList[oldPosition]
        val newItem = callback.newList[newPosition]
        if (oldItem != null && newItem != null) {
            return callback.config.diffCallback.areContentsTheSame(oldItem, newItem)
        }
        if (oldItem != null || newItem != null) {
            throw AssertionError()
        }
        return true
    }

    /**
     * Unlike the contents check, a single null item simply means the items differ, with no
     * assertion.
     */
    fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val callback = target as ListDiffCallback
        val oldItem = callback.oldList[oldPosition]
        val newItem = callback.newList[newPosition]
        if (oldItem != null && newItem != null) {
            return callback.config.diffCallback.areItemsTheSame(oldItem, newItem)
        }
        return oldItem == null && newItem == null
    }

    override fun toString(): String {
        return when (type) {
            // Type 6 is set only by the ContentInfo constructor, so this cast matches that
            // instance's target.
            6 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Both positions must hold non-null items; otherwise it fails with AssertionError.
     */
    fun checkChangePayload(oldPosition: Int, newPosition: Int) {
        val callback = target as ListDiffCallback
        val oldItem = callback.oldList[oldPosition]
        val newItem = callback.newList[newPosition]
        if (oldItem == null || newItem == null) {
            throw AssertionError()
        }
        val itemCallback = callback.config.diffCallback
    }

    /**
     * Copies each entry into the HashMap target, keeping boxed primitives, strings and their
     * object arrays as they are, storing null values as null and rejecting every other value type.
     */
    fun putAll(map: HashMap<*, *>) {
        for (entry in map.entries) {
            // Every key is cast to String, so a map with keys of another type throws
            // ClassCastException.
            val key = entry.key as String?
            val value = entry.value
            val values = target as HashMap<String?, Any?>
            if (value == null) {
                values[key] = null
                continue
            }
            val c: Class<*> = value.javaClass
            // The class must match exactly, so a subclass or any other value type is not accepted
            // here and falls through to the array checks below.
            if (c != Boolean::class.javaObjectType && c != Byte::class.javaObjectType && c != Int::class.javaObjectType &&
                c != Long::class.javaObjectType && c != Float::class.javaObjectType && c != Double::class.javaObjectType &&
                c != String::class.java && c != Array<Boolean>::class.java && c != Array<Byte>::class.java &&
                c != Array<Int>::class.java && c != Array<Long>::class.java && c != Array<Float>::class.java &&
                c != Array<Double>::class.java && c != Array<String>::class.java
            ) {
                // Primitive arrays are stored as their boxed counterparts.
                if (c == BooleanArray::class.java) {
                    // For example, a BooleanArray of true and false becomes an Array<Boolean?>
                    // holding the same two values.
                    val flags = value as BooleanArray
                    val boxed = arrayOfNulls<Boolean>(flags.size)
                    for (index in flags.indices) {
                        boxed[index] = flags[index]
                    }
                    values[key] = boxed
                    continue
                }
                if (c == ByteArray::class.java) {
                    val bytes = value as ByteArray
                    val boxed = arrayOfNulls<Byte>(bytes.size)
                    for (index in bytes.indices) {
                        boxed[index] = bytes[index]
                    }
                    values[key] = boxed
                    continue
                }
                if (c == IntArray::class.java) {
                    val ints = value as IntArray
                    val boxed = arrayOfNulls<Int>(ints.size)
                    for (index in ints.indices) {
                        boxed[index] = ints[index]
                    }
                    values[key] = boxed
                    continue
                }
                if (c == LongArray::class.java) {
                    val longs = value as LongArray
                    val boxed = arrayOfNulls<Long>(longs.size)
                    for (index in longs.indices) {
                        boxed[index] = longs[index]
                    }
                    values[key] = boxed
                    continue
                }
                if (c == FloatArray::class.java) {
                    val floats = value as FloatArray
                    val boxed = arrayOfNulls<Float>(floats.size)
                    for (index in floats.indices) {
                        boxed[index] = floats[index]
                    }
                    values[key] = boxed
                    continue
                }
                // After every other primitive array type has been handled, only DoubleArray is
                // left as a valid value, and anything else raises IllegalArgumentException naming
                // the key and class.
                if (c != DoubleArray::class.java) {
                    throw IllegalArgumentException("Key " + key + " has invalid type " + c)
                }
                val doubles = value as DoubleArray
                val boxed = arrayOfNulls<Double>(doubles.size)
                for (index in doubles.indices) {
                    boxed[index] = doubles[index]
                }
                values[key] = boxed
                continue
            }
            values[key] = value
        }
    }

    /**
     * Type 10 creates an empty map for putAll, type 11 a main-thread Handler, and any other code a
     * 4-byte buffer for the cache-key digest; the byte argument only selects this constructor.
     */
    constructor(type: Int, b: Byte) {
        target = when (type) {
            10 -> HashMap<Any?, Any?>()
            11 -> {
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                // From API 28 the platform offers an async Handler directly; older releases reach
                // the Handler(Looper, Callback, boolean) constructor by reflection with `true` for
                // async.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createAsync(mainLooper)
                } else {
                    handler = try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        ).newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        // When that constructor cannot be reached, it logs a warning and falls
                        // back to a plain Handler on the main looper.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // An exception thrown inside the constructor is rethrown as-is when it is
                        // a RuntimeException or Error, and wrapped in a RuntimeException
                        // otherwise.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                handler
            }
            else -> ByteBuffer.allocate(4)
        }
        this.type = type
    }

    /**
     * Wrapping a ContentInfo sets type 6, the one case that toString handles specially.
     */
    constructor(info: ContentInfo) {
        target = info
        type = 6
    }
}
