package app.listeners;

import kotlin.jvm.functions.Function2;

/** Refund listener of the common DMR report rows: invoked with the row and its index. */
public interface ReportHandler extends Function2 {
}
