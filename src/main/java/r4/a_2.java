/*
 * Declares one operation mapping a Glide Resource to another Resource, given load Options.
 */
package r4;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface a_2 {
    Resource f(Resource source, Options params);
}
