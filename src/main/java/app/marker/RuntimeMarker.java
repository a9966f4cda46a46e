/*
 * Defines a marker annotation that has no elements.
 */
package app.marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets reflection, such as isAnnotationPresent, see this marker.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {
}
