/*
 * Maps each known Priority to a small integer code (DEFAULT 0, VERY_LOW 1, HIGHEST 2) and back,
 * with both tables filled once at class load. toValue and fromValue throw for anything outside
 * those three pairs.
 */
package app.job.priority;

import android.util.SparseArray;

import java.util.HashMap;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
  /**
   * Initialised at its declaration so it already exists when the static block below fills it.
   */
  public static SparseArray<Priority> valuePriorities = new SparseArray<>();
  public static HashMap<Priority, Integer> priorityValues;

  static {
    priorityValues = new HashMap<>();
    priorityValues.put(Priority.DEFAULT, 0);
    priorityValues.put(Priority.VERY_LOW, 1);
    priorityValues.put(Priority.HIGHEST, 2);
    for (Priority priority : priorityValues.keySet()) {
      valuePriorities.append(priorityValues.get(priority).intValue(), priority);
    }
  }

  public static int toValue(Priority priority) {
    Integer num = priorityValues.get(priority);
    if (num != null) {
      return num.intValue();
    }
    throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
  }

  public static Priority fromValue(int value) {
    Priority priority = valuePriorities.get(value);
    if (priority != null) {
      return priority;
    }
    throw new IllegalArgumentException("Unknown Priority for value " + value);
  }
}
