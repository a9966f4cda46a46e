package app.transport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Field property of the log-event encoders: the protobuf tag a field is written under. */
@Retention(RetentionPolicy.RUNTIME)
public @interface CounterCallback {
    int tag();
}
