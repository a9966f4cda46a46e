package app.callbacks;

import kotlin.jvm.functions.Function1;

/**
 * A screen's response handler as DelegatingObserver variant 6 sees it: invoked with each
 * ApiResponse the screen's view model posts.
 */
public interface MenuCallback extends Function1 {
}
