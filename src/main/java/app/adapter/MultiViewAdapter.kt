package app.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bills.BillAmount
import app.banks.RecentBank
import app.banks.RecentBankHolder
import app.callbacks.AmountClickHandler
import app.clicks.DispatchClickListener
import app.clicks.UpiAtmClickListener
import app.clicks.UpiAtmHolder
import app.clicks.UpiAtmItem
import app.listeners.TransactionHolder
import model.GridItem
import app.models.TransactionItem
import app.utility.UtilityItemHolder
import com.bumptech.glide.Glide
import com.norvoria.R
import com.norvoria.activity.ParentActivity
import com.nornenix.MainActivity
import com.nornenix.NPOtherSerreport
import java.util.Arrays

/**
 * RecyclerView adapter whose layouts and bindings are chosen by [viewType].
 */
class MultiViewAdapter private constructor(val viewType: Int, var data: Any?, var source: Any?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType 2 starts with null data, so getItemCount reports 0 until data is assigned.
     * onCreateViewHolder reads source as the Context, so source must be set before the first row
     * is created.
     */
    constructor() : this(2, null, null)

    /**
     * viewType 5 starts with an empty list and keeps f in source.
     */
    constructor(f: Any?) : this(5, arrayListOf<Any>(), f)

    /**
     * viewType 0 holds checkable amounts, and f receives the recalculated total.
     */
    constructor(userClickItems: ArrayList<*>?, f: AmountClickHandler?) : this(0, userClickItems, f)

    /**
     * viewType 3 keeps the report activity in source, which row inflation uses.
     */
    constructor(mData: ArrayList<*>, activity: NPOtherSerreport?) : this(3, mData, activity) {
        MainActivity()
    }

    /**
     * viewType 4 keeps the click listener in source.
     */
    constructor(clickListener: MainActivity?, myDataset: ArrayList<*>) : this(4, myDataset, clickListener)

    /**
     * viewType 1 swaps the usual slots: data holds the activity and source holds the image URL
     * list. getItemCount, binding and inflation all read them that way round.
     */
    constructor(activity: ParentActivity?) : this(1, activity, null) {
        val apiUrl =  "https://www.payservice.example/mRechargeWSA/"

        // Removing the service path leaves the host root, so the slider image paths resolve from
        // the root and not under the service path.
        val cleaned = apiUrl.replace("/mRechargeWSA/", "")

        val sliderImages: Array<String> = arrayOf(
            "$cleaned/Web/Images/Front/slider/011.jpg",
            "$cleaned/Web/Images/Front/slider/013.jpg",
            "$cleaned/Web/Images/Front/slider/014.jpg",
            "$cleaned/Web/Images/Front/slider/012.jpg"
        )

        // Slides show in array order, so 012 comes last.
        this.source = Arrays.asList(*sliderImages)
    }

    /**
     * Only viewType 2 tolerates null data, and viewType 1 counts source. Every other type casts
     * data directly, so data must be non-null for those.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            2 -> {
                if (data == null) {
                    0
                } else {
                    (data as ArrayList<*>).size
                }
            }
            1 -> {
                (source as List<String>).size
            }

            else -> {
                (data as ArrayList<Any>).size
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val holder = viewHolder as AmountHolder
                val item = (data as ArrayList<BillAmount>)[position]
                holder.amountText.setText(item.label + " ₹ " + item.amount)
                val cb = holder.amountCheckBox
                // The old listener is detached before isChecked is set. Otherwise a recycled
                // holder's listener would fire and flip the checked state and the total of the
                // item it was last bound to.
                cb.setOnCheckedChangeListener(null)
                cb.isChecked = item.checked
                cb.setOnCheckedChangeListener(CheckedChangeListener(0, item, this))
            }
            1 -> {
                val holder = viewHolder as ImageViewHolder
                val imageUrl = (source as List<String>)[position]
                val activity: Context = data as ParentActivity
                Glide.with(activity).load(imageUrl)
                    .placeholder(activity.getDrawable(R.drawable.ic_placeholder))
                    .error(activity.getDrawable(R.drawable.ic_placeholder))
                    .into(holder.imageView)
            }
            2 -> {
                val holder = viewHolder as UpiAtmHolder
                val item = (data as ArrayList<UpiAtmItem>)[position]
                // Each tag combines a role prefix with the row position, so all label views of row
                // 3 get "label_3". Only the amount view uses the "ignore_" prefix.
                holder.tidText.tag = "single_$position"
                holder.typeText.tag = "single_$position"
                holder.amountText.tag = "ignore_$position"
                holder.label1.tag = "label_$position"
                holder.label2.tag = "label_$position"
                holder.label3.tag = "label_$position"
                holder.label4.tag = "label_$position"
                holder.label5.tag = "label_$position"
                holder.label6.tag = "label_$position"
                holder.label7.tag = "label_$position"
                holder.statusText.tag = "status_$position"
                holder.value1.tag = "value_$position"
                holder.value2.tag = "value_$position"
                holder.note.tag = "value_$position"
                holder.value3.tag = "value_$position"
                holder.value4.tag = "value_$position"
                holder.value5.tag = "value_$position"
                holder.value6.tag = "value_$position"
                val tid = item.tid
                val status = item.status
                val msg = item.note
                holder.tidText.setText("TID: $tid")
                val amt = item.amount
                // A null or empty amount shows "0.00". Numeric text gets two decimals in the
                // default locale, so "12.5" shows as "12.50". Text that does not parse is shown
                // unchanged instead of failing the bind.
                val formattedAmt =
                    if (amt == null) "0.00"
                    else {
                        try {
                            if (amt.isEmpty()) "0.00"
                            else String.format("%.2f", amt.toDouble())
                        } catch (_: NumberFormatException) {
                            amt
                        }
                    }
                holder.amountText.setText("₹ $formattedAmt")
                holder.value1.setText("" + item.value1)
                holder.value2.setText("" + item.value2)
                holder.typeText.setText("Type: " + item.type)
                // An empty note is shown as "N/A".
                holder.note.setText(if (msg.isEmpty()) "N/A" else msg)
                holder.value3.setText("" + item.value3)
                holder.value4.setText("" + item.value4)
                holder.value5.setText("" + item.value5)
                holder.value6.setText("" + item.value6)
                holder.colorView.setBackgroundColor(holder.statusColor(status))
                holder.statusText.setText(statusText(this, status))
                holder.detailButton.setOnClickListener(UpiAtmClickListener(2, holder, item))
            }
            3 -> {
                val holder = viewHolder as TransactionHolder
                val button = holder.btnShow
                val item = (data as ArrayList<TransactionItem>)[position]
                holder.amount.setText(item.amount)
                holder.tranId.setText(item.tranId)
                holder.trnDate.setText(item.trnDate)
                holder.customerNo.setText(item.customerNo)
                holder.status.setText(item.status)
                holder.message.setText(item.message)
                holder.serviceId.setText(item.serviceId)
                holder.providerId.setText(item.providerId)
                holder.userName.setText(item.userName)
                holder.serviceType.setText(item.serviceType)
                holder.operatorId.setText(item.operatorId)
                // The show button is visible only when the status is exactly "Success", and the
                // comparison is case-sensitive.
                if (item.status.equals("Success", ignoreCase = false)) {
                    button.visibility = View.VISIBLE
                } else {
                    button.visibility = View.GONE
                }
                button.setOnClickListener(DispatchClickListener(2, this, item))
            }
            4 -> {
                val holder = viewHolder as UtilityItemHolder
                val item = (data as ArrayList<GridItem>)[position]
                holder.itemText.setText(item.text)
                holder.itemImage.setImageResource(item.imageRes)
                Log.e("TAG", "onBindViewHolder: " + item.text)
                holder.rowView.setOnClickListener(DispatchClickListener(14, item, this))
            }
            else -> {
                val holder = viewHolder as RecentBankHolder
                val bank = (data as ArrayList<RecentBank>)[position]
                holder.bankName.setText(bank.name)
                holder.itemView.setOnClickListener(DispatchClickListener(16, this, bank))
            }
        }
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_checked_amt, viewGroup, false)
                return AmountHolder(view)
            }
            1 -> {
                // This inflates with the activity held in data, matching viewType 1's swapped
                // slots.
                val view = LayoutInflater.from(data as ParentActivity).inflate(R.layout.item_image_pager, viewGroup, false)
                val holder = ImageViewHolder(view)
                holder.imageView = view.findViewById<ImageView>(R.id.imageViewPager)
                return holder
            }
            2 -> {
                val view = LayoutInflater.from(source as Context).inflate(R.layout.adapter_upi_atm, viewGroup, false)
                return UpiAtmHolder(this, view)
            }
            3 -> {
                val view = LayoutInflater.from(source as NPOtherSerreport).inflate(R.layout.serlistrpt_npcustom_row, viewGroup, false)
                val viewHolder = TransactionHolder(view)
                viewHolder.tranId = view.findViewById<TextView>(R.id.nps_tranid)
                viewHolder.trnDate = view.findViewById<TextView>(R.id.nps_trndate)
                viewHolder.amount = view.findViewById<TextView>(R.id.nps_trn_amount)
                viewHolder.customerNo = view.findViewById<TextView>(R.id.nps_tcusno)
                viewHolder.status = view.findViewById<TextView>(R.id.nps_trnstatus)
                viewHolder.message = view.findViewById<TextView>(R.id.nps_trnstmsg)
                viewHolder.userName = view.findViewById<TextView>(R.id.nps_trnsername)
                viewHolder.serviceType = view.findViewById<TextView>(R.id.nps_tsertype)
                viewHolder.providerId = view.findViewById<TextView>(R.id.nps_tproid)
                viewHolder.serviceId = view.findViewById<TextView>(R.id.nps_tserid)
                viewHolder.operatorId = view.findViewById<TextView>(R.id.nps_toprid)
                viewHolder.btnShow = view.findViewById<Button>(R.id.nps_btn_show)
                return viewHolder
            }
            4 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.np_linearlayout_row, viewGroup, false)
                val holder = UtilityItemHolder(view)
                holder.itemText = view.findViewById<TextView>(R.id.item_text)
                holder.itemImage = view.findViewById<ImageView>(R.id.item_image)
                holder.rowView = view
                return holder
            }
            else -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_recent_banks, viewGroup, false)
                return RecentBankHolder(view)
            }
        }
    }

    companion object {
        /** Convert API status codes to readable labels */
        fun statusText(adapter: MultiViewAdapter, status: String?): String {
            // Status codes are compared as strings. An unlisted code keeps its raw value, so "3"
            // becomes "Unknown 3".
            return when {
                status == null -> "Unknown"
                status.equals("1", ignoreCase = true) -> "Success"
                status.equals("0", ignoreCase = true) -> "Accepted"
                status.equals("4", ignoreCase = true) -> "Pending / Hold"
                status.equals("2", ignoreCase = true) -> "Failed"
                else -> "Unknown $status"
            }
        }

    }
}
