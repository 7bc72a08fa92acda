/*
 * Argument checks that throw at once on bad input, plus shared static instances created when the
 * class first loads.
 */
package app.util;

import app.ads.AdStateHolder;

import app.cache.CacheFactory;

import app.observer.NotesObserver;

import app.util2.SharedHelper;

public abstract class Preconditions {
  public static final NotesObserver pool = new NotesObserver(25);
  public static final CacheFactory cache = new CacheFactory(1);
  public static final AdStateHolder executor = new AdStateHolder(24);
  public static final SharedHelper scheduler = new SharedHelper(24, false);
  public static final app.tasks.TaskDispatcher dispatcher = new app.tasks.TaskDispatcher(25);

  /**
   * Throws NullPointerException with str as its message; non-null values pass silently.
   */
  public static void requireNonNull(Object obj, String str) {
    if (obj == null) {
      throw new NullPointerException(str);
    }
  }

  /**
   * Zero fails as well as negatives; for i = 0 and str "count" the message reads "count > 0
   * required but it was 0".
   */
  public static void requirePositive(int i, String str) {
    if (i <= 0) {
      throw new IllegalArgumentException(str + " > 0 required but it was " + i);
    }
  }
}
