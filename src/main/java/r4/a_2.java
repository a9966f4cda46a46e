package r4;

import d4.h;

import f4.b0_2;

/**
 * Converts a source resource using the given parameters; implementations may return the source
 * unchanged.
 */
public interface a_2 {
    b0_2 f(b0_2 source, h params);
}
