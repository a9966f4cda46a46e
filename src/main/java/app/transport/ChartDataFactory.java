/*
 * Builds chart data objects of several kinds. Each kind passes the charts and config to the shared
 * q3.p_2.a call with its own factor, constant and flag, then wraps the returned list with an
 * integer tag (0, 5, 1, 2 or 3). The combined variant also merges the two float arrays of each
 * element onto one sorted, duplicate-free array and rebuilds both values on it.
 */
package app.transport;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class ChartDataFactory {

  public static m3.a_2 createLineData(
          r3.b_2 charts, g3.j_2 config) {
    ArrayList cd =
        q3.p_2.a(
                charts,
                config,
                1.0f,
                q3.f_2.k,
                false);
    m3.a_2 data = new m3.a_2(0, cd);
    return data;
  }

  public static m3.b_2 createBarData(
          r3.a_2 charts, g3.j_2 config, boolean drawWindowAsWideRectangle) {
    // The factor stays 1.0 unless drawWindowAsWideRectangle is set; in that case s3.j_2.c()
    // supplies it.
    float maxOversample = 1.0f;
    if (drawWindowAsWideRectangle) {
      maxOversample = s3.j_2.c();
    }
    ArrayList cd =
        q3.p_2.a(charts, config, maxOversample, q3.f_2.l, false);
    return new m3.b_2(5, cd);
  }

  public static m3.a_2 createCombinedData(
          r3.b_2 combinedCharts, g3.j_2 config, int dominantRenderer) {

    // A fresh o.q_2 carries dominantRenderer in its field j and takes the place of a shared q3.f_2
    // constant as the fourth argument.
    o.q_2 optimize = new o.q_2();
    optimize.j = dominantRenderer;
    ArrayList cd =
        q3.p_2.a(
                combinedCharts,
                config,
                1.0f,
                optimize,
                false);

    // Each element's b and c fields are used as line and window. An element that lacks either one
    // is left in the list unchanged.
    for (int i = 0; i < cd.size(); i++) {
      t3.a_2 data = (t3.a_2) cd.get(i);
      n3.c_2 line = (n3.c_2) data.b;
      n3.c_2 window = (n3.c_2) data.c;

      if (line == null || window == null) {
        continue;
      }

      // Arrays with identical positions are left as they are.
      if (!Arrays.equals(line.a, window.a)) {
        // Merge both position arrays, then sort them and drop duplicates.
        float[] combinedElementsList = new float[line.a.length + window.a.length];
        System.arraycopy(line.a, 0, combinedElementsList, 0, line.a.length);
        System.arraycopy(window.a, 0, combinedElementsList, line.a.length, window.a.length);
        // After sorting, equal values sit next to each other, so comparing each value with the
        // last kept one compacts the unique values to the front. last starts as NaN, which equals
        // no float, so the first value is always kept. Example: line {1,3} and window {2,3} sort
        // to {1,2,3,3}, giving count 3 and {1,2,3}.
        Arrays.sort(combinedElementsList);
        float last = Float.NaN;
        int count = 0;
        for (int j = 0; j < combinedElementsList.length; j++) {
          float x = combinedElementsList[j];
          if (x != last) {
            combinedElementsList[count] = x;
            count = count + 1;
            last = combinedElementsList[j];
          }
        }
        // Trims the array to the count of unique values.
        float[] sortedArray = Arrays.copyOfRange(combinedElementsList, 0, count);

        // Rebuild both values on the merged positions.
        line = line.b(sortedArray);
        window = window.b(sortedArray);

        // Only elements whose arrays differed get a new t3.a_2 in their slot; the others keep
        // their original object.
        data = new t3.a_2(line, window);
        cd.set(i, data);
      }
    }
    return new m3.a_2(1, cd);
  }

  public static m3.a_2 createScatterData(
          r3.a_2 charts, g3.j_2 config) {
    ArrayList cd =
        q3.p_2.a(
                charts,
                config,
                1.0f,
                q3.f_2.m,
                false);
    return new m3.a_2(2, cd);
  }

  public static m3.a_2 createBubbleData(
          r3.b_2 charts, g3.j_2 config) {

    // Bubble data is the only kind here that uses s3.j_2.c() unconditionally and passes true as
    // the last argument.
    ArrayList cd =
        q3.p_2.a(
                charts,
                config,
                s3.j_2.c(),
                q3.f_2.o,
                true);

    return new m3.a_2(3, cd);
  }
}
