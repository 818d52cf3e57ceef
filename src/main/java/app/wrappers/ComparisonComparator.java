/*
 * Adapts a Kotlin two-argument function to java.util.Comparator: compare passes the stored
 * function and both objects to f3$a.a and returns its int directly.
 */
package app.wrappers;

import com.chartboost.sdk.impl.f3$a;
import com.chartboost.sdk.impl.f3$a$a;

import kotlin.jvm.functions.Function2;

public final class ComparisonComparator
  implements java.util.Comparator
{

  @Override
  public final int compare(Object first, Object second)
  {
    return f3$a.a(comparison, first, second);
  }

    public final Function2 comparison;
    public ComparisonComparator(f3$a$a comparison)
  {
    this.comparison = comparison;
  }
}
