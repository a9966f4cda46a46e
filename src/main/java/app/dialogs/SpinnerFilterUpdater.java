/*
 * Flow collector that fills a report filter fragment's spinners from emitted lists. Mode 0 takes
 * OperatorItem values, replaces the owner's chipList and loads the operator spinner with service
 * IDs and names. Any other mode takes PaymentMode values, replaces statusList and loads the
 * payment mode spinner with ids and names. Both pass "All" as the third setItems argument. emit
 * returns Unit directly and never suspends.
 */
package app.dialogs;

import com.norvoria.customViews.CommonSpinnerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.databinding.FilterReportBinding;
import app.models.OperatorItem;
import app.models.PaymentMode;
import kotlin.Unit;

public final class SpinnerFilterUpdater implements kotlinx.coroutines.flow.FlowCollector {
    public final FilterReportBinding binding;
    public final FilterReportFragment owner;
    public final int mode;

    public SpinnerFilterUpdater(FilterReportFragment owner, FilterReportBinding binding, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (mode) {
            case 0:
                List newList = (List) obj;
                // The owner's list is cleared and refilled in place, so every reference to that
                // same list object sees the new items.
                owner.chipList.clear();
                ArrayList temp = new ArrayList();
                Iterator it = newList.iterator();
                while (it.hasNext()) {
                    // A non-OperatorItem element throws ClassCastException here, after chipList
                    // has been cleared, which leaves it empty and the spinner unchanged.
                    temp.add((OperatorItem) it.next());
                }
                owner.chipList.addAll(newList);
                // collectionSizeOrDefault presizes each list to the item count.
                ArrayList labels = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(temp, 10));
                Iterator it2 = temp.iterator();
                while (it2.hasNext()) {
                    String opCode = ((OperatorItem) it2.next()).serviceID;
                    // A null serviceID or serviceName throws here, so every operator needs both.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(opCode);
                    labels.add(opCode);
                }
                // labels and values stay parallel by index: items (A1, Alpha) and (B2, Beta) give
                // [A1, B2] and [Alpha, Beta].
                ArrayList values = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(temp, 10));
                Iterator it3 = temp.iterator();
                while (it3.hasNext()) {
                    String opName = ((OperatorItem) it3.next()).serviceName;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(opName);
                    values.add(opName);
                }
                ((CommonSpinnerView) binding.operatorSpinner).setItems(new ArrayList(labels), new ArrayList(values), "All");
                return Unit.INSTANCE;
            default:
                List newList1 = (List) obj;
                owner.statusList.clear();
                ArrayList tempList = new ArrayList();
                Iterator it4 = newList1.iterator();
                while (it4.hasNext()) {
                    tempList.add((PaymentMode) it4.next());
                }
                owner.statusList.addAll(newList1);
                ArrayList labels1 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tempList, 10));
                Iterator it5 = tempList.iterator();
                while (it5.hasNext()) {
                    // Unlike mode 0, a null id or name is passed on unchecked.
                    String modeCode = ((PaymentMode) it5.next()).id;
                    labels1.add(modeCode);
                }
                ArrayList values1 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tempList, 10));
                Iterator it6 = tempList.iterator();
                while (it6.hasNext()) {
                    String modeName = ((PaymentMode) it6.next()).name;
                    values1.add(modeName);
                }
                ((CommonSpinnerView) binding.paymentModeSpinner).setItems(new ArrayList(labels1), new ArrayList(values1), "All");
                return Unit.INSTANCE;
        }
    }
}
