package app.receipt

/** What a receipt shows: header, number and status, the field rows, the total and the colours. */
class ReceiptConfig(
    @JvmField val appName: String,
    @JvmField val title: String,
    @JvmField val number: String,
    @JvmField val status: String,
    @JvmField val footerMessage: String,
    @JvmField val fields: List<ReceiptField>,
    @JvmField val totalLabel: String,
    @JvmField val totalValue: String,
    @JvmField val primaryColor: Int,
    @JvmField val accentColor: Int,
)
