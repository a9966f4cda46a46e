package androidx.lifecycle;

import app.documents.DocumentType;

import com.norvoria.activity.TopupReqActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Result callback of the top-up request's document scanner (kind 6): the scanned document type and
 * its result go to TopupReqActivity.handleResult.
 */
public final class FunctionAdapter implements Function2 {
    public final int kind;
    public final TopupReqActivity activity;

    public FunctionAdapter(int kind, TopupReqActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object type, Object scanResult) {
        this.activity.handleResult((DocumentType) type, (app.documents.ScanResult) scanResult);
        return Unit.INSTANCE;
    }
}
