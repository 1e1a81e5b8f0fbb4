/*
 * Combines the traits of two log targets for CompositeLogger. Levels and limits are merged through
 * the first target's filter once, in the constructor. The enabled flag is true when either target
 * is enabled, and weight and priority take the larger value. Label, style, rate limit and depth
 * come from the first target, and the limit is worked out on every call.
 */
package app.log;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class TraitsMerger implements LogTraits {
   public final LogTraits first;
   public final LogTraits second;
   public final int sharedLevel;
   public final int sharedLimit;
   public final boolean sharedFlag;
   public final int mergedWeight;
   public final int mergedPriority;

   public TraitsMerger(LogFilter context, LogTraits first, LogTraits second) {
      super();
      this.first = first;
      this.second = second;
      // These values are computed once, so later changes to either target's traits are not seen.
      this.sharedLevel = context.mergeLevel(this.first.getDefaultLevel(), this.second.getDefaultLevel());
      this.sharedLimit = context.mergeLimit(this.first.getStyleLevel(), this.second.getStyleLevel());
      this.sharedFlag = this.first.isEnabled() || this.second.isEnabled();
      this.mergedWeight = Math.max(this.first.getWeight(), this.second.getWeight());
      this.mergedPriority = Math.max(this.first.getPriority(), this.second.getPriority());
      this.first.getMetaSource();
      this.second.getMetaSource();
   }

   public int getDefaultLevel() {
      return this.sharedLevel;
   }

   public LogSource getMetaSource() {
      return null;
   }

   public String getLabel() {
      return this.first.getLabel();
   }

   public LogStyle getStyle() {
      return this.first.getStyle();
   }

   public int getPriority() {
      return this.mergedPriority;
   }

   public int getWeight() {
      return this.mergedWeight;
   }

   public int getStyleLevel() {
      return this.sharedLimit;
   }

   public Integer getLimit() {
      Integer firstLimit = this.first.getLimit();
      Integer secondLimit = this.second.getLimit();
      if (firstLimit == null) {
         // The result is null only when both limits are null. For example, null and 5 give 5, 3
         // and 5 give 5, and 3 and null give 3.
         firstLimit = secondLimit;
      } else if (secondLimit != null) {
         firstLimit = Math.max(firstLimit, secondLimit);
      }

      return firstLimit;
   }

   public Function0<Pair<Long, Long>> getRateLimit() {
      return this.first.getRateLimit();
   }

   public boolean isEnabled() {
      return this.sharedFlag;
   }

   public Integer getDepth() {
      return this.first.getDepth();
   }

   public String toString() {
      return this.first + "+" + this.second;
   }
}
