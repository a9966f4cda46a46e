/*
 * Flow collector that loads a list of MemberInfo into the owner fragment's member spinner. Each
 * entry is labelled "name (code)" and takes memberID as its value. Both mode branches run the same
 * steps on the same spinner, and emit returns Unit without suspending.
 */
package app.dialogs;

import com.norvoria.customViews.CommonSpinnerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.models.MemberInfo;
import kotlin.Unit;

public final class SpinnerItemsUpdater implements kotlinx.coroutines.flow.FlowCollector {
    public final FilterReportFragment owner;
    public final int mode;

    public SpinnerItemsUpdater(FilterReportFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (mode) {
            case 0:
                List members = (List) obj;
                ArrayList memberList = new ArrayList();
                Iterator it = members.iterator();
                while (it.hasNext()) {
                    // An element that is not a MemberInfo throws ClassCastException before the
                    // spinner is touched.
                    memberList.add((MemberInfo) it.next());
                }
                ArrayList labels = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(memberList, 10));
                Iterator it2 = memberList.iterator();
                while (it2.hasNext()) {
                    MemberInfo member = (MemberInfo) it2.next();
                    // Name North Depot with code M12 gives "North Depot (M12)"; a null name or
                    // code shows as the text "null".
                    labels.add(member.memberName + " (" + member.memberCode + ")");
                }
                ArrayList values = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(memberList, 10));
                Iterator it3 = memberList.iterator();
                while (it3.hasNext()) {
                    values.add(((MemberInfo) it3.next()).memberID);
                }
                // labels and values stay parallel by index, and fresh ArrayList copies are handed
                // over, so the spinner does not share these lists.
                com.norvoria.customViews.CommonSpinnerView.setItemsWithDefaults((CommonSpinnerView) owner.getBinding().memberSpinner, new ArrayList(labels), new ArrayList(values), 4);
                return Unit.INSTANCE;
            // Same steps as mode 0, so the spinner ends up the same whichever mode is set.
            default:
                List members2 = (List) obj;
                ArrayList memberList2 = new ArrayList();
                Iterator it4 = members2.iterator();
                while (it4.hasNext()) {
                    memberList2.add((MemberInfo) it4.next());
                }
                ArrayList labels2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(memberList2, 10));
                Iterator it5 = memberList2.iterator();
                while (it5.hasNext()) {
                    MemberInfo member2 = (MemberInfo) it5.next();
                    labels2.add(member2.memberName + " (" + member2.memberCode + ")");
                }
                ArrayList values2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(memberList2, 10));
                Iterator it6 = memberList2.iterator();
                while (it6.hasNext()) {
                    values2.add(((MemberInfo) it6.next()).memberID);
                }
                com.norvoria.customViews.CommonSpinnerView.setItemsWithDefaults((CommonSpinnerView) owner.getBinding().memberSpinner, new ArrayList(labels2), new ArrayList(values2), 4);
                return Unit.INSTANCE;
        }
    }
}
