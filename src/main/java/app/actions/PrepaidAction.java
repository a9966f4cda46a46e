package app.actions;

import com.norvoria.activity.Prepaid;

import app.callbacks.ServiceType;
import app.viewmodel.ServiceRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Logo request of the prepaid operator picker (kind 5): an operator row without a stored logo asks
 * for it with GetServiceLogo. The operator id names the saved file and the row position is the
 * one refreshed when the reply arrives (PrepaidCallback, IMAGE_DOWNLOAD).
 */
public final class PrepaidAction implements Function2 {
    public final int kind;
    public final Prepaid prepaid;

    public PrepaidAction(int kind, Prepaid prepaid) {
        this.kind = kind;
        this.prepaid = prepaid;
    }

    @Override
    public final Object invoke(Object value, Object position) {
        Prepaid prepaid = this.prepaid;
        String operatorId = (String) value;
        prepaid.lastCircle = operatorId;
        prepaid.selectedPosition = ((Integer) position).intValue();
        prepaid.mode = ServiceType.IMAGE_DOWNLOAD;
        String request = "<REQTYPE>GSLOGO</REQTYPE><SID>" + operatorId + "</SID>";
        ServiceRequester.sendRequest(prepaid.getViewModel(), prepaid, request, "GetServiceLogo", service.ServiceType.SERVICE, false, 48);
        return Unit.INSTANCE;
    }
}
