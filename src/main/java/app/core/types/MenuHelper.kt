package app.core.types

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LayoutAnimationController
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.norvoria.R
import app.models.MenuItem2
import app.core.types.UserSession.INSTANCE as UserSession

/**
 * Helpers for building and filtering the dashboard menu, plus small view animations.
 */
object MenuHelper {

    /** The object itself, under the name the Java callers read. */
    @JvmField
    val instance: MenuHelper = this

    /**
     * buildServiceItems for Java callers, with Kotlin's defaults mask: bit 8 set means includeAll
     * was not given (false); the callers that give it ask for the featured items.
     */
    @JvmStatic
    fun buildServiceItems(helper: MenuHelper, category: MenuCategory, userRole: UserRole, defaults: Int): ArrayList<MenuItem2> =
        helper.buildServiceItems(category, userRole, includeAll = defaults and 8 == 0)

    /** The same list under the name ParentActivity calls it by. */
    @JvmStatic
    fun getMenusByCategory(helper: MenuHelper, category: MenuCategory, userRole: UserRole, defaults: Int): ArrayList<MenuItem2> =
        buildServiceItems(helper, category, userRole, defaults)

    /**
     * Runs a staggered fade-in over the list's children. Each call replaces any layout animation
     * already set on the list, and it has no effect until the list lays its children out again.
     */
    @JvmStatic
    fun playFadeLayoutAnimation(rv: RecyclerView) {
        // loadAnimation returns a new Animation instance, so changing its interpolator below does
        // not touch other users of the platform fade-in resource.
        val anim = AnimationUtils.loadAnimation(rv.context, android.R.anim.fade_in)
        // A decelerating curve makes each row start fast and settle gently as it reaches full
        // opacity.
        anim.interpolator = DecelerateInterpolator()
        // A delay of 0.15 means each child starts once 15% of the animation's duration has passed
        // since the previous child started, so rows appear one after another instead of all at
        // once.
        rv.layoutAnimation = LayoutAnimationController(anim, 0.15f)
        // This only marks the controller to run. The fade plays on the next layout pass, for
        // example after the adapter's data changes.
        rv.scheduleLayoutAnimation()
    }

    /**
     * Copies the text to the system clipboard as plain text and confirms with a short toast. Blank
     * input only shows a toast.
     */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        // isBlank is true for empty and whitespace-only strings. For example, "   " shows "Nothing
        // to copy" and leaves the clipboard as it was.
        if (text.isBlank()) {
            Toast.makeText(context, "Nothing to copy", Toast.LENGTH_SHORT).show()
            return
        }
        // The cast assumes the context returns a ClipboardManager for this service name.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "Copied Text" is only the clip's label. The copied content is the text exactly as
        // passed, without trimming.
        val clip = ClipData.newPlainText("Copied Text", text)
        // This replaces whatever primary clip the system held before.
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show()
    }

    /**
     * Fades the field to transparent over 250 ms and then hides it.
     */
    @JvmStatic
    fun fadeOutEditText(editText: EditText) {
        // After this the view's alpha stays at 0. Any code that shows the field again must also
        // set alpha back to 1, or the field will be laid out but transparent.
        editText.animate()
            .alpha(0f)
            .setDuration(250)
            .withEndAction {
                // The end action runs only when the fade completes, not if the animation is
                // cancelled. Setting isVisible to false makes the view GONE, so it also gives up
                // its layout space.
                editText.isVisible = false
            }
            .start()
    }

    /**
     * Builds a fresh list on every call, so renaming items in one result never affects a later
     * call. Every code here is "-1", which the filters accept without any right, except "Money
     * Transfer Refund": it carries "415" and passes only if menuRights contains 415.
     */
    fun buildMainMenuItems(): ArrayList<MenuItem2> {
        // The order matters, because buildServiceItems appends these after the role items and
        // renames items by their position in that combined list.
        return arrayListOf(
            MenuItem2("Change Password", "-1", arrayOf(R.drawable.ic_common_menu), MenuCategory.SETTINGS, ServiceType.PASSWORD),
            MenuItem2("Change SMS PIN", "-1", arrayOf(R.drawable.ic_common_menu), MenuCategory.SETTINGS, ServiceType.SMS_PIN),
            MenuItem2("KYC Upload", "-1", arrayOf(R.drawable.ic_common_menu), MenuCategory.SETTINGS, ServiceType.KYC),
            MenuItem2("My Profile", "-1", arrayOf(R.drawable.ic_common_menu), MenuCategory.SETTINGS, ServiceType.PROFILE),
            MenuItem2("Logout", "-1", arrayOf(R.drawable.ic_common_menu), MenuCategory.SETTINGS, ServiceType.LOGOUT),
            MenuItem2("Complaint", "-1", arrayOf(R.drawable.ic_complaint), MenuCategory.SUPPORT, ServiceType.COMPLAINT, "Register new complaints and submit issues for quick support assistance."),
            MenuItem2("My Ledger", "-1", arrayOf(R.drawable.ic_ledger), MenuCategory.REPORT, ServiceType.LEDGER, "Track all credits, debits, and running balance in one place."),
            MenuItem2("Commission Tree (Discount Struct.)", "-1", arrayOf(R.drawable.ic_discount), MenuCategory.REPORT, ServiceType.DISCOUNT, "View available discounts and commission rates across all services."),
            MenuItem2("Topup Receive List", "-1", arrayOf(R.drawable.ic_topup_receive), MenuCategory.REPORT, ServiceType.TOPUP_RECEIVE_LIST, "View received top-up requests and track their processing status."),
            MenuItem2("Complaint Status", "-1", arrayOf(R.drawable.ic_complaint_list), MenuCategory.REPORT, ServiceType.COMPLAINT_STATUS, "View all registered complaints along with updates and resolution details."),
            MenuItem2("Money Transfer Report", "-1", arrayOf(R.drawable.ic_money_trans), MenuCategory.REPORT, ServiceType.MTRANS_REP, "View all the dmr transactions with details."),
            MenuItem2("Money Transfer Refund", "415", arrayOf(R.drawable.ic_money_trans), MenuCategory.REPORT, ServiceType.MTRANS_REFUND, "View and do the refund process for the dmr transactions."),
            MenuItem2("UPI ATM Report", "-1", arrayOf(R.drawable.ic_upi_atm),  MenuCategory.REPORT, ServiceType.UPI_ATM_REPORT, "View all the upi atm transactions with details."),
            MenuItem2("Self Bank", "-1", arrayOf(R.drawable.ic_bank),  MenuCategory.SETTINGS, ServiceType.SELF_BANK, ""),
            MenuItem2("All Services", "-1", arrayOf(R.drawable.ic_arrow_forward, R.drawable.ic_common_menu), MenuCategory.UNKNOWN, ServiceType.MORE),
        )
    }

    /**
     * Builds the service items for [userRole], keeping only those the user has rights to
     * (or whose code is "-1"). Main menu items are appended unless [excludeMain] is true.
     * Without [includeAll], items must match [category] unless [excludeMain] is true;
     * with [includeAll], only featured items are kept and an "All Services" entry is appended.
     */
    fun buildServiceItems(
        category: MenuCategory,
        userRole: UserRole,
        excludeMain: Boolean = false,
        includeAll: Boolean = false
    ): ArrayList<MenuItem2> {

        // Turns the comma-separated rights string into a set. For example, " 401, 402,,415 "
        // becomes {"401","402","415"}: entries are trimmed and blanks are dropped. A hash set
        // keeps the per-item contains checks below cheap.
        val menuRightsList = UserSession.menuRights
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toHashSet()

        // Names stay an ordered list because they are matched to items by index. Empty entries are
        // removed before indexing, so "A,,B" gives [A, B] and B lands on position 1, not 2.
        val menuNamesList = UserSession.menuNamesList
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        // Role items go in first and main menu items after them. This index order is the one the
        // renaming step uses.
        val services = ArrayList<MenuItem2>()

        // Roles other than these three add nothing here. They see only the main menu items, or,
        // when excludeMain is true, nothing except the "All Services" entry that includeAll
        // appends.
        when (userRole) {

            // The ADMIN and MD lists have the same titles, categories and types and differ only in
            // their codes. So which of them appear depends entirely on the rights string.
            UserRole.ADMIN -> services.addAll(
                arrayListOf(
                    MenuItem2("Registration", "201", arrayOf(R.drawable.ic_memb_register), MenuCategory.MEMBER, ServiceType.REGISTRATION, featured = true),
                    MenuItem2("Member List", "219", arrayOf(R.drawable.ic_mem_list), MenuCategory.MEMBER, ServiceType.MEM_LIST, featured = true),
                    MenuItem2("Topup Transfer", "202", arrayOf(R.drawable.ic_top_transfer), MenuCategory.MEMBER_BUSS, ServiceType.TOPUP_TRANS, featured = true),
                    MenuItem2("Member Debit", "203", arrayOf(R.drawable.ic_mem_debit), MenuCategory.MEMBER, ServiceType.MEM_DEBIT, featured = true),
                    MenuItem2("Voucher Entry", "204", arrayOf(R.drawable.ic_voucher), MenuCategory.MEMBER_BUSS, ServiceType.VO_ENTRY),
                    MenuItem2("Voucher Summary", "205", arrayOf(R.drawable.ic_voucher_summary), MenuCategory.REPORT, ServiceType.VO_SUMMARY, "Track voucher history, status, and related transaction information."),
                    MenuItem2("Topup Request", "210", arrayOf(R.drawable.ic_top_req), MenuCategory.FUND, ServiceType.TOPUP_REQ, "Add wallet funds by creating a new top-up request."),
                    MenuItem2("Redeem Comm.", "212", arrayOf(R.drawable.ic_redeem), MenuCategory.FUND, ServiceType.REDEEM, "Withdraw commission by submitting a redeem request."),
                    MenuItem2("Member Ledger", "-1", arrayOf(R.drawable.ic_member_ledger), MenuCategory.REPORT, ServiceType.MEM_LEDGER, "Track financial activities and ledger entries for individual members."),
                    MenuItem2("Topup Request List", "-1", arrayOf(R.drawable.ic_topup_req_list), MenuCategory.REPORT, ServiceType.TOPUP_REQ_LIST, "View list of topup request from the member and approve or reject it."),
                    MenuItem2("Topup List", "-1", arrayOf(R.drawable.ic_topup_list), MenuCategory.REPORT, ServiceType.TOPUP_LIST, "View list of topup which is provide by you to the member under you."),

                )
            )

            // Some retailer entries share a code. Money Transfer and Common Money Transfer both
            // use "415", and Live AePS and its report both use "424", so a single right enables or
            // hides each pair together.
            UserRole.RETAILER -> services.addAll(
                arrayListOf(
                    MenuItem2("Prepaid", "401", arrayOf(R.drawable.ic_prepaid, R.drawable.pr0, R.drawable.pr1, R.drawable.pr11), MenuCategory.RECHARGE, ServiceType.PREPAID, featured = true),
                    MenuItem2("DTH", "402", arrayOf(R.drawable.ic_dth, R.drawable.d31, R.drawable.d32, R.drawable.d34), MenuCategory.RECHARGE, ServiceType.DTH, featured = true),
                    MenuItem2("Postpaid", "403", arrayOf(R.drawable.ic_postpaid, R.drawable.po1, R.drawable.po4, R.drawable.po5), MenuCategory.RECHARGE, ServiceType.POSTPAID),
                    MenuItem2("Electricity", "440", arrayOf(R.drawable.ic_electricity, R.drawable.ic_electricity, R.drawable.ic_electricity, R.drawable.ic_electricity), MenuCategory.RECHARGE, ServiceType.ELECTRICITY, featured = true),
                    MenuItem2("Money Transfer", "415", arrayOf(R.drawable.ic_money_trans), MenuCategory.BANKING, ServiceType.MTRANS, featured = true),
                    MenuItem2("Common Money Transfer", "415", arrayOf(R.drawable.ic_money_trans), MenuCategory.BANKING, ServiceType.MTRANS_2, featured = true),
                    MenuItem2("BBPS (Live Services)", "466", arrayOf(R.drawable.ic_live_service,R.drawable.ic_aeps), MenuCategory.BANKING, ServiceType.LIVE_SERVICE, featured = true),
                    MenuItem2("Live AePS", "424", arrayOf(R.drawable.ic_aeps), MenuCategory.BANKING, ServiceType.LIVE_AEPS, featured = true),
                    MenuItem2("Live AePS Report", "424", arrayOf(R.drawable.ic_aeps), MenuCategory.BANKING, ServiceType.LIVE_AEPS_REP),
                    MenuItem2("UPI ATM", "642", arrayOf(R.drawable.ic_upi_atm,R.drawable.ic_upi_atm,R.drawable.ic_upi_atm), MenuCategory.BANKING, ServiceType.UPI_ATM, featured = true),
                    MenuItem2("FasTAG", "453", arrayOf(R.drawable.ic_fastag), MenuCategory.RECHARGE, ServiceType.FASTAG),
                    MenuItem2("Gas Bill", "442", arrayOf(R.drawable.ic_gas), MenuCategory.BILLPAY, ServiceType.GAS),
                    MenuItem2("Landline", "441", arrayOf(R.drawable.ic_landline), MenuCategory.BILLPAY, ServiceType.LANDLINE),
                    MenuItem2("Education", "449", arrayOf(R.drawable.ic_education), MenuCategory.BILLPAY, ServiceType.EDUCATION),
                    MenuItem2("Google Play Recharge", "622", arrayOf(R.drawable.ic_gplay), MenuCategory.BILLPAY, ServiceType.GPLAY),
                    MenuItem2("Insurance", "443", arrayOf(R.drawable.ic_insurance), MenuCategory.BILLPAY, ServiceType.INSURANCE),
                    MenuItem2("Water Bill", "444", arrayOf(R.drawable.ic_water), MenuCategory.BILLPAY, ServiceType.WATER),
                    MenuItem2("Internet Bill", "445", arrayOf(R.drawable.ic_internet), MenuCategory.BILLPAY, ServiceType.INTERNET),
                    MenuItem2("EMI Collection", "447", arrayOf(R.drawable.ic_emi), MenuCategory.BILLPAY, ServiceType.EMI_COL),
                    MenuItem2("Cable TV", "450", arrayOf(R.drawable.ic_cable_tv), MenuCategory.BILLPAY, ServiceType.TV),
                    MenuItem2("Housing Society", "451", arrayOf(R.drawable.ic_housing_soc), MenuCategory.BILLPAY, ServiceType.HOUSE),
                    MenuItem2("Municipal Tax", "452", arrayOf(R.drawable.ic_municipal_tax), MenuCategory.BILLPAY, ServiceType.MUNICIPAL_TAX),
                    MenuItem2("Hospital", "454", arrayOf(R.drawable.ic_hospital), MenuCategory.BILLPAY, ServiceType.HOSPITAL),
                    MenuItem2("LPG Gas", "455", arrayOf(R.drawable.ic_cylinder), MenuCategory.BILLPAY, ServiceType.LPG),
                    MenuItem2("Subscription Fees", "456", arrayOf(R.drawable.ic_subscription), MenuCategory.BILLPAY, ServiceType.SUBSCRIPTION),
                    MenuItem2("Loan Repayment", "457", arrayOf(R.drawable.ic_loan_repay), MenuCategory.BILLPAY, ServiceType.LOAN_REPAY),
                    MenuItem2("Broadband Bill", "458", arrayOf(R.drawable.ic_broadband), MenuCategory.BILLPAY, ServiceType.BROADBAND),
                    MenuItem2("Credit Card", "459", arrayOf(R.drawable.ic_credit_card), MenuCategory.BILLPAY, ServiceType.CREDIT_CARD),
                    MenuItem2("Municipal Services", "460", arrayOf(R.drawable.ic_entertainment), MenuCategory.BILLPAY, ServiceType.MUNICIPAL_SER),
                    MenuItem2("Entertainment", "461", arrayOf(R.drawable.ic_entertainment), MenuCategory.BILLPAY, ServiceType.ENTERTAINMENT),
                    MenuItem2("Loan Installment", "464", arrayOf(R.drawable.ic_loan), MenuCategory.BILLPAY, ServiceType.LOAN_INS),

                    MenuItem2("Transaction Report", "-1", arrayOf(R.drawable.ic_trn_report, R.drawable.ic_prepaid, R.drawable.ic_electricity, R.drawable.ic_fastag, R.drawable.ic_dth), MenuCategory.REPORT, ServiceType.TRN_REPORT, "Track bill pay, recharge transactions and review complete records in one place."),
                    MenuItem2("Transaction Status", "-1", arrayOf(R.drawable.ic_trn_status), MenuCategory.REPORT, ServiceType.TRN_STATUS, "Check transaction status and view updates for processed requests."),
                    MenuItem2("Mini Statement", "-1", arrayOf(R.drawable.ic_mini_statement), MenuCategory.REPORT, ServiceType.MINI_STATEMENT, "Access a quick summary of your recent account transactions."),
                    MenuItem2("Discount Ledger", "-1", arrayOf(R.drawable.ic_mini_statement), MenuCategory.REPORT, ServiceType.DISC_LEDGER, "Check discount credits, deductions, and detailed ledger records."),
                    MenuItem2("Topup Request", "409", arrayOf(R.drawable.ic_top_req), MenuCategory.FUND, ServiceType.TOPUP_REQ, "Add wallet funds by creating a new top-up request."),
                    MenuItem2("Redeem Comm.", "410", arrayOf(R.drawable.ic_redeem), MenuCategory.FUND, ServiceType.REDEEM, "Withdraw commission by submitting a redeem request."),
                    MenuItem2("Voucher Summary", "-1", arrayOf(R.drawable.ic_voucher_summary), MenuCategory.REPORT, ServiceType.VO_SUMMARY, "Track voucher history, status, and related transaction information."),

                )
            )

            // Same structure as the ADMIN list, with its own codes checked against the same rights
            // set.
            UserRole.MD -> services.addAll(
                arrayListOf(
                    MenuItem2("Registration", "301", arrayOf(R.drawable.ic_memb_register), MenuCategory.MEMBER, ServiceType.REGISTRATION, featured = true),
                    MenuItem2("Member List", "319", arrayOf(R.drawable.ic_mem_list), MenuCategory.MEMBER, ServiceType.MEM_LIST, featured = true),
                    MenuItem2("Topup Transfer", "302", arrayOf(R.drawable.ic_top_transfer), MenuCategory.MEMBER_BUSS, ServiceType.TOPUP_TRANS, featured = true),
                    MenuItem2("Member Debit", "303", arrayOf(R.drawable.ic_mem_debit), MenuCategory.MEMBER, ServiceType.MEM_DEBIT, featured = true),
                    MenuItem2("Voucher Entry", "304", arrayOf(R.drawable.ic_voucher), MenuCategory.MEMBER_BUSS, ServiceType.VO_ENTRY),

                    MenuItem2("Voucher Summary", "305", arrayOf(R.drawable.ic_voucher_summary), MenuCategory.REPORT, ServiceType.VO_SUMMARY, "Track voucher history, status, and related transaction information."),
                    MenuItem2("Topup Request", "310", arrayOf(R.drawable.ic_top_req), MenuCategory.FUND, ServiceType.TOPUP_REQ, "Add wallet funds by creating a new top-up request."),
                    MenuItem2("Redeem Comm.", "312", arrayOf(R.drawable.ic_redeem), MenuCategory.FUND, ServiceType.REDEEM, "Withdraw commission by submitting a redeem request."),
                    MenuItem2("Member Ledger", "-1", arrayOf(R.drawable.ic_member_ledger), MenuCategory.REPORT, ServiceType.MEM_LEDGER, "Track financial activities and ledger entries for individual members."),
                    MenuItem2("Topup Request List", "-1", arrayOf(R.drawable.ic_topup_req_list), MenuCategory.REPORT, ServiceType.TOPUP_REQ_LIST, "View list of topup request from the member and approve or reject it."),
                    MenuItem2("Topup List", "-1", arrayOf(R.drawable.ic_topup_list), MenuCategory.REPORT, ServiceType.TOPUP_LIST, "View list of topup which is provide by you to the member under you."),

                )
            )

            else -> {}
        }

        // With excludeMain true, the result holds only role items, and the category check further
        // down is also bypassed.
        if (!excludeMain) {
            services.addAll(buildMainMenuItems())
        }

        // Results go into a separate list so that services keeps the original indices used for
        // renaming.
        val filtered = ArrayList<MenuItem2>()

        // i indexes the combined list, including items that are later dropped. Custom names
        // therefore follow an item's position before filtering, not its position in the result.
        for (i in services.indices) {

            // With includeAll, the category argument is ignored and the featured flag alone
            // decides the match.
            val matchesCategory = if (includeAll) {
                services[i].featured
            } else {
                services[i].category == category
            }

            // Example for a retailer with includeAll and rights {"401","415"}: Prepaid is kept;
            // DTH is dropped for lacking right 402; both money transfer items are kept; Postpaid
            // is dropped because it is not featured.
            val hasAccess = if (includeAll) {
                services[i].featured &&
                        (menuRightsList.contains(services[i].code) || services[i].code == "-1")
            } else {
                // A code of "-1" passes without any matching right. Every other code must appear
                // exactly in the parsed rights set.
                menuRightsList.contains(services[i].code) || services[i].code == "-1"
            }

            // When excludeMain is true, every item with access gets through whatever its category.
            // When it is false, the item must also match the category, or be featured under
            // includeAll.
            if ((matchesCategory || excludeMain) && hasAccess) {
                // The item itself, not a copy, goes into the result, so the renaming below changes
                // the object built during this call.
                val item = services[i]

                // Custom titles are matched to items by position
                if (menuNamesList.isNotEmpty() && menuNamesList.size > i) {
                    // Example: with names [A, B, C], the item at index 1 becomes "B", and an item
                    // at index 4 keeps its own title. Title, label and name are all set to the
                    // same string so they stay equal.
                    item.title = menuNamesList[i]
                    item.label = item.title
                    item.name = item.title
                }

                // Items keep the order they had in services: role items first, then main menu
                // items.
                filtered.add(item)
            }
        }

        // This entry is added after the loop, so it is always last. It goes through neither the
        // rights check nor the featured check.
        if (includeAll) {

            filtered.add(
                MenuItem2(
                    "All Services",
                    "-1",
                    arrayOf(
                        R.drawable.ic_arrow_forward,
                        R.drawable.ic_common_menu
                    ),
                    MenuCategory.UNKNOWN,
                    ServiceType.MORE
                )
            )
        }

        // The returned list is new on every call and holds only objects created during this call.
        return filtered
    }

    /**
     * Shows or hides the list with a 300 ms height animation and swaps the arrow icon. The list's
     * visibility before the call decides the direction.
     */
    @JvmStatic
    fun toggleExpand(
        recyclerView: RecyclerView,
        arrowIcon: ImageView
    ) {

        // Only VISIBLE counts as expanded, so a list that is INVISIBLE or GONE takes the expand
        // branch.
        val isExpanded = recyclerView.visibility == View.VISIBLE

        if (isExpanded) {
            // In the collapse direction the arrow switches to the drop-down icon before the
            // animation starts.
            arrowIcon.setImageResource(R.drawable.ic_drop_down)

            if (recyclerView.isVisible) {
                // The start height is the height measured at the last layout, which is the list's
                // current on-screen height.
                val height = recyclerView.measuredHeight

                // The measured height and 0 are passed to RecyclerCollapseAnimation. The expand
                // branch passes the same kind of height with 1.
                val animation = RecyclerCollapseAnimation(recyclerView, height, 0)
                // Both directions use 300 ms with an accelerate-decelerate curve, so expanding and
                // collapsing take equal time.
                animation.duration = 300
                animation.interpolator = AccelerateDecelerateInterpolator()

                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                    }
                    override fun onAnimationRepeat(animation: Animation) {}
                })
                recyclerView.startAnimation(animation)
            }
        } else {
            // In the expand direction the arrow switches to the up icon before the list is
            // measured.
            arrowIcon.setImageResource(R.drawable.ic_up_arrow)

            // Before expanding, the list must already be attached to a parent, because the parent
            // is cast to View to read its width. The list is then measured at exactly that width
            // with unbounded height.
            if (!recyclerView.isVisible) {
                // Measured at the parent's width with an unbounded height
                recyclerView.measure(
                    View.MeasureSpec.makeMeasureSpec((recyclerView.parent as View).width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                // This value must be read after the measure call above, because a hidden list's
                // earlier measured height may be stale or zero. It becomes the target height for
                // the animation.
                val height = recyclerView.measuredHeight

                // The height is set to 0 before the list becomes visible, so the first frame does
                // not show the full list before the animation grows it.
                recyclerView.layoutParams.height = 0
                recyclerView.visibility = View.VISIBLE

                // The same animation class is used in this direction, with the measured full
                // height and 1.
                val animation =
                    RecyclerCollapseAnimation(recyclerView, height, 1)
                animation.duration = 300
                animation.interpolator = AccelerateDecelerateInterpolator()

                animation.setAnimationListener(object : Animation.AnimationListener {

                    override fun onAnimationStart(animation: Animation) {}

                    // Restoring WRAP_CONTENT at the end lets the list keep resizing with its
                    // content, instead of staying fixed at the height measured before the
                    // animation.
                    override fun onAnimationEnd(animation: Animation) {
                        recyclerView.layoutParams.height =
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    override fun onAnimationRepeat(animation: Animation) {}
                })

                // The list is already VISIBLE with zero height when the animation starts.
                recyclerView.startAnimation(animation)
            }
        }
    }

    /**
     * Filters the recharge-category services and the main menu items by [query],
     * keeping only items the user has rights to (or whose code is "-1").
     * When [showAll] is true, the query is ignored.
     */
    fun filterServices(
        query: String,
        userRole: UserRole,
        showAll: Boolean
    ): ArrayList<MenuItem2> {

        // The rights string is parsed the same way as in buildServiceItems: trimmed, blanks
        // dropped, stored as a set.
        val menuRightsList = UserSession.menuRights
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toHashSet()

        val services = ArrayList<MenuItem2>()
        val filtered = ArrayList<MenuItem2>()

        // Because excludeMain is true, the category check is bypassed and no main menu items are
        // added. This returns every role item the user has rights to, already renamed from
        // menuNamesList, not only RECHARGE items.
        services.addAll(buildServiceItems(MenuCategory.RECHARGE, userRole, excludeMain = true))
        // The main menu items are added here without renaming from menuNamesList. Their rights
        // check happens only in the loop below, which is what hides "Money Transfer Refund"
        // without right 415.
        services.addAll(buildMainMenuItems())

        // Items from the earlier call have already passed the rights check. The loop still checks
        // every item, so main menu entries get the same rule.
        for (i in services.indices) {

            val hasAccess =
                (menuRightsList.contains(services[i].code)
                        || services[i].code == "-1")

            // Matching is a case-insensitive substring test using Kotlin's locale-independent
            // lowercase. For example, "bill" matches "Gas Bill" and "Internet Bill", and an empty
            // query matches every title.
            val matchesQuery = services[i].title
                .lowercase()
                .contains(query.lowercase())

            // showAll bypasses the query but never the rights check.
            if (hasAccess && (matchesQuery || showAll)) {
                filtered.add(services[i])
            }
        }

        // The result lists role items first and main menu items after them, with no "All Services"
        // entry added.
        return filtered
    }
}
